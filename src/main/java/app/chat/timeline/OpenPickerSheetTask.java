/*
 * Builds the option picker's bottom sheet on first run and shows it. It reads the option rows from
 * the search listener's allMatches, the header text from the message body and the skip text from
 * its input, then inflates the layout, stores each view in shared fields of the ViewUpdater screen
 * and attaches the listeners that drive search, clear, collapse and expand. Later search tasks
 * work on these stored views. If a sheet already exists, the task does nothing.
 */
package app.chat.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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

import app.support.chat.NetworkUtils;
import app.chat.ChatScreen;
import app.chat.message.OptionInputMessage;
import app.common.task.Task;
import app.support.form.BackClickListener;
import app.support.form.BottomSheetStateListener;
import app.support.form.ClearClickListener;
import app.support.form.CollapseClickListener;
import app.support.form.EditorActionListener;
import app.support.form.ExpandHeaderClickListener;
import app.support.form.FormContainer;
import app.support.form.QueryTextWatcher;
import app.support.form.SearchClickListener;
import app.support.form.SuggestionClickListener;
import app.support.form.ViewUpdater;
import app.chat.picker.PickerOptionAdapter;
import app.widget.bottomsheet.BottomSheetViews;
import app.widget.bottomsheet.SheetCallback;
import app.widget.bottomsheet.ShowSheetRunnable;

/**
 * Displays the bottom sheet containing the available option list.
 */
public class OpenPickerSheetTask extends Task {
  public final TimelineView controller;
  public final OptionInputMessage pickerData;

  public OpenPickerSheetTask(TimelineView controller, OptionInputMessage pickerData) {
    this.controller = controller;
    this.pickerData = pickerData;
  }

