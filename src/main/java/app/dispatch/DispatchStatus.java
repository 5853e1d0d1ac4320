/*
 * Carries a rating and feedback until it runs, then posts them together as
 * "userCompletedCustomerSatisfactionSurvey" to the SyncContext's listeners.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.Map;

/** Tells the host's listeners the user's customer survey answer (rating and feedback). */
public class DispatchStatus implements Runnable {
    public final SyncContext context;
    public final int rating;
    public final String feedback;

    public DispatchStatus(SyncContext context, int rating, String feedback) {
        this.context = context;
        this.rating = rating;
        this.feedback = feedback;
    }

    @Override
    public void run() {
        // A new map is built on every run, under the keys "rating" and "feedback". HashMap accepts
        // a null feedback, which is posted as null.
        Map<String, Object> data = new HashMap<>();
        data.put("rating", rating);
        data.put("feedback", feedback);
        context.post("userCompletedCustomerSatisfactionSurvey", data);
    }
}
