/*
 * Caches the card, the wine image, the match status text and the overflow button of a match row.
 * Each is looked up once in a view the caller has already inflated.
 */
package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public class MatchViewHolder extends RecyclerView.ViewHolder
{
    public final CardView card;
    public final ImageView wineImage;
    public final TextView matchStatus;
    public final ImageView overflowButton;
    
    /**
     * The given view must contain these ids. A missing id leaves its field null, and a view of the
     * wrong kind fails at the cast.
     */
    public MatchViewHolder(View itemView)
    {
        super(itemView);
        card = (CardView)itemView.findViewById(R.id.card);
        wineImage = (ImageView)itemView.findViewById(R.id.wine_imageview);
        matchStatus = (TextView)itemView.findViewById(R.id.match_status);
        overflowButton = (ImageView)itemView.findViewById(R.id.overflow);
    }
}
