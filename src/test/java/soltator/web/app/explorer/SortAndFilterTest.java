package soltator.web.app.explorer;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.SortAndFilterRecyclerViewActivity;
import com.soltator.android.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.jobs.UserWineDownloadJob;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SortAndFilterTest {

    static SortAndFilterRecyclerViewActivity open() throws InterruptedException {
        SortAndFilterRecyclerViewActivity activity = Robolectric.buildActivity(SortAndFilterRecyclerViewActivity.class).setup().get();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.sortAndFilterAdapter.filterTitleAdapter.titles.size() == 7;
        });
        return activity;
    }

    /** The shown rows as "id-name:text". */
    static List<View> rows(SortAndFilterRecyclerViewActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void dump() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open();
        for (View row : rows(activity)) {
            System.out.println("ROW " + text(row, R.id.item_name_TextView) + " " + text(row, R.id.no_of_items_TextView) + " " + text(row, R.id.filter_title)
                    + " " + text(row, R.id.sort_filter_title) + " " + text(row, R.id.sortType_TextView) + " " + text(row, R.id.text_view_empty_filter));
        }
    }
}
