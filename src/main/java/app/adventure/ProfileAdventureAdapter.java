/*
 * Shows the user's adventures, each with its name, a badge and progress visuals. setAdventures
 * swaps in a new list and refreshes every row. onCreateViewHolder inflates each row and attaches
 * one click listener per holder, and onBindViewHolder resets the recycled views before filling
 * them. A badge image is loaded when the adventure counts as done, either by its status or by
 * reaching 70 percent. Adventures that AdventureManager does not treat as completed also get a
 * tinted gradient badge, a circular progress indicator and a fading overlay driven by their
 * progress.
 */
package app.adventure;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.ProgressStatus;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.views.CircularProgressIndicator;
import com.soltator.android.CoreApplication;

import app.adventure2.AdventureManager;


import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

public class ProfileAdventureAdapter extends RecyclerView.Adapter {

    /**
     * Replaced wholesale by setAdventures, which keeps the passed list itself rather than a copy.
     */
    public List<UserAdventure> adventures = new ArrayList<>();
    public final Activity activity;
    public final long adventureId;

    public ProfileAdventureAdapter(Activity activity, long adventureId) {
        this.activity = activity;
        this.adventureId = adventureId;
    }

    public void setAdventures(List<UserAdventure> adventures) {
        this.adventures = adventures;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        final View view = layoutInflater.inflate(R.layout.adapter_profile_adventure_item, viewGroup, false);
        final AdventureViewHolder holder = new AdventureViewHolder(view);
        holder.selectableView.setOnClickListener(new ProfileAdventureClickListener(this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdventureViewHolder holder = (AdventureViewHolder) viewHolder;

        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        final int count = getItemCount();
        // With four adventures or fewer, make the adventures fill all available space
        layoutParams.width = count > 4 ? activity.getResources().getDimensionPixelSize(R.dimen.adventure_item_width) : ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(layoutParams);

        UserAdventure userAdventure = adventures.get(i);
        holder.name.setText(userAdventure.adventure.name);
        // A recycled holder may still have a pending Picasso load or the previous adventure's
        // badge and overlays, so each is cancelled, cleared or hidden before this row is filled.
        Picasso.get().cancelRequest(holder.badge);
        holder.badge.setImageDrawable(null);
        holder.badgeGradient.setVisibility(View.GONE);
        holder.alphaGradient.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);

        // This uses the local 70 percent isCompleted, while the block below uses
        // AdventureManager.isCompleted. The two checks are separate, so loading the badge and
        // drawing the gradient are decided independently.
        if (ProgressStatus.COMPLETED.equals(userAdventure.progress.status) || isCompleted(userAdventure.getCompletedProgress())) {
            if (userAdventure.adventure.image != null && userAdventure.adventure.image.badge != null) {
                Picasso.get().load(userAdventure.adventure.image.badge).into(holder.badge, null);
            }
        }

        if (!AdventureManager.isCompleted(userAdventure)) {
            // Rasterises the mono-colour badge drawable at its intrinsic size; Bitmap.createBitmap
            // needs that width and height to be positive.
            holder.badgeGradient.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(CoreApplication.instance, R.drawable.adventure_mono_color_badge));
            // colors[0] becomes the top of the gradient and colors[1] the bottom, so parseColors
            // must yield at least two entries.
            final int[] colors = AdventureManager.parseColors(userAdventure.adventure);
            final Drawable drawable = holder.badgeGradient.getDrawable();
            final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            final ImageView imageView = holder.badgeGradient;
            final Resources resources = activity.getResources();
            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();
            final Bitmap gradientBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas gradientCanvas = new Canvas(gradientBitmap);

            // Paint a vertical two-colour gradient over the badge shape
            Paint paint = new Paint();

            // The badge shape is drawn first so the SRC_IN rectangle below has destination pixels
            // to keep; on an empty bitmap, SRC_IN would leave everything transparent.
            gradientCanvas.drawBitmap(bitmap, 0, 0, null);
            paint.setShader(new LinearGradient(0, 0, 0, h, colors[0], colors[1], Shader.TileMode.CLAMP));
            // Compose the shader using SRC_IN, so the shader's pixels outside of the badge
            // shape are ignored.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            gradientCanvas.drawRect(0, 0, w, h, paint);

            imageView.setImageDrawable(new BitmapDrawable(resources, gradientBitmap));
            // Only the copy in gradientBitmap is displayed, so the intermediate bitmap is recycled
            // straight away.
            bitmap.recycle();

            holder.progress.setPercentage(userAdventure.getCompletedProgress());
            holder.progress.setVisibility(View.VISIBLE);

            if (isCompleted(userAdventure.getCompletedProgress())) {
                // The badge alpha follows a log curve of the remaining progress,
                // fading the badge out as the progress gets closer to 100.
                final double v = 100 - userAdventure.getCompletedProgress();
                // Worked values: progress 70 gives v 30, log10 about 1.477, divided by 1.3 about
                // 1.136, and times 150 an alpha of 170. Progress 90 gives 1, then 0.769, alpha
                // 115. Progress 99 gives log10(1) = 0 and alpha 0.
                final double logosTheLog = Math.log10(v);
                final double positive = logosTheLog / 1.3;
                final double log10 = positive * 150;
                final int alpha = (int) log10;

                holder.badgeGradient.setImageAlpha(alpha);
            } else {
                // Below 70 percent the gradient badge stays fully opaque.
                holder.badgeGradient.setImageAlpha(255);
            }

            holder.badgeGradient.setVisibility(View.VISIBLE);

            // The overlay fades linearly with progress: 25 percent gives 0.75 and 70 percent gives
            // 0.3. The float divisor keeps the integer difference from truncating to 0.
            holder.alphaGradient.setAlpha((100 - userAdventure.getCompletedProgress()) / 100f);
            holder.alphaGradient.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inclusive 70 percent threshold, used both to load the badge image and to switch the gradient
     * badge to its fading alpha.
     */
    public final boolean isCompleted(int completedProgress) {
        return completedProgress >= 70;
    }

    public class AdventureViewHolder extends RecyclerView.ViewHolder {

        public final ImageView badge;
        public final ImageView badgeGradient;
        public final CircularProgressIndicator progress;
        public final TextView name;
        public final View alphaGradient;
        public final View selectableView;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        public AdventureViewHolder(View itemView) {
            super(itemView);

            badge = itemView.findViewById(R.id.badge);
            badgeGradient = itemView.findViewById(R.id.badge_gradient);
            progress = itemView.findViewById(R.id.progress);
            name = itemView.findViewById(R.id.name);
            alphaGradient = itemView.findViewById(R.id.alpha_gradient);
            selectableView = itemView.findViewById(R.id.selectable_view);
        }

    }
}
