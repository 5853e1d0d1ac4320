/*
 * Renders a taste summary card with two nested lists: structure bars and flavor groups with their
 * most-mentioned keywords. The card reads and writes a SummaryState taken from SummaryCallbacks,
 * which holds the review characteristics, the user's own structure and animation bookkeeping
 * shared with StructureAdapter. onCreateViewHolder fills the flavor list and computes
 * userReviewCount, which onBindViewHolder uses when no structure exists. Binding picks which
 * structure to show and wires the edit button and the action popup, whose choices update the state
 * and ask the callbacks to refresh. Tapping a flavor row opens ReviewsByTasteActivity for that
 * flavor.
 */
package app.mylog.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import com.android.soltator.activities.ReviewsByTasteActivity;
import com.android.soltator.databasemanager.othermodels.StructureDimension;
import com.android.vivino.jsonModels.Flavor;
import com.android.vivino.jsonModels.FlavorKeyword;
import com.android.soltator.jsonModels.TasteCharacteristics;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import soltator.web.app.R;

public class TasteSummaryAdapter extends CollapsibleSection {
    public final Context context;
    /**
     * Read by FlavorAdapter.getItemCount. It is reset to false when a holder is created with more
     * than three flavors and set to true by the show-more button.
     */
    public boolean showAllFlavors;
    public SummaryCallbacks callbacks;
    /**
     * Sum of every primary keyword count across all flavors, computed only when there is no
     * structure. The bind step shows it as the review count in that case.
     */
    public int userReviewCount = 0;
    /**
     * Owned by the caller through callbacks.getSummaryState(), so the chosen view and the
     * animation progress outlive this adapter instance.
     */
    public SummaryState state;

    /**
     * Mutable state shared by the card, its popup menu and StructureAdapter; all of them read and
     * write the same instance.
     */
    public static class SummaryState {
        public TasteCharacteristics.Structure userStructure;
        /**
         * The structure list from the latest bind; reset() copies it into displayedList.
         */
        public List<Pair<StructureDimension, Float>> baseList;
        /**
         * Starts true, so the user's own structure is shown first whenever it exists.
         */
        public boolean showUserInput = true;

        public boolean animate;
        /**
         * Positions already animated under the current animate flag; this stops a bar from
         * replaying its animation when a scrolled-away row is rebound.
         */
        public Set<Integer> animatedPositions = new HashSet<>();
        /**
         * The list the bars animate from. Bars start at their old values and slide to the new
         * list's values.
         */
        public List<Pair<StructureDimension, Float>> displayedList;
        public TasteCharacteristics characteristics;

        /**
         * Re-arms the animation: positions are cleared and bars start again from the last bound
         * list.
         */
        public void reset() {
            animate = true;
            animatedPositions.clear();
            displayedList = baseList;
        }

        public void setUserStructure(TasteCharacteristics.Structure userStructure) {
            this.userStructure = userStructure;
        }
    }

    public interface SummaryCallbacks {
        long getWineId();
        void openEditor(boolean enabled);
        void onDelete();
        TasteSummaryAdapter.SummaryState getSummaryState();
        void refreshStructure();
    }

    /**
     * Reads the state from callbacks at construction, so callbacks must already be able to supply
     * it.
     */
    public TasteSummaryAdapter(ui.sections.SectionedAdapter baseContext, Context context, SummaryCallbacks callbacks) {
        super(baseContext);
        this.context = context;
        this.callbacks = callbacks;
        this.state = callbacks.getSummaryState();
    }
    
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView flavorRecycler;
        public final TextView basedOnText;
        public final RecyclerView structureRecycler;
        public View talkAboutView;
        public View showMoreButton;
        public View editButton;
        public View actionButton;

        /**
         * Every optional part starts hidden, and create or bind reveals only the parts with data.
         * basedOnText uses INVISIBLE, which keeps its space, while the rest use GONE.
         */
        public SummaryViewHolder(View view) {
            super(view);
            basedOnText = itemView.findViewById(R.id.based_on_user_reviews);
            basedOnText.setVisibility(View.INVISIBLE);
            structureRecycler = itemView.findViewById(R.id.recycler_view_structure);
            structureRecycler.setVisibility(View.GONE);
            structureRecycler.setNestedScrollingEnabled(false);
            editButton = itemView.findViewById(R.id.edit);
            editButton.setVisibility(View.GONE);
            actionButton = itemView.findViewById(R.id.action);
            actionButton.setVisibility(View.GONE);
            flavorRecycler = itemView.findViewById(R.id.recycler_view_flavor);
            flavorRecycler.setVisibility(View.GONE);
            flavorRecycler.setNestedScrollingEnabled(false);
            talkAboutView = itemView.findViewById(R.id.what_people_talk_about);
            talkAboutView.setVisibility(View.GONE);
            showMoreButton = itemView.findViewById(R.id.show_more);
            showMoreButton.setVisibility(View.GONE);
        }

