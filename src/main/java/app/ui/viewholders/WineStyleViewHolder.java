/*
 * Holds the views of one wine style row and fills in its level description from a UserWineStyle.
 * bindStyle sets only the level text and its visibility; callers fill the other views it looks up.
 */
package app.ui.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.views.ExplorerProgress;

import soltator.web.app.R;

public class WineStyleViewHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView level;
    public TextView yourAverageRating;
    public View averageRatingStar;
    public TextView averageRating;
    public LinearLayout relatedStyleLayout;
    public ExplorerProgress progressIndicator;
    
	public WineStyleViewHolder(View wineStyleLayout) {
		super(wineStyleLayout);

		relatedStyleLayout = (LinearLayout) wineStyleLayout.findViewById(R.id.llForRelatedStyle);
        level = (TextView) wineStyleLayout.findViewById(R.id.level);
        name = (TextView) wineStyleLayout.findViewById(R.id.name);
        averageRatingStar = wineStyleLayout.findViewById(R.id.average_rating_star);
        averageRating = (TextView) wineStyleLayout.findViewById(R.id.average_rating);
        yourAverageRating = (TextView) wineStyleLayout.findViewById(R.id.txtYourAverageRatingForRelatedStyle);
        progressIndicator = (ExplorerProgress) wineStyleLayout.findViewById(R.id.progressIndicatorForRelatedStyle);
	}
	
	/**
	 * Clears and hides the level view first so a recycled holder never keeps a previous style's
	 * text. Level ids 1 to 4 map to the explorer, enthusiast, expert and ambassador descriptions;
	 * a null id or any other number leaves the text empty.
	 */
	public void bindStyle(UserWineStyle style) {
		level.setVisibility(View.GONE);
        level.setText("");
        
        if (style.getLevel_id() != null) {
            if (style.getLevel_id() == 1) {
                level.setText(R.string.wine_style_level_explorer_description);
            } else if (style.getLevel_id() == 2) {
                level.setText(R.string.wine_style_level_enthusiast_description);
            } else if (style.getLevel_id() == 3) {
                level.setText(R.string.wine_style_level_expert_description);
            } else if (style.getLevel_id() == 4) {
                level.setText(R.string.wine_style_level_ambassador_description);
            }
        }
        
        // Visibility follows the text: level 3 shows the expert description, while level 5 or a
        // null level stays GONE.
        if (!TextUtils.isEmpty(level.getText())) {
            level.setVisibility(View.VISIBLE);
        }
	}
}
