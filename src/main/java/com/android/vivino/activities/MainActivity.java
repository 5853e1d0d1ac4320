/*
 * Hosts the main pager with its tabs and the scan camera overlay, and handles on the main thread
 * the events that the camera and the compare strip post. A label capture runs in order:
 * FileIdHolder records the scan's local id, then FileFlagPair closes the camera and opens the
 * preview with that id. ImageSavedEvent and FileFlag queue background uploads instead. The
 * location is read only after LocationPermissionGrantedEvent and is attached to wine list uploads
 * when present. The camera is a fragment in cameraContainer, whose visibility decides whether Back
 * closes the camera or leaves the screen.
 */
package com.android.vivino.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.vivino.MainApplication;
import com.android.vivino.camera.ImportPictureActivity;
import com.google.android.material.tabs.TabLayout;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.CartStore;
import app.account.helpers.TrackingSource;
import app.callbacks2.DrawerActivity;
import app.camera.capture.CameraFragment;
import app.camera.capture.ScanMode;
import app.filter.MainPagerAdapter;
import app.jobs.MenuScanUploadJob;
import app.jobs.PhotoSendJob;
import app.jobs.RetryLabelScanUploadsJob;
import app.model.holder.LocationPermissionGrantedEvent;
import app.model.holder.FileFlag;
import app.model.holder.FileFlagPair;
import app.model.holder.FileIdHolder;
import app.model.holder.ImageSavedEvent;
import app.model.holder.KeyHolder;
import app.model.holder.LabelScanOpenEvent;
import app.model.holder.MainActivityLauncher;
import app.model.holder.QuickCompareRetryEvent;
import app.model.holder.StartVintageEvent;
import soltator.web.app.R;
import ui.image.ShareHelper;

/**
 * The main screen: the four tabs of MainPagerAdapter, the cart icon and the camera button. It
 * hosts the scan camera and turns its captures into label scans.
 */
