/*
 * Callback that receives one SocialNetworkFilterAdapter.SocialNetwork2 value as its result.
 */
package app.callbacks2;

import app.filter.SocialNetworkFilterAdapter;

public interface SocialInviteListener {
    void onResult(SocialNetworkFilterAdapter.SocialNetwork2 result);
}
