/*
 * Gson target for a user search reply: the server time string plus the list of matched UserBackend
 * records.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.List;

public class SearchUsers implements Serializable {

    public String servertime;
    public List<UserBackend> users;
}
