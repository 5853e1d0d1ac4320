/*
 * Handles the answer to a credential request. A successful result is passed to
 * CredentialHelper.handleCredential. A status that needs user resolution launches the resolution
 * screen on the helper's activity with request code 2. Other statuses are ignored.
 */
package app.account.helpers;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class CredentialResultCallback implements ResultCallback {

  public final CredentialHelper helper;
  public final CredentialHelper.SignInCallback callback;

  public CredentialResultCallback(
      CredentialHelper helper,
      CredentialHelper.SignInCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public void onResult(Result result) {
    CredentialRequestResult requestResult = (CredentialRequestResult) result;
    Status status = requestResult.getStatus();
    if (status.isSuccess()) {
      Credential credential = requestResult.getCredential();
      CredentialHelper.deliverCredential(this.helper, credential, this.callback);
      return;
    }

    // Status code 6 is the Play services RESOLUTION_REQUIRED code.
    if (status.getStatusCode() == 6) {
      // The status needs a resolution; start it only once
      CredentialHelper helper = this.helper;
      if (!helper.resolutionStarted) {
        try {
          status.startResolutionForResult(helper.activity, 2);
          helper.resolutionStarted = true;
        } catch (IntentSender.SendIntentException e) {
          Log.e("j.c.c.s.r1", "Failed to send Credentials intent.", e);
          // If starting the resolution throws, the flag stays false so a later result can try
          // again.
          helper.resolutionStarted = false;
        }
      }
    }
  }
}
