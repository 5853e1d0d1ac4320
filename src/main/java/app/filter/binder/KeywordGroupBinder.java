/*
 * Presents one group of flavor keywords as a single row that holds a title and a nested
 * RecyclerView fed by KeywordAdapter. The inner adapter shows at most visibleCount rows and turns
 * the last one into a "more" row while keywords remain hidden. ShowMoreClickListener grows
 * visibleCount, and KeywordClickListener reports taps on keyword rows to the binder's listener.
 * The keywords are copied into the adapter at construction.
 */
package app.filter.binder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import app.helpers.CommonHelpers;

import app.callbacks2.KeywordSearchListener;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class KeywordGroupBinder extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

	public final KeywordAdapter keywordAdapter = new KeywordAdapter();
	public final Context context;
	public final String groupTitle;
	public final KeywordSearchListener listener;

	public KeywordGroupBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, Context context, String groupEd,
	                          List<FlavorKeywordAndGroup> keywords, KeywordSearchListener listener) {
		super(baseAdapter);
		this.context = context;
		this.groupTitle = groupEd;
		this.listener = listener;
		// The keywordAdapter field initializer has already run, so the adapter exists here.
		keywordAdapter.setKeywords(keywords);
	}

	@Override
	public int getItemCount() {
		// The whole group occupies one row of the outer list.
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
		final View view = CommonHelpers.inflateView(parent, R.layout.item_keyword_binder, parent, false);
		final KeywordGroupViewHolder viewHolder = new KeywordGroupViewHolder(view);
		// The title and adapter are set once at creation because the row has nothing to rebind.
		viewHolder.titleView.setText(groupTitle);
		viewHolder.keywordList.setAdapter(keywordAdapter);

		return viewHolder;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeywordGroupViewHolder groupViewHolder = (KeywordGroupViewHolder) holder;
	}

	public static class KeywordGroupViewHolder extends RecyclerView.ViewHolder {

		public final RecyclerView keywordList;
		public final TextView titleView;

		public KeywordGroupViewHolder(View view) {
			super(view);

			keywordList = view.findViewById(R.id.keywords);
			titleView = view.findViewById(R.id.group_title);
		}
	}

	public class KeywordAdapter extends RecyclerView.Adapter {

		private final static int VIEW_TYPE_ITEM = 0;
		private final static int VIEW_TYPE_MORE = 1;

		// the enclosing binder, reached from the click listeners
		final KeywordGroupBinder groupBinder = KeywordGroupBinder.this;

		/**
		 * The number of rows shown, including the "more" row when there is one; it starts at six
		 * and only grows.
		 */
		public int visibleCount = 6;

		public final List<FlavorKeywordAndGroup> keywords = new ArrayList<>();

		/**
		 * Copies the given items into the adapter's own list instead of keeping the caller's list.
		 */
		public synchronized void setKeywords(List<FlavorKeywordAndGroup> items) {
			keywords.clear();
			keywords.addAll(items);
		}

		@Override
		public int getItemCount() {
			// With visibleCount 6, five or fewer keywords show all of them, and 10 keywords show 6
			// rows with the last being "more".
			return keywords.size() <= visibleCount - 1 ? keywords.size() : visibleCount;
		}

		@Override
		public int getItemViewType(int position) {
			// The row at visibleCount - 1 is "more" unless every keyword is already visible. With
			// 10 keywords and visibleCount 6, position 5 is "more"; once visibleCount reaches 10,
			// the last row is a keyword.
			if (!keywords.isEmpty() &&
					(position != visibleCount - 1 || visibleCount == keywords.size())) {
				return VIEW_TYPE_ITEM;
			}
			return VIEW_TYPE_MORE;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			KeywordViewHolder keywordHolder = (KeywordViewHolder) holder;
			// "More" rows use the same view holder class but get no binding.
			if (getItemViewType(position) == VIEW_TYPE_ITEM && position < keywords.size()) {
				FlavorKeywordAndGroup keyword = keywords.get(position);

				String name = keyword.flavorKeyword.name;
				// Upper-cases only the first character, so "cherry" becomes "Cherry".
				String firstChar = name.substring(0, 1).toUpperCase();
				String rest = name.substring(1);
				keywordHolder.nameView.setText(firstChar + rest);

				keywordHolder.countView.setText(String.valueOf(keyword.flavorKeyword.count));

				// The icon is tinted with the group's primary color; with no group, the existing
				// tint is left as is.
				if (keyword.flavorGroup != null) {
					keywordHolder.imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, keyword.flavorGroup.getPrimaryColorResourceId()),
							android.graphics.PorterDuff.Mode.SRC_IN);
				}
			}
		}

		public class KeywordViewHolder extends RecyclerView.ViewHolder {

			public final TextView nameView;
			public final ImageView imageView;
			public final TextView countView;

			public KeywordViewHolder(View v) {
				super(v);
				nameView = v.findViewById(R.id.title);
				countView = v.findViewById(R.id.count);
				imageView = v.findViewById(R.id.image_view);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			KeywordViewHolder holder;
			if (viewType != VIEW_TYPE_MORE) {
				View view = LayoutInflater.from(context).inflate(R.layout.primary_keyword_item, parent, false);
				holder = new KeywordViewHolder(view);

				// on click
				holder.itemView.setOnClickListener(new KeywordClickListener(this, holder));

			} else {
				View view = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
				holder = new KeywordViewHolder(view);

				// on click
				holder.itemView.setOnClickListener(new ShowMoreClickListener(this, holder));
			}
			return holder;
		}
	}
}
