/*
 * Wraps Google Sign-In and the Smart Lock credentials API behind a lazily created singleton.
 * startSignIn stores a login callback and launches the sign-in activity. The hosting activity must
 * forward its result to onActivityResult, which turns the returned intent into a Task and saves
 * the account's profile fields in shared preferences. It then fetches an OAuth token on a worker
 * thread and posts the outcome to a callback on the main thread. saveCredential and its email and
 * Facebook variants hand a Credential to the credentials client and start a resolution under
 * RC_SAVE when the save needs user confirmation.
 */
package app.account.helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.android.vivino.jobqueue.MainGcmJobService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.soltator.android.CoreApplication;

import app.callbacks.AuthCallback;
import app.callbacks.TokenCallback;
import app.callbacks.SocialLoginCallback;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmartLockManager {
    /**
     * Request codes that onActivityResult switches on: RC_SAVE is sent with a save resolution, and
     * RC_SIGN_IN_WITH_GOOGLE with the sign-in intent from startSignIn.
     */
    private static final int RC_SAVE = 779;
    private static final int RC_SIGN_IN = 9002;
    private static final int RC_SIGN_IN_WITH_GOOGLE = 9001;
    /**
     * Set on the first getInstance call and reused after that; it is public and mutable.
     */
    public static SmartLockManager instance;
    public GoogleSignInClient signInClient;
    public SocialLoginCallback signInCallback;
    /**
     * Receives the result of the RC_SIGN_IN path and must be set before that result arrives,
     * because the posted runnables call it without a null check.
     */
    public TokenCallback credentialCallback;
    public Credential credential;
    /**
     * Bound to the main looper so callbacks run on the UI thread, even though tokens are fetched
     * on worker threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isPlayServicesAvailable(Context context) {
        // True only when the availability check returns the success code 0; any other status, such
        // as missing or outdated services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    public static SmartLockManager getInstance() {
        if (instance == null) {
            instance = new SmartLockManager();
        }

        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent is parsed before the request code is checked. A missing result becomes an
        // internal-error ApiException and a failed status becomes an ApiException from that
        // status, so the task is always complete and succeeds only when the status is success and
        // an account is present.
        GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        Task<GoogleSignInAccount> task;
        if (signInResult == null) {
            task = Tasks.forException(ApiExceptionUtil.fromStatus(Status.RESULT_INTERNAL_ERROR));
        } else {
            Status status = signInResult.getStatus();
            GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
            if (status.isSuccess() && signedInAccount != null) {
                task = Tasks.forResult(signedInAccount);
            } else {
                task = Tasks.forException(ApiExceptionUtil.fromStatus(status));
            }
        }

        // RC_SIGN_IN_WITH_GOOGLE breaks out of the switch, so it goes on to the account
        // handling below. RC_SAVE, RC_SIGN_IN and unknown codes return early.
        switch (requestCode) {
            case RC_SAVE:
                // Any result other than RESULT_OK is only logged.
                if (resultCode != Activity.RESULT_OK) {
                    Log.e("g1", "SAVE: Canceled by user");
                }
                return;
            case RC_SIGN_IN_WITH_GOOGLE:
                break;
            case RC_SIGN_IN: {
                // Only fetches a token for the credential callback; the account is not stored
                Task<GoogleSignInAccount> tokenTask = task;
                (new Thread(() -> {
                    // getResult(ApiException.class) rethrows a failed task's ApiException, so a
                    // sign-in failure lands in the catch and reports onTokenFailed.
                    // GoogleAuthUtil.getToken blocks and may not run on the main thread, which is
                    // why it runs on this thread.
                    try {
                        GoogleSignInAccount tokenAccount = tokenTask.getResult(ApiException.class);
                        String token = GoogleAuthUtil.getToken(CoreApplication.instance, tokenAccount.getAccount(), "oauth2:profile");
                        String str = "token: " + token;
                        // A null or empty token counts as a failure, not as a received token.
                        if (TextUtils.isEmpty(token)) {
                            this.mainHandler.post(() -> {
                                this.credentialCallback.onTokenFailed();
                            });
                        } else {
                            this.mainHandler.post(() -> {
                                this.credentialCallback.onTokenReceived(token);
                            });
                        }
                    } catch (Exception e) {
                        Log.e("g1", "Exception", e);
                        this.mainHandler.post(() -> {
                            this.credentialCallback.onTokenFailed();
                        });
                    }

                })).start();
                return;
            }
            default:
                return;
        }

        // On success the display name, id and email are written to the app preferences. The photo
        // key is written only when a photo URL exists, so an earlier stored picture stays when the
        // account has none.
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            if (account != null) {
                SharedPreferences.Editor editor = CoreApplication.getPreferences().edit();
                editor.putString("user_name", account.getDisplayName());
                if (account.getPhotoUrl() != null) {
                    editor.putString("googleplus_user_picture", account.getPhotoUrl().toString());
                }

                editor.putString("googleplus_user_id", account.getId());
                editor.putString("googleplus_user_username", account.getEmail());
                // apply commits in memory at once and writes to disk in the background.
                editor.apply();
                // Without a login callback the profile is still stored, but no token is fetched.
                if (this.signInCallback != null) {
                    // task is assigned in several branches, so the lambda needs this effectively
                    // final copy.
                    Task<GoogleSignInAccount> finalTask = task;
                    (new Thread(() -> {
                        try {
                            GoogleSignInAccount tokenAccount = finalTask.getResult(ApiException.class);
                            String token = GoogleAuthUtil.getToken(CoreApplication.instance, tokenAccount.getAccount(), "oauth2:profile");
                            String str = "token: " + token;
                            if (TextUtils.isEmpty(token)) {
                                this.mainHandler.post(() -> {
                                    this.signInCallback.onLoginFailed();
                                });
                            } else {
                                this.mainHandler.post(() -> {
                                    // The Google account id is passed with the token so the
                                    // callback gets both.
                                    this.signInCallback.onLoginSuccess(token, account.getId());
                                });
                            }
                        } catch (Exception e) {
                            Log.e("g1", "Exception", e);
                            this.mainHandler.post(() -> {
                                this.signInCallback.onLoginFailed();
                            });
                        }

                    })).start();
                }
            }
        } else if (this.signInCallback != null) {
            // Failure here is reported on the calling thread, not posted through mainHandler.
            this.signInCallback.onLoginFailed();
        }
    }

    public static void disableAutoSignIn(Context context) {
        // After this call the credentials client no longer signs in automatically with a stored
        // credential until the user picks one again.
        CredentialsClient credentialsClient = Credentials.getClient(context);
        credentialsClient.disableAutoSignIn();
    }

    public final void saveCredential(Activity activity, Credential credential, AuthCallback callback) {
        // The client is built from the application context, but the resolution below needs the
        // activity passed in.
        CredentialsClient credentialsClient = Credentials.getClient(CoreApplication.instance);
        credentialsClient.save(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.onCredentialSaved();
            } else {
                Exception exception = task.getException();
                // A ResolvableApiException means the user must confirm the save; the dialog's
                // answer comes back to onActivityResult under RC_SAVE. onCredentialSaveFailed
                // still runs in every failure branch, including right after a resolution starts.
                if (exception instanceof ResolvableApiException) {
                    ResolvableApiException apiException = (ResolvableApiException) exception;
                    try {
                        apiException.startResolutionForResult(activity, RC_SAVE);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("g1", "Failed to send resolution.", e);
                    }
                } else {
                    Log.w("g1", "Save failed");
                }

                callback.onCredentialSaveFailed();
            }

        });
    }

    public void saveEmailCredential(Activity activity, String email, String name, String password, Uri imageUri, final AuthCallback callback) {
        // Records the kind of credential last saved as a Crashlytics key, so later crash reports
        // carry it.
        Crashlytics.setString("google smart lock", "email");
        Uri uri = imageUri == null ? null : imageUri;
        // The email is the credential's identifier; the name, picture and password are stored with
        // it.
        Credential emailCredential = new Credential.Builder(email).setName(name).setProfilePictureUri(uri).setPassword(password).build();
        this.saveCredential(activity, emailCredential, callback);
    }

    public void saveFacebookCredential(Activity activity, String token,
                                       String mUserId, final AuthCallback callback) {
        Crashlytics.setString("google smart lock", "facebook");
        // The user id is the identifier, and the account type marks this as a Facebook federated
        // credential with no password.
        Credential facebookCredential = new Credential.Builder(mUserId).setName(token).setAccountType("https://www.facebook.com").build();
        this.saveCredential(activity, facebookCredential, callback);
    }

    public void startSignIn(Activity activity, SocialLoginCallback callback) {
        // Stored before launching so the RC_SIGN_IN_WITH_GOOGLE branch of onActivityResult can
        // reach it; each call replaces the earlier callback.
        this.signInCallback = callback;
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(defaultOptions);
        optionsBuilder.requestEmail();
        optionsBuilder.requestId();
        optionsBuilder.requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        optionsBuilder.requestProfile();
        GoogleSignInOptions options = optionsBuilder.build();
        java.util.Objects.requireNonNull(options);
        this.signInClient = GoogleSignIn.getClient(activity, options);
        Intent signInIntent = this.signInClient.getSignInIntent();
        // The result returns only through the activity, so it has to pass it on to
        // onActivityResult.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN_WITH_GOOGLE);
    }

    /**
     * Builds the picker request only; the returned PendingIntent shows nothing until the caller
     * launches it.
     */
    public PendingIntent getCredentialPickerIntent(Context context) {
        CredentialsClient credentialsClient = Credentials.getClient(context);
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder().setShowAddAccountButton(false)
                .setShowCancelButton(true).setForNewAccount(false).setPrompt(1).build();
        java.util.Objects.requireNonNull(pickerConfig);
        String[] accountTypes = new String[]{"https://accounts.google.com"};
        // Limits hints to Google accounts and email identifiers, with no phone numbers and no ID
        // token.
        HintRequest hintRequest = new HintRequest.Builder().setHintPickerConfig(pickerConfig).setEmailAddressIdentifierSupported(true)
                .setPhoneNumberIdentifierSupported(false).setAccountTypes(accountTypes).setIdTokenRequested(false).build();
        return credentialsClient.getHintPickerIntent(hintRequest);
    }

    public void setCredential(Parcelable parcelable) {
        // The cast is unchecked: a Parcelable that is not a Credential throws ClassCastException,
        // and null is stored as null.
        this.credential = (Credential) parcelable;
    }

    public static void attachJobScheduler(Context context, Configuration.Builder builder) {
        // Registers a GCM-based scheduler for MainGcmJobService on the job-queue builder; it takes
        // effect only for a Configuration built afterwards.
        builder.scheduler(GcmJobSchedulerService.createSchedulerFor(context, MainGcmJobService.class), true);
    }
}
