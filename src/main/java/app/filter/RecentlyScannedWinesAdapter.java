/*
 * A section of at most one row that hosts a nested horizontal list of scanned wines. The section
 * and its inner ScannedWineItemAdapter share one list, because the inner adapter reads
 * outer.vintages on every count and bind. A caller swaps the list by assigning vintages and then
 * calling refresh. The row disappears when the list is null or empty. A tap on a wine opens it
 * through openVintage, which acts only when the scan has a vintage id and the target activity
 * resolves.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

import app.account.helpers.TrackingSource;
import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;
import soltator.web.app.R;

/**
 * The profile's "recently scanned" band: a title and a horizontal strip of the user's newest
 * scanned wines; a tap opens the wine.
 */
public class RecentlyScannedWinesAdapter extends Section {
    public final User user;
    public final Activity activity;
    /**
     * The inner adapter reads this directly, and nothing here notifies either adapter when it is
     * replaced, so call refresh afterwards.
     */
    public List<UserVintage> vintages;
    /**
     * There is one inner adapter per section, and every inflated band row attaches this same
     * instance to its list.
     */
    public final ScannedWineItemAdapter itemAdapter = new ScannedWineItemAdapter(this);

    public RecentlyScannedWinesAdapter(User user, SectionedAdapter adapter, List<UserVintage> vintages, Activity activity) {
        super(adapter);
        this.user = user;
        this.vintages = vintages;
        this.activity = activity;
    }

    /**
     * Both notifications are needed: the inner one redraws the strip, and the outer one lets the
     * band appear or vanish when the list becomes non-empty or empty.
     */
    public void refresh() {
        itemAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A single row holds the whole strip, so three scans give 1, while an empty or null list
        // gives 0 and hides the band.
        return vintages == null || vintages.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_recent_scans, parent, false);
        RecyclerView list = view.findViewById(R.id.recent_scans_list);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(itemAdapter);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row needs
        // no fields because the strip already holds its adapter.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row has nothing of its own to bind, so rebinding only makes the strip reread the
        // shared list.
        itemAdapter.notifyDataSetChanged();
    }

    /** The strip of scanned wines inside the band. */
    public static class ScannedWineItemAdapter extends RecyclerView.Adapter<ScannedWineItemAdapter.ScannedWineHolder> {
        public final RecentlyScannedWinesAdapter outer;

        public ScannedWineItemAdapter(RecentlyScannedWinesAdapter outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            return outer.vintages == null ? 0 : outer.vintages.size();
        }

        @Override
        public ScannedWineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScannedWineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_recent_scan_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ScannedWineHolder holder, int position) {
            // A scan with no local vintage is unmatched and shows the fallback string instead of a
            // name.
            Vintage vintage = outer.vintages.get(position).getLocal_vintage();
            holder.name.setText(vintage != null ? vintage.getName() : holder.itemView.getContext().getString(R.string.profile_scan_unmatched));
            // This is always reset to the placeholder, because holders are recycled and no image
            // is loaded here.
            holder.wineImage.setImageResource(R.drawable.bottle_placeholder);
            holder.itemView.setOnClickListener(new RecentScanClickListener(this, holder));
        }

        /** Opens the wine page of a matched scan; an unmatched one has no page yet. */
        public void openVintage(Activity activity, UserVintage userVintage, ImageView imageView, TrackingSource source) {
            // Without a vintage id there is no page to open, so the tap does nothing.
            if (userVintage.getVintage_id() == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(activity, "com.android.vivino.activities.VintageDetailsActivity");
            intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            intent.putExtra("TRACKING_SOURCE", source);
            // The intent is started only when it resolves, which avoids an
            // ActivityNotFoundException when that activity is not installed.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
            }
        }

        public static class ScannedWineHolder extends RecyclerView.ViewHolder {
            public final ImageView wineImage;
            public final TextView name;

            public ScannedWineHolder(View view) {
                super(view);
                wineImage = view.findViewById(R.id.scan_image);
                name = view.findViewById(R.id.scan_name);
            }
        }
    }
}
