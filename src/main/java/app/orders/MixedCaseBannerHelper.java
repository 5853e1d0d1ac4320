/*
 * Binds a mixed-case promotion into a six-bottle banner row and answers taps on it.
 * createViewHolder inflates the row, and bindBanner fills in the price, the bottle images, the tap
 * handler and the entry offset or animation. The instance flags last across binds, so one helper
 * sends the show event only once and plays the slide-in only once. setAnimate(true) must be called
 * before a bind for that bind to animate. The static helpers pick the first case out of a
 * response, saving its vintages, and refresh an upsell binder's single-item flag from the cart.
 */
package app.orders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCaseItem;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.android.soltator.restmanager.jsonModels.MixedContent;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.account.helpers.VintageUtils;
import app.tracking.EventTracker;
import j.v.b.f.cart.upselling.MixedCaseUpsellBinder;
import app.market.merchant.holders.BottleViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Helps binding a mixed case to a view.
 * If animate = true the banner will animate into the screen.
 */
public class MixedCaseBannerHelper {

	/**
	 * Set on the first bind that gets past the empty check, so App_Banner_Show is sent at most
	 * once per helper however often the row is rebound.
	 */
	public boolean bannerTracked;
	/**
	 * Once true, every later bind puts all six bottles straight at translation 0 instead of
	 * offsetting them.
	 */
	public boolean animationsDone;
	/**
	 * Used up by one animated bind, which resets it to false. Until such a bind happens, binds
	 * leave the bottles offset by half a bottle height.
	 */
	public boolean animate;

