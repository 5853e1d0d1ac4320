/*
 * Asks the server to email a login link to the given address and reports the outcome through a
 * ForgotPasswordResult on the event bus. It runs in the Job.QUEUE_1 group, persistent, with
 * priority 2.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import com.android.vivino.jsonModels.ErrorResponse;
import com.soltator.android.CoreApplication;

import app.model.holder.ForgotPasswordResult;
import common.util.ModelConverter;
import soltator.web.app.R;

public class ForgotPasswordJob extends AppJob {

    public String email;

    public ForgotPasswordJob(String email) {
        super(Job.QUEUE_1, 2);
        this.email = email;
    }

    @Override
    public void onRun() throws Throwable {
        // An IOException from execute cancels the job through the base rule, which posts a
        // ThrowableHolder instead of a ForgotPasswordResult.
        retrofit2.Response<Void> apiResponse = getGoRestInterface().requestLoginLink(email).execute();

        // The outcome is posted as a ForgotPasswordResult; success carries the email, and failure carries
        // null with the server message or a generic error.
        if (apiResponse.isSuccessful()) {
            EventBus.getDefault().post(
                    new ForgotPasswordResult(getResources().getString(R.string.newpasswrd_your_pwd_sent_email), email));
        } else {
            // parseError can yield null or an error without details; both fall back to the generic
            // message, so a failure without server detail still carries text.
            ErrorResponse error = ModelConverter.parseError(apiResponse);
            String errorMessage;

            if (error != null && error.getError() != null) {
                errorMessage = error.getError().getMessage();
            } else {
                errorMessage = CoreApplication.instance.getString(R.string.oops_error);
            }

            EventBus.getDefault().post(new ForgotPasswordResult(errorMessage, null));
        }
    }
}
