/*
 * Shows a stored label scan for a local user vintage inside a ScanningFragment and routes what the
 * fragment reports. onCreate loads the vintage by the local_wine_id extra and checks that its
 * label scan image resolves to an existing file; if not, the activity finishes before adding the
 * fragment. Between onStart and onStop it listens on the default EventBus. A ScanIntent is
 * redirected to UnmatchedPreviewActivity, a StartVintageForResultEvent starts an AddToCartHelper
 * tagged with the SCAN source, and a NameHolder hides the preview and shows a non-cancelable error
 * alert. Retake either just closes or, without camera permission, opens ImportPictureActivity in
 * single mode.
 */
package com.android.vivino.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.vivino.activities.UnmatchedPreviewActivity;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.android.activities.BaseActivity;

import app.camera.capture.DismissClickListener;
import app.camera.capture.ScanMode;
import app.db.WineDatabaseHelper;
import app.model.holder.NameHolder;
import app.model.holder.ScanIntent;
import app.model.holder.StartVintageForResultEvent;
import app.filter2.ScanningFragment;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class ScanPreviewActivity extends BaseActivity implements ScanningFragment.ScanHost {

    public static final String TAG = ScanPreviewActivity.class.getSimpleName();
    /**
     * Assigned when the fragment is added in onCreate or, after a restore, by lookup in the
     * container; the NameHolder handler dereferences it.
     */
    public ScanningFragment scanFragment;

    /**
     * No file is offered to the fragment; this host always answers null.
     */
    @Override
    public File getFile() {
        return null;
    }

    /**
     * When the fromsendto extra is true, retake only closes this screen. Otherwise, missing camera
     * permission starts ImportPictureActivity in single mode before finishing; with permission the
     * activity just finishes.
     */
    @Override
    public void onRetake() {
        if (getIntent().getBooleanExtra("fromsendto", false)) {
            finish();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(this, ImportPictureActivity.class);
                i.putExtra("mode", ScanMode.SINGLE);
                startActivity(i);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_importscan);

        // The fragment is added only on first creation; after a restore the fragment manager
        // recreates it, and scanFragment is looked up from the container.
        if (savedInstanceState == null) {

            Intent intent = getIntent();
            // A null vintage from this load finishes the activity below.
            long wineId = intent.getLongExtra("local_wine_id", -1);
            UserVintage vintage = WineDatabaseHelper.getUserVintageDao().load(wineId);
            WineImage image = vintage != null ? vintage.getLabelScan().getWineImage() : null;
            Uri imageUri = VintageUtils.getScreenImageUri(image);

            // Any missing piece (vintage, label scan image or screen URI) finishes the activity,
            // and the return keeps onCreate from adding a fragment.
            if (vintage == null || vintage.getLabelScan().getWineImage() == null || imageUri == null) {
                finish();
                return;
            }

            // The screen image URI is used as a filesystem path; with no file there, nothing can
            // be previewed.
            File file = new File(imageUri.getPath());
            if (!file.exists()) {
                finish();
                return;
            }

            scanFragment = ScanningFragment.newInstance(vintage, true, true);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.scanning_fragment_container, scanFragment);
            transaction.commit();
        } else {
            scanFragment = (ScanningFragment) getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanIntent holder) {

        // The event's own intent is reused with only its target class switched, so its extras and
        // data carry through to UnmatchedPreviewActivity.
        Intent intent = holder.intent;
        intent.setClass(this, UnmatchedPreviewActivity.class);
        // From API 22 on, the holder's extras go in as start options; older versions start without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            ContextCompat.startActivity(this, intent, holder.extras);
        else
            startActivity(intent);

        // Finishing after the transition lets any shared-element return transition play before
        // this screen closes.
        supportFinishAfterTransition();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events are received only while started; unregistering before super.onStop keeps
        // registration paired with onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StartVintageForResultEvent event) {

        // The helper is built on the event's activity, not this one, and gets the vintage, wine
        // name, vintage id and wine id from the event before start.
        AddToCartHelper addToCartHelper = new AddToCartHelper(event.activity);

        addToCartHelper.setUserVintage(event.vintage);
        addToCartHelper.wineName = event.wineName;
        addToCartHelper.vintageId = event.vintageId;
        addToCartHelper.wineId = event.wineId;
        addToCartHelper.trackingSource = TrackingSource.SCAN;
        addToCartHelper.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameHolder nameHolder) {
        // scanFragment is looked up again after a restore, so the preview is hidden before the
        // dialog is shown.
        scanFragment.hidePreview();
        // Back and outside taps can't dismiss this alert; its only button uses a
        // DismissClickListener bound to this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanPreviewActivity.this);
        builder.setTitle(R.string.error)
                .setMessage(nameHolder.name)
                .setPositiveButton(android.R.string.yes, new DismissClickListener(ScanPreviewActivity.this))
                .setCancelable(false)
                .show();
    }

    /**
     * Nothing needs doing when the fragment's preview is ready.
     */
    @Override
    public void onPreviewReady() {
        // Do Nothing
    }
}
