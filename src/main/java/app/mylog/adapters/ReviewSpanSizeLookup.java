/*
 * Maps a flat adapter position onto the cells of the rows layout by counting cells row by row,
 * then returns span 1 for a HALF cell and span 2 for any other cell.
 */
package app.mylog.adapters;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * Spans of the critic scores' two-column grid: a half cell takes one column, a full cell both.
 */
public class ReviewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CriticReviewAdapter adapter;
    public final List<List<CriticReviewAdapter.StarType>> rows;

    public ReviewSpanSizeLookup(CriticReviewAdapter adapter, List<List<CriticReviewAdapter.StarType>> rows) {
        this.adapter = adapter;
        this.rows = rows;
    }

    @Override
    public int getSpanSize(int position) {
        // index counts cells across all rows, and the walk starts over on every call, so each
        // lookup costs time in proportion to the number of cells before the position.
        int index = 0;
        for (List<CriticReviewAdapter.StarType> row : rows) {
            for (CriticReviewAdapter.StarType cell : row) {
                // For example, with rows {HALF, HALF} then one non-HALF cell, positions 0 and 1
                // get span 1 and position 2 gets span 2.
                if (index++ == position) {
                    return cell == CriticReviewAdapter.StarType.HALF ? 1 : 2;
                }
            }
        }
        // Positions past the last cell, including every position when rows is empty, fall back to
        // span 2.
        return 2;
    }
}
