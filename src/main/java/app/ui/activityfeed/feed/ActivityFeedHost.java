/*
 * Shows the comment thread of the one feed activity whose id comes from the launching intent.
 * onCreate binds lines to a ListView through an ArrayAdapter and calls loadComments. The send
 * button runs sendComment, which on success appends the returned comment to the same list and
 * bumps the local statistics row. Both network calls run asynchronously through Retrofit callbacks
 * that change lines before notifying the adapter.
 */
package app.ui.activityfeed.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.restmanager.jsonModels.CommentBasic;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.ActivityItem;
import com.soltator.activityfeed.R;
import com.soltator.android.activities.BaseActivity;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments of one feed activity, opened from a row's comment button: lists them from the
 * server and posts a new one. A posted comment raises the stored comment count the feed shows.
 */
public class ActivityFeedHost extends BaseActivity {
    /**
     * Intent extra key for the activity id. If the extra is missing, activityId stays 0.
     */
    public static final String ARG_ACTIVITY_ID = "activity_id";

    /** Implemented by a screen that shows single feed items; the row binders call it back. */
    public interface ActivityFeedCallback {
        void onImageClicked(ActivityItem item);

        void onViewHolderCreated();

        void onItemClick(ActivityItem item);

        void prepare();
    }

    public long activityId;
    /**
     * The adapter also reads this list, so every change here must be followed by
     * notifyDataSetChanged on the main thread, where Retrofit's Android callbacks run.
     */
    public final List<String> lines = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public EditText commentText;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_comments);
        activityId = getIntent().getLongExtra(ARG_ACTIVITY_ID, 0);
        ListView list = findViewById(R.id.comments_list);
        emptyView = findViewById(R.id.empty);
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        commentText = findViewById(R.id.comment_text);
        findViewById(R.id.send_comment).setOnClickListener(v -> sendComment());
        loadComments();
    }

    public void loadComments() {
        // Called only from onCreate with the fixed arguments 0 and 50, and not repeated after a
        // comment is posted.
        ApiClient.getInstance().getGoRestInterface().getActivityComments(activityId, 0, 50).enqueue(new Callback<CommentBasic[]>() {
            @Override
            public void onResponse(Call<CommentBasic[]> call, Response<CommentBasic[]> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A successful body replaces the whole list instead of merging, so a repeated
                    // load would not duplicate rows.
                    lines.clear();
                    for (CommentBasic comment : Arrays.asList(response.body())) {
                        lines.add(line(comment));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed or empty response and a transport failure show the same message in
                    // the empty view. Rows already loaded stay.
                    emptyView.setText(R.string.feed_comments_failed);
                }
            }

            @Override
            public void onFailure(Call<CommentBasic[]> call, Throwable t) {
                emptyView.setText(R.string.feed_comments_failed);
            }
        });
    }

    /** An empty comment is not sent. */
    public void sendComment() {
        // Trimming first makes whitespace-only input count as empty, so it shows a field error and
        // sends no request.
        String text = commentText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            commentText.setError(getString(R.string.feed_comment_empty));
            return;
        }
        ApiClient.getInstance().getGoRestInterface().postActivityComment(activityId, text).enqueue(new Callback<CommentBasic>() {
            @Override
            public void onResponse(Call<CommentBasic> call, Response<CommentBasic> response) {
                if (response.isSuccessful() && response.body() != null) {
                    lines.add(line(response.body()));
                    adapter.notifyDataSetChanged();
                    commentText.setText("");
                    // The stored count rises only after the server accepts the comment. A failure
                    // leaves the count unchanged and shows a toast.
                    countComment();
                } else {
                    MainApplication.showToast(R.string.feed_comment_failed);
                }
            }

            @Override
            public void onFailure(Call<CommentBasic> call, Throwable t) {
                MainApplication.showToast(R.string.feed_comment_failed);
            }
        });
    }

    public final void countComment() {
        // Without a local statistics row nothing is counted. Otherwise a stored count of 3 becomes
        // 4 and is written back with update.
        ActivityStatistics stats = WineDatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (stats != null) {
            stats.setComments_count(stats.getComments_count() + 1);
            stats.update();
        }
    }

    public static String line(CommentBasic comment) {
        // A missing user or alias gives an empty prefix, so the line reads ": text". A null text
        // shows as the word null.
        String alias = comment.user != null && comment.user.getAlias() != null ? comment.user.getAlias() : "";
        return alias + ": " + comment.text;
    }
}
