/*
 * Shows one pill per SocialNetwork2 constant in a RecyclerView and keeps at most one of them
 * selected. Tapping a pill toggles selectedNetwork, reports the new value (null when cleared) to
 * the SocialInviteListener, and restyles pills through stylePill. stylePill picks the selected or
 * unselected icon, background and text color from the enum. Binding and clicks both map an adapter
 * position straight to the enum's declaration order, so the list order follows the constants.
 */
package app.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.helpers.CommonHelpers;

import app.callbacks2.SocialInviteListener;

import soltator.web.app.R;

public class SocialNetworkFilterAdapter extends RecyclerView.Adapter {
	public final SocialInviteListener listener;

	/**
	 * The single shared selection that stylePill reads for every pill; null means no network is
	 * chosen.
	 */
	public SocialNetwork2 selectedNetwork;

	public SocialNetworkFilterAdapter(SocialInviteListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// One row per constant, so adding a constant to SocialNetwork2 adds a pill with no other
		// change here.
		return SocialNetwork2.values().length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SocialNetworkViewHolder socialNetworkHolder = (SocialNetworkViewHolder) holder;
		SocialNetwork2 network = getNetwork(position);
		socialNetworkHolder.label.setText(socialNetworkHolder.itemView.getResources().getText(network.titleRes));
		stylePill(socialNetworkHolder, network);
	}

	public final SocialNetwork2 getNetwork(int position) {
		// The position is the enum ordinal, so position 1 is GOOGLE.
		return SocialNetwork2.values()[position];
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = CommonHelpers.inflateView(parent, R.layout.social_network_pill_item, parent, false);
		final SocialNetworkViewHolder holder = new SocialNetworkViewHolder(view);
		holder.label.setOnClickListener(view1 -> {
			int adapterPosition = holder.getAdapterPosition();
			SocialNetwork2 network = getNetwork(adapterPosition);

			// True only when a different network was already selected, because that pill still
			// shows selected styling and must be reset; a first selection or a deselect touches
			// only the tapped pill.
			boolean selectionChanged = selectedNetwork != null && !network.equals(selectedNetwork);

			// Tapping the selected pill clears the selection; tapping any other pill replaces it.
			if (network.equals(selectedNetwork)) {
				selectedNetwork = null;
			} else {
				selectedNetwork = network;
			}

			listener.onResult(selectedNetwork);

			stylePill(holder, network);

			if (selectionChanged) {
				// need to refresh the other items
				if (adapterPosition != 0 && getItemCount() > 1) {
					// The other items are rebound so stylePill redraws them against the new
					// selectedNetwork; for example, tapping TWITTER at position 2 refreshes the
					// range starting at 0, which covers FACEBOOK and GOOGLE.
					notifyItemRangeChanged(0, adapterPosition);
				}

				int nextPosition = adapterPosition + 1;
				if (nextPosition < getItemCount()) {
					notifyItemRangeChanged(nextPosition, getItemCount() - adapterPosition + 1);
				}
			}
		});
		return holder;
	}

	public final void stylePill(SocialNetworkViewHolder socialNetworkHolder, SocialNetwork2 network) {
		Context context = socialNetworkHolder.itemView.getContext();

		int iconRes;
		int textColorRes;

		if (network.equals(selectedNetwork)) {
			socialNetworkHolder.label.setBackgroundResource(network.selectedBackgroundRes);
			iconRes = network.selectedIconRes;
			textColorRes = network.selectedTextColorRes;
		} else {
			socialNetworkHolder.label.setBackgroundResource(network.backgroundRes);
			iconRes = network.iconRes;
			// Every unselected pill uses the shared grey text color; only the selected text color
			// varies per network.
			textColorRes = R.color.grey_text;
		}

		socialNetworkHolder.label.setTextColor(ContextCompat.getColor(context, textColorRes));

		Drawable originalDrawable = AppCompatResources.getDrawable(context, iconRes);

		Drawable drawable = originalDrawable;
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// intrinsic size first, or the icon may not appear.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		socialNetworkHolder.label.setCompoundDrawables(drawable, null, null, null);
	}

	public class SocialNetworkViewHolder extends RecyclerView.ViewHolder {
		public final TextView label;

		public SocialNetworkViewHolder(View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.social_network);
		}
	}

	/**
	 * Each constant carries resource ids for its title and for both the unselected and selected
	 * look; GOOGLE uses the same icon in both states.
	 */
	public enum SocialNetwork2 {
		FACEBOOK(R.string.facebook_friends,
				R.drawable.icon_facebook_fill_16pt, R.drawable.icon_facebook_fill_selected_16pt,
				R.drawable.social_pill_item_facebook_background, R.drawable.social_pill_filter_item_facebook_selected_background,
				R.color.white_text),
		GOOGLE(R.string.gmail_contacts,
				R.drawable.ic_gmail_16pt, R.drawable.ic_gmail_16pt,
				R.drawable.social_pill_item_google_background, R.drawable.social_pill_filter_item_google_selected_background,
				R.color.grey_text),
		TWITTER(R.string.twitter_friends,
				R.drawable.icon_twitter_fill_16pt, R.drawable.icon_twitter_fill_selected_16pt,
				R.drawable.social_pill_item_twitter_background, R.drawable.social_pill_filter_item_twitter_selected_background,
				R.color.white_text);

		public final int titleRes;
		public final int iconRes;
		public final int selectedIconRes;
		public final int backgroundRes;
		public final int selectedBackgroundRes;
		public final int selectedTextColorRes;

		SocialNetwork2(int titleRes, int iconRes, int selectedIconRes, int backgroundRes, int selectedBackgroundRes, int selectedTextColorRes) {
			this.titleRes = titleRes;
			this.iconRes = iconRes;
			this.selectedIconRes = selectedIconRes;
			this.backgroundRes = backgroundRes;
			this.selectedBackgroundRes = selectedBackgroundRes;
			this.selectedTextColorRes = selectedTextColorRes;
		}
	}
}
