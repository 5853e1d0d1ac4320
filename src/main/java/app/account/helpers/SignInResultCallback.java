/*
 * Receives the deferred result of a silent Google sign-in, when it was not ready at once, and
 * hands it to the helper's handleGoogleSignIn with the caller's SignInCallback.
 */
package app.account.helpers;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public class SignInResultCallback implements ResultCallback {

  public final CredentialHelper helper;
  public final CredentialHelper.SignInCallback callback;

  public SignInResultCallback(
      CredentialHelper helper,
      CredentialHelper.SignInCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public void onResult(Result result) {
    // The cast holds because this callback is only registered on a pending GoogleSignInResult.
    GoogleSignInResult signInResult = (GoogleSignInResult) result;
    CredentialHelper.deliverSignInResult(helper, signInResult, callback);
  }
}
