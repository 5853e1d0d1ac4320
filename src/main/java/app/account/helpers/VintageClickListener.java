/*
 * Click listener that opens the vintage details activity for one vintage. Each click builds an
 * explicit intent naming that activity by string and passes the vintage id as the "VINTAGE_ID"
 * extra.
 */
package app.account.helpers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

public final class VintageClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final Vintage vintage;

    public VintageClickListener(FragmentActivity activity, Vintage vintage) {
        this.activity = activity;
        this.vintage = vintage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClassName(activity.getApplicationContext(), "com.android.vivino.activities.VintageDetailsActivity");
        // The id is read when the click happens, not when the listener is created.
        intent.putExtra("VINTAGE_ID", vintage.getId());
        activity.startActivity(intent);
    }

}
