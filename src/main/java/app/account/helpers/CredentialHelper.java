/*
 * Wraps Google Play services sign-in, the Credentials API and fused location for one activity or
 * context. initClient builds a GoogleApiClient with the Credentials and Google sign-in APIs, and
 * on each connect it saves any pending credentialToSave. handleCredential routes a stored
 * credential: Google-type ones go through silent sign-in into handleGoogleSignIn, which starts
 * AccountSyncThread and saves an account credential. Other types go straight to the
 * SignInCallback. apiClient, credentialToSave and resolutionStarted are shared with the callback
 * classes, so initClient must run before saveCredentialWithCallback or connectClient use the
 * client.
 */
package app.account.helpers;

import android.Manifest;
import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.security.ProviderInstaller;
import com.soltator.android.CoreApplication;

import app.account.auth.AuthCallback;
import app.helpers.CommonHelpers;
import app.util.ModelConverter;

import java.util.concurrent.TimeUnit;

public class CredentialHelper {

  /**
   * Tag used for the warnings logged below.
   */
  public static String getTag () {
    return "r1";
  }
  /**
   * Null when built from a bare Context. Paths that post to the UI thread or start a resolution
   * need it set.
   */
  public FragmentActivity activity = null;
  public final Context context;

  public Credential savedCredential;
  /**
   * Pending credential: set by saveCredential, cleared once a save succeeds or fails without
   * resolution, and saved again on each client connect.
   */
  public Credential credentialToSave;
  public GoogleApiClient apiClient;
  /**
   * Read and written by CredentialResultCallback so a resolution screen is started at most once.
   */
  public boolean resolutionStarted = false;

  public CredentialHelper(Context context) {
    this.context = context;
  }

  public CredentialHelper(FragmentActivity activity) {
    this(activity.getBaseContext());
    this.activity = activity;
  }

  /**
   * Static setter that also returns the value; the save callback uses it to clear the pending
   * credential.
   */
  public static Credential setCredentialToSave(CredentialHelper helper, Credential credentialToSave) {
    helper.credentialToSave = credentialToSave;
    return credentialToSave;
  }

  public void restoreState(Bundle savedInstanceState) {
    // A missing key leaves the matching credential null.
    this.savedCredential = (Credential) savedInstanceState.getParcelable("key_credential");
    this.credentialToSave = (Credential) savedInstanceState.getParcelable("key_credential_to_save");
  }

  public static void installSecurityProvider(Context context) {
    try {
      // Any exception from the provider install is logged and swallowed, so the caller carries on
      // without it.
      ProviderInstaller.installIfNeeded(context);
    } catch (Exception e) {
      CommonHelpers.logException("Exception: ", e, "j.c.c.s.r1");
    }
  }