        public static RecyclerView getFlavorRecycler(SummaryViewHolder holder) {
            return holder.flavorRecycler;
        }

        public static RecyclerView getStructureRecycler(SummaryViewHolder holder) {
            return holder.structureRecycler;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on state.characteristics being set; its structure and flavor fields are read
        // without a null check on the object itself.
        SummaryViewHolder viewHolder = (SummaryViewHolder) holder;

        // A user structure shows the action menu instead of the edit button. If neither structure
        // exists, both buttons keep whatever visibility the holder had, which on a fresh holder is
        // GONE.
        if (state.userStructure != null) {
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        } else if (state.characteristics.structure != null) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
        }

        // Structure things
        List<Pair<StructureDimension, Float>> structureList = null;
        // Stays true only in the user-input branch; it then colors the bar thumbs with the
        // highlight color.
        boolean isPossibleToAddStructure = true;

        // The user's own values win only while showUserInput is set. After the popup picks the
        // average, the aggregate structure is shown even though a user structure exists.
        if (state.showUserInput && state.userStructure != null) {
            structureList = toPairs(state.userStructure);
            viewHolder.basedOnText.setVisibility(View.VISIBLE);
            viewHolder.basedOnText.setText(context.getString(R.string.based_on_your_input));
        } else if (state.characteristics.structure != null) {
            structureList = toPairs(state.characteristics.structure);
            // The count line appears only for a positive calculated_structure_count; null or zero
            // leaves basedOnText as it was.
            if (state.characteristics.structure.calculated_structure_count != null && state.characteristics.structure.calculated_structure_count > 0) {
                viewHolder.basedOnText.setVisibility(View.VISIBLE);
                viewHolder.basedOnText.setText(context.getString(R.string.based_on_x_user_reviews,
                        state.characteristics.structure.calculated_structure_count));
            }

            isPossibleToAddStructure = false;
        } else {
            // No structure list is built here, so the structure recycler stays hidden. Only the
            // keyword-based review count from onCreateViewHolder may show.
            if (userReviewCount > 0) {
                viewHolder.basedOnText.setVisibility(View.VISIBLE);
                viewHolder.basedOnText.setText(context.getString(R.string.based_on_x_user_reviews, userReviewCount));
            }

            isPossibleToAddStructure = false;
        }

        List<Pair<StructureDimension, Float>> finalList = structureList;

        // An empty list is treated like a missing one, for example a structure whose five
        // dimensions are all null.
        if (structureList != null && !structureList.isEmpty()) {
            SummaryViewHolder.getStructureRecycler(viewHolder).setVisibility(View.VISIBLE);
            StructureAdapter adapter = new StructureAdapter(context, structureList);
            adapter.highlight = isPossibleToAddStructure;
            SummaryViewHolder.getStructureRecycler(viewHolder).setAdapter(adapter);
        }

        // Recorded so that reset() can later use this list as the starting point for the bar
        // animation.
        state.baseList = structureList;
        viewHolder.editButton.setOnClickListener(v -> callbacks.openEditor(false));

        viewHolder.actionButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            Menu menu = popupMenu.getMenu();
            MenuInflater popupInflater = popupMenu.getMenuInflater();
            popupInflater.inflate(R.menu.taste_characteristics_actions, menu);

            // setMenuItemVisible only makes an item visible. The popup offers whichever view is
            // not current (average while showing user input, my input otherwise), and always
            // offers edit and delete.
            if (state.showUserInput)
                setMenuItemVisible(menu, R.id.show_average);
            else
                setMenuItemVisible(menu, R.id.show_my_input);

            setMenuItemVisible(menu, R.id.edit);
            setMenuItemVisible(menu, R.id.delete);

