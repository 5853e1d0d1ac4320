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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzq;
import com.soltator.android.CoreApplication;

import common.util.ModelConverter;

import app.callbacks.AuthCallback;
import app.callbacks.TokenCallback;
import app.callbacks.SocialLoginCallback;
import j.g.a.c.c.f.a;
import j.g.a.c.c.f.h.b;
import j.g.a.c.c.f.h.c;
import j.g.a.c.e.i.e_2;
import j.g.a.c.e.l.s_2;
import j.g.a.c.u.k_2;

/**
 * Holds the single Smart Lock / Google sign-in state: the sign-in client, the pending callbacks
 * and the last picked credential. Results reach it only through onActivityResult, so the hosting
 * Activity must forward its results here.
 */
public class SmartLockManager {
    private static final int RC_SAVE = 779;
    private static final int RC_SIGN_IN = 9002;
    private static final int RC_SIGN_IN_WITH_GOOGLE = 9001;
    public static SmartLockManager instance;
    public b signInClient;
    public SocialLoginCallback signInCallback;
    public TokenCallback credentialCallback;
    public Credential credential;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isPlayServicesAvailable(Context context) {
        return j.g.a.c.e.b.e.c(context) == 0;
    }

    /**
     * Created lazily on first call and then shared. The callbacks stored on it belong to whichever
     * screen started the latest flow.
     */
    public static SmartLockManager getInstance() {
        if (instance == null) {
            instance = new SmartLockManager();
        }

        return instance;
    }