	public BottleViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new BottleViewHolder(layoutInflater.inflate(R.layout.mixed_case_banner_binder, parent, false));
	}

	public void bindBanner(final Context context, BottleViewHolder bottleViewHolder, final MixedCase mixedCase, final String source) {
		// An empty case returns before anything is bound, so the holder keeps whatever it showed
		// before.
		if(mixedCase == null || mixedCase.contents.isEmpty()) {
			return;
		}

		if(!bannerTracked) {
			bannerTracked = true;
			CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.App_Banner_Show, "Banner", source);
		}

		// The price shown is the case total, formatted with the first item's currency; if that
		// item has no price, the price view is left unchanged.
		MixedCaseItem item = mixedCase.contents.get(0).item;

		if (item != null && item.price != null) {
			bottleViewHolder.price.setText(TextUtils.avgPriceFormatter(mixedCase.totalPrice, item.price.currency, MainApplication.defaultLocale));
		}

		// Six bottle slots are filled from the first three items, two slots each; a case with
		// fewer contents repeats its last item in the remaining slots.
		loadBottleImage(mixedCase, 0, bottleViewHolder.bottle1);
		loadBottleImage(mixedCase, 0, bottleViewHolder.bottle2);
		loadBottleImage(mixedCase, 1, bottleViewHolder.bottle3);
		loadBottleImage(mixedCase, 1, bottleViewHolder.bottle4);
		loadBottleImage(mixedCase, 2, bottleViewHolder.bottle5);
		loadBottleImage(mixedCase, 2, bottleViewHolder.bottle6);

		// The tap is tracked before MixedCaseActivity is started, and the case and source go with
		// it as intent extras.
		bottleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.App_Banner_Action, "Banner", source);
				Intent i = new Intent(context, MixedCaseActivity.class);
				i.putExtra("mixed_case", mixedCase);
				i.putExtra("mixed_case_source", source);
				context.startActivity(i);
			}
		});

		if(!animationsDone) {
			// The start offset is half the bottle-height dimension, which is in pixels: a 240px
			// height pushes each bottle 120px down.
			float translationY = context.getResources().getDimension(R.dimen.mixed_case_banner_bottle_height) / 2;
			bottleViewHolder.bottle1.setTranslationY(translationY);
			bottleViewHolder.bottle2.setTranslationY(translationY);
			bottleViewHolder.bottle3.setTranslationY(translationY);
			bottleViewHolder.bottle4.setTranslationY(translationY);
			bottleViewHolder.bottle5.setTranslationY(translationY);
			bottleViewHolder.bottle6.setTranslationY(translationY);

			if(animate) {
				// The middle pair only slides up; the outer pairs also tilt outward, -4/-2 degrees
				// on the left and +2/+4 on the right, fanning the bottles. ViewPropertyAnimator
				// starts each animation without an explicit start call.
				bottleViewHolder.bottle3.animate().translationY(0).setDuration(500);
				bottleViewHolder.bottle4.animate().translationY(0).setDuration(500);

				// Rotation is reset first so the tilt always animates from upright, even on a
				// recycled view.
				bottleViewHolder.bottle1.setRotation(0);
				bottleViewHolder.bottle6.setRotation(0);
				bottleViewHolder.bottle2.setRotation(0);
				bottleViewHolder.bottle5.setRotation(0);

				bottleViewHolder.bottle1.animate().translationY(0).rotation(-4).setDuration(500);
				bottleViewHolder.bottle6.animate().translationY(0).rotation(+4).setDuration(500);

				bottleViewHolder.bottle2.animate().translationY(0).rotation(-2).setDuration(500);
				bottleViewHolder.bottle5.animate().translationY(0).rotation(+2).setDuration(500);

				animate = false;
				animationsDone = true;
			}
		} else {
			bottleViewHolder.bottle1.setTranslationY(0);
			bottleViewHolder.bottle2.setTranslationY(0);
			bottleViewHolder.bottle3.setTranslationY(0);
			bottleViewHolder.bottle4.setTranslationY(0);
			bottleViewHolder.bottle5.setTranslationY(0);
			bottleViewHolder.bottle6.setTranslationY(0);
		}
	}

	/**
	 * The load is posted so it runs after the ImageView is laid out, because fit() needs a
	 * measured size. The index is clamped to the last item: position 2 in a two-item case loads
	 * item 1.
	 */
	public final void loadBottleImage(final MixedCase mixedCase, final int position, final ImageView imageView) {
		imageView.post(new Runnable() {
			@Override
			public void run() {
				RequestCreator bottle = Picasso.get().load(mixedCase.contents.get(Math.min(position, mixedCase.contents.size() - 1)).item.vintage.image.variations.bottle_large);
				bottle.fit();
				bottle.centerInside();
				bottle.into(imageView, null);
			}
		});
	}

	/**
	 * Does nothing until the upsell has loaded. singleItemInCart becomes true only when an upsell
	 * is available and the cart holds exactly one item. The adapter is then told to rebind.
	 */
	public static void updateCartState(CartBackend cartBackend, MixedCaseUpsellBinder upsellBinder) {
		if(upsellBinder == null || cartBackend == null || !upsellBinder.upsellLoaded) {
			return;
		}

		if(upsellBinder.upsellAvailable && cartBackend.items != null && cartBackend.items.size() == 1) {
			upsellBinder.singleItemInCart = true;
		} else {
			upsellBinder.singleItemInCart = false;
		}

		upsellBinder.adapter.notifyDataSetChanged();
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	/**
	 * Returns the first mixed case of the mixed cases.
	 */
	public static MixedCase extractFirstCase(MixedCases mixedCases) {
		// Returns null when there are no cases. Each content's vintage of the first case is saved
		// on the calling thread before the case is returned.
		if(mixedCases != null && mixedCases.cases != null && !mixedCases.cases.isEmpty()) {
			final MixedCase mixedCase = mixedCases.cases.get(0);

			if (mixedCase != null && mixedCase.contents != null) {
				// Save vintages to the table.
				for (MixedContent content : mixedCase.contents) {
					VintageUtils.saveVintageBackend(content.item.vintage);
				}
			}

			return mixedCase;
		}

		return null;
	}
}
