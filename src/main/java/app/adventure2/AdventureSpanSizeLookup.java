package app.adventure2;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes come from AdventureManager.getSpanSize, so the grid's column split is decided there,
 * not here.
 */
public final class AdventureSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final int spanCount;

        public AdventureSpanSizeLookup(int spanCount) {
            super();
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            return AdventureManager.getSpanSize(position, spanCount);
        }
    }
