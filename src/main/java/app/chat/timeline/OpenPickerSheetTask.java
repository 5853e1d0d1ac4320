package app.chat.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import java.util.List;

import app.chat.NetworkUtils;
import app.conversation.ChatScreen;
import app.chat.message.OptionInputMessage;
import app.issue.model.Option;
import app.common.task.Task;
import app.support.form.BackClickListener;
import app.support.form.BottomSheetStateListener;
import app.support.form.ClearClickListener;
import app.support.form.CollapseClickListener;
import app.support.form.EditorActionListener;
import app.support.form.ExpandHeaderClickListener;
import app.support.form.PickerOptionListener;
import app.support.form.QueryTextWatcher;
import app.support.form.SearchClickListener;
import app.support.form.SkipButtonClickListener;
import app.support.form.ViewUpdater;
import app.chat.picker.PickerOptionAdapter;
import app.widget.bottomsheet.BottomSheetViews;
import app.widget.bottomsheet.SheetCallback;
import app.widget.bottomsheet.ShowSheetRunnable;
import j.g.a.c.e.l.w.b;

/**
 * Displays the bottom sheet containing the available option list.
 */
public class OpenPickerSheetTask extends Task {
  /**
   * Built once per screen: run() does nothing when the screen's ViewUpdater already holds a bottom
   * sheet.
   */
  public final TimelineView controller;
  public final OptionInputMessage pickerData;

  public OpenPickerSheetTask(TimelineView controller, OptionInputMessage pickerData) {
    this.controller = controller;
    this.pickerData = pickerData;
  }