            popupMenu.setOnMenuItemClickListener(item1 -> {
                switch (item1.getItemId()) {
                    case R.id.show_average:
                        state.showUserInput = false;
                        state.animate = true;
                        state.animatedPositions.clear();
                        // finalList is the list shown at this bind. After refreshStructure rebinds
                        // with the other source, each bar animates from this old value to its new
                        // one.
                        state.displayedList = finalList;
                        callbacks.refreshStructure();
                        return true;
                    case R.id.show_my_input:
                        state.showUserInput = true;
                        state.animate = true;
                        state.animatedPositions.clear();
                        state.displayedList = finalList;
                        callbacks.refreshStructure();
                        return true;
                    // Edit and delete fall through to return true, so every handled item and any
                    // unknown id consume the click.
                    case R.id.edit:
                        callbacks.openEditor(false);
                        break;
                    case R.id.delete:
                        callbacks.onDelete();
                        break;
                }
                return true;
            });
            popupMenu.show();
        });
    }

    /**
     * A fresh instance is built on every bind. Its highlight flag is set before the adapter is
     * attached, which matters because the thumb color is read later in a posted runnable.
     */
    public class StructureAdapter extends RecyclerView.Adapter<StructureAdapter.StructureViewHolder> {
        public Context context;
        public boolean highlight;
        public List<Pair<StructureDimension, Float>> structureList;

        public StructureAdapter(Context context, List<Pair<StructureDimension, Float>> list) {
            this.context = context;
            this.structureList = list;
        }

        @Override
        public StructureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StructureViewHolder(LayoutInflater.from(context).inflate(R.layout.structure_dimension_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return structureList != null
                ? structureList.size()
                : 0;
        }

        @Override
        public void onBindViewHolder(StructureViewHolder viewHolder, int position) {
            final Pair<StructureDimension, Float> pair = structureList.get(position);
            Pair<StructureDimension, Float> newPair1 = null;

            // displayedList may be null or shorter than this list. Either failure is swallowed and
            // the start value falls back to 200.
            try {
                newPair1 = state.displayedList.get(position);
            } catch (Exception ex) {

            }

            // Values are mapped to progress as value × 100 − 100, so 2.5 becomes 150 and 1.0
            // becomes 0.
            int newValue = newPair1 != null ? (int) ((newPair1.second * 100 - 100)) : 200;

            viewHolder.label.setText(pair.first.getStringResourceId1());
            viewHolder.valueText.setText(pair.first.getStringResourceId2());

            int finalValue = (int) ((pair.second * 100 - 100));
            // Progress is first set to 200, then either jumps to the final value or is animated
            // from the old value.
            viewHolder.seekBar.setProgress(200);

            // Without animate, or for a position already done, the bar is set directly. Otherwise
            // the position is recorded first, so each bar animates at most once per reset.
            if (!state.animate || state.animatedPositions.contains(position)) {
                viewHolder.seekBar.setProgress(finalValue);
            } else if (state.animate) {
                state.animatedPositions.add(position);
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(viewHolder.seekBar, "progress", new int[]{newValue, finalValue});
                // The duration is 5 ms per progress step. For example, from 200 to 150 the bar
                // takes 250 ms.
                objectAnimator.setDuration((long) Math.abs(newValue - finalValue) * 5);
                objectAnimator.start();
            }
        }

        public class StructureViewHolder extends RecyclerView.ViewHolder {
            public final TextView valueText;
            public final SeekBar seekBar;
            public final TextView label;

            public StructureViewHolder(View view) {
                super(view);
                label = itemView.findViewById(R.id.text1);
                valueText = itemView.findViewById(R.id.text2);
                seekBar = itemView.findViewById(R.id.seek_bar);
                seekBar.setOnTouchListener(ViewTouchListener.INSTANCE);
                // Posted so that the code runs after layout, when getWidth can return the measured
                // width.
                seekBar.post(() -> {
                    float thumbImageDimension = CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, 8.0F);

                    RoundRectShape roundRectShape = new RoundRectShape(new float[]{thumbImageDimension, thumbImageDimension, thumbImageDimension, thumbImageDimension, thumbImageDimension, thumbImageDimension, thumbImageDimension, thumbImageDimension}, null, null);

                    int seekBarWidth;
                    // If the width is not measured yet, it is estimated from the scrollview_width
                    // dimension, or the screen width if that is missing, then scaled to 5/9 minus
                    // two thumb sizes. With 1080 px and a 21 px thumb that gives 600 − 42 = 558.
                    if (seekBar.getWidth() > 0) {
                        seekBarWidth = seekBar.getWidth();
                    } else {
                        try {

                            seekBarWidth = (int) context.getResources().getDimension(R.dimen.scrollview_width);
                        } catch (Resources.NotFoundException ex) {
                            seekBarWidth = context.getResources().getDisplayMetrics().widthPixels;
                        }
                        seekBarWidth = (int) (seekBarWidth * 5.0F / 9.0F - 2.0F * thumbImageDimension);
                    }


                    // The rounded rectangle uses the same 8 dp radius on all four corners.
                    adjustSeekBarThumb(seekBarWidth, roundRectShape, thumbImageDimension);
                });
            }

            // Swallows touches so the bar only displays the value and cannot be dragged
            public static boolean onTouch(View v, MotionEvent ev) {
                return true;
            }

            private void adjustSeekBarThumb(int seekBarWidth, RoundRectShape roundRectShape, float thumbImageDimension) {
                ShapeDrawable thumb = new ShapeDrawable(roundRectShape);
                // The thumb color follows the owning StructureAdapter's highlight flag, which is
                // set before the adapter is attached to the recycler.
                thumb.getPaint().setColor(seekBar.getResources().getColor(highlight
                        ? R.color.enthusiast
                        : R.color.red_new));
                thumb.setIntrinsicHeight((int) thumbImageDimension);
                // The thumb is a fifth of the bar width, for example 558 / 5 = 111 px.
                thumb.setIntrinsicWidth(seekBarWidth / 5);

                // Half the thumb width is padded on both sides, so the thumb stays inside the bar
                // at progress 0 and at its maximum.
                int thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
                seekBar.setPadding(thumbHalfWidth, 0, thumbHalfWidth, 0);

                seekBar.setThumb(thumb);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SummaryViewHolder v = new SummaryViewHolder(CommonHelpers.inflateView(parent, R.layout.taste_characteristics_summary, parent, false));

        // The flavor list is wired here, once per holder, not in onBindViewHolder. A holder keeps
        // the flavor data it was created with.
        final List<Flavor> flavorList = state.characteristics.flavor;

        if (flavorList != null && !flavorList.isEmpty()) {
            SummaryViewHolder.getFlavorRecycler(v).setVisibility(View.VISIBLE);
            v.talkAboutView.setVisibility(View.VISIBLE);
            FlavorAdapter flavorAdapter = new FlavorAdapter(context, flavorList);
            SummaryViewHolder.getFlavorRecycler(v).setAdapter(flavorAdapter);

            // With more than three flavors only three rows show at first. The button reveals the
            // rest, then hides itself.
            if (flavorList.size() > 3) {
                v.showMoreButton.setVisibility(View.VISIBLE);
                showAllFlavors = false;
                v.showMoreButton.setOnClickListener(v1 -> {
                    v.showMoreButton.setVisibility(View.GONE);
                    showAllFlavors = true;
                    flavorAdapter.notifyDataSetChanged();
                });
            }

            // userReviewCount is reset and summed only when no structure exists. For example,
            // keywords counted 4, 2 and 1 give 7.
            if (state.characteristics.structure == null) {
                userReviewCount = 0;

                for (Flavor f : state.characteristics.flavor) {
                    if (f.primary_keywords != null) {
                        for (FlavorKeyword k : f.primary_keywords) {
                            userReviewCount += k.count;
                        }
                    }
                }

            }

        }

        // Recorded on each holder creation with the wine id from callbacks.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TASTE_SUMMARY_CARD_SHOW, "wine_id", callbacks.getWineId());

        return v;
    }

    /**
     * Pairs come in the fixed order intensity, tannin, sweetness, acidity, fizziness, and null
     * dimensions are skipped. A null structure gives an empty list, not null.
     */
    public final List<Pair<StructureDimension, Float>> toPairs(TasteCharacteristics.Structure structure) {
        List<Pair<StructureDimension, Float>> structureList = new ArrayList<>();

        if (structure != null) {
            if (structure.intensity != null)
                structureList.add(new Pair(StructureDimension.INTENSITY, structure.intensity));

            if (structure.tannin != null) {
                structureList.add(new Pair(StructureDimension.TANNIN, structure.tannin));
            }

            if (structure.sweetness != null) {
                structureList.add(new Pair(StructureDimension.SWEETNESS, structure.sweetness));
            }

            if (structure.acidity != null) {
                structureList.add(new Pair(StructureDimension.ACIDITY, structure.acidity));
            }

            if (structure.fizziness != null) {
                structureList.add(new Pair(StructureDimension.FIZZINESS, structure.fizziness));
            }
        }

        return structureList;
    }

    public class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.FlavorViewHolder> {
        public List<Flavor> flavors;
        public Context context;

        public class FlavorViewHolder extends RecyclerView.ViewHolder {
            public final View divider;
            public final ImageView icon;
            public final TextView keywordsText;
            public final TextView groupText;

            public FlavorViewHolder(View itemView) {
                super(itemView);
                divider = itemView.findViewById(R.id.divider);
                icon = itemView.findViewById(R.id.image_view);
                keywordsText = (TextView) itemView.findViewById(R.id.keywords);
                groupText = (TextView) itemView.findViewById(R.id.group);
            }
        }

        public FlavorAdapter(Context context, List<Flavor> flavors) {
            this.context = context;
            this.flavors = flavors;
        }

        @Override
        public int getItemCount() {
            // While showAllFlavors is false, at most three rows are reported, for example three of
            // seven flavors.
            return !showAllFlavors
                ? Math.min(3, flavors.size())
                : flavors.size();
        }

        @Override
        public void onBindViewHolder(FlavorViewHolder viewHolder, int position) {
            // The divider is reset before position 0 hides it, because recycled holders may carry
            // either visibility.
            viewHolder.divider.setVisibility(View.VISIBLE);

            if (position == 0) {
                viewHolder.divider.setVisibility(View.GONE);
            }

            StringBuilder stringBuilder = new StringBuilder("");
            int total = 0;
            int i;
            final Flavor f = flavors.get(position);

            // Every keyword adds to total, but only the first three names are joined. For example,
            // a(2), b(1), c(1), d(1) gives "a, b, c" with total 5.
            if (f.primary_keywords != null) {
                boolean append = true;
                for (i = 0; i < f.primary_keywords.size(); i++) {
                    FlavorKeyword k = f.primary_keywords.get(i);
                    total += k.count;
                    if (append) {
                        stringBuilder.append(k.name);
                        // The separator is skipped after index min(3, size) − 1, and the append
                        // flag then stops further names.
                        if (i != Math.min(3, f.primary_keywords.size()) - 1) {
                            stringBuilder.append(", ");
                        } else {
                            append = false;
                        }
                    }
                }
            }

            viewHolder.keywordsText.setText("");

            // Capitalizes the first letter; text of one character or less is left blank.
            if (stringBuilder.length() > 1) {
                viewHolder.keywordsText.setText(Character.toString(Character.toUpperCase(stringBuilder.charAt(0))) + stringBuilder.toString().substring(1));
            }

            viewHolder.icon.setImageDrawable(null);
            viewHolder.groupText.setText(null);

            // Icon and group text are cleared first and filled only when there is a group. A total
            // of 0 leaves the group text empty, and 1 uses the singular string.
            if (f.group != null) {
                viewHolder.icon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), f.group.getDrawableResourceId(), null));

                if (total == 1) {
                    viewHolder.groupText.setText(TextUtils.getFormattedText(context.getString(R.string.one_mention_of_x_notes, colorize(context, f.group.getColorResourceId(), context.getString(f.group.getStringResourceId())))));
                } else if (total > 1) {
                    viewHolder.groupText.setText(TextUtils.getFormattedText(context.getString(R.string.x_mentions_of_y_notes, total, colorize(context, f.group.getColorResourceId(), context.getString(f.group.getStringResourceId())))));
                }
            }

            // Tapping opens ReviewsByTasteActivity with the wine id and this row's Flavor as
            // extras.
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReviewsByTasteActivity.class);
                intent.putExtra("wine_id", callbacks.getWineId());
                intent.putExtra("selected_flavor", f);
                context.startActivity(intent);
            });
        }

        @Override
        public FlavorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FlavorViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.taste_characteristic_item, parent, false));
        }
    }

    /**
     * Wraps text in bold HTML with a font color. Masking with 16777215 keeps the low 24 bits of
     * the color, dropping the alpha byte before hex formatting.
     */
    public final String colorize(Context context, int colorRes, String text) {
        return CommonHelpers.newBuilderWith("<b><font color=\"")
            .append(CommonHelpers.newBuilderWith("#")
                .append(Integer.toHexString(ContextCompat.getColor(context, colorRes) & 16777215))
                .toString())
            .append("\">")
            .append(text)
            .append("</font></b>").toString();
    }

    /**
     * Only turns items on; a null menu or a missing id is ignored.
     */
    public final void setMenuItemVisible(Menu menu, int id) {
        if (menu != null) {
            MenuItem item = menu.findItem(id);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }
}
