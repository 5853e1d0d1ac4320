/*
 * Forwards a tap on a keyword row to the group's KeywordSearchListener with that keyword's name,
 * looked up by the row's current adapter position.
 */
package app.filter.binder;

import android.view.View;

public class KeywordClickListener implements View.OnClickListener {
	public final KeywordGroupBinder.KeywordAdapter adapter;
	public final KeywordGroupBinder.KeywordAdapter.KeywordViewHolder holder;

	public KeywordClickListener(KeywordGroupBinder.KeywordAdapter adapter,
	                            KeywordGroupBinder.KeywordAdapter.KeywordViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The position is -1 when the row has no adapter position, for example while it is being
		// removed, so the range check prevents an index error.
		if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < adapter.keywords.size()) {
			adapter.groupBinder.listener.onKeywordClicked(adapter.keywords.get(holder.getAdapterPosition()).flavorKeyword.name);
		}
	}
}
