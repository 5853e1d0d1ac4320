/*
 * Plain comment record whose field names double as the JSON keys, since none carries
 * @SerializedName.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.Date;

public class CommentBasic implements Serializable
{
    public long id;
    public Date created_at;
    public String text;
    /**
     * The type comes from a different package tree than this one.
     */
    public UserBackend user;
    public int activity_id;
}
