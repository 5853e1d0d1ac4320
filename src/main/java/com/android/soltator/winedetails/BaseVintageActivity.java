/*
 * Base screen that shows a wine vintage under a collapsing app bar. onCreate reads optional intent
 * extras and loads the Vintage, LabelScan and UserVintage from the local database, then inflates
 * the layout given by getLayoutResId. It then sets up the toolbar, the RecyclerView with its
 * lockable layout manager, and the wine or region image. Toolbar text fades in as the app bar
 * collapses. The appBarExpanded flag is updated by the offset and scroll listeners, reapplied in
 * onResume and saved in the instance state. The userTouching flag links the list's touch listener
 * to its scroll listener so the bar does not re-expand while a finger is down.
 */
package com.android.soltator.winedetails;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.BaseShoppingCartIconFragmentActivity;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.soltator.views.ViewUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.appbar.AppBarLayout;
import com.soltator.android.models.VCPromoCoupon;

import common.util.ModelConverter;
import androidx.core.view.ViewCompat;

import app.account.helpers.TrackingSource;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.model.Marker;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseVintageActivity extends BaseShoppingCartIconFragmentActivity implements Marker
{
    /**
     * Intent extra keys read in onCreate; each extra is optional.
     */
    public static final String VINTAGE_ID = "VINTAGE_ID";
    public static final String PERFECT_BOTTLE_SHOT = "perfect_bottle_shot";
    public static final String LOCAL_USER_VINTAGE_ID = "LOCAL_USER_VINTAGE_ID";
    public static final String VC_PROMO_COUPON = "vc_promo_coupon";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String FROM_PRICE_AGENT = "from_price_agent";
    public static final String LABEL_ID = "label_id";
    public static final String FROM_SCREEN = "FROM_SCREEN";
    public static final String ARG_HAS_SHARED_ELEMENT = "arg_has_shared_element";
    public static final String CHECKOUT_PRICE = "checkout_price";
    /**
     * A primitive, so it stays 0 when the VINTAGE_ID extra is absent, and the database lookup then
     * uses id 0.
     */
    public long vintageId;

    /**
     * Stays null unless the LABEL_ID extra is present, and only then is a LabelScan queried.
     */
    public Long labelId;
    public Vintage vintage;
    public LabelScan labelScan;
    public UserVintage userVintage;
    /**
     * Stays null unless the LOCAL_USER_VINTAGE_ID extra is present, and only then is userVintage
     * loaded.
     */
    public Long localUserVintageId;
    public TrackingSource fromScreen;
    public VCPromoCoupon promoCoupon;
    public ScrollLockableLinearLayoutManager layoutManager;
    public Long merchantId = null;
    public CheckoutPrice checkoutPrice = null;


    public RecyclerView recyclerView;
    /**
     * Set once an image request has been started, so loadWineImage does nothing on later calls.
     */
    public boolean wineImageLoaded = false;
    public ImageView wineImageTop;
    public ImageView wineImage;
    /**
     * Overlay shown above the mood image until that image loads successfully.
     */
    public View toningView;
    public ImageView moodImage;
    public TextView regionNameView;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public boolean hasSharedElement;
    public boolean fromPriceAgent;

    public boolean perfectBottleShot;
    /**
     * Subclasses supply the toolbar texts; both are read by setToolbarTitles.
     */
    public abstract String getSubtitleText();
    public abstract String getTitleText();

    /**
     * Picks the image source in priority order: the user's vintage first, then the label scan,
     * then the vintage itself. Returns null when all three are null.
     */
    public static Uri imageUriFor(UserVintage userVintage, Vintage vintage, LabelScan labelScan) {
        if (userVintage != null) {
            return UserVintageRepository.getImageUri(userVintage);
        }
        if(labelScan != null) return  ModelConverter.getImageUri(labelScan);
        return vintage != null ? VintageUtils.getVintageImageUri(vintage) : null;
    }

    public void loadWineImage() {
        // When no image URI could be found, the flag stays false, so a later call can try again.
        if (wineImageLoaded){
            return;
        }

        final Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        //Region specific image setting:
        final Region region = wine != null ? wine.getLocal_region() : null;


        boolean userCorrectionsExists = userVintage != null && userVintage.getLocal_corrections() != null;

        String log = "userCorrectionsExists: " + userCorrectionsExists;

        // A region artwork image takes precedence over the bottle image. In that case the mood
        // image is shown and wineImage is left without a request.
        if (region != null && VintageUtils.getDensityImageUri(region.getWineImage()) != null){
            
            showMoodImage(VintageUtils.getDensityImageUri(region.getWineImage()), region.getName());
            wineImageLoaded = true;
        }else {

            // Request the wine image

            Uri uri = imageUriFor(userVintage, vintage, labelScan);
            // The placeholder is shown while loading and also on failure; fit plus centerInside
            // scale the image into the view's bounds without cropping.
            if(uri != null) {
                // Records the requested URL as a key in crash reports.
                Crashlytics.setString("largeUrl", uri.toString() );
                RequestCreator request = Picasso.get()
                                                  .load(uri);
                request.noFade();
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.fit();
                request.centerInside();
                request.into(wineImage, null);
                wineImageLoaded = true;
            }
        }
    }

    /**
     * Must run after toolbar is assigned, because it writes straight into that view.
     */
    public void setToolbarTitles() {
        toolbar.setTitle(getTitleText());
        toolbar.setSubtitle(getSubtitleText());
        ViewUtils.setActionBarTypeface(this, toolbar);
    }

    public final String logTag = BaseVintageActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {

        // On API 22 and above, when the screen was opened with a shared element, the top image is
        // hidden before the back transition runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && hasSharedElement)
        {
            wineImageTop.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read only when its key is present; absent keys leave the field at its
        // default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(VINTAGE_ID)) {
                vintageId = extras.getLong(VINTAGE_ID);
                Crashlytics.setLong("vintageId", vintageId);
            }
            if (extras.containsKey(LABEL_ID)) {
                labelId = extras.getLong(LABEL_ID);
                Crashlytics.setLong("labelId", labelId);
            }

            if (extras.containsKey(LOCAL_USER_VINTAGE_ID)) {
                localUserVintageId = extras.getLong(LOCAL_USER_VINTAGE_ID);
                Crashlytics.setLong("userVintageId", localUserVintageId);
            }
            if(extras.containsKey(VC_PROMO_COUPON)) {
                promoCoupon = (VCPromoCoupon)extras.getSerializable(VC_PROMO_COUPON);
            }
            if(extras.containsKey(FROM_SCREEN)) {
                fromScreen = (TrackingSource) extras.getSerializable(FROM_SCREEN);
                if(fromScreen != null){
                    Crashlytics.setString("fromScreen", fromScreen.toString());
                }
                boolean fromGarvoDex = TrackingSource.WINE_EXPLORER.equals(fromScreen);
            }

            if(extras.containsKey(ARG_HAS_SHARED_ELEMENT)) {
                hasSharedElement = extras.getBoolean(ARG_HAS_SHARED_ELEMENT);
                Crashlytics.setBool("hasSharedElement", hasSharedElement);
            }

            if(extras.containsKey(PERFECT_BOTTLE_SHOT)) {
                perfectBottleShot = extras.getBoolean(PERFECT_BOTTLE_SHOT);
                Crashlytics.setBool("perfectBottleShot", perfectBottleShot);
            }

            if(extras.containsKey(MERCHANT_ID)) {
                merchantId = extras.getLong(MERCHANT_ID, 0);
                Crashlytics.setLong("merchantId", merchantId);
            }

            if(extras.containsKey(FROM_PRICE_AGENT)) {
                fromPriceAgent = extras.getBoolean(FROM_PRICE_AGENT);
                Crashlytics.setBool("showLowestDiscountedPrice", fromPriceAgent);
            }
            if(extras.containsKey(CHECKOUT_PRICE)) {
                checkoutPrice = (CheckoutPrice) extras.getSerializable(CHECKOUT_PRICE);
                if(checkoutPrice != null){
                    Crashlytics.setFloat("checkoutPrice", checkoutPrice.amount);
                }
            }

        }


        // Runs even when no vintage id was passed, so vintage can be null; loadWineImage checks
        // for that.
        vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
        if (labelId != null) {
            // Looks up the label scan whose id equals labelId; with limit 1, unique yields that
            // row or null.
            QueryBuilder<LabelScan> queryBuilder = WineDatabaseHelper.getLabelScanDao().queryBuilder();

            WhereCondition whereCondition = LabelScanDao.Properties.Id.eq(labelId);
            queryBuilder.where(whereCondition, new WhereCondition[0]);
            queryBuilder.limit(1);


            labelScan = queryBuilder.unique();
        }
        if (localUserVintageId != null) {
            userVintage = WineDatabaseHelper.getUserVintageDao().load(localUserVintageId);
        }


        // Must come before any findViewById call below, since the views exist only after
        // inflation.
        setContentView(getLayoutResId());

        // The wine_image view inside the wine_image_top container, which is hidden on back
        // navigation.
        wineImageTop = (ImageView) findViewById(R.id.wine_image_top).findViewById(R.id.wine_image);
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        setToolbarTitles();

        // setToolbarTitles has just set the texts, so the toolbar's title and subtitle TextViews
        // now exist as children and can get middle ellipsizing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof TextView) {
             ((TextView) v).setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        }

        // Gives the floating action button the transition name used to match it in shared-element
        // transitions.
        ViewCompat.setTransitionName(findViewById(R.id.fab), "FAB");

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeButtonEnabled(true);
        }

        // Delays the enter transition until supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition();

        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        layoutManager = new ScrollLockableLinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // Prevent appbar expanding/collapsing when user scrolled down the recyclerview list and touching appbar area
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // userTouching is true from the first finger down until a finger lifts. Returning
                // false lets the RecyclerView still handle the event.
                int action = event.getActionMasked();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        userTouching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        userTouching = false;
                        break;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Re-expand the app bar once the list is back at its first item and the user is not touching it
                if(!userTouching && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    // Animates the bar open and records it as expanded, so onResume and the saved
                    // state agree with what is shown.
                    appBar.setExpanded(true, true);
                    appBarExpanded = true;
                }
            }
        });

        wineImage = (ImageView) findViewById(R.id.wine_image);
        moodImage = (ImageView) findViewById(R.id.mood_image);
        regionNameView = (TextView) findViewById(R.id.region_name);


        toningView = findViewById(R.id.toning);
        View editorPickOverlay = findViewById(R.id.editor_pick_overlay);
        View editorPickView = findViewById(R.id.editor_pick);
        TextView savePercentageView = (TextView) findViewById(R.id.save_percentage);
        TextView editorPickTextView = ((TextView) findViewById(R.id.editor_pick_text));


        // Placed after moodImage, regionNameView, toningView and wineImage are looked up, because
        // both image paths use those views.
        loadWineImage();

        appBar = (AppBarLayout) findViewById(R.id.app_bar);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                String log = "offset = " + offset;

                // 65025/range/255 equals 255/range, so alpha grows linearly with the collapse. For
                // example, with a range of 400 and an offset of -100, 255/400*100 = 63.75, which
                // rounds to 64.
                int setalpha = Math.round(65025f/appBarLayout.getTotalScrollRange()/255 * -offset);

                // At or beyond the full scroll range the text is fully opaque, whatever the
                // rounding above gave.
                setalpha = Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? 255 : setalpha;



                if (setalpha >= 255)
                    setalpha = 255;

                toolbar.setTitleTextColor(Color.argb(setalpha, 255, 255, 255));
                toolbar.setSubtitleTextColor(Color.argb(setalpha, 255, 255, 255));

                // Counts as expanded only at offset 0; any partial collapse is recorded as not
                // expanded.
                appBarExpanded = offset == 0;
            }
        });

        // The saved value means collapsed, so true collapses the bar and clears appBarExpanded
        // before onResume reapplies it.
        if (savedInstanceState != null) {
            boolean expanded = savedInstanceState.getBoolean(APP_BAR_COLLAPSED);
            if (expanded) {
                appBarExpanded = false;
                appBar.setExpanded(false);
            }
        }
    }

    /**
     * Shared state written by the offset and scroll listeners and by state restore, then reapplied
     * in onResume.
     */
    public boolean appBarExpanded = true;
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the last known expansion, so returning to the screen keeps the bar as it was.
        appBar.setExpanded(appBarExpanded);
    }

    /**
     * Bundle key whose value is the inverse of appBarExpanded.
     */
    static final String APP_BAR_COLLAPSED = "app_bar_collapsed";
    /**
     * Written by the RecyclerView touch listener and read by its scroll listener.
     */
    public boolean userTouching = false;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the inverse of appBarExpanded, which onCreate reads back under the same key.
        outState.putBoolean(APP_BAR_COLLAPSED, !appBarExpanded);
    }


    /**
     * Acts only while the mood image is GONE, so the region name and image are set up once. On
     * success the image is made fully opaque and the toning overlay is removed; on error both are
     * left as they are.
     */
    public void showMoodImage(Uri wineImageUrl, String regionName) {
        if (moodImage.getVisibility() == View.GONE){
            regionNameView.setText(regionName);
            moodImage.setVisibility(View.VISIBLE);

            RequestCreator request = Picasso.get()
                                              .load(wineImageUrl);
            request.fit();
            request.into(moodImage, new Callback()
            {
                @Override
                public void onSuccess() {
                    moodImage.setAlpha(1f);
                    toningView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Default layout; subclasses may return another one, as long as it contains every view id that
     * onCreate looks up.
     */
    public int getLayoutResId() {
        return R.layout.activity_base_wine;
    }

}