  @Override
  public void run() {
    final ChatScreen screen = controller.screen;
    // Starts with every option and no highlight ranges, because no query has been typed yet.
    List<SearchResultItem> items = controller.searchListener.allMatches();
    final Option option = this.pickerData.option;
    String label = option.subject;
    boolean enabled = option.active;
    String notAvailableMessage = option.body;
    ViewUpdater updater = (ViewUpdater) screen;
    if (updater.bottomSheet == null) {
      boolean largeScreen = NetworkUtils.isLargeScreen(updater.parentView.getContext());
      // Large screens get a sheet at 80% of the width; other screens get the full width.
      float widthRatio = largeScreen ? 0.8F : 1.0F;
      Window window = updater.window;
      int layoutId = R.layout.hs__picker_layout;
      View anchorView = updater.anchorView;
      // Checked before anything is inflated or added, so a missing window fails with no half-built
      // state left behind.
      if (window == null) {
        throw new IllegalArgumentException("Bottomsheet layout window can not be null");
      }
      Context context = anchorView.getContext();
      // An empty view is added to the window's content and handed to the sheet along with the real
      // layout.
      View placeholder = new View(context);
      window.addContentView(placeholder, window.getAttributes());
      LayoutInflater inflater = LayoutInflater.from(window.getContext());
      View pickerLayout = inflater.inflate(layoutId, null);
      ViewGroup wrapper =
          (CoordinatorLayout) inflater.inflate(R.layout.hs__bottomsheet_wrapper, null);
      FrameLayout sheetFrame = (FrameLayout) wrapper.findViewById(R.id.hs__bottom_sheet);
      // All later lookups go through contentView, so the sheet must exist before the child views
      // are located.
      updater.bottomSheet =
          new BottomSheetViews(
              pickerLayout, window, anchorView, placeholder, true, widthRatio, wrapper, sheetFrame);
      updater.sheetBehavior = updater.bottomSheet.getBehavior();
      View pickerView = updater.bottomSheet.contentView;
      updater.collapsedShadow = pickerView.findViewById(R.id.hs__picker_collapsed_shadow);
      updater.expandedShadow = pickerView.findViewById(R.id.hs__picker_expanded_shadow);
      updater.optionsList = (RecyclerView) pickerView.findViewById(R.id.hs__optionsList);
      RecyclerView optionsList = updater.optionsList;
      optionsList.setLayoutManager(
          new LinearLayoutManager(pickerView.getContext(), LinearLayoutManager.VERTICAL, false));
      updater.searchButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_search);
      updater.clearButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_clear);
      updater.collapseButton =
          (ImageView) pickerView.findViewById(R.id.hs__picker_action_collapse);
      updater.backButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_back);
      updater.searchField = (EditText) pickerView.findViewById(R.id.hs__picker_header_search);
      updater.expandedHeaderText =
          (TextView) pickerView.findViewById(R.id.hs__expanded_picker_header_text);
      updater.expandedHeader = pickerView.findViewById(R.id.hs__picker_expanded_header);
      updater.collapsedHeader = pickerView.findViewById(R.id.hs__picker_collapsed_header);
      updater.collapsedHeaderText =
          (TextView) pickerView.findViewById(R.id.hs__collapsed_picker_header_text);
      updater.emptyView = pickerView.findViewById(R.id.hs__empty_picker_view);
      updater.expandButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_expand);
      // Both headers show the same subject, so the collapsed and expanded states read the same.
      updater.expandedHeaderText.setText(label);
      updater.collapsedHeaderText.setText(label);
      String expandDescription =
          updater
              .parentView
              .getResources()
              .getString(R.string.hs__picker_options_expand_header_voice_over, label);
      // The header and its text share one spoken description so accessibility reads it only as an
      // expand action.
      updater.collapsedHeader.setContentDescription(expandDescription);
      updater.collapsedHeaderText.setContentDescription(expandDescription);
      NetworkUtils.tintDrawable(
          updater.context, updater.searchButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context, updater.backButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context,
          updater.collapseButton.getDrawable(),
          R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context, updater.clearButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context,
          updater.expandButton.getDrawable(),
          R.attr.hs__collapsedPickerIconColor);
      // The collapsed sheet peeks 142 dp. The same 142 is used below to reserve space under the
      // conversation.
      updater.sheetBehavior.setPeekHeight((int) NetworkUtils.dpToPx(updater.context, 142.0F));
      PickerOptionListener pickerListener = updater.pickerListener;
      updater.optionsAdapter = new PickerOptionAdapter(items, pickerListener);
      updater.optionsList.setAdapter(updater.optionsAdapter);
      NetworkUtils.setGradientBackground(
          updater.collapsedShadow,
          g.i.b.a.a(updater.context, R.color.hs__color_40000000),
          0,
          GradientDrawable.Orientation.BOTTOM_TOP);
      updater.hideReplyField();
      // The skip button appears only for an inactive option that has a not-available message, and
      // that message becomes its label.
      if (!enabled && !b.c(notAvailableMessage)) {
        updater.skipButton.setOnClickListener(new SkipButtonClickListener(updater));
        updater.skipButton.setText(notAvailableMessage);
        updater.showSkipButton();
      } else {
        updater.hideSkipButton();
      }
      updater.hideSoftKeyboard();
      // On large screens the offset is the card elevation plus the margin plus 18. Example: a
      // margin of 24 and an elevation of 2 give 44, so the spacing is 142 - 44 = 98.
      int bottomOffset = 14;
      if (largeScreen) {
        int margin =
            (int) updater.parentView.getResources().getDimension(R.dimen.activity_horizontal_margin_large)
                + 14
                + 4;
        bottomOffset =
            (int)
                (((CardView) updater.parentView.findViewById(R.id.hs__conversation_cardview_container))
                        .getCardElevation()
                    + margin);
      }
      updater.setBottomSpacing(updater.parentView, 142 - bottomOffset);
      // Listeners are attached before the list is shown and before the sheet is attached, so the
      // first state changes are not missed.
      updater.searchField.addTextChangedListener(new QueryTextWatcher(updater));
      updater.searchField.setOnEditorActionListener(new EditorActionListener(updater));
      updater.searchButton.setOnClickListener(new SearchClickListener(updater));
      updater.backButton.setOnClickListener(new BackClickListener(updater));
      updater.clearButton.setOnClickListener(new ClearClickListener(updater));
      updater.collapseButton.setOnClickListener(new CollapseClickListener(updater));
      updater.collapsedHeader.setOnClickListener(new ExpandHeaderClickListener(updater));
      updater.bottomSheet.addCallback(new BottomSheetStateListener(updater));
      updater.showOptionsList();
      BottomSheetViews sheet = updater.bottomSheet;
      // The content must be inside the sheet container before the sheet is shown or added to the
      // window.
      sheet.sheetContainer.addView(sheet.contentView);
      sheet.getBehavior().addBottomSheetCallback(new SheetCallback(sheet));
      View sheetAnchor = sheet.anchorView;
      if (sheetAnchor != null) {
        // show right away once the anchor is laid out, otherwise wait for it
        if (g.i.i.t_2.z(sheetAnchor)) {
          sheet.showSheet();
        } else {
          sheet.anchorView.post(new ShowSheetRunnable(sheet));
        }
      } else {
        // With no anchor, the wrapper is added straight to the window and fills it in both
        // directions.
        Window sheetWindow = sheet.window;
        View sheetWrapper = sheet.wrapperView;
        ViewGroup.LayoutParams layoutParams = sheet.contentView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        sheetWindow.addContentView(sheetWrapper, layoutParams);
      }
    }
  }
}
