/*
 * Drives the row that shows whether conversation history is loading. applyLoadingState maps a
 * SyncStatus to which of three views is visible. LoadingHolder wires a retry button that asks the
 * conversation view model to reload. The inner holder reads the outer context and listener fields,
 * and the listener is cast to ConversationAdapter, so it must be that type once set.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.chat.message.SyncStatus;
import app.chat.timeline.TimelineView;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;
import app.util.NetworkUtils;

public class LoadingStateAdapter {

    public Context context;
    /**
     * Assigned from outside after construction. It stays null until then, and taps are ignored
     * while it is null.
     */
    public LoadingListener listener;

    public LoadingStateAdapter(Context context) {
        this.context = context;
    }

    public void applyLoadingState(LoadingHolder holder, SyncStatus status) {
        // Defaults: the outer layout is shown while the spinner and error views are hidden. A
        // status not named in the switch leaves only the outer layout visible.
        boolean isConversationHistoryVisible = true;
        boolean loadingStateVisible = false;
        boolean isErrorStateVisible = false;
        switch (status) {
            case NONE:
                // NONE hides the whole history row.
                isConversationHistoryVisible = false;
                break;
            case IN_PROGRESS:
                loadingStateVisible = true;
                break;
            case ERROR:
                isErrorStateVisible = true;
                break;
        }

        holder.historyLoadingLayout.setVisibility(isConversationHistoryVisible ? View.VISIBLE : View.GONE);
        holder.loadingStateView.setVisibility(loadingStateVisible ? View.VISIBLE : View.GONE);
        holder.loadingErrorStateView.setVisibility(isErrorStateVisible ? View.VISIBLE : View.GONE);
    }

    public class LoadingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    	public final View historyLoadingLayout;
    	public final View loadingStateView;
        public final View loadingErrorStateView;
        public final View retryButton;
        public final ProgressBar progressBar;

        public LoadingHolder(View itemView) {
            super(itemView);
            historyLoadingLayout = itemView.findViewById(R.id.history_loading_layout_view);
            loadingStateView = itemView.findViewById(R.id.loading_state_view);
            loadingErrorStateView = itemView.findViewById(R.id.loading_error_state_view);
            retryButton = itemView.findViewById(R.id.loading_error_tap_to_retry);
            retryButton.setOnClickListener(this);
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_progressbar);
            // The holder is an inner class so it can tint the spinner with the outer adapter's
            // context.
            NetworkUtils.applyTint(context, progressBar.getIndeterminateDrawable(), R.attr.colorAccent);
        }

        @Override
        public void onClick(View v) {
            // The listener and its host may not be set yet, and each is null-checked before the
            // next cast.
            if (listener != null) {
                ConversationHost host = ((ConversationAdapter) listener).listener;
                if (host != null) {
                    TimelineView conversationManager = ((FormFragment) host).viewModel;
                    // Retry only after loading the history has failed
                    if (conversationManager.header.status == SyncStatus.ERROR) {
                        conversationManager.retryLoading();
                    }
                }
            }
        }
    }

    public interface LoadingListener {
    }

}
