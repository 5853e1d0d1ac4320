/*
 * Registers the screen with the default greenrobot EventBus from onStart to onStop, and gives
 * subclasses default hooks to override.
 */
package com.android.vivino.activities;

import com.soltator.android.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.account.helpers.AnalyticsPage;
import ui.image.ShareHelper;

/**
 * Base of the screens that show the shopping cart icon in their toolbar (wine page, buying options).
 * While started, the screen receives the cart events its subclass subscribes to.
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {

    /** Shows what went into the cart and opens links for the screen. */
    public ShareHelper getShareHelper() {
        // Null here; a subclass that shares or opens links returns its own helper.
        return null;
    }

    /** The screen reported with prices picked here. */
    public AnalyticsPage getSource() {
        // The default for subclasses that don't name their page.
        return AnalyticsPage.UNKNOWN;
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // EventBus throws EventBusException for a class with no @Subscribe methods; catching
            // it lets such subclasses still start.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a subclass without @Subscribe methods listens to nothing
        }
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, pairing with onStart so that events arrive only while
        // the screen is started. greenrobot only logs a warning for a subscriber that was never
        // registered.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
