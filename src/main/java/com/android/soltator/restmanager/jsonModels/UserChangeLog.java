/*
 * One page of a user's vintage changes: a timestamp and a list of ids for the next page request,
 * plus the full user vintages.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserChangeLog {

    @SerializedName("next_page_exclude_ids")
    public List<Long> nextPageExcludeIds;

    @SerializedName("next_page_timestamp")
    public long nextPageTimestamp;

    @SerializedName("full_user_vintages")
    public List<UserVintageBackend> userVintageBackendList;
}