public class MainActivity extends BaseShoppingCartIconFragmentActivity implements DrawerActivity {

    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public ShareHelper shareHelper;
    public View cameraContainer;
    /** The local id of the last scan the camera stored. */
    public long savedScanId;
    /** Where the device last was, read when the camera opens with the location permission. */
    public Location lastLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs whose title id is 0 keep the text setupWithViewPager gave them.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            int title = pagerAdapter.getTitleResId(i);
            if (title != 0) {
                tabLayout.getTabAt(i).setText(title);
            }
        }

        cameraContainer = findViewById(R.id.camera_container);
        // The button only starts the camera; the permission check happens in startScanning.
        findViewById(R.id.camera_button).setOnClickListener(v -> startScanning());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the main screen: the profile reloads the user's wines.
        EventBus.getDefault().post(new MainActivityLauncher());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.shopping_cart) {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            // With one cart it opens directly; otherwise the cart screen lists them.
            if (CartStore.getCartCount() == 1) {
                // Read only when the count is exactly one, so carts holds an entry at index 0.
                intent.putExtra("ARG_SHOPPING_CART_ID", CartStore.carts.get(0).id);
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ShareHelper getShareHelper() {
        // Created on first use and kept for the activity's life.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        return shareHelper;
    }

    /** The scan camera over the tabs; without the camera permission the picture import screen. */
    public void startScanning() {
        // The permission is not requested here; without it the user gets the import screen instead
        // of the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            openImport(ScanMode.SINGLE);
            return;
        }
        // The container is shown before the fragment goes in; stopScanning hides it again.
        cameraContainer.setVisibility(View.VISIBLE);
        // The camera opens on its label page.
        CameraFragment camera = new CameraFragment();
        Bundle args = new Bundle();
        args.putSerializable("scan_mode", ScanMode.SINGLE);
        camera.setArguments(args);
        // replace, not add, so a second tap swaps in a fresh camera rather than stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_container, camera).commit();
    }

    public void stopScanning() {
        // Looked up by container, so whatever fragment is there is removed; an empty container is
        // only hidden.
        Fragment camera = getSupportFragmentManager().findFragmentById(R.id.camera_container);
        if (camera != null) {
            getSupportFragmentManager().beginTransaction().remove(camera).commit();
        }
        cameraContainer.setVisibility(View.GONE);
    }

    public void openImport(ScanMode mode) {
        Intent intent = new Intent(this, ImportPictureActivity.class);
        intent.putExtra("mode", mode);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open camera first; the activity handles Back only when the container is
        // hidden.
        if (cameraContainer.getVisibility() == View.VISIBLE) {
            stopScanning();
        } else {
            super.onBackPressed();
        }
    }

    /** The camera stored its capture: the scanned wine's local id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileIdHolder saved) {
        // Kept until the next capture; the preview opened on FileFlagPair reads it, so this event
        // must arrive first or the preview gets the previous id (0 before any capture).
        savedScanId = saved.id;
    }

    /** A capture stored with its scan: its photo is sent with the text read from it (the upload then polls for the match). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageSavedEvent saved) {
        // Handed to a background job, so the upload runs off the main thread.
        MainApplication.eventBus.addJobInBackground(new PhotoSendJob(saved.file, saved.id, saved.scanMode, saved.ocrText, saved.ocrSource));
    }

    /** The compare strip's retry on a failed scan: it is uploaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuickCompareRetryEvent retry) {
        MainApplication.eventBus.addJobInBackground(new RetryLabelScanUploadsJob(Collections.singletonList(retry.quickCompare.getLabelScan())));
    }

    /** The camera opened with the fine location permission: the device's last known location. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationPermissionGrantedEvent locate) {
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        // Only enabled providers are asked, and providers without a fix are skipped. The newest
        // fix by time wins, including against the one already kept: fixes at times 100 and 200
        // leave the one at 200.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
    }

    /** A wine list captured and stored: it is uploaded with the location (the upload then polls for the matches). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileFlag taken) {
        // Read once so all three values come from the same fix; without a fix the job gets null
        // latitude, longitude and accuracy.
        Location at = lastLocation;
        MainApplication.eventBus.addJobInBackground(new MenuScanUploadJob(taken.file, at != null ? at.getLatitude() : null,
                at != null ? at.getLongitude() : null, at != null ? at.getAccuracy() : null));
    }

    /** A label captured and stored: it opens in the scan preview. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileFlagPair taken) {
        // The camera is closed before the preview opens over it.
        stopScanning();
        Intent intent = new Intent();
        intent.setClassName(this, "com.android.vivino.camera.ScanPreviewActivity");
        intent.putExtra("local_wine_id", savedScanId);
        startActivity(intent);
    }

    /** A compared scan's wine tapped in the compare strip: its wine page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartVintageEvent event) {
        // The helper starts from the event's activity, not this one, and tags the visit as coming
        // from a scan.
        AddToCartHelper helper = new AddToCartHelper(event.activity);
        helper.setUserVintage(event.userVintage);
        helper.vintageId = event.vintageId;
        helper.labelId = event.labelScanId;
        helper.sharedView = event.sharedView;
        helper.wineName = event.wineName;
        helper.skipServerLoad = event.skipServerLoad;
        helper.useTransition = event.useTransition;
        helper.trackingSource = TrackingSource.SCAN;
        helper.start();
    }

    /** A compared scan that found no wine tapped in the compare strip: the scan and why it did not match. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanOpenEvent event) {
        // Started from the event's activity, identifying the scan by its local id.
        Intent intent = new Intent(event.activity, UnmatchedPreviewActivity.class);
        intent.putExtra("local_label_id", event.labelScan.getLocal_id());
        event.activity.startActivity(intent);
    }

    /** The camera's album button: the picture is picked on the import screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyHolder album) {
        // The key is the scan mode handed on to the import screen.
        openImport(album.key);
    }
}
