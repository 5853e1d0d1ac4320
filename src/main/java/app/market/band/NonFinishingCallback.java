/*
 * Shared, stateless ImageUtils.Finishable whose isFinishing always returns false; use INSTANCE,
 * because the constructor is private.
 */
package app.market.band;

import app.ui.scroll.ImageUtils;

public final class NonFinishingCallback implements ImageUtils.Finishable {
    public static final NonFinishingCallback INSTANCE = new NonFinishingCallback();

    private NonFinishingCallback() {
    }

    @Override
    public final boolean isFinishing() {
        EditorialAdapter.getLogTag();
        return false;
    }
}
