/*
 * Drives the user's first conversation sync through the SetupState values NOT_STARTED,
 * IN_PROGRESS, FAILED and COMPLETED. Progress.start queues a StartSetupAction on the executor, and
 * that action calls runSetup. Every state change goes through setState, which sets the primary
 * value of the progress, description and offline-error flag pairs from the new state. Success
 * hands off to the view through client.submit. CancelSetupAction forces FAILED unless the setup
 * has already completed.
 */
package app.support.core.setup;

import java.util.concurrent.Executor;

import app.chat.setup.UserSetupFragment;
import app.support.account.setup.SetupState;
import j.i.observable.ObservableFlagPair;
import sdk.account.domain.SyncRequest;
import sdk.core.domain.SyncClient;
import sdk.core.platform.StorageContext;

/**
 * Runs the user setup: the user's first sync of conversations with the support server. While it
 * runs the progress bar and its description show; when the server can't be reached the offline
 * error shows instead; once done, the setup screen's host takes over.
 */
public class SetupPresenter {
    public final StorageContext config;
    public final SyncClient client;
    public final SyncRequest user;
    public UserSetupFragment view;
    public final Executor executor;
    /**
     * Holds the setup's current state; one Progress exists per presenter, and its start queues
     * runs on this presenter's executor.
     */
    public final Progress progress = new Progress();
    /**
     * Each pair starts as (false, false); only the primary value is changed here, through
     * setState.
     */
    public final ObservableFlagPair progressVisibility = new ObservableFlagPair(false, false);
    public final ObservableFlagPair descriptionVisibility = new ObservableFlagPair(false, false);
    public final ObservableFlagPair offlineErrorVisibility = new ObservableFlagPair(false, false);

    public SetupPresenter(StorageContext config, SyncClient client, SyncRequest user, UserSetupFragment view) {
        this.config = config;
        this.client = client;
        this.user = user;
        this.view = view;
        // Progress.start queues every setup run on this executor, which is taken from the client's
        // task manager.
        this.executor = client.taskManager.serial;
    }

    /**
     * The getters return the same live pairs each time, so a holder sees every later setPrimary
     * call.
     */
    public ObservableFlagPair getProgressVisibility() {
        return progressVisibility;
    }

    public ObservableFlagPair getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public ObservableFlagPair getOfflineErrorVisibility() {
        return offlineErrorVisibility;
    }

    /** Runs on the executor: syncs the user's conversations, then shows the outcome. */
    public void runSetup() {
        // A completed setup is never redone; one that is NOT_STARTED or FAILED runs again.
        if (progress.state == SetupState.COMPLETED) {
            return;
        }
        setState(SetupState.IN_PROGRESS);
        // The fetch runs on the calling thread. A first value below zero counts as failure: for
        // example, -1 gives FAILED, while 0 or above gives COMPLETED.
        boolean failed = client.conversationControllers.forUser(user).fetchConversationUpdates().first < 0;
        setState(failed ? SetupState.FAILED : SetupState.COMPLETED);
        if (!failed) {
            // The hand-off goes through client.submit rather than being called directly on the
            // executor thread, and it happens only on success.
            client.submit(this::doCompletedState);
        }
    }

    /**
     * Synchronized so that two setState calls never interleave their four writes. IN_PROGRESS
     * shows the progress bar and the description, FAILED shows only the offline error, and
     * NOT_STARTED and COMPLETED show none of them.
     */
    public synchronized void setState(SetupState state) {
        progress.state = state;
        progressVisibility.setPrimary(state == SetupState.IN_PROGRESS);
        descriptionVisibility.setPrimary(state == SetupState.IN_PROGRESS);
        offlineErrorVisibility.setPrimary(state == SetupState.FAILED);
    }

    /** Hands over to the setup screen's host (the chat); nothing when the screen is gone. */
    public void doCompletedState() {
        if (view != null) {
            view.getSetupHost().onUserSetupCompleted();
        }
    }

    /** The setup's state; start runs the setup unless it is running or done. */
    public class Progress {
        /**
         * Volatile so that a write made in setState is seen by start, getState and
         * CancelSetupAction on other threads without locking.
         */
        public volatile SetupState state = SetupState.NOT_STARTED;

        public SetupState getState() {
            return state;
        }

        public void start() {
            // Start is ignored only while IN_PROGRESS. After FAILED it queues a new run; after
            // COMPLETED the queued run returns at once in runSetup.
            if (state != SetupState.IN_PROGRESS) {
                executor.execute(new StartSetupAction(SetupPresenter.this));
            }
        }
    }

    /** Stops showing progress: the setup waits, with the offline error, until it is started again. */
    public static class CancelSetupAction implements Runnable {
        public final SetupPresenter presenter;

        public CancelSetupAction(SetupPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // A completed setup is left alone, so a late cancel cannot show the offline error over
            // it. During a run, the FAILED set here is overwritten once the fetch returns and
            // runSetup sets its own outcome.
            if (presenter.progress.state != SetupState.COMPLETED) {
                presenter.setState(SetupState.FAILED);
            }
        }
    }
}
