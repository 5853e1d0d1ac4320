/*
 * One page of a user search: the offset, a results number and the list of matching BasicUser
 * entries.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.BasicUser;

import java.util.List;

public class WebSocketSearchResponsePayload {
    public int offset;
    public int results;
    public List<BasicUser> users;
}
