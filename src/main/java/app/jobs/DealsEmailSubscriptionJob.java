/*
 * Subscribes the given address to deals emails; onRun sends the request once and discards the
 * response.
 */
package app.jobs;

public class DealsEmailSubscriptionJob extends AppJob {
    public final String email;

    public DealsEmailSubscriptionJob(String email) {
        super(DealsEmailSubscriptionJob.class.getSimpleName(), 2);
        this.email = email;
    }

    @Override
    public void onRun() throws Throwable {
        getGoRestInterface().dealsEmailSubscription(email).execute();
    }
}
