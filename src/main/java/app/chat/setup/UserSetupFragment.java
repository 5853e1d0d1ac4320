/*
 * Shows the progress of user setup and hands the setup work to a SetupPresenter. onViewCreated
 * finds the views and builds the presenter. onResume binds three visibility flags of the presenter
 * to observers that show or hide those views, registers with the event bus, and either finishes or
 * starts progress; onPause undoes the binding and the registration. The presenter therefore exists
 * before the first resume, and the observers read the view fields set in onViewCreated.
 */
package app.chat.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.helpshift.R;

import sdk.Session;
import app.support.account.setup.SetupState;
import app.util.NetworkUtils;
import app.issue.listener.IssueMarker;
import app.support.core.setup.SetupPresenter;
import app.support.core.setup.StartSetupAction;
import app.support.events.bus.EventBus;
import app.support.events.bus.actionHost;
import sdk.core.domain.SyncClient;
import lib.support.runtime.SdkState;
import app.support.ui.fragment.BaseFragment;
import app.support.ui.fragment.FormEventHandler;
import app.support.ui.navigation.SetupHost;

public class UserSetupFragment extends BaseFragment implements IssueMarker, actionHost {

    public ProgressBar progressBar;
    public View progressDescriptionView;
    public View offlineErrorView;

    public SetupPresenter presenter;

    public final SetupHost getSetupHost() {
        // The cast means this fragment must be hosted inside a parent that is a FormEventHandler.
        return ((FormEventHandler) getParentFragment()).setupHost;
    }

    @Override
    public void onStartSetup() {
        // Starting and cancelling setup both run as actions on the presenter's executor, not
        // directly on the calling thread.
        presenter.executor.execute(new StartSetupAction(presenter));
    }

    @Override
    public void onCancelSetup() {
        presenter.executor.execute(new SetupPresenter.CancelSetupAction(presenter));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__user_setup_fragment, container, false);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The presenter's reference to this fragment is cleared so it does not call back into
        // views that are being destroyed.
        presenter.view = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Detaching the listeners stops visibility updates while paused; onResume binds new
        // observers each time.
        presenter.getProgressVisibility().listener = null;
        presenter.getDescriptionVisibility().listener = null;
        presenter.getOfflineErrorVisibility().listener = null;
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three flags are bound with the same SyncClient, taken from the session's container.
        SyncClient sync = ((Session) SdkState.session).container;
        presenter.getProgressVisibility()
                 .bind(sync, new ProgressBarVisibilityObserver(this));
        presenter.getDescriptionVisibility()
                 .bind(sync, new ProgressDescriptionVisibilityObserver(this));
        presenter.getOfflineErrorVisibility()
                 .bind(sync, new OfflineErrorVisibilityObserver(this));

        setTitle(getString(R.string.hs__conversation_header));

        EventBus.getInstance().register(this);

        // A setup that has already completed, for example when the screen is shown again, goes
        // straight to the completed state instead of restarting progress.
        if (presenter.progress
                     .getState() == SetupState.COMPLETED) {
            presenter.doCompletedState();
        } else {
            presenter.progress
                     .start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progressbar);
        NetworkUtils.applyTint(getContext(), progressBar.getIndeterminateDrawable(), R.attr.colorAccent);

        progressDescriptionView = view.findViewById(R.id.progress_description_text_view);
        offlineErrorView = view.findViewById(R.id.offline_error_view);

        ImageView infoIcon = view.findViewById(R.id.info_icon);
        NetworkUtils.applyTint(getContext(), infoIcon.getDrawable(), android.R.attr.textColorPrimary);

        Session session = (Session) SdkState.session;
        // A new presenter is built for each created view, with this fragment as its view, before
        // super.onViewCreated runs.
        presenter = new SetupPresenter(session.config, session.container, session.userManager.getActiveUser(), this);

        super.onViewCreated(view, savedInstanceState);
    }
}
