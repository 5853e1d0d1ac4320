/*
 * Base for screens that need locale handling, a manifest-driven title, event-bus delivery and a
 * background blur. Contexts are wrapped with the selected locale. `onCreate` records the language
 * in use, and `onResume` recreates the activity if it changed meanwhile. A listener object is
 * registered with EventBus in `onResume` and unregistered in `onPause`, so only the foreground
 * screen gets completed-challenge events. `onDone` blurs the whole window, and the next `onResume`
 * removes that blur.
 */
package com.soltator.android.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adventure.model.UserAdventureChallengeList;
import app.adventure2.FlurpLauncher;
import common.app.core.callbacks.Callback;

import helpers.locale.LocaleHelper;

import jp.wasabeef.blurry.Blurry;

/**
 * AppCompatActivity which our activities should extend
 */
@SuppressWarnings("unused")
public class BaseActivity extends AppCompatActivity implements Callback {

    /**
     * Null until `onDone` runs, so `onResume` skips removing the blur before then.
     */
    public ViewGroup rootView;
    /**
     * The language at creation time, compared in `onResume` to detect a change made on another
     * screen.
     */
    public String language;
    /**
     * A separate subscriber object is registered instead of the activity, so the bus sees only its
     * one subscribe method.
     */
    public final FlurpListener flurpListener = new FlurpListener(this);

    /**
     * While its screen is on top, shows the flurp over it for the adventure challenges that a
     * rating or scan has just completed.
     */
    public static class FlurpListener {
        public final BaseActivity activity;

        public FlurpListener(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * MAIN delivery lets the event touch views even when it is posted from a background
         * thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UserAdventureChallengeList completed) {
            FlurpLauncher.showFlurp(activity, (ViewGroup) activity.findViewById(android.R.id.content), completed.userAdventureChallenges, false, null);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context wrappedContext = LocaleHelper.localeManager.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public void onDone() {
        // `getRootView` climbs to the window's top view, so the blur covers the action bar as well
        // as the content.
        rootView = (ViewGroup) this.findViewById(android.R.id.content).getRootView();

        // Blur the whole window shortly afterwards
        rootView.postDelayed(new Runnable() {
            public void run() {
                try {
                    Blurry.with(BaseActivity.this).animate().radius(10).sampling(2).async().onto(rootView);
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        }, 50L);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // On API 23 and below, the locale is also applied to the activity itself before
        // `super.onCreate` inflates anything.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            LocaleHelper.localeManager.setLocale(this);
        }

        super.onCreate(savedInstanceState);

        language = LocaleHelper.localeManager.getLanguage(this);

        // Set relevant activity title
        try {
            // `labelRes` is 0 when the activity has no label of its own in the manifest; the
            // default title is kept then.
            int label = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;

            if (label != 0) {
                setTitle(label);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in `onPause`, so the listener is never
        // registered twice.
        EventBus.getDefault().register(flurpListener);

        if (rootView != null) {
            Blurry.delete(rootView);
        }

        // Restart activity to load new translation.
        if (language != null && !language.equals(LocaleHelper.localeManager.getLanguage(this))) {
            recreate();
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(flurpListener);
        super.onPause();
    }
}