  public void initClient(final String accountName) {
    // Starts from the default sign-in options and asks for an ID token, which AccountSyncThread
    // later reads.
    GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
    GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(defaultOptions);
    optionsBuilder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
    // A given account name is checked by ModelConverter.checkNotEmpty and set as the sign-in
    // account; null leaves the account open.
    if (accountName != null) {
      ModelConverter.checkNotEmpty(accountName);
      optionsBuilder.setAccountName(accountName);
    }
    GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(context);
    clientBuilder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
      @Override
      public void onConnected(Bundle bundle) {
        CredentialHelper.getTag();
        // Each connection retries the pending save; saveCredential ignores a null credential.
        CredentialHelper.this.saveCredential(credentialToSave);
      }

      @Override
      public void onConnectionSuspended(int i) {
        CredentialHelper.getTag();
      }
    });
    clientBuilder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
      @Override
      public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w(CredentialHelper.getTag(), "onConnectionFailed");
      }
    });
    clientBuilder.addApi(Auth.CREDENTIALS_API);
    clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, optionsBuilder.build());
    if (activity != null) {
      // With an activity, the client is auto-managed: it connects and disconnects with the
      // activity's lifecycle, under client id 0.
      clientBuilder.enableAutoManage(activity, 0, new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
          Log.w(CredentialHelper.getTag(), "onConnectionFailed:" + connectionResult);
        }
      });
    }
    // A build failure is only logged, leaving apiClient at its earlier value.
    try {
      apiClient = clientBuilder.build();
    } catch (IllegalStateException e) {
      Log.e("j.c.c.s.r1", "IllegalStateException: " + e);
    }
  }

  public void handleCredentialResult(Intent data, SignInCallback callback) {
    Credential c = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
    handleCredential(c, callback);
  }

  public final void handleCredential(Credential credential, SignInCallback callback) {
    StringBuilder sb = CommonHelpers.newBuilder("handleCredential:");
    sb.append(credential.getAccountType());
    sb.append(":");
    sb.append(credential.getId());
    sb.toString();
    // Google credentials rebuild the client for that account id and try silent sign-in. A result
    // that is already available is handled at once; otherwise SignInResultCallback handles it when
    // it arrives.
    if ("https://accounts.google.com".equals(credential.getAccountType())) {
      initClient(credential.getId());
      GoogleSignInApi signInApi = Auth.GoogleSignInApi;
      GoogleApiClient client = this.apiClient;
      OptionalPendingResult<GoogleSignInResult> pendingResult = signInApi.silentSignIn(client);
      if (pendingResult.isDone()) {
        GoogleSignInResult result = pendingResult.get();
        handleGoogleSignIn(result, callback);
      } else {
        SignInResultCallback resultCallback = new SignInResultCallback(this, callback);
        pendingResult.setResultCallback(resultCallback);
      }
    } else {
      // The Facebook account type only notifies the callback; any other type is passed on as id
      // and password.
      if ("https://www.facebook.com".equals(credential.getAccountType())) {
        callback.onFacebookSignIn();
        return;
      }
      String id = credential.getId();
      String k = credential.getPassword();
      callback.onCredentialReceived(id, k);
    }
  }

  public void handleSignInIntent(Intent intent, SignInCallback callback) {
    GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    handleGoogleSignIn(signInResult, callback);
  }

  public final void handleGoogleSignIn(GoogleSignInResult signInResult, SignInCallback callback) {
    Object str;
    StringBuilder sb = CommonHelpers.newBuilder("handleGoogleSignIn:");
    if (signInResult == null) {
      str = "null";
    } else {
      str = signInResult.getStatus();
    }
    sb.append(str);
    sb.toString();
    CoreApplication.instance.trackScreen("handleGoogleSignIn");
    // Without a client nothing happens, and any exception during handling is reported instead of
    // thrown.
    if (apiClient != null) {
      try {
        boolean success = false;
        // Success needs a non-null result with a successful status. On failure this method does
        // nothing, so no cancellation is reported from here.
        if (signInResult != null && signInResult.getStatus().isSuccess()) {
          success = true;
        }
        if (success) {
          GoogleSignInAccount googleSignInAccount = signInResult.getSignInAccount();
          if (signInResult.getStatus().isSuccess()) {
            // Stores the account data and handles the token off the main thread
            new AccountSyncThread(this, signInResult, apiClient, callback).start();
          }
          // When the account is null, email and name fall back to an empty string and the photo to
          // Uri.EMPTY.
          String accountName = "";
          String email = googleSignInAccount != null ? googleSignInAccount.getEmail() : accountName;
          String displayName = googleSignInAccount != null ? googleSignInAccount.getDisplayName() : accountName;
          Uri photoUrl = googleSignInAccount != null ? googleSignInAccount.getPhotoUrl() : Uri.EMPTY;
          CoreApplication.instance.trackScreen("email");
          CoreApplication.instance.trackScreen("displayName");
          CoreApplication.instance.trackScreen("photoUrl");
          Credential credential = new Credential.Builder(email).setName(displayName)
              .setProfilePictureUri(photoUrl).setAccountType("https://accounts.google.com").build();
          // Runs on the calling thread, while AccountSyncThread may save its own credential for
          // the same account through saveCredentialWithCallback.
          saveCredential(credential);
        }
      } catch (Exception e) {
        CoreApplication.instance.reportException(e);
      }
    }
  }

  public final void saveCredentialWithCallback(final Credential credential, final AuthCallback callback) {
    if (credential == null) {
      return;
    }
    // Requires apiClient to be set. A disconnected client skips the save without calling the
    // AuthCallback, so that callback gets no answer.
    if (apiClient.isConnected()) {
      // ResolvingResultCallbacks with request code 3 lets Play services show a resolution on the
      // activity; only failures it cannot resolve reach onUnresolvableFailure.
      Auth.CredentialsApi.save(apiClient, credential).setResultCallback(new ResolvingResultCallbacks<Status>(activity, 3) {
        @Override
        public void onUnresolvableFailure(Status status) {
          Log.w(CredentialHelper.getTag(), "CredentialsApi onUnresolvableFailure: " + status);
          AuthCallback authCallback = callback;
          if (authCallback != null) {
            authCallback.onFailure();
          }
        }

        @Override
        public void onSuccess(Status status) {
          CredentialHelper.getTag();
          String message = "CredentialsApi onSuccess: " + status;
          AuthCallback authCallback = callback;
          if (authCallback != null) {
            authCallback.onSuccess();
          }
        }
      });
    }
  }

  public final void saveCredential(Credential credential) {
    if (credential == null) {
      return;
    }
    if (apiClient != null) {
      // The credential is kept as pending even when the client is not yet connected, so
      // onConnected can save it later.
      credentialToSave = credential;
      if (apiClient.isConnected()) {
        Auth.CredentialsApi.save(apiClient, credentialToSave).setResultCallback(new ResolvingResultCallbacks<Status>(activity, 3) {
          @Override
          public void onUnresolvableFailure(Status status) {
            Log.w(CredentialHelper.getTag(), "save:FAILURE:" + status);
            CredentialHelper.this.credentialToSave = null;
          }

          @Override
          public void onSuccess(Status status) {
            CredentialHelper.getTag();
            String message = "save:SUCCESS:" + status;
            CredentialHelper.setCredentialToSave(CredentialHelper.this, null);
          }
        });
      }
    }
  }

  public void connectClient() {
    // Stops the client's auto-management tied to the activity; it does not connect anything.
    apiClient.stopAutoManage(activity);
  }

  /**
   * Blocks the calling thread for up to about eight seconds: five to connect a separate location
   * client and three for a fresh fix. blockingConnect cannot be used on the main thread, and the
   * update listener is delivered there.
   */
  public Location fetchLastLocation() {
    GoogleApiClient googleApiClient = apiClient;
    // The sign-in client is only checked for null; location uses its own client built below.
    if (googleApiClient == null) {
      return null;
    }
    if (!(ContextCompat.checkSelfPermission(CoreApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
      return null;
    }
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(CoreApplication.instance);
    builder.addApi(LocationServices.API);
    GoogleApiClient locationClient = builder.build();
    locationClient.blockingConnect(5L, TimeUnit.SECONDS);
    // The cached last location is what gets returned, and a fresh fix only overwrites it in place.
    // When no last location exists, null is returned even if an update arrives.
    final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setNumUpdates(1);

    if (locationClient.isConnected()) {
      // One update, waited for at most three seconds
      LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          if (lastLocation != null) {
            lastLocation.set(location);
          }
        }
      }, Looper.getMainLooper()).await(3L, TimeUnit.SECONDS);
    }

    return lastLocation;
  }

  /**
   * Static bridges that let the result callback classes reach the helper's sign-in and credential
   * handling.
   */
  public static void deliverSignInResult(CredentialHelper helper, GoogleSignInResult signInResult, SignInCallback callback) {
    helper.handleGoogleSignIn(signInResult, callback);
  }

  public static void deliverCredential(CredentialHelper helper, Credential credential, SignInCallback callback) {
    helper.handleCredential(credential, callback);
  }

  /**
   * Outcomes of a sign-in attempt: a token, a cancellation, a Facebook sign-in, or a plain id and
   * password.
   */
  public static interface SignInCallback {

    public void onFacebookSignIn();

    public void onTokenReceived(String token);

    public void onSignInCancelled();

    public void onCredentialReceived(String username, String password);
  }
}