    /**
     * The sign-in task is built before the request code is checked, so every branch sees the same
     * outcome. A null result is turned into a failed task with a fixed status, so the code below
     * never has to check for a missing result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        c signInResult = j.g.a.c.c.f.h.d.h_2.a(data);
        k_2<GoogleSignInAccount> task;
        if (signInResult == null) {
            task = j.g.a.c.e.l.w.b.a(ModelConverter.toApiException(Status.q));
        } else {
            Status status = signInResult.a;
            GoogleSignInAccount signedInAccount = signInResult.b;
            if (status.k() && signedInAccount != null) {
                task = j.g.a.c.e.l.w.b.b(signedInAccount);
            } else {
                task = j.g.a.c.e.l.w.b.a(ModelConverter.toApiException(status));
            }
        }

        // RC_SAVE and RC_SIGN_IN_WITH_GOOGLE break out of the switch, so both go on to the account
        // handling below. RC_SIGN_IN and unknown codes return early.
        switch (requestCode) {
            case RC_SAVE:
                // -1 is Activity.RESULT_OK. Any other result is only logged, and the account
                // handling below still runs.
                if (resultCode != -1) {
                    Log.e("g1", "SAVE: Canceled by user");
                }
                break;
            case RC_SIGN_IN_WITH_GOOGLE:
                break;
            case RC_SIGN_IN: {
                // Only fetches a token for the credential callback; the account is not stored
                k_2<GoogleSignInAccount> tokenTask = task;
                (new Thread(() -> {
                    try {
                        // Reading the result throws when the task failed. That lands in the catch
                        // block and reports onTokenFailed, so the callback always gets exactly one
                        // answer.
                        GoogleSignInAccount tokenAccount = (GoogleSignInAccount) tokenTask.a(j.g.a.c.e.i.b.class);
                        // Fetching the token blocks, which is why this runs on its own thread and
                        // never on the main thread. credentialCallback must be set before this
                        // result arrives, or the posted call throws.
                        String token = j.g.a.c.c.b.a(CoreApplication.instance, tokenAccount.g(), "oauth2:profile");
                        String str = "token: " + token;
                        if (TextUtils.isEmpty(token)) {
                            // Callbacks are posted to the main looper so UI code can handle them
                            // directly.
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

        // Profile fields are written to preferences only on success. An empty token still leaves
        // these values stored.
        if (task.d()) {
            GoogleSignInAccount account = (GoogleSignInAccount) task.b();
            if (account != null) {
                SharedPreferences.Editor editor = CoreApplication.getPreferences().edit();
                editor.putString("user_name", account.i());
                // The picture is optional, so it is stored only when present; calling toString on
                // null would throw.
                if (account.m() != null) {
                    editor.putString("googleplus_user_picture", account.m().toString());
                }

                editor.putString("googleplus_user_id", account.getId());
                editor.putString("googleplus_user_username", account.h());
                editor.apply();
                // Without a callback the profile is saved but no token is fetched.
                if (this.signInCallback != null) {
                    k_2<GoogleSignInAccount> finalTask = task;
                    (new Thread(() -> {
                        try {
                            GoogleSignInAccount tokenAccount = (GoogleSignInAccount) finalTask.a(j.g.a.c.e.i.b.class);
                            String token = j.g.a.c.c.b.a(CoreApplication.instance, tokenAccount.g(), "oauth2:profile");
                            String str = "token: " + token;
                            if (TextUtils.isEmpty(token)) {
                                this.mainHandler.post(() -> {
                                    this.signInCallback.onLoginFailed();
                                });
                            } else {
                                this.mainHandler.post(() -> {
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
            // Unlike the success path, failure is reported at once on the calling thread.
            this.signInCallback.onLoginFailed();
        }
    }

    public static void disableAutoSignIn(Context context) {
        e_2 credentialsClient = ModelConverter.getCredentialsClient(context);
        s_2.a(a.g.disableAutoSignIn(credentialsClient.asGoogleApiClient()));
    }

    /**
     * The credentials client is built from the application context; the Activity is used only to
     * launch a resolution. On a resolvable failure the resolution UI is started with RC_SAVE, yet
     * onCredentialSaveFailed is still called right away. The user's later answer arrives
     * separately in onActivityResult.
     */
    public final void saveCredential(Activity activity, Credential credential, AuthCallback callback) {
        e_2 credentialsClient = ModelConverter.getCredentialsClient(CoreApplication.instance);
        s_2.a(a.g.save(credentialsClient.asGoogleApiClient(), credential)).a((j.g.a.c.u.e_2<Object>) task -> {
            if (task.d()) {
                callback.onCredentialSaved();
            } else {
                Exception exception = task.a();
                if (exception instanceof j.g.a.c.e.i.k_2) {
                    j.g.a.c.e.i.b apiException = (j.g.a.c.e.i.k_2) exception;
                    try {
                        apiException.a_4.a(activity, RC_SAVE);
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
        Crashlytics.setString("google smart lock", "email");
        Uri uri = imageUri == null ? null : imageUri;
        Credential emailCredential = new Credential(name, email, uri, null, password, null, null, null);
        this.saveCredential(activity, emailCredential, callback);
    }

    public void saveFacebookCredential(Activity activity, String token,
                                       String mUserId, final AuthCallback callback) {
        Crashlytics.setString("google smart lock", "facebook");
        Credential facebookCredential = new Credential(mUserId, token, null, null, null, "https://www.facebook.com", null, null);
        this.saveCredential(activity, facebookCredential, callback);
    }

    /**
     * The callback is stored before the intent is launched, because the result comes back later
     * through onActivityResult with RC_SIGN_IN_WITH_GOOGLE.
     */
    public void startSignIn(Activity activity, SocialLoginCallback callback) {
        this.signInCallback = callback;
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.Z1;
        GoogleSignInOptions.a optionsBuilder = new GoogleSignInOptions.a(defaultOptions);
        optionsBuilder.a.add(GoogleSignInOptions.V1);
        optionsBuilder.b();
        optionsBuilder.d = true;
        optionsBuilder.a("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        optionsBuilder.e = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
        optionsBuilder.a.add(GoogleSignInOptions.U1);
        GoogleSignInOptions options = optionsBuilder.a();
        ModelConverter.checkNotNull(options);
        this.signInClient = new b(activity, options);
        Intent signInIntent = this.signInClient.a();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN_WITH_GOOGLE);
    }

    public PendingIntent getCredentialPickerIntent(Context context) {
        e_2 credentialsClient = ModelConverter.getCredentialsClient(context);
        new CredentialPickerConfig(2, false, true, false, 1);
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig(2, false, true, false, 1);
        ModelConverter.checkNotNull(pickerConfig);
        // The hint picker is limited to Google accounts.
        String[] accountTypes = new String[]{"https://accounts.google.com"};
        HintRequest hintRequest = new HintRequest(2, pickerConfig, true, false, accountTypes, false, null, null);
        return zzq.zzc(credentialsClient.getApplicationContext(), (a.a_2) credentialsClient.getApiOptions(), hintRequest);
    }

    public void setCredential(Parcelable parcelable) {
        this.credential = (Credential) parcelable;
    }

    /**
     * Changes the builder's configuration in place, so call it before the builder is used to
     * create the queue.
     */
    public static void attachJobScheduler(Context context, j.d.a.a.w.a.b builder) {
        j.d.a.a.c0.b scheduler = GcmJobSchedulerService.a(context, MainGcmJobService.class);
        j.d.a.a.w.a configuration = builder.a;
        configuration.k = scheduler;
        configuration.o = true;
    }
}
