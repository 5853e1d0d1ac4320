/*
 * Shows a bottom sheet where the user sets a vintage's taste structure with one seek bar per
 * dimension, and saves the result. onCreate reads the vintage id, an optional local user-vintage
 * id, the wine type and two starting structures from the arguments. setupDialog builds the
 * headings from the user's stored wine style, picks the dimensions to show from the wine type, and
 * wires the done button. Each seek bar writes into its DimensionEntry, and done gathers the
 * entries into a Structure, creates a local user vintage if none exists, queues
 * SaveTasteStructureTask and updates the hosting VintageDetailsActivity through the listener.
 */
package app.market.vintage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.activities.VintageDetailsActivity;
import com.android.soltator.databasemanager.othermodels.StructureDimension;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.android.soltator.jsonModels.TasteCharacteristics.Structure;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.vintage.task.SaveTasteStructureTask;
import app.tracking.EventTracker;

import common.util.ModelConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The fragment must be created with an arguments bundle, since onCreate reads it without a null
 * check. listener must also be set to a VintageDetailsActivity.StructureDialogListener before done
 * is tapped, because the done handler casts it.
 */
public class VintageStructureDialog extends BottomSheetDialogFragment {

  /**
   * Local database key of the vintage, used to load it and passed to the save job.
   */
  public long vintageId;
  /**
   * A boxed Long so that null can mean no local user vintage yet; done then creates one and stores
   * its row id here.
   */
  public Long userVintageId;
  public Listener listener;
  /**
   * Chooses the heading texts and which analytics event done sends.
   */
  public boolean openedAfterAddingReview;
  /**
   * Its ordinal decides which dimensions are offered; a null type offers none.
   */
  public WineType wineType;
  public RecyclerView recyclerView;
  /**
   * Starting values come from userStructure first and fall back to this one, dimension by
   * dimension; either may be null.
   */
  public Structure structure;
  public Structure userStructure;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, com.soltator.android.views.R.style.BottomSheetDialogTransparentBackground);
    // getLong returns 0 when VINTAGE_ID is absent.
    vintageId = getArguments().getLong("VINTAGE_ID");
    // containsKey is checked because getLong can never return null; leaving userVintageId null is
    // what tells done to create a user vintage.
    if (getArguments().containsKey("LOCAL_USER_VINTAGE_ID")) {
      userVintageId = getArguments().getLong("LOCAL_USER_VINTAGE_ID");
    }
    openedAfterAddingReview = getArguments().getBoolean("ARG_OPENED_AFTER_ADDING_REVIEW", false);
    // The wine type and both structures are Serializable extras, so any of them may be missing and
    // stay null.
    wineType = (WineType) getArguments().getSerializable("ARG_WINE_TYPE");
    structure = (Structure) getArguments().getSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE");
    userStructure = (Structure) getArguments().getSerializable("ARG_USER_TASTE_CHARACTERISTICS_STRUCTURE");
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(final Dialog dialog, int dialogStyle) {
    super.setupDialog(dialog, dialogStyle);

    // The layout is inflated without a parent and becomes the dialog's whole content.
    View contentView = View.inflate(getContext(), R.layout.taste_characteristics_structure_feedback, null);
    dialog.setContentView(contentView);

    // setHideable(false) stops a downward swipe from hiding the sheet. If the bottom sheet view or
    // its behaviour can't be found, the exception is swallowed and the sheet simply stays
    // hideable.
    try {
      BottomSheetBehavior.from(getDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.design_bottom_sheet))
          .setHideable(false);
    } catch (Exception e) {
      // Do nothing..
    }

    TextView headingTextView = contentView.findViewById(R.id.heading);
    TextView subHeadingTextView = contentView.findViewById(R.id.sub_heading);
    // The vintage loaded here is also used by the done handler to find its local label.
    Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
    String subStyle = null;
    String region = null;
    String style = null;
    // The style texts are filled only when the vintage, its local wine and the wine's style id all
    // exist and the current user has a matching style row; any gap leaves all three null.
    if (vintage != null) {
      if (vintage.getLocal_wine() != null
          && vintage.getLocal_wine().getStyle_id() != null) {
        QueryBuilder<UserWineStyle> queryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
        // Matches the current user's style row for this wine's style id; limit(1) keeps unique()
        // from ever seeing more than one row.
        queryBuilder.where(CommonHelpers.userIdCondition(UserWineStyleDao.Properties.User_id), new WhereCondition[] { UserWineStyleDao.Properties.Style_id.eq(vintage.getLocal_wine().getStyle_id()) });
        queryBuilder.limit(1);
        UserWineStyle userWineStyle = queryBuilder.unique();
        if (userWineStyle != null) {
          WineStyleLevel wineStyleLevel = userWineStyle.getWineStyleLevel();
          subStyle = wineStyleLevel != null ? wineStyleLevel.getName() : null;
          WineStyle wineStyle = userWineStyle.getWineStyle();
          if (wineStyle != null) {
            region = wineStyle.getRegional_name();
            style = wineStyle.getVarietal_name();
          }
        }
      }
    }
    // In the review flow the sub heading needs the level, region and varietal, so it is set only
    // when all three exist; otherwise it keeps the layout's own text.
    if (openedAfterAddingReview) {
      headingTextView.setText(R.string.help_us_describe_the_taste);
      if (subStyle != null
          && region != null
          && style != null) {
        subHeadingTextView.setText(
            getString(R.string.as_an_level_of_regional_varietal_we_would_love_your_help_describing_this_wine_to_other_soltator_users,
                subStyle, region, style));
      }
    } else {
      headingTextView.setText(R.string.taste_characteristics);
      // Outside the review flow the level isn't used, so region and varietal are enough.
      if (region != null
          && style != null) {
        subHeadingTextView.setText(
            getString(R.string.based_on_a_typical_regional_varietal, region, style));
      }
    }

    // The adapter and the done handler share this list, and rows appear in the order entries are
    // added here.
    List<DimensionEntry> entries = new ArrayList<>();
    if (wineType != null) {
      // The switch goes by ordinal, so reordering the WineType constants changes which dimensions
      // each type gets. Ordinal 0 gets intensity, tannin, sweetness and acidity; ordinal 2 swaps
      // sweetness for fizziness; ordinals 1 and 3 to 5 get intensity, sweetness and acidity; any
      // other ordinal adds nothing.
      switch (wineType.ordinal()) {
        case 0:
          entries.add(new DimensionEntry(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
          entries.add(new DimensionEntry(StructureDimension.TANNIN, getDimensionValue(StructureDimension.TANNIN)));
          entries.add(new DimensionEntry(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
          entries.add(new DimensionEntry(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
          break;
        case 1:
          entries.add(new DimensionEntry(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
          entries.add(new DimensionEntry(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
          entries.add(new DimensionEntry(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
          break;
        case 2:
          entries.add(new DimensionEntry(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
          entries.add(new DimensionEntry(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
          entries.add(new DimensionEntry(StructureDimension.FIZZINESS, getDimensionValue(StructureDimension.FIZZINESS)));
          break;
        case 3:
        case 4:
        case 5:
          entries.add(new DimensionEntry(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
          entries.add(new DimensionEntry(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
          entries.add(new DimensionEntry(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
          break;
      }
    }
    // With no dimensions to ask about, the sheet closes itself instead of showing an empty list.
    if (entries.isEmpty()) {
      dismiss();
    } else {
      recyclerView = contentView.findViewById(R.id.recycler_view_structure);
      StructureAdapter adapter = new StructureAdapter(getContext(), entries);
      recyclerView.setAdapter(adapter);
      contentView.findViewById(R.id.done)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A fresh Structure is filled only from the shown entries, so dimensions not offered
              // for this wine type stay unset in it.
              Structure structure = new Structure();
              // Set values.
              for (DimensionEntry entry : entries) {
                switch (entry.dimension) {
                  case INTENSITY:
                    structure.intensity = entry.value;
                    break;
                  case SWEETNESS:
                    structure.sweetness = entry.value;
                    break;
                  case FIZZINESS:
                    structure.fizziness = entry.value;
                    break;
                  case TANNIN:
                    structure.tannin = entry.value;
                    break;
                  case ACIDITY:
                    structure.acidity = entry.value;
                    break;
                }
              }
              // The first save for a vintage creates a local user vintage for the current user,
              // stamped with the current time.
              if (userVintageId == null) {
                // Create a new user vintage.
                final UserVintage userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getCurrentUserId());
                userVintage.setVintage_id(vintageId);
                userVintage.setCreated_at(new Date());
                userVintage.setLocal_label_id(ModelConverter.getLocalLabel(vintage).getLocal_id());
                // greenDAO's insert returns the new row id. Storing it in userVintageId gives the
                // save job below a real id, and a later tap on done reuses it instead of inserting
                // again.
                userVintageId = WineDatabaseHelper.getUserVintageDao().insert(userVintage);

                // The cast assumes the listener set by the host is a
                // VintageDetailsActivity.StructureDialogListener.
                VintageDetailsActivity.StructureDialogListener msgListenerHelper = (VintageDetailsActivity.StructureDialogListener) listener;
                // The activity is updated only if it has no user vintage yet: it takes the new
                // record, copies its local id into both localId and localUserVintageId, and
                // redraws its list.
                if (msgListenerHelper.activity.userVintage == null) {
                  msgListenerHelper.activity.userVintage = userVintage;
                  msgListenerHelper.activity.localId = msgListenerHelper.activity.userVintage.getLocal_id();
                  msgListenerHelper.activity.localUserVintageId = msgListenerHelper.activity.localId;
                  msgListenerHelper.activity.adapter.notifyDataSetChanged();
                }
              }
              // The event sent tells feedback given after a review apart from a plain edit.
              if (openedAfterAddingReview) {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT);
              } else {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TASTE_SUMMARY_EDIT_SUBMIT);
              }
              // The save is queued in the background and not awaited. The activity's highlight
              // state is then reset, marked edited and given the new structure, and its list is
              // refreshed so the edit shows at once.
              MainApplication.jobManager.addJobInBackground(new SaveTasteStructureTask(vintageId, userVintageId, structure));
              ((VintageDetailsActivity.StructureDialogListener) listener).activity.highlightsState.reset();
              ((VintageDetailsActivity.StructureDialogListener) listener).activity.highlightsState.edited = true;
              ((VintageDetailsActivity.StructureDialogListener) listener).activity.highlightsState.setStructure(structure);
              // Refresh adapter..
              ((VintageDetailsActivity.StructureDialogListener) listener).activity.refreshAdapter();
              // The sheet is dismissed only after the job is queued and the activity is updated.
              dismiss();
            }
          });
    }
  }

  /**
   * Gives each dimension's starting value in a fixed order: the user's structure, then the wine's
   * structure, then 3 when neither has it. For example, with userStructure null and
   * structure.acidity 2.2, ACIDITY starts at 2.2.
   */
  public final float getDimensionValue(final StructureDimension dimension) {
    switch (dimension) {
      case INTENSITY:
        if (userStructure != null && userStructure.intensity != null) {
          return userStructure.intensity;
        } else if (structure != null && structure.intensity != null) {
          return structure.intensity;
        } else {
          return 3;
        }
      case TANNIN:
        if (userStructure != null && userStructure.tannin != null) {
          return userStructure.tannin;
        } else if (structure != null && structure.tannin != null) {
          return structure.tannin;
        } else {
          return 3;
        }
      case SWEETNESS:
        if (userStructure != null && userStructure.sweetness != null) {
          return userStructure.sweetness;
        } else if (structure != null && structure.sweetness != null) {
          return structure.sweetness;
        } else {
          return 3;
        }
      case ACIDITY:
        if (userStructure != null && userStructure.acidity != null) {
          return userStructure.acidity;
        } else if (structure != null && structure.acidity != null) {
          return structure.acidity;
        } else {
          return 3;
        }
      case FIZZINESS:
        if (userStructure != null && userStructure.fizziness != null) {
          return userStructure.fizziness;
        } else if (structure != null && structure.fizziness != null) {
          return structure.fizziness;
        } else {
          return 3;
        }
    }
    // Reached only for a dimension with no case above, and it falls back to the same default of 3.
    return 3;
  }

  /**
   * Holds one row's dimension and its current value; the adapter and the done handler both read it
   * from the shared entries list.
   */
  public class DimensionEntry {

    public final StructureDimension dimension;
    /**
     * Left mutable so SeekBarValueListener can overwrite it on every move; it uses the Structure
     * scale, where the default is 3.
     */
    public float value;

    public DimensionEntry(StructureDimension dimension, float value) {
      this.dimension = dimension;
      this.value = value;
    }
  }

  /**
   * Binds each DimensionEntry to a labelled seek bar row, using the dialog's own entries list so
   * that slider moves land where done reads them.
   */
  public class StructureAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DimensionEntry> items;

    public StructureAdapter(Context context, List<DimensionEntry> items) {
      this.context = context;
      this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
      // Every row uses the same layout, so viewType is ignored; inflating with attachToRoot false
      // leaves adding the row to RecyclerView.
      LayoutInflater inflater = LayoutInflater.from(context);
      final FeedbackViewHolder holder =
          new FeedbackViewHolder(
              inflater.inflate(R.layout.structure_dimension_feedback_item, parent, false));
      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
      FeedbackViewHolder holder = (FeedbackViewHolder) h;
      DimensionEntry entry = items.get(position);
      holder.label.setText(entry.dimension.getStringResourceId1());
      holder.subLabel.setText(entry.dimension.getStringResourceId2());
      // Maps the value to progress as value * 100 - 100, so the default 3 becomes 200 and 1
      // becomes 0. The int cast truncates, dropping any part below 0.01.
      holder.seekBar.setProgress((int) ((entry.value * 100) - 100));
      // A new listener replaces any one left by an earlier bind of this recycled holder, so moves
      // update the entry now shown.
      holder.seekBar.setOnSeekBarChangeListener(new SeekBarValueListener(this, entry));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * Holds the two labels and the seek bar of one row and gives the seek bar a custom rounded
     * thumb.
     */
    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

      public final TextView label;
      public final TextView subLabel;
      public final SeekBar seekBar;

      public FeedbackViewHolder(View inflate) {
        super(inflate);
        this.label = inflate.findViewById(R.id.text1);
        this.subLabel = inflate.findViewById(R.id.text2);
        this.seekBar = inflate.findViewById(R.id.seek_bar);
        // Posted so that it runs after layout, when getWidth returns the bar's measured width
        // rather than 0.
        this.seekBar.post(new Runnable() {
          @Override
          public void run() {
            SeekBar seekbar = seekBar;
            // The thumb is a rounded rectangle with an 8 dp corner radius, 16 dp tall and one
            // fifth of the bar's width.
            float radius = CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, 8);
            float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable d = new ShapeDrawable(shape);
            d.getPaint().setColor(seekbar.getResources().getColor(R.color.red_new));
            d.setIntrinsicHeight((int) (radius * 2));
            d.setIntrinsicWidth(seekbar.getWidth() / 5);
            // Horizontal padding of half the thumb width keeps the thumb inside the bar at both
            // ends. For example, a 500 px bar gets a 100 px thumb, 50 px side padding and 33 px
            // vertical padding (50 / 1.5, truncated).
            int padding = d.getIntrinsicWidth() / 2;
            int paddingY = (int) (padding / 1.5f);
            seekbar.setPadding(padding, paddingY, padding, paddingY);
            seekbar.setThumb(d);
          }
        });
      }
    }
  }

  /**
   * Declares no methods; the done handler casts whatever is set here to
   * VintageDetailsActivity.StructureDialogListener to reach the activity.
   */
  public interface Listener {

  }
}
