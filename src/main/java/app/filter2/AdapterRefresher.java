/*
 * Refreshes the owning ProfileHeaderAdapter's inner adapter in full, through notifyDataSetChanged,
 * whenever a follow state changes.
 */
package app.filter2;

import app.ui.viewholders.UserFollowViewHolder;

public final class AdapterRefresher implements UserFollowViewHolder.FollowChangeListener {
    private final ProfileHeaderAdapter owner;

    @Override
    public final void onFollowChanged() {
        this.owner.adapter.notifyDataSetChanged();
    }

    public AdapterRefresher(ProfileHeaderAdapter owner) {
        this.owner = owner;
    }
}
