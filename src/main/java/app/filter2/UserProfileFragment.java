/*
 * Builds a user's profile screen as one sectioned RecyclerView list: a header, adventures,
 * recently scanned wines and wine-style sections, fed from the local database, REST calls,
 * background jobs and EventBus events. onCreateView reads the arguments and views, and
 * onActivityCreated adds the header section and then either loads the stored user or fetches user
 * info. loadProfile appends the remaining sections and ends in initSubscriptions, which queues a
 * wine-style sync whose WineStyleList event fills those sections. For the signed-in user's own
 * profile, onResume and several events also reload counts and scanned vintages through
 * loadUserVintages, and the header reads them back through the ProfileData getters implemented
 * here.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.vivino.profile.UserProfileActivity;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.android.CoreApplication;

import app.shared.util.UriHelper;
import app.helpers.CommonHelpers;
import app.core.UserVintageQueries;
import app.core.profile.WineStylesAdapter;
import app.core.profile.ShowAllWineStylesAdapter;
import app.core.profile.WineStyleRowsAdapter;
import app.core.profile.WineStylePieChartAdapter;
import app.review.repository.UserLiveData;
import app.api.ApiClient;
import app.filter.RecentlyScannedWinesAdapter;
import app.db.WineDatabaseHelper;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.AccountHelper;
import app.account.helpers.TrackingSource;
import app.wine.core.ui.ShowAllToggle;
import app.jobs.DownloadUserWineDataJob;
import app.jobs.LoadLabelScansTask;
import app.jobs.SyncWineStylesJob;
import app.sync.jobs.SyncAdventuresJob;
import app.jobs.UserDataRequest;
import app.model.holder.MainActivityLauncher;
import app.model.holder.UserWineDataDownloadFinishedEvent;
import app.model.holder.EmptyHolder9;
import app.model.holder.WineStyleList;
import app.model.holder.LabelScanListHolder;
import app.model.holder.UserLoadResult;
import app.executor.SingleThreadExecutor;
import app.config.RemoteConfigManager;
import app.config.RemoteConfigKey;
import app.tracking.EventTracker;
import app.recycler.sections.SectionedAdapter;
import app.adventure.section.ProfileAdventuresAdapter;
import app.adventure2.AdventureManager;
import app.adventure.model.AdventureSpare;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserProfileFragment extends Fragment implements ShowAllToggle, ProfileHeaderAdapter.ProfileData {
  public static final String TAG = UserProfileFragment.class.getSimpleName();
  public static boolean sDebugMode = false;
  /**
   * Profile owner id, taken from the arguments or from the signed-in user; comparing it with
   * CoreApplication.getCurrentUserId() decides own-profile behaviour throughout.
   */
  public long userId;
  /**
   * When non-null, fetchUserInfo looks the user up by this string instead of by userId.
   */
  public String userSeo;
  public RecyclerView recyclerView;
  public SectionedAdapter adapterGroup;
  public User user;
  public ImageView backgroundImage;
  /**
   * Counts written by loadUserVintages; they stay null until its first task finishes, so the
   * header getters can return null.
   */
  public Integer scannedCount;
  public Integer wineCount;
  public Integer redCount;
  public Integer whiteCount;
  public WineStylesAdapter wineStyleTask;
  public WineStylePieChartAdapter wineStyleSection;
  public WineStyleRowsAdapter wineStyleRowsSection;
  public ShowAllWineStylesAdapter profileBandSection;
  public ProfileHeaderAdapter headerAdapter;
  public RecentlyScannedWinesAdapter vintageListAdapter;
  public ProfileAdventuresAdapter adventureAdapter;
  /**
   * Recent scanned vintages last adopted by loadUserVintages; each new query result is compared
   * with this list to decide whether the scanned-wines band gets a new list.
   */
  public List<UserVintage> userVintages;
  public View progressContainer;
  public View noWinesView;
  /**
   * True when there are at most three styles or show-all was chosen; areAllWineStylesShown reports
   * it to the style sections.
   */
  public boolean hasFewWineStyles;
  /**
   * Non-null while a load runs, so loadUserVintages returns early and overlapping triggers
   * collapse into one run; onDestroy cancels it.
   */
  public AsyncTask<Void, Void, Integer[]> loadVintagesTask;
  /**
   * Last position given to setExtendedPosition; null before the first call, so that call always
   * tracks an event.
   */
  public Integer selectedTab;
  public boolean showAllWineStyles;
  public boolean isPrivateProfile;

  /**
   * The argument keys must match the ones onCreateView reads back.
   */
  public static UserProfileFragment newInstance(long userId, String userSeo, boolean isPrivate) {
    Bundle args = new Bundle();
    args.putLong("arg_user_id", userId);
    args.putString("arg_user_seo", userSeo);
    args.putBoolean("ARG_USER_PRIVATE", isPrivate);

    UserProfileFragment fragment = new UserProfileFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static void updateView(UserProfileFragment fragment) {
    fragment.updateHeader();
  }

  public static Integer setWhiteCount(UserProfileFragment fragment, Integer whiteCount) {
    fragment.whiteCount = whiteCount;
    return whiteCount;
  }

  public static Integer setWineCount(UserProfileFragment fragment, Integer wineCount) {
    fragment.wineCount = wineCount;
    return wineCount;
  }

  /**
   * For the signed-in user the alias comes from preferences, for anyone else from the User row;
   * null while no user is loaded.
   */
  @Override public String getUserName() {
    if (this.user != null) {
      return MainApplication.isCurrentUser(this.user) ? MainApplication.getPreferences().getString("pref_key_alias", null) : this.user.getAlias();
    }
    return null;
  }

  /**
   * Own profile reads the country preference; another user's country comes from their address, or
   * null when the address is missing.
   */
  @Override public String getRankRegion() {
    if (this.user != null) {
      if (MainApplication.isCurrentUser(this.user)) {
        return MainApplication.getPreferences().getString("pref_key_country", null);
      } else {
        return this.user.getAddress() != null ? this.user.getAddress().country : null;
      }
    }
    return null;
  }

  /**
   * Tracks the tab event only when the position changes: with selectedTab 1, a call with 1 sends
   * nothing, while a call with 0 sends an event with Variant 0 and stores 0.
   */
  @Override public void setExtendedPosition(int position) {
    if (this.selectedTab == null || this.selectedTab != position) {
      CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES,
          new Serializable[]{"Onboarding", true, "Variant", position});
    }
    this.selectedTab = position;
  }

  /**
   * The header getters map onto the fields loadUserVintages fills: cellar returns wineCount, wine
   * returns scannedCount, ratings returns redCount and wishlist returns whiteCount.
   */
  @Override public Integer getCellarCount() {
    return this.wineCount;
  }

  @Override public Integer getWineCount() {
    return this.scannedCount;
  }

  @Override public Integer getRatingsCount() {
    return this.redCount;
  }

  @Override public Integer getWishlistCount() {
    return this.whiteCount;
  }

  @Override public boolean areAllWineStylesShown() {
    return this.hasFewWineStyles;
  }

  /**
   * Sets both flags, asks the rows section to show styles, then rebinds only the rows after the
   * first three; with 7 styles that is positions 3 to 6, a count of 4.
   */
  @Override public void setShowAllWineStyles(boolean showAll) {
    this.showAllWineStyles = showAll;
    this.hasFewWineStyles = showAll;
    this.wineStyleRowsSection.showStyles(2);
    int remainingStyles = this.wineStyleRowsSection.styles.size() - 3;
    this.wineStyleRowsSection.adapter.notifyRangeChanged(this.wineStyleRowsSection, 3, remainingStyles);
  }

  /**
   * The header section is added and the adapter attached before any fetch, because loadProfile and
   * the callbacks append further sections to adapterGroup. On the signed-in user's own profile a
   * stored User row lets loadProfile run at once; without one, the progress view shows and
   * fetchUserInfo(true) builds the profile when the reply or failure arrives. For another user the
   * header is flagged unauthorized if the profile is private, and the info is always fetched.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.adapterGroup = new SectionedAdapter();
    this.headerAdapter = new ProfileHeaderAdapter(this.adapterGroup, this, this);
    this.adapterGroup.sections.add(this.headerAdapter);
    this.recyclerView.setAdapter(this.adapterGroup);
    if (CoreApplication.getCurrentUserId() != this.userId) {
      CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW, new Serializable[0]);
    }

    if (CoreApplication.getCurrentUserId() == this.userId) {
      this.user = WineDatabaseHelper.getUserDao().load(this.userId);
      if (this.user == null) {
        this.progressContainer.setVisibility(View.VISIBLE);
        this.fetchUserInfo(true);
      } else {
        this.loadProfile();
      }
    } else {
      if (this.isPrivateProfile) {
        this.headerAdapter.isUnauthorized = true;
      }
      this.fetchUserInfo(true);
    }

    // The first-download check runs off the main thread because it counts stored vintages in the
    // database.
    SingleThreadExecutor executor = new SingleThreadExecutor();
    // Starts the first download of the current user's wine data when none is stored yet.
    Runnable command = () -> {
      // All five conditions must hold: own profile, no stored vintages, neither download flag set,
      // and no next-update time stored for this user (0). Setting the started flag before queuing
      // the job keeps a second run from queuing another.
      if (CoreApplication.getCurrentUserId() == this.userId) {
        if (UserVintageRepository.countUserVintages(CoreApplication.getCurrentUserId()) == 0) {
          if (!MainApplication.getPreferences().getBoolean("DOWNLOADING_USER_WINE_DATA_STARTED", false)) {
            if (!MainApplication.getPreferences().getBoolean("downloading_user_wine_data", false)) {
              long nextUpdatedAt = MainApplication.getPreferences().getLong(CommonHelpers.newBuilderWith("next_update_time_").append(this.userId).toString(), 0L);
              if (nextUpdatedAt == 0L) {
                CommonHelpers.putBooleanPref("DOWNLOADING_USER_WINE_DATA_STARTED", true);
                MainApplication.eventBus.addJobInBackground(new DownloadUserWineDataJob());
                // The header update touches headerAdapter, so it is posted to the main thread.
                this.recyclerView.post(this::updateDownloadState);
              }
            }
          }
        }
      }
    };
    executor.executorService.execute(command);
  }

  /**
   * Registration here pairs with the unregister call in onDestroy, so the event handlers live for
   * the whole fragment lifetime.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  /**
   * Without arguments the fragment shows the signed-in user, with userSeo null and the profile not
   * private.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_new_profile, container, false);
    Bundle args = getArguments();
    if (args != null) {
      this.userId = args.getLong("arg_user_id");
      this.userSeo = args.getString("arg_user_seo");
      this.isPrivateProfile = args.getBoolean("ARG_USER_PRIVATE");
    } else {
      this.userId = CoreApplication.getCurrentUserId();
    }

    this.progressContainer = rootView.findViewById(R.id.progressBarContainer);
    this.noWinesView = rootView.findViewById(R.id.no_wines);
    ((TextView) this.noWinesView.findViewById(R.id.nothing_to_scan_txt)).setText(Html.fromHtml(this.getString(R.string.nothing_to_scan_use_search_instead)));
    Bitmap dash = BitmapFactory.decodeResource(this.getResources(), R.drawable.line_dashed_upwards);

    Bitmap dashBitmap = AccountHelper.flipBitmap(dash, 0);
    ((ImageView) this.noWinesView.findViewById(R.id.img_line_dashed)).setImageBitmap(dashBitmap);

    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.backgroundImage = rootView.findViewById(R.id.user_background_image);
    return rootView;
  }

  /**
   * The running vintage task is cancelled before unregistering; its onPostExecute also checks
   * isAdded before touching views.
   */
  @Override public void onDestroy() {
    if (this.loadVintagesTask != null) {
      this.loadVintagesTask.cancel(true);
      this.loadVintagesTask = null;
    }
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AdventureSpare adventureSpare) {
    if (CoreApplication.getCurrentUserId() == this.userId) {
      loadAdventures();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(UserWineDataDownloadFinishedEvent updateMyWinesEvent) {
    if (CoreApplication.getCurrentUserId() == this.userId) {
      this.loadUserVintages();
    }
  }

  /**
   * Each held vintage whose local label id matches a received scan's local id is refreshed from
   * the database, along with its label scan. A DaoException is ignored so that one failing entity
   * does not stop the loop. The band is then redrawn once. The nested loop costs held vintages
   * times scans.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(LabelScanListHolder emptyHolder) {
    if (this.userVintages != null && !this.userVintages.isEmpty() && emptyHolder.labelScans != null && !emptyHolder.labelScans.isEmpty()) {
      for (UserVintage userVintage : this.userVintages) {
        for (LabelScan labelScan : emptyHolder.labelScans) {
          if (userVintage.getLocal_label_id() == labelScan.getLocal_id()) {
            userVintage.refresh();
            if (userVintage.getLabelScan() != null) {
              try {
                userVintage.getLabelScan().refresh();
              } catch (DaoException ignore) {
              }
            }
          }
        }
      }

      if (this.vintageListAdapter != null) {
        this.vintageListAdapter.adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Own profile only: counts are reloaded, the header info is refreshed without rebuilding
   * sections (load false), user data and adventures are synced in background jobs, and the
   * adventure section is filled from what is already stored.
   */
  @Override public void onResume() {
    super.onResume();
    if (CoreApplication.getCurrentUserId() == userId) {
      loadUserVintages();
      fetchUserInfo(false);
      MainApplication.eventBus.addJobInBackground(new UserDataRequest());
      fetchUser();
      // The sync's AdventureSpare event loads the section again once the adventures are stored.
      if (AdventureManager.hasAdventureAccess()) MainApplication.eventBus.addJobInBackground(new SyncAdventuresJob());
      loadAdventures();
    }
  }

  /**
   * Splits the manager's cached adventures into started-but-not-completed and completed lists for
   * updateAdventureList.
   */
  public final synchronized void loadAdventures() {
    AdventureManager adventureManager = AdventureManager.getInstance();
    List<UserAdventure> startedNotCompleted = adventureManager.getStartedNotCompleted(adventureManager.adventures);
    AdventureManager adventureManager2 = AdventureManager.getInstance();
    List<UserAdventure> completedAdventures = adventureManager2.getCompletedAdventures(adventureManager2.adventures);
    this.updateAdventureList(startedNotCompleted, completedAdventures);
  }

  /**
   * A finished user load only redraws the header; it never rebuilds the sections.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(UserLoadResult userLoadEvent) {
    if (CoreApplication.getCurrentUserId() == this.userId) {
      fetchUserInfo(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(MainActivityLauncher event) {
    if (CoreApplication.getCurrentUserId() == this.userId) {
      this.loadUserVintages();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(EmptyHolder9 event) {
    if (CoreApplication.getCurrentUserId() == this.userId) {
      this.loadUserVintages();
    }
  }

  /**
   * Loads counts and the recent scanned vintages on a background thread and applies them on the
   * main thread. Returns at once while a previous task is still running.
   */
  public final void loadUserVintages() {
    if (this.loadVintagesTask != null) {
      return;
    }
    this.loadVintagesTask = new AsyncTask<Void, Void, Integer[]>() {
      public List<UserVintage> scannedVintages;
      public List<Long> localIds = new ArrayList<>();
      public boolean changed = false;

      // Slots: 0 counts all of the current user's vintages, 1 rated wines, 2 wishlisted vintages,
      // 3 element 1 of the cellar counts; slot 4 stays null.
      @Override public Integer[] doInBackground(Void... params) {
        int[] cellarCount = UserVintageQueries.getCellarCounts();
        Integer[] counts = new Integer[5];
        counts[0] = (UserVintageRepository.countUserVintages(CoreApplication.getCurrentUserId()));
        counts[1] = (UserVintageQueries.getMyRatedWinesCount());
        counts[2] = (UserVintageQueries.countWishlistedVintages());
        counts[3] = (cellarCount[1]);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        setWhiteCount(UserProfileFragment.this, UserVintageQueries.countWishlistedVintages());
        setWineCount(UserProfileFragment.this, cellarCount[1]);
        // Query for the newest 50 current-user vintages that have a scanned_at value, ordered by
        // created_at descending.
        QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        WhereCondition whereCondition = CommonHelpers.userIdCondition(UserVintageDao.Properties.User_id);
        WhereCondition scannedAtCondition = UserVintageDao.Properties.Scanned_at.isNotNull();
        queryBuilder.where(whereCondition, scannedAtCondition);
        queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
        queryBuilder.limit(50);
        this.scannedVintages = queryBuilder.list();
        if (this.scannedVintages != null) {
          for (UserVintage userVintage : this.scannedVintages) {
            if (userVintage.getLocal_id() != null) {
              this.localIds.add(userVintage.getLocal_id());
            }
          }
        }

        // Each held vintage is refreshed from the database, and changed is set when any held local
        // id is missing from the new result. With held [A, B] and new [B, C], A is missing, so
        // changed becomes true.
        if (UserProfileFragment.this.userVintages != null) {
          for (UserVintage userVintage : UserProfileFragment.this.userVintages) {
            try {
              userVintage.refresh();
              if (userVintage.getLocal_review() != null) {
                userVintage.getLocal_review().refresh();
              }
            } catch (DaoException ignore) {
            }

            if (userVintage.getLocal_id() != null) {
              if (!this.localIds.contains(userVintage.getLocal_id())) {
                this.changed = true;
              }
            }
          }
        }
        return counts;
      }

      // The task reference is cleared before the isAdded check, so a later trigger can start a new
      // run even when this result is dropped.
      @Override public void onPostExecute(Integer[] result) {
        loadVintagesTask = null;
        if (UserProfileFragment.this.isAdded()) {
          scannedCount = result[0];
          redCount = result[1];
          UserProfileFragment.setWhiteCount(UserProfileFragment.this, result[2]);
          UserProfileFragment.setWineCount(UserProfileFragment.this, result[3]);
          updateDownloadState();

          int size1 = this.scannedVintages != null ? this.scannedVintages.size() : 0;
          int size = userVintages != null ? userVintages.size() : 0;
          // Adopts the new list when the sizes differ or an id went missing: 10 held and 11 new
          // replaces it, while equal sizes with the same ids keeps the old list. This assigns the
          // task's own changed field.
          if ((size1 != size) || this.changed) {
            userVintages = this.scannedVintages;
            changed = true;
          }

          if (vintageListAdapter != null) {
            // The band may hold the list its first query found before the rows were stored.
            if (changed || vintageListAdapter.vintages != userVintages) {
              vintageListAdapter.vintages = userVintages;
              vintageListAdapter.refresh();
            } else {
              vintageListAdapter.refresh();
            }
          }

          // The empty view shows only when the onboarding_profile config value is 0, the profile
          // is the user's own, there are no vintages, and the purchase order count is null or 0.
          // In that case tab 0 is also reported.
          Integer purchaseOrderCount = null;
          if (user != null) {
            purchaseOrderCount = user.getPurchase_order_count();
          }
          if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.onboarding_profile) == 0L &&
              MainApplication.isCurrentUserId(userId) &&
              scannedCount == 0 &&
              (purchaseOrderCount == null || purchaseOrderCount == 0)) {
            noWinesView.setVisibility(View.VISIBLE);
            setExtendedPosition(0);
          } else {
            noWinesView.setVisibility(View.GONE);
          }
        }
      }
    };
    this.loadVintagesTask.execute(new Void[0]);
  }

  /**
   * Pushes the current user into the header and redraws the whole adapter; does nothing before
   * onActivityCreated has created the header.
   */
  public final void updateHeader() {
    ProfileHeaderAdapter header = this.headerAdapter;
    if (header != null) {
      header.user = this.user;
      header.adapter.notifyDataSetChanged();
    }
  }

  @Override public String getBio() {
    if (this.user != null) {
      return MainApplication.isCurrentUser(this.user) ? MainApplication.getPreferences().getString("pref_key_bio", null) : this.user.getBio();
    }
    return null;
  }

  @Override public String getWebsite() {
    if (user != null) {
      return MainApplication.isCurrentUser(user) ? MainApplication.getPreferences().getString("pref_key_website", null) : user.getWebsite();
    }
    return null;
  }

  /**
   * For another user the first name falls back to their alias.
   */
  @Override public String getFirstName() {
    if (user != null) {
      return MainApplication.isCurrentUser(user) ? MainApplication.getPreferences().getString("pref_key_first_name", null) : user.getAlias();
    }
    return null;
  }

  /**
   * For another user this is the large image variation's location as a string, or null when there
   * is no image or no large variation.
   */
  @Override public String getUserImage() {
    if (this.user != null) {
      if (MainApplication.isCurrentUser(this.user)) {
        return MainApplication.getPreferences().getString("pref_key_logo", null);
      } else {
        String location = null;
        WineImage wineImage = this.user.getWineImage();
        if (wineImage != null && wineImage.getVariation_large() != null) {
          location = wineImage.getVariation_large().toString();
        }
        return location;
      }
    }
    return null;
  }

  /**
   * The header shows its loading state only on the user's own profile while either download flag
   * is set. headerAdapter must already exist.
   */
  public final void updateDownloadState() {
    if (MainApplication.isCurrentUserId(userId) && (MainApplication.getPreferences().getBoolean("DOWNLOADING_USER_WINE_DATA_STARTED", false) ||
        MainApplication.getPreferences().getBoolean("downloading_user_wine_data", false))) {
      this.headerAdapter.showLoadingWines = true;
    } else {
      this.headerAdapter.showLoadingWines = false;
    }
    this.updateHeader();
  }

  /**
   * Each time the page becomes visible, the user is fetched again.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      this.fetchUser();
    }
  }

  /**
   * Needs a loaded user and fetches by its id. On success, updateView runs right after the
   * observer is registered, so it shows the user held at that moment; later emissions only replace
   * the field. Failures are ignored.
   */
  public final synchronized void fetchUser() {
    if (this.user != null) {
      ApiClient.getInstance().getGoRestInterface().getUser(String.valueOf(this.user.getId())).enqueue(new Callback<UserBackend>() {
        @Override public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
          if (!isAdded()) {
            return;
          }

          if (response.isSuccessful()) {
            UserBackend userBackend = response.body();
            new UserLiveData(userBackend).observe(getActivity(), user -> UserProfileFragment.this.user = user);
            UserProfileFragment.updateView(UserProfileFragment.this);
          }
        }

        @Override public void onFailure(Call<UserBackend> call, Throwable t) {
        }
      });
    }
  }

  /**
   * The load flag selects between building the sections through loadProfile and only redrawing the
   * header. A failed call or a non-success reply falls back to the stored User row; a 403 reply
   * also shows a limited-access snackbar.
   */
  public final void fetchUserInfo(boolean load) {
    (this.userSeo == null ? ApiClient.getInstance().getGoRestInterface().getUserInfo(this.userId, true, true) :
        ApiClient.getInstance().getGoRestInterface().getUserInfo(this.userSeo, true, true)).enqueue(new Callback<UserBackend>() {
      @Override public void onFailure(Call<UserBackend> call, Throwable t) {
        if (!isAdded()) {
          return;
        }

        progressContainer.setVisibility(View.GONE);
        user = WineDatabaseHelper.getUserDao().load(userId);
        if (load) {
          loadProfile();
        } else {
          updateHeader();
        }
      }

      @Override public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if (!isAdded()) {
          return;
        }

        progressContainer.setVisibility(View.GONE);
        if (response.isSuccessful()) {
          UserBackend userBackend = response.body();
          // On success the observer runs once for each emitted user; with load true, each of those
          // runs loadProfile.
          new UserLiveData(userBackend).observe(getActivity(), user -> {
            if (load) {
              UserProfileFragment.this.user = user;
              loadProfile();
            } else {
              UserProfileFragment.updateView(UserProfileFragment.this);
            }
          });
        } else {
          user = WineDatabaseHelper.getUserDao().load(userId);
          if (load) {
            loadProfile();
          } else {
            updateHeader();
          }
          if (response.code() == 403) {
            Snackbar.make(recyclerView, R.string.access_to_user_profile_is_limited, Snackbar.LENGTH_LONG).show();
          }
        }
      }
    });
  }

  /**
   * Needs a user with an id. A background image other than the default path is loaded, and the
   * list's top padding grows to profile_top_margin. The header and adventure sections follow. Own
   * profile: the scanned band and style sections are added when recent scans arrive. Other users:
   * adventures are fetched and the style sections are added at once.
   */
  public final void loadProfile() {
    if (this.user != null && this.user.getId() != null) {
      if (this.getActivity() instanceof UserProfileActivity) {
        if (!TextUtils.isEmpty(this.user.getAlias())) {
          ((UserProfileActivity) this.getActivity()).setActionBarTitle(this.user.getAlias());
        }
      }
      boolean hasBackground = false;
      if (this.user.getBackgroundImage() != null && !"//images.profiles.example/users/backgrounds/default_1.jpg".equals(this.user.getBackgroundImage().getLocation())) {
        RequestCreator requestCreator = Picasso.get().load(UriHelper.normalize(this.user.getBackgroundImage().getLocation()));
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(this.backgroundImage, null);
        this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), (int) this.getActivity().getResources().getDimension(R.dimen.profile_top_margin),
            this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        this.recyclerView.invalidate();
        hasBackground = true;
      }
      this.headerAdapter.backgroundImagePresent = hasBackground;
      this.updateHeader();
      this.adventureAdapter = new ProfileAdventuresAdapter(this.adapterGroup, this.getActivity(), this.user.getId());
      this.adapterGroup.sections.add(this.adventureAdapter);
      if (CoreApplication.getCurrentUserId() == this.user.getId()) {
        // Recent scans are delivered on the main thread; an error becomes an empty list, so the
        // band still appears.
        UserVintageQueries.observeRecentScans()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn((Func1<Throwable, List<UserVintage>>) error -> Collections.emptyList())
            .subscribe((Action1<List<UserVintage>>) scannedVintageMainResults -> {
          // Each emission while the activity is alive queues label-scan loads for held vintages
          // that have no vintage id but do have a label scan id. It then appends the scanned band,
          // the shop bands and the style sections.
          if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            List<Long> labelScanIds;
            if (this.userVintages != null) {
              labelScanIds = new ArrayList<>();
              for (UserVintage userVintage : userVintages) {
                if (userVintage.getVintage_id() == null && userVintage.getLabelScan() != null && userVintage.getLabelScan().getId() != null) {
                  labelScanIds.add(userVintage.getLabelScan().getId());
                }
              }
              if (!labelScanIds.isEmpty()) {
                MainApplication.eventBus.addJobInBackground(new LoadLabelScansTask(null, labelScanIds));
              }
            }

            this.vintageListAdapter = new RecentlyScannedWinesAdapter(this.user, this.adapterGroup, scannedVintageMainResults, this.getActivity());
            this.adapterGroup.sections.add(this.vintageListAdapter);

            ListLoadTask.addShopBands(this);
            initSubscriptions();
          }
        });
      } else {
        if (AdventureManager.hasAdventureAccess()) AdventureManager.getInstance().fetchUserAdventures(user.getId(), this::handleAdventures);
        initSubscriptions();
      }
    }
  }

  /**
   * Callback for another user's fetched adventures, split in the same way as loadAdventures.
   */
  public final void handleAdventures(List<UserAdventure> userAdventures) {
    List<UserAdventure> startedNotCompleted = AdventureManager.getInstance().getStartedNotCompleted(userAdventures);
    List<UserAdventure> completedAdventures = AdventureManager.getInstance().getCompletedAdventures(userAdventures);
    this.updateAdventureList(startedNotCompleted, completedAdventures);
  }

  /**
   * Returns until loadProfile has created the adventure section. It changes nothing unless an
   * adventure is active and at least one list is non-empty.
   */
  public final void updateAdventureList(List<UserAdventure> startedNotCompleted, List<UserAdventure> completedAdventures) {
    if (this.adventureAdapter == null) {
      return;
    }
    if (this.getActivity() != null && !this.getActivity().isFinishing() && AdventureManager.getInstance().hasActiveAdventure() &&
        (!startedNotCompleted.isEmpty() || !completedAdventures.isEmpty())) {
      // Another user's profile shows one merged list, completed first and then started. Own
      // profile keeps completed adventures in the main list and started ones in the active
      // sub-list.
      boolean shouldMergeLists = (CoreApplication.getCurrentUserId() != userId);
      if (shouldMergeLists) {
        List<UserAdventure> sim = new ArrayList<>(startedNotCompleted.size() + completedAdventures.size());
        sim.addAll(completedAdventures);
        sim.addAll(startedNotCompleted);
        adventureAdapter.setAdventures(sim);

        return;
      }
      this.adventureAdapter.setAdventures(completedAdventures);
      this.adventureAdapter.activeAdventures = startedNotCompleted;
      if (this.adventureAdapter.activeAdventuresAdapter != null) {
        this.adventureAdapter.activeAdventuresAdapter.adventures = startedNotCompleted;
        this.adventureAdapter.activeAdventuresAdapter.notifyDataSetChanged();
      }
      this.adventureAdapter.sectionAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Appends the four style sections in display order; user must be non-null. The queued sync later
   * posts the WineStyleList event that fills them.
   */
  public void initSubscriptions() {
    this.wineStyleTask = new WineStylesAdapter(this.adapterGroup, this.user.getId());
    this.adapterGroup.sections.add(wineStyleTask);
    this.wineStyleSection = new WineStylePieChartAdapter(this.adapterGroup, user.getId());
    this.adapterGroup.sections.add(wineStyleSection);
    this.wineStyleRowsSection = new WineStyleRowsAdapter(this.adapterGroup, this, user.getId());
    this.adapterGroup.sections.add(wineStyleRowsSection);
    this.profileBandSection = new ShowAllWineStylesAdapter(this.adapterGroup, this, user.getId());
    this.adapterGroup.sections.add(profileBandSection);

    MainApplication.eventBus.addJobInBackground(new SyncWineStylesJob(this.user.getId().longValue()));
  }

  /**
   * Ignores lists for any id other than the shown user's, and does nothing before the adapter is
   * set.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(WineStyleList wineStyleListEvent) {
    if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
      if (user != null && user.getId() != null) {
        if (wineStyleListEvent.wineStyles != null && wineStyleListEvent.id == user.getId()) {
          if (wineStyleTask != null) {
            // Styles are set on a new thread, and the refresh is posted back to the main thread
            // because it updates views.
            new Thread(() -> {
              wineStyleTask.setUserWineStyles(wineStyleListEvent.wineStyles);
              recyclerView.post(() -> wineStyleTask.refreshStyles());
            }).start();
          }

          // With 3 styles this is true; with 5 styles it is true only when show-all was chosen.
          UserProfileFragment.this.hasFewWineStyles = (wineStyleListEvent.wineStyles.size() <= 3) || showAllWineStyles;
          if (this.wineStyleSection != null) {
            this.wineStyleSection.styles = wineStyleListEvent.wineStyles;
            // Each section redraws only when it is visible and has styles; otherwise it just keeps
            // the new list.
            if (!wineStyleSection.hidden && wineStyleSection.styles != null && !wineStyleSection.styles.isEmpty()) {
              wineStyleSection.updateSection();
            }
          }
          if (this.wineStyleRowsSection != null) {
            wineStyleRowsSection.styles = wineStyleListEvent.wineStyles;
            if (!wineStyleRowsSection.hidden && wineStyleRowsSection.styles != null && !wineStyleRowsSection.styles.isEmpty()) {
              wineStyleRowsSection.updateSection();
            }
          }
          if (this.profileBandSection != null) {
            this.profileBandSection.setStyles(wineStyleListEvent.wineStyles);
          }
        }
      }
    }
  }
}
