/*
 * Expands a KeywordAdapter when its "more" row is tapped, revealing up to six more keywords each
 * time and notifying the adapter of the inserts.
 */
package app.filter.binder;

import android.view.View;

public class ShowMoreClickListener implements View.OnClickListener {
	public final KeywordGroupBinder.KeywordAdapter adapter;
	public final KeywordGroupBinder.KeywordAdapter.KeywordViewHolder holder;

	public ShowMoreClickListener(KeywordGroupBinder.KeywordAdapter adapter,
	                             KeywordGroupBinder.KeywordAdapter.KeywordViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Only the row at visibleCount - 1 is the "more" row, so taps at other positions are
		// ignored.
		if (holder.getAdapterPosition() == adapter.visibleCount - 1) {
			int remaining = adapter.keywords.size() - adapter.visibleCount;
			// With 20 keywords at visibleCount 6, remaining is 14, so 6 rows are added and
			// visibleCount becomes 12; with 10 keywords, remaining is 4 and visibleCount becomes
			// 10.
			if (remaining >= 6) {
				adapter.visibleCount += 6;
				adapter.groupBinder.keywordAdapter.notifyItemRangeInserted(holder.getAdapterPosition() + 1, 6);
			} else {
				adapter.visibleCount += remaining;
				adapter.groupBinder.keywordAdapter.notifyItemRangeInserted(holder.getAdapterPosition() + 1, remaining);
			}
			// The tapped row now falls among keyword rows or becomes a new "more" position, so it
			// is rebound.
			adapter.groupBinder.keywordAdapter.notifyItemChanged(holder.getAdapterPosition());

			// Check if we expanded every item
			if (adapter.visibleCount == adapter.keywords.size()) {
				// Once every keyword is shown, the last row shows a keyword instead of "more", so
				// it is rebound.
				adapter.groupBinder.keywordAdapter.notifyItemChanged(adapter.visibleCount - 1);
			}
		}
	}
}
