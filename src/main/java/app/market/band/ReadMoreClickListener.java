/*
 * Click handler for a top-list band's "read more" action. It logs a market band event with the
 * band name and position, then shows a ReadMoreDialog with the backend's name, description, update
 * time and author. Dialogs are cached per band position in the shared pricesArray of TopListsData.
 */
package app.market.band;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;

import app.cart.fragments.ReadMoreDialog;
import app.tracking.EventTracker;

import java.io.Serializable;

public class ReadMoreClickListener implements View.OnClickListener {
    public final EditorialTopListsAdapter owner;
    public final TopListBackend backend;
    public final int position;
    public final EditorialTopListsAdapter.TopListsData readMoreHolder;

    public ReadMoreClickListener(EditorialTopListsAdapter owner, TopListBackend backend, int position, EditorialTopListsAdapter.TopListsData readMoreHolder) {
        this.owner = owner;
        this.backend = backend;
        this.position = position;
        this.readMoreHolder = readMoreHolder;
    }

    @Override
    public void onClick(View v) {
        Serializable[] properties = {"Band type", "Editorial", "Action", "Read more", "Name", backend.getName(),
                "Position of the band", position};
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, properties);

        // Any fragment already registered under the dialog tag is removed in the same transaction
        // that adds the new one.
        FragmentTransaction ft = owner.activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = owner.activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // the dialog for each band position is created once and reused
        if (readMoreHolder.pricesArray[position] == null) {
            readMoreHolder.pricesArray[position] = ReadMoreDialog.newInstanceForUser(backend.getName(),
                    backend.getDescription(), backend.getUpdated_at(), backend.author);
        }
        // A DialogFragment that is already added cannot be shown again, so a cached dialog that is
        // still attached is left as it is.
        if (!readMoreHolder.pricesArray[position].isAdded()) {
            readMoreHolder.pricesArray[position].show(ft, "ReadMoreDialogFragment");
        }
    }
}
