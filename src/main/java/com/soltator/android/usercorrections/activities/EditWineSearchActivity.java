/*
 * Lets the user search for a replacement wine for one locally stored user vintage and sends the
 * chosen result to ChangeWineConfirmationActivity. onCreate loads the vintage from the local
 * database and finishes at once if it is missing. When the vintage has a server id, it shows a
 * progress dialog and requests the full vintage, handing this activity to EditWineSearchCallback.
 * Query text is posted as SearchEvent on the default EventBus. While started, the activity also
 * listens for UserVintageUpdatedEvent and then rebuilds its pages, whose count SearchPagerAdapter
 * fixes when it is built.
 */
package com.soltator.android.usercorrections.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.usercorrections.R;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageUpdatedEvent;
import app.search.event.SearchEvent;
import app.search.fragments.SearchResultsFragment;
import app.search.fragments.WinerySearchFragment;
import app.tracking.EventTracker.AnalyticsEvent;
import app.vintage.adapter.VintageListAdapter;
import app.wine.listing.data.WineItem;
import wine.correction.EditWineSearchCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen for picking a new wine for one user vintage. It shows a "this winery" tab only
 * when a winery is passed ("arg_winery_id") or the local wine has a local winery, otherwise just
 * the all-wines search page.
 */
public class EditWineSearchActivity extends BaseActivity implements VintageListAdapter.ItemClickListener {
    /**
     * Loading dialog for the vintage download; null whenever no dialog is held, which both dismiss
     * methods restore after dismissing.
     */
    public ProgressDialog progressDialog;
    public SearchPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SearchView searchView;

