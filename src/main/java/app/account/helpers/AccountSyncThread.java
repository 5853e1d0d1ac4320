/*
 * Runs on a background thread after a successful Google sign-in. It copies the account's photo
 * URL, id, display name and email into the app's shared preferences, then picks an outcome from
 * the ID token. With a non-empty token and a non-empty email, it posts onTokenReceived to the UI
 * thread and saves a Google-type Credential through the owning CredentialHelper. Without a usable
 * token, or with no account, it posts a client disconnect and onSignInCancelled instead. Every
 * callback goes through owner.activity.runOnUiThread, so the owner must have been built with an
 * activity.
 */
package app.account.helpers;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.soltator.android.CoreApplication;

import java.io.IOException;

public class AccountSyncThread extends Thread {
    /**
     * Supplies the activity for UI-thread posts, the context for clearing the token, and the
     * credential save.
     */
    public final CredentialHelper owner;
    public final GoogleSignInResult signInResult;
    public final GoogleApiClient apiClient;
    public final CredentialHelper.SignInCallback callback;

    public AccountSyncThread(
        CredentialHelper helper,
        GoogleSignInResult result,
        GoogleApiClient client,
        CredentialHelper.SignInCallback callback) {
      this.owner = helper;
      this.signInResult = result;
      this.apiClient = client;
      this.callback = callback;
    }

    @Override
    public void run() {
      // One editor collects every preference write, and the single apply() below commits them. The
      // picture key is only written when a photo URL exists, so otherwise an earlier stored
      // picture is kept.
      SharedPreferences.Editor edit = CoreApplication.getPreferences().edit();
      GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
      if (signInAccount != null) {
        String accountName = signInAccount.getEmail();
        CredentialHelper.getTag();
        String accountNameMessage = "accountName: " + accountName;

        // Google+ user image
        if (signInAccount.getPhotoUrl() != null) {
          edit.putString("googleplus_user_picture", signInAccount.getPhotoUrl().toString());
        }

        edit.putString("googleplus_user_id", signInAccount.getId());
        edit.putString("googleplus_user_username", signInAccount.getDisplayName());
        edit.putString("googleplus_email", signInAccount.getEmail());

        // user_name is only seeded from the email while it is still empty, so a name already
        // stored is kept.
        if (TextUtils.isEmpty(CoreApplication.getPreferences().getString("user_name", ""))) {
          edit.putString("user_name", accountName);
        }
        edit.apply();

        final GoogleSignInAccount _googleSignInAccount = signInResult.getSignInAccount();
        final GoogleApiClient client = apiClient;
        // A token is taken only when the client is non-null and connected and the account carries
        // an ID token. Any other case gives null, which falls through to the cancelled branch at
        // the end.
        final String token = (client != null && client.isConnected() && _googleSignInAccount != null &&
            _googleSignInAccount.getIdToken() != null ? _googleSignInAccount.getIdToken() : null);

        if (!TextUtils.isEmpty(token)) {
          // A token that reads "IOException" in any letter case is handled as a failure: the
          // client is disconnected and onSignInCancelled is posted instead of the token.
          if (!token.equalsIgnoreCase("IOException")) {

            final String gplus_uid = CoreApplication
                .getPreferences().getString("googleplus_user_id", "");
            final String desiredUsername = CoreApplication
                .getPreferences().getString("googleplus_user_username", "");

            String uidMessage = "Google connect gplus_uid: " + gplus_uid;
            String usernameMessage = "Google connect desired_username: " + desiredUsername;

            // An account without an email gets no delivery here, but its token is still cleared
            // below.
            if (!TextUtils.isEmpty(accountName)) {
              final String finalToken = token;
              owner.activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                  callback.onTokenReceived(finalToken);
                }
              });

              final String id = signInAccount.getEmail();
              final String name = signInAccount.getDisplayName();
              final Uri imageUri = signInAccount.getPhotoUrl();
              // The credential uses the email as its id, with the display name and photo, under
              // the Google account type, so handleCredential later routes it into silent Google
              // sign-in.
              Credential credential = new Credential.Builder(id).setName(name)
                  .setProfilePictureUri(imageUri).setAccountType("https://accounts.google.com").build();
              owner.saveCredentialWithCallback(credential, null);
            }
          } else if (callback != null && !TextUtils.isEmpty(accountName)) {
            owner.activity.runOnUiThread(new Runnable() {
              @Override public void run() {
                apiClient.disconnect();
                callback.onSignInCancelled();
              }
            });
          }

          // The token is cleared from the local cache on every path that had one, including the
          // "IOException" case; a failure to clear is only logged.
          try {
            GoogleAuthUtil.clearToken(owner.context, token);
          } catch (GoogleAuthException | IOException e) {
            Log.e("j.c.c.s.r1", "error clearing token", e);
          }
        } else if (callback != null && !TextUtils.isEmpty(accountName)) {
          owner.activity.runOnUiThread(new Runnable() {
            @Override public void run() {
              if (apiClient != null) {
                apiClient.disconnect();
              }
              callback.onSignInCancelled();
            }
          });
        }
      } else {
        // No sign-in account at all: disconnect the client and report cancellation.
        owner.activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            apiClient.disconnect();
            callback.onSignInCancelled();
          }
        });
      }
    }
  }
