// Stand-in for the Twitter kit's Callback (Twitter sign-in is a sign-in service: not rebuilt). Nothing
// here signs in, so no callback is ever answered.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
