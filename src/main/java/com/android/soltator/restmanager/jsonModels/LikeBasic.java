/*
 * Plain like record whose field names are the JSON keys.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.util.Date;

public class LikeBasic 
{
    public long id;
    public Date created_at;
    public UserBackend user;
    public long activity_id;
}