  @Override
  public void run() {
    final ChatScreen screen = controller.screen;
    List<SearchResultItem> items = controller.searchQueryListener.allMatches();
    String label = this.pickerData.body;
    String notAvailableMessage = this.pickerData.input.skipText;
    // An empty skip text means the option can't be skipped, so no skip bubble is shown further
    // down.
    boolean enabled = TextUtils.isEmpty(notAvailableMessage);
    ViewUpdater updater = (ViewUpdater) screen;
    // Everything below runs only while no sheet exists. The fields it sets stay in place for later
    // runs.
    if (updater.sheetViews == null) {
      boolean largeScreen = NetworkUtils.isLargeScreen(updater.rootView.getContext());
      // On large screens the sheet is given 0.8 of the width, otherwise the full width.
      float widthRatio = largeScreen ? 0.8F : 1.0F;
      Window window = updater.window;
      int layoutId = R.layout.hs__picker_layout;
      View anchorView = updater.rootView;
      if (window == null) {
        // This is thrown before any view is added, and sheetViews stays null, so a later run
        // starts over.
        throw new IllegalArgumentException("Bottomsheet layout window can not be null");
      }
      Context context = anchorView.getContext();
      View placeholder = new View(context);
      // A blank placeholder view is added to the window first and passed to the sheet along with
      // the anchor.
      window.addContentView(placeholder, window.getAttributes());
      LayoutInflater inflater = LayoutInflater.from(window.getContext());
      View pickerLayout = inflater.inflate(layoutId, null);
      ViewGroup wrapper =
          (CoordinatorLayout) inflater.inflate(R.layout.hs__bottomsheet_wrapper, null);
      FrameLayout sheetFrame = (FrameLayout) wrapper.findViewById(R.id.hs__bottom_sheet);
      updater.sheetViews =
          new BottomSheetViews(
              pickerLayout, window, anchorView, placeholder, true, widthRatio, wrapper, sheetFrame);
      // The behavior must be taken from the new sheet before setPeekHeight further down uses it.
      updater.sheetBehavior = updater.sheetViews.getBehavior();
      View pickerView = updater.sheetViews.contentView;
      updater.topShadow = pickerView.findViewById(R.id.hs__picker_collapsed_shadow);
      updater.bottomShadow = pickerView.findViewById(R.id.hs__picker_expanded_shadow);
      updater.bottomList = (RecyclerView) pickerView.findViewById(R.id.hs__optionsList);
      RecyclerView optionsList = updater.bottomList;
      optionsList.setLayoutManager(
          new LinearLayoutManager(pickerView.getContext(), LinearLayoutManager.VERTICAL, false));
      updater.attachButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_search);
      updater.pinButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_clear);
      updater.attachCancelButton =
          (ImageView) pickerView.findViewById(R.id.hs__picker_action_collapse);
      updater.cancelAttachButton = (ImageView) pickerView.findViewById(R.id.hs__picker_action_back);
      updater.searchField = (EditText) pickerView.findViewById(R.id.hs__picker_header_search);
      updater.hintView =
          (TextView) pickerView.findViewById(R.id.hs__expanded_picker_header_text);
      updater.contentView = pickerView.findViewById(R.id.hs__picker_expanded_header);
      updater.emptyView = pickerView.findViewById(R.id.hs__picker_collapsed_header);
      updater.subtitleView =
          (TextView) pickerView.findViewById(R.id.hs__collapsed_picker_header_text);
      updater.newMessageBanner = pickerView.findViewById(R.id.hs__empty_picker_view);
      updater.overflowIcon = (ImageView) pickerView.findViewById(R.id.hs__picker_action_expand);
      // The label goes into both the expanded and the collapsed header. The collapsed header's
      // description uses it too, so screen readers read it.
      updater.hintView.setText(label);
      updater.subtitleView.setText(label);
      String expandDescription =
          updater
              .rootView
              .getResources()
              .getString(R.string.hs__picker_options_expand_header_voice_over, label);
      updater.emptyView.setContentDescription(expandDescription);
      updater.subtitleView.setContentDescription(expandDescription);
      // The four icons of the expanded header use one tint attribute, and the expand icon of the
      // collapsed header uses another.
      NetworkUtils.tintDrawable(
          updater.context, updater.attachButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context, updater.cancelAttachButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context,
          updater.attachCancelButton.getDrawable(),
          R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context, updater.pinButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
      NetworkUtils.tintDrawable(
          updater.context,
          updater.overflowIcon.getDrawable(),
          R.attr.hs__collapsedPickerIconColor);
      // The collapsed sheet peeks 142 dp, converted to pixels for this screen.
      updater.sheetBehavior.setPeekHeight((int) NetworkUtils.dpToPx(updater.context, 142.0F));
      FormContainer pickerListener = updater.host;
      // The adapter starts with every option and no highlights. UpdateOptionsListTask later swaps
      // its list in place.
      updater.optionsAdapter = new PickerOptionAdapter(items, pickerListener);
      updater.bottomList.setAdapter(updater.optionsAdapter);
      // The top shadow gets a gradient from a translucent dark color to fully transparent, drawn
      // from bottom to top.
      NetworkUtils.setGradientBackground(
          updater.topShadow,
          androidx.core.content.ContextCompat.getColor(updater.context, R.color.hs__color_40000000),
          0,
          GradientDrawable.Orientation.BOTTOM_TOP);
      updater.hideReplyBox();
      // With a skip text, the bubble shows it and a click is handed to SuggestionClickListener.
      // Otherwise the bubble is hidden.
      if (!enabled && !TextUtils.isEmpty(notAvailableMessage)) {
        updater.skipBubbleText.setOnClickListener(new SuggestionClickListener(updater));
        updater.skipBubbleText.setText(notAvailableMessage);
        updater.showSkipBubble();
      } else {
        updater.hideSkipBubble();
      }
      updater.hideKeyboard();
      // The root's bottom padding is 142 minus this offset. Example: with the default offset of 14
      // it is 128. On large screens the offset is the card elevation plus the large horizontal
      // margin plus 18; with a margin of 40 and an elevation of 2 it is 60, leaving 82.
      int bottomOffset = 14;
      if (largeScreen) {
        int margin =
            (int) updater.rootView.getResources().getDimension(R.dimen.activity_horizontal_margin_large)
                + 14
                + 4;
        bottomOffset =
            (int)
                (((CardView) updater.rootView.findViewById(R.id.hs__conversation_cardview_container))
                        .getCardElevation()
                    + margin);
      }
      updater.setBottomPadding(updater.rootView, 142 - bottomOffset);
      // Typing in the search field reaches the search through QueryTextWatcher, and the IME action
      // goes to EditorActionListener.
      updater.searchField.addTextChangedListener(new QueryTextWatcher(updater));
      updater.searchField.setOnEditorActionListener(new EditorActionListener(updater));
      updater.attachButton.setOnClickListener(new SearchClickListener(updater));
      updater.cancelAttachButton.setOnClickListener(new BackClickListener(updater));
      updater.pinButton.setOnClickListener(new ClearClickListener(updater));
      updater.attachCancelButton.setOnClickListener(new CollapseClickListener(updater));
      updater.emptyView.setOnClickListener(new ExpandHeaderClickListener(updater));
      // The state listener must be added before the sheet is shown, so it sees the first state
      // change.
      updater.sheetViews.addCallback(new BottomSheetStateListener(updater));
      updater.showBottomList();
      BottomSheetViews sheet = updater.sheetViews;
      // The content view goes into the sheet container only now, after every child has been bound
      // and set up.
      sheet.sheetContainer.addView(sheet.contentView);
      sheet.getBehavior().addBottomSheetCallback(new SheetCallback(sheet));
      View sheetAnchor = sheet.anchorView;
      if (sheetAnchor != null) {
        // show right away once the anchor is laid out, otherwise wait for it
        if (androidx.core.view.ViewCompat.isLaidOut(sheetAnchor)) {
          // Showing needs the anchor's size. An anchor not yet laid out gets the show posted to
          // its queue, which runs after layout.
          sheet.showSheet();
        } else {
          sheet.anchorView.post(new ShowSheetRunnable(sheet));
        }
      } else {
        // With no anchor, the wrapper is added straight to the window, and the content's layout
        // params are set to fill both ways before use.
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
