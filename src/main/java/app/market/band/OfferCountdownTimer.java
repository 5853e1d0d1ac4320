/*
 * Countdown timer that, on each tick, rewrites a card's offer countdown text using the owner's
 * formatOfferEnd and the offer's end date. The remaining milliseconds passed to onTick are not
 * used, and finishing does nothing.
 */
package app.market.band;

import android.os.CountDownTimer;

public class OfferCountdownTimer extends CountDownTimer {
    public final SuperCardAdapter owner;
    public final SuperCardAdapter.SuperCardViewHolder priceText;
    public final SuperCardAdapter.SuperCardItem offer;

    public OfferCountdownTimer(SuperCardAdapter owner, long millisInFuture, long countDownInterval, SuperCardAdapter.SuperCardViewHolder priceText, SuperCardAdapter.SuperCardItem offer) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.priceText = priceText;
        this.offer = offer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Every link in this chain from metadata to offer_end_date is dereferenced on each tick,
        // so a null anywhere throws.
        priceText.offerTimer.setText(owner.formatOfferEnd(offer.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
        priceText.offerTimer.invalidate();
    }

    @Override
    public void onFinish() {

    }
}
