/*
 * Lists winery search results followed by one extra result row. Positions below the winery count
 * use WineryViewHolder with view type 0; the last position is always a WineryResultViewHolder with
 * view type 1. setWineries replaces the list, turning null into an empty list, and stores the
 * search text used for highlighting.
 */
package app.vintage.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Winery;

import java.util.Collections;
import java.util.List;

public class WinerySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Winery> wineries = Collections.emptyList();
    public String headerText;
    public final FragmentActivity activity;
    public UserVintage vintage;

    public WinerySearchAdapter(AppCompatActivity activity, UserVintage vintage) {

        this.activity = activity;
        this.vintage = vintage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 0) {

            holder = new WineryViewHolder(parent);
        } else {

            holder = new WineryResultViewHolder(parent);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The extra row is bound only when a vintage is set. It gets an empty string when there
        // are wineries and the search text when there are none, plus whether the vintage has a
        // label scan.
        int viewType = getItemViewType(position);

        if (viewType == 0) { // Winery

            ((WineryViewHolder) holder).bind(wineries.get(position), headerText, activity);
        } else if (vintage != null) { // result for empty search

            ((WineryResultViewHolder) holder).bind(!wineries.isEmpty() ? "" : headerText, activity, vintage.getLabelScan() != null);
        }
    }

    @Override
    public int getItemCount() {

        // There is always one slot more than the winery count, so an empty search still shows the
        // result row: 0 wineries gives 1 position, and 3 give 4 with position 3 as the result row.
        return wineries.size() + 1;
    }


    public void setWineries(List<Winery> wineries, String header) {

        this.wineries = wineries == null ? Collections.emptyList() : wineries;
        this.headerText = header;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        if (position < wineries.size()) {

            return 0;
        } else {

            return 1;
        }
    }
}
