/*
 * A Runnable that lets Progress.start queue one presenter's runSetup on that presenter's executor.
 */
package app.support.core.setup;

/** Runs the user setup on the presenter's executor. */
public class StartSetupAction implements Runnable {
    public final SetupPresenter presenter;

    public StartSetupAction(SetupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.runSetup();
    }
}