    public UserVintage userVintage;
    public long userVintageId;
    /**
     * Boxed id from the "arg_winery_id" extra, -1 when the extra is absent; only values above zero
     * count as a passed winery.
     */
    public Long wineryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is still looked up; a null result ends the screen just
        // below.
        userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
        userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageId);

        wineryId = getIntent().getLongExtra("arg_winery_id", -1);

        // Returning here skips setContentView, so none of the view fields or the pager adapter are
        // assigned for a missing vintage.
        if (userVintage == null) {
            supportFinishAfterTransition();
            return;
        }

        final Long vintageId = userVintage.getId();
        // A non-null server id means the full record is fetched remotely; a vintage known only
        // locally skips both the request and the dialog.
        boolean lazyVintageDownload = vintageId != null;
        if (lazyVintageDownload) {
            // A new dialog is created only when none is showing; dismissProgressDialog first drops
            // any hidden instance still referenced.
            if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                dismissProgressDialog();
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage(getString(R.string.loading));
                this.progressDialog.show();
            }
            // The reply goes to EditWineSearchCallback with this activity, and the dialog stays up
            // until one of the dismiss methods runs.
            ApiClient.getInstance().getGoRestInterface().getUserVintage(userVintage.getId(), true).enqueue(new EditWineSearchCallback(this));
        }

        setContentView(R.layout.activity_edit_wine_search);
        viewPager = (ViewPager) findViewById(R.id.pager);
        searchView = (SearchView) findViewById(R.id.searchView);

        // Updates the hint as the user switches tabs; position 0 is the winery page whenever two
        // pages exist. On that page the search view's adapter is cleared, and on the other page
        // open() is called again if the search is already open.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    searchView.setHint(getString(R.string.search_this_winery));
                    searchView.setAdapter(null);
                } else {
                    searchView.setHint(getString(R.string.search_all_soltator));
                    if (searchView.isSearchOpen()) {
                        searchView.open();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must come after searchView is found, because the adapter constructor sets the first hint
        // on it.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs start hidden and are shown, each with the winery_search_tab view, only in the
        // two-page case.
        tabLayout.setVisibility(View.GONE);
        if (pagerAdapter.pageCount == 2) {
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.winery_search_tab);
                }
            }
        }

        searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.open();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // Each text change is posted, with the second argument true only when the text
                // ends in a space, e.g. "merlot " gives true and "merlot" gives false; a submit
                // always passes true.
                EventBus.getDefault().post(new SearchEvent(text, text.endsWith(" ")));
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                EventBus.getDefault().post(new SearchEvent(text, true));
                if (searchView.isSearchOpen()) {
                    searchView.close();
                }
                return true;
            }
        });

        searchView.setVoice(false);

        // The menu icon leaves the screen only while the search is closed; with the search open
        // the tap does nothing here.
        searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (!searchView.isSearchOpen()) {
                    onBackPressed();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVintageUpdatedEvent event) {
        // Only updates for this screen's vintage, matched by local id, rebuild the pages;
        // pageCount itself is not recomputed.
        if (event.id == userVintage.getLocal_id()) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration covers only the started period, so update events posted while stopped are
        // not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Static form of dismissProgressDialog for code holding an activity reference; both leave the
     * field null, so the next show builds a fresh dialog.
     */
    public static void dismissProgressDialogOf(EditWineSearchActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Closing the error dialog in any way, including the positive button, calls onBackPressed and
     * leaves the screen.
     */
    public final void showDownloadError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.unable_to_download_all_wine_data);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });
        builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
        builder.show();
    }

    @Override
    public void onItemClick(WineItem wineItem, int length) {
        Wine wine = userVintage.getLocal_vintage().getLocal_wine();
        // The source is "This winery search" only when both winery ids are present and equal; any
        // null falls to "All of Soltator Search".
        CoreApplication.instance.trackEvent(AnalyticsEvent.WINE_EDIT_CHOSEN_WINE, "From", (wine != null && wine.getWinery_id() != null && wine.getWinery_id().equals(wineItem.getWine() != null ? wineItem.getWine().getWinery_id() : null)) ? "This winery search" : "All of Soltator Search", "Previous vintage id", userVintage.getVintage_id(), "New Vintage id", wineItem.getId(), "List length", Integer.valueOf(length));
        // The confirmation screen gets the local user vintage id and the chosen result's id as the
        // new vintage id; this search is not finished and stays behind it.
        Intent intent = new Intent(this, ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("arg_new_vintage_id", wineItem.getId());
        intent.putExtra("FROM_SEARCH", true);
        startActivity(intent);
    }

    @Override
    public void onAddWineClick() {
        // Opens EditWineActivity in add-wine mode and, unlike onItemClick, finishes this search.
        Intent intent = new Intent(this, EditWineActivity.class);
        intent.putExtra("arg_add_wine", true);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    /**
     * Page count is fixed at construction from the passed or local winery; it is not recomputed
     * when notifyDataSetChanged runs.
     */
    public class SearchPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * 2 when a winery page precedes the all-results page, otherwise 1; onCreate reads it to
         * decide tab visibility.
         */
        public int pageCount;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);

            // A positive passed id wins, otherwise a local winery on the local wine enables the
            // page, e.g. no extra (-1) and no local winery gives one page with the all-Soltator
            // hint.
            if (wineryId > 0 || (userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getLocal_winery() != null)) {
                pageCount = 2;
                searchView.setHint(getString(R.string.search_this_winery));
            } else {
                pageCount = 1;
                searchView.setHint(getString(R.string.search_all_soltator));
            }
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0 && pageCount == 2) {
                // Same precedence as the constructor; when no positive id was passed, the
                // constructor only chose two pages because the local winery exists.
                long wineryId = EditWineSearchActivity.this.wineryId > 0 ? EditWineSearchActivity.this.wineryId : userVintage.getLocal_vintage().getLocal_wine().getLocal_winery().getId();
                Fragment fragment = new WinerySearchFragment();
                Bundle bundle = new Bundle();
                // Wineries with a completed review get two columns.
                if (WineDatabaseHelper.getWineryDao().load(wineryId).getReview_status() == WineryReviewStatus.Completed) {
                    bundle.putInt("column-count", 2);
                } else {
                    bundle.putInt("column-count", 1);
                }
                // The fragment gets the winery id and the local user vintage id.
                bundle.putLong("arg_winery_id", wineryId);
                bundle.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                fragment.setArguments(bundle);
                return fragment;
            } else {
                // Serves the single page and position 1 of two, always with one column.
                Fragment fragment = new SearchResultsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("column-count", 1);
                bundle.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position rule as getItem, so titles and fragments stay
            // paired.
            if (position == 0 && pageCount == 2) {
                return getString(R.string.this_winery);
            } else {
                return getString(R.string.all_of_soltator);
            }
        }
    }
}
