/*
 * Drives the chat reply screen's views, reconfiguring them as the form's state changes.
 * updateReplyBox sets the reply field's input type, hint, label and skip bubble from the current
 * field, and date fields go through createDatePicker. The static overlay helpers switch the bottom
 * sheet in and out and pair with restoreAccessibility to hide and then restore the background for
 * accessibility services. Attachments, URIs and URLs open through an intent when an app resolves
 * it, otherwise through the session's file opener, otherwise with a snackbar error.
 */
package app.support.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import sdk.Session;
import app.support.chat.NetworkUtils;
import app.chat.ChatScreen;
import app.issue.model.FieldDefinition;
import app.issue.model.Option;
import app.files.FileOpenTask;
import app.files.FileOpenerHandler;
import app.dispatch.SyncContext;
import app.errors.AttachmentErrorCode;
import sdk.time.TimeFormatter;
import lib.support.runtime.SdkState;
import app.support.chat.SnackbarHelper;
import app.support.ui.event.FormEvent;
import app.support.events.FormEventHandler;
import app.support.ui.event.FormEventListener;
import app.support.UriOpenCallback;
import app.widget.bottomsheet.BottomSheetViews;
import support.facade.SupportFacade;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.helpshift.R;
import com.helpshift.support.activities.ParentActivity;

import app.util.FileUtils;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;

/**
 * The constructor fills only the reply-box, footer and error views, so the sheet, shadow, search
 * and adapter fields stay null until they are assigned directly.
 */
public class ViewUpdater implements ChatScreen {
    public Context context;
    public View rootView;
    public View scrollJumpButton;
    public View replyBox;
    public View footerView;
    public EditText replyText;
    public Window window;
    public RecyclerView messageList;
    public View bottomShadow;
    public View topShadow;
    public View contentView;
    public View newMessageBanner;
    public RecyclerView bottomList;
    public ImageView attachButton;
    public ImageView attachCancelButton;
    public TextView subtitleView;
    public BottomSheetBehavior sheetBehavior;
    public EditText searchField;
    public TextView hintView;
    public ImageView overflowIcon;
    public ImageView cancelAttachButton;
    public ImageView pinButton;
    public View emptyView;
    /**
     * Expected to be a FormFragment. restoreAccessibility, collapseSheetOverlay and
     * InputValidationWatcher cast it without checking.
     */
    public FormContainer host;
    public View hintLayout;
    public View errorLayout;
    public LinearLayout skipBubble;
    public TextView skipBubbleText;
    /**
     * Created lazily by showSkipBubble and then reused, so the same instance can later be removed
     * from the list.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    public TextView errorText;
    public ImageButton sendButton;
    public LinearLayout networkErrorFooter;
    /**
     * May be null; notifyDataChanged and onItemsChanged do nothing until it is set.
     */
    public ConversationAdapter adapter;
    public FormEventListener attachmentHandler;
    public RecyclerView.Adapter footerAdapter;
    /**
     * removeBottomSheet sets this to null. setSheetExpanded checks it, but resetInputMode and
     * removeBottomSheet need it to be non-null.
     */
    public BottomSheetViews sheetViews;

    public ViewUpdater(final Context context1,
                Window window,
                RecyclerView recyclerView,
                View view,
                View footerView,
                View hintLayout,
                View errorLayout,
                FormEventListener attachmentHandler,
                FormContainer host) {
        context = context1;
        this.window = window;
        messageList = recyclerView;
        // Turning off change animations stops rows from cross-fading when onItemsChanged rebinds
        // them through notifyItemRangeChanged.
        RecyclerView.ItemAnimator itemAnimator = messageList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rootView = view;
        replyBox = rootView.findViewById(R.id.replyBoxLayout);
        // The message field and send button are looked up inside replyBox, so their ids resolve
        // within that layout rather than the whole root.
        replyText = (EditText) replyBox.findViewById(R.id.hs__messageText);
        sendButton = replyBox.findViewById(R.id.hs__sendMessageBtn);
        // Resolves the send icon from a theme attribute. mutate() gives this button its own
        // drawable state, so later tinting does not change other users of the same resource.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.hs__messageSendIcon, typedValue, true);
        int resourceId = typedValue.resourceId;
        sendButton.setImageDrawable(context.getResources().getDrawable(resourceId).mutate());
        scrollJumpButton = rootView.findViewById(R.id.scroll_jump_button);
        this.footerView = footerView;
        this.host = host;
        this.attachmentHandler = attachmentHandler;
        this.hintLayout = hintLayout;
        this.errorLayout = errorLayout;
        // The skip bubble, error text and network footer are looked up from the whole root view.
        skipBubbleText = (TextView) rootView.findViewById(R.id.skipBubbleTextView);
        skipBubble = rootView.findViewById(R.id.skipOuterBubble);
        errorText = (TextView) rootView.findViewById(R.id.errorReplyTextView);
        networkErrorFooter = rootView.findViewById(R.id.networkErrorFooter);
        this.host = host;
    }

    /**
     * Status 1 shows the no-internet text with the error icon. Status 2 shows the reconnecting
     * text with a spinner in place of the icon. Any other value leaves the footer visible with the
     * icon and the text unchanged.
     */
    public void showNetworkError(int status) {
        networkErrorFooter.setVisibility(View.VISIBLE);
        TextView footerText = (TextView) networkErrorFooter.findViewById(R.id.networkErrorFooterText);
        ProgressBar progressBar = networkErrorFooter.findViewById(R.id.networkErrorProgressBar);
        ImageView errorIcon = (ImageView) networkErrorFooter.findViewById(R.id.networkErrorIcon);
        // Icon visible and spinner hidden is the default, which case 2 overrides.
        errorIcon.setVisibility(View.VISIBLE);
        NetworkUtils.tintImage(context, errorIcon, R.drawable.hs__network_error, R.attr.hs__errorTextColor);
        progressBar.setVisibility(View.GONE);
        Resources res = context.getResources();
        switch (status) {
            case 1:
                footerText.setText(res.getString(R.string.hs__no_internet_error));
                break;
            case 2:
                footerText.setText(res.getString(R.string.hs__network_reconnecting_error));
                errorIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Maps errorType 1 to 4 to a message, using landscape wording for 2 to 4. An unmatched type
     * produces an empty message.
     */
    public void showInputError(int errorType) {
        // Orientation is read from the current configuration on each call, so a rotation changes
        // which wording and display are used.
        boolean isLandscape = (rootView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        String userInputError = "";
        Resources res = context.getResources();
        switch (errorType) {
            case 1:
                userInputError = res.getString(R.string.hs__conversation_detail_error);
                break;
            case 2:
                if (isLandscape) {
                    userInputError = res.getString(R.string.hs__landscape_email_input_validation_error);
                } else {
                    userInputError = res.getString(R.string.hs__email_input_validation_error);
                }
                break;
            case 3:
                if (isLandscape) {
                    userInputError = res.getString(R.string.hs__landscape_number_input_validation_error);
                } else {
                    userInputError = res.getString(R.string.hs__number_input_validation_error);
                }
                break;
            case 4:
                if (isLandscape) {
                    userInputError = res.getString(R.string.hs__landscape_date_input_validation_error);
                } else {
                    userInputError = res.getString(R.string.hs__date_input_validation_error);
                }
                break;
        }
        // Landscape shows the message in a cancelable dialog and portrait shows it in the inline
        // error text. hideErrorText clears only the inline text.
        if (isLandscape) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(rootView.getContext());
            alertDialogBuilder.setTitle(res.getString(R.string.hs__landscape_input_validation_dialog_title));
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setMessage(userInputError);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.create().show();
        } else {
            errorText.setText(userInputError);
            errorText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses replyText as the view whose window the soft keyboard is hidden from.
     */
    public void hideKeyboard() {
        NetworkUtils.hideKeyboard(context, replyText);
    }

    public void hideNetworkError() {
        networkErrorFooter.setVisibility(View.GONE);
    }

    public void hideErrorText() {
        errorText.setVisibility(View.GONE);
    }

    public void hideReplyBox() {
        // Removes the bottom padding that applyBottomPadding adds, setting all sides back to 0.
        messageList.setPadding(0, 0, 0, 0);
        replyBox.setVisibility(View.GONE);
        hideSkipBubble();
    }

    /** A footer (the conversation ended, or no reply is taken) replaces the reply box. */
    public void handleFooterShown() {
        hideReplyBox();
        hideKeyboard();
    }

    /**
     * Also removes the list spacing that showSkipBubble adds, so the last rows keep no gap for a
     * bubble that is gone.
     */
    public void hideSkipBubble() {
        skipBubble.setVisibility(View.GONE);
        messageList.removeItemDecoration(itemDecoration);
    }

    /**
     * Does nothing until an adapter is assigned.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Detaches the sheet and the optional overlay only while they are attached, since a detached
     * view has no parent to remove it from. It then drops the reference, which makes
     * setSheetExpanded do nothing until new sheet views are assigned.
     */
    public void removeBottomSheet() {
        BottomSheetViews sheetViews = this.sheetViews;
        if (ViewCompat.isAttachedToWindow(sheetViews.sheet)) {
            ((ViewGroup) sheetViews.sheet.getParent()).removeView(sheetViews.sheet);
        }
        if (sheetViews.overlay != null && ViewCompat.isAttachedToWindow(sheetViews.overlay)) {
            ((ViewGroup) sheetViews.overlay.getParent()).removeView(sheetViews.overlay);
        }

        this.sheetViews = null;
    }

    /**
     * Undoes what collapseSheetOverlay did for accessibility. It resets the root view to AUTO and
     * gives the event handler's accessibility root the mode saved earlier. If there is no such
     * root, it resets a hosting ParentActivity's content to AUTO.
     */
    public final void restoreAccessibility() {
        View rootView = this.rootView;
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            FormEventHandler eventHandler = ((FormFragment) host).getEventHandler();
            if (eventHandler != null) {
                ViewGroup accessibilityRoot = eventHandler.accessibilityRoot;
                if (accessibilityRoot != null) {
                    accessibilityRoot.setImportantForAccessibility(eventHandler.savedAccessibilityMode);
                } else {
                    Activity activity = eventHandler.getHostActivity(eventHandler);
                    if (activity instanceof ParentActivity) {
                        ((ParentActivity) activity).setContentImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                    }
                }
            }
        }
    }

    /**
     * Returns the sheet's search UI to its idle state and makes the sheet views visible. Every
     * view field used here must already be assigned.
     */
    public void resetInputMode() {
        searchField.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        // Clearing the text means a search opened again starts empty.
        searchField.setText("");
        pinButton.setVisibility(View.GONE);
        attachButton.setVisibility(View.VISIBLE);
        cancelAttachButton.setVisibility(View.GONE);
        attachCancelButton.setVisibility(View.VISIBLE);
        hideKeyboard();
        sheetViews.setVisible(true);
    }

    /**
     * Used for free-text replies and, by updateReplyBox, for unknown field priorities.
     */
    public final void setChatHint() {
        replyText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        replyText.setHint(R.string.hs__chat_hint);
    }

    /**
     * Converts 12dp to pixels by screen density, for example 24px at density 2.0. It replaces all
     * list padding, so left, top and right become 0.
     */
    public void applyBottomPadding() {
        final int replyBoxBottomPadding = (int) NetworkUtils.dpToPx(context, 12.0F);
        messageList.setPadding(0, 0, 0, replyBoxBottomPadding);
    }

    /**
     * The isShown checks skip needless visibility changes. The new-message banner is always hidden
     * when the list is shown.
     */
    public final void showBottomList() {
        if (newMessageBanner.isShown()) {
            newMessageBanner.setVisibility(View.GONE);
        }

        if (!bottomList.isShown()) {
            bottomList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tints the text to the selectable-option colour and the outer bubble to the window
     * background, then reserves list space below the rows.
     */
    public void showSkipBubble() {
        NetworkUtils.tintDrawable(rootView.getContext(), skipBubbleText.getBackground(), R.attr.hs__selectableOptionColor);
        NetworkUtils.tintDrawable(rootView.getContext(), skipBubble.getBackground(), android.R.attr.windowBackground);
        skipBubble.setVisibility(View.VISIBLE);
        // Removing the decoration before adding it stops repeated calls from stacking two copies.
        messageList.removeItemDecoration(itemDecoration);
        if (itemDecoration == null) {
            itemDecoration = new BottomSpacingDecoration(this);
        }
        messageList.addItemDecoration(itemDecoration);
    }

    /**
     * Does nothing unless both the behavior and the sheet views are set. With true, the sheet
     * animates to hidden and is removed once STATE_HIDDEN is reported. With false, it is removed
     * at once. Both paths then restore accessibility, hide the keyboard, reset the root's bottom
     * padding and hide the skip bubble.
     */
    public void setSheetExpanded(boolean expanded) {
        if(sheetBehavior != null && sheetViews != null) {
            if (expanded) {
                // BottomSheetBehavior ignores setState(STATE_HIDDEN) unless the sheet is hideable.
                sheetBehavior.setHideable(true);
                // Clears the callbacks previously held in sheetViews, so only this removal
                // callback stays in that list.
                sheetViews.callbacks.clear();
                BottomSheetViews sheetViews = (this.sheetViews);
                BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View view, int state) {
                        if (state == BottomSheetBehavior.STATE_HIDDEN) {
                            // Removal waits until the hide animation has finished.
                            removeBottomSheet();
                        }
                    }

                    @Override
                    public void onSlide(View view, float slideOffset) {}
                };
                sheetViews.callbacks.add(callback);

                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                removeBottomSheet();
            }
            restoreAccessibility();
            hideKeyboard();
            // Resets only the bottom padding to 0; the other sides keep their values.
            setBottomPadding(rootView, 0);
            hideSkipBubble();
        }
    }

    /**
     * Hides the top shadow, gives the bottom shadow a tint that fades to transparent from top to
     * bottom, and shows the content in place of the empty view. It then hides everything behind
     * the sheet from accessibility services.
     */
    public static void collapseSheetOverlay(ViewUpdater viewUpdater) {
        viewUpdater.topShadow.setVisibility(View.GONE);
        NetworkUtils.setGradientBackground(viewUpdater.bottomShadow,
                ContextCompat.getColor(viewUpdater.context, R.color.hs__color_40000000),
                0,
                GradientDrawable.Orientation.TOP_BOTTOM);
        viewUpdater.contentView.setVisibility(View.VISIBLE);
        viewUpdater.emptyView.setVisibility(View.GONE);

        // Hides the screen behind the sheet from accessibility services
        View rootView = viewUpdater.rootView;
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FormEventHandler eventHandler = ((FormFragment) viewUpdater.host).getEventHandler();
            if (eventHandler != null) {
                ViewGroup accessibilityRoot = eventHandler.accessibilityRoot;
                if (accessibilityRoot != null) {
                    // The previous mode is saved before it is overwritten. restoreAccessibility
                    // reads it back, so this must run before that restore.
                    eventHandler.savedAccessibilityMode = accessibilityRoot.getImportantForAccessibility();
                    eventHandler.accessibilityRoot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                } else {
                    Activity activity = eventHandler.getHostActivity(eventHandler);
                    if (activity instanceof ParentActivity) {
                        ((ParentActivity) activity).setContentImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
            }
        }
    }

    /**
     * Converts paddingDp to pixels and changes only the bottom padding, keeping the current left,
     * top and right values. For example, paddingDp 0 gives 0px.
     */
    public final void setBottomPadding(View rootView, int paddingDp) {
        int paddingLeft = rootView.getPaddingLeft();
        int paddingRight = rootView.getPaddingRight();
        int paddingBottom = (int) NetworkUtils.dpToPx(context, paddingDp);
        rootView.setPadding(paddingLeft, rootView.getPaddingTop(), paddingRight, paddingBottom);
    }

    /**
     * Shows the top shadow with a tint that fades upward, shows the bottom list, and resets the
     * search input, which needs sheetViews to be set. It then swaps the content for the empty
     * view, scrolls the list to its first item and restores accessibility.
     */
    public static void expandSheetOverlay(ViewUpdater viewUpdater) {
        viewUpdater.topShadow.setVisibility(View.VISIBLE);

        NetworkUtils.setGradientBackground(viewUpdater.topShadow,
                ContextCompat.getColor(viewUpdater.context, R.color.hs__color_40000000),
                0,
                GradientDrawable.Orientation.BOTTOM_TOP);
        viewUpdater.showBottomList();
        viewUpdater.resetInputMode();
        viewUpdater.emptyView.setVisibility(View.VISIBLE);
        viewUpdater.contentView.setVisibility(View.GONE);
        viewUpdater.bottomList.scrollToPosition(0);
        viewUpdater.restoreAccessibility();
    }

    // screenshot attachment stuff
    public void setScreenshotAttachment(boolean isAdded) {
        if (isAdded) {
            if(attachmentHandler != null) {
                ((app.support.ui.event.FormEventHandler) attachmentHandler).handle(FormEvent.SCREENSHOT_ATTACHMENT, true);
            }
        } else {
            if(attachmentHandler != null) {
                ((app.support.ui.event.FormEventHandler) attachmentHandler).handle(FormEvent.SCREENSHOT_ATTACHMENT, false);
            }
        }
    }

    /**
     * With show false, the box is hidden. With no option, the box becomes a plain chat input. A
     * FieldDefinition sets the label, hint, input type and skip bubble from the field. Any other
     * Option type changes only the padding.
     */
    public void updateReplyBox(final boolean show, Option option) {
        if (show) {
            if (option == null) {
                applyBottomPadding();
                replyBox.setVisibility(View.VISIBLE);
                LinearLayout replyBoxLabelLayout = (LinearLayout) rootView.findViewById(R.id.replyBoxLabelLayout);
                replyBoxLabelLayout.setVisibility(View.GONE);

                // Restore original functionality by allowing the user to edit the reply-text
                // field on focus, handle all input types that are not of date-picker type.
                replyText.setFocusableInTouchMode(true);
                // Drops a click listener that an earlier date field may have set, so a tap edits
                // the text again.
                replyText.setOnClickListener(null);
                setChatHint();

                hideSkipBubble();
            } else {
                if (option instanceof FieldDefinition) {
                    // Starts from multi-line. Cases 2 and 3 add class bits to it, while 1 and 4
                    // replace it.
                    int input = InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    FieldDefinition fieldDefinition = (FieldDefinition) option;
                    replyText.setFocusableInTouchMode(true);
                    replyText.setOnClickListener(null);

                    // The label is shown only for a non-empty subject. Otherwise its visibility is
                    // left as it was.
                    if (!TextUtils.isEmpty(fieldDefinition.subject)) {
                        LinearLayout replyBoxLabelLayout = (LinearLayout) rootView.findViewById(R.id.replyBoxLabelLayout);
                        replyBoxLabelLayout.setVisibility(View.VISIBLE);
                        TextView replyLabel = (TextView) replyBox.findViewById(R.id.replyFieldLabel);
                        replyLabel.setText(fieldDefinition.subject);
                    }

                    // code is used as the hint, and an empty or null value becomes an empty hint.
                    String hint = fieldDefinition.code;
                    if (TextUtils.isEmpty(hint)) {
                        hint = "";
                    }
                    replyText.setHint(hint);

                    // Priority 2 gives MULTI_LINE, CLASS_TEXT and EMAIL_ADDRESS. Priority 3 gives
                    // MULTI_LINE, CLASS_NUMBER and DECIMAL. Priority 4 stops typing and opens the
                    // picker on click. Priority 1 gives sentence-capitalised multi-line text. For
                    // any other priority, the chat hint replaces the field's hint.
                    switch (fieldDefinition.priority) {
                        case 2:
                            input |= InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                            break;
                        case 4:
                            hideKeyboard();
                            // Without touch-mode focus, a tap fires the click listener that opens
                            // the picker instead of focusing the field for typing.
                            replyText.setFocusableInTouchMode(false);
                            replyText.setOnClickListener(new DatePickerClickListener(this));
                            // Do not set input type for date field.
                            input = InputType.TYPE_NULL;
                            break;
                        case 3:
                            input |= InputType.TYPE_CLASS_NUMBER
                                    | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            break;
                        case 1:
                            input = InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                            break;
                        default:
                            setChatHint();
                    }
                    replyText.setInputType(input);
                    // A skip bubble appears only for an inactive field with non-empty body text;
                    // tapping it goes through SendMessageClickListener.
                    if (!fieldDefinition.active && !TextUtils.isEmpty(fieldDefinition.body)) {
                        skipBubbleText.setOnClickListener(new SendMessageClickListener(this));
                        skipBubbleText.setText(fieldDefinition.body);
                        showSkipBubble();
                    } else {
                        hideSkipBubble();
                    }
                    replyBox.setVisibility(View.VISIBLE);
                }
                applyBottomPadding();
            }
        } else {
            hideReplyBox();
        }
    }

    public String getReplyText() {
        return replyText.getText().toString();
    }

    // file attachment handling
    public void openFileAttachment(String filePath, String mimeType) {
        File attachmentFile = FileUtils.toFile(filePath);

        if (attachmentFile != null) {
            final Intent intent = NetworkUtils.createFileIntent(context, attachmentFile, mimeType);
            openFileWithIntent(intent, attachmentFile);
        } else {
            SnackbarHelper.showErrorType(AttachmentErrorCode.FILE_NOT_FOUND, rootView);
        }
    }


    public DatePickerDialog createDatePicker() {
        // Initializes the date-picker dialog with custom callback and default date,
        // either the current date or the date previously set through the date-picker.
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Forms the date selected by the user in the date-picker dialog and
                // displays it in a user-friendly format, e.g. Wednesday, December 09, 2016
                Calendar cal = Calendar.getInstance();
                // Calendar months are 0-based, the same as DatePicker reports them, so no offset
                // is needed.
                cal.set(year, month, day);
                // Uses the same pattern and locale as the parse below, so a chosen date can be
                // read back when the picker opens again.
                String date = TimeFormatter.getFormatter("EEEE, MMMM dd, yyyy",
                        ((Session) SdkState.session).container.localeProvider.getLocale()).format(cal.getTime());
                replyText.setText(date);
            }
        };
        // Gets current date on the device, or the date set previously for this date-picker dialog.
        Calendar calendar = Calendar.getInstance();
        // A ParseException is ignored, so unparsable text leaves the calendar at the current date.
        try {
            String date = replyText.getText().toString();
            if (!FileUtils.isEmpty(date)) {
                calendar.setTime(TimeFormatter.getFormatter("EEEE, MMMM dd, yyyy",
                        ((Session) SdkState.session).container.localeProvider.getLocale()).parse(date));
            }
        } catch (ParseException ignored) {
        }

        // Sets the calendar which opens as the date which has already been set
        return new DatePickerDialog(rootView.getContext(), datePickerListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onItemsChanged(final int startIndex, final int count) {
        if (adapter == null) {
            return;
        }
        // A change covering the whole data set (start 0 and count equal to the data count)
        // triggers a full refresh. Otherwise the range is shifted by the header offset; for
        // example, start 3 with one header row notifies adapter position 4.
        if (startIndex == 0 && count == adapter.getDataCount()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeChanged(adapter.getHeaderOffset() + startIndex, count);
        }
    }

    /**
     * Starts the intent if some activity resolves it. Otherwise it hands the file to the session's
     * file opener through the sync executor, or shows a no-app snackbar when no opener is set.
     */
    public final void openFileWithIntent(Intent intent, File attachmentFile) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null) {
            context.startActivity(intent);
        } else {
            boolean isFileOpenerHandlerAvailable = ((Session) SdkState.session).container.syncContext.fileOpener != null;
            if (isFileOpenerHandlerAvailable) {
                SyncContext syncContext = ((Session) SdkState.session).container.syncContext;
                if (syncContext.fileOpener != null) {
                    syncContext.executor.execute(new FileOpenTask(syncContext, attachmentFile));
                }
            } else {
                SnackbarHelper.showErrorType(AttachmentErrorCode.NO_APPS_FOR_OPENING_ATTACHMENT, rootView);
            }
        }
    }

    //uri handling
    public void openUriWithType(String uriString, String type) {
        if (FileUtils.isUrl(uriString)) {
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Grants the receiving app read access to the content behind the URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // The file opener is used only when it also implements UriOpenCallback; otherwise
                // the no-app snackbar is shown.
                if (((Session) SdkState.session).container.syncContext.hasFileOpener()) {
                    FileOpenerHandler fileOpener = ((Session) SdkState.session).container.syncContext.fileOpener;
                    if (fileOpener instanceof UriOpenCallback) {
                        UriOpenCallback handler = (UriOpenCallback) fileOpener;
                        handler.open(uri);
                    } else {
                        SnackbarHelper.showErrorType(AttachmentErrorCode.NO_APPS_FOR_OPENING_ATTACHMENT, rootView);
                    }
                } else {
                    SnackbarHelper.showErrorType(AttachmentErrorCode.NO_APPS_FOR_OPENING_ATTACHMENT, rootView);
                }
            }
        } else {
            // A string that is not a URL is treated as a file path.
            File attachmentFile = FileUtils.toFile(uriString);
            if (attachmentFile != null) {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = NetworkUtils.createFileIntent(context, attachmentFile, type);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(attachmentFile), type);
                }
                openFileWithIntent(intent, attachmentFile);
            } else {
                SnackbarHelper.showErrorType(AttachmentErrorCode.FILE_NOT_FOUND, rootView);
            }
        }
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it, or shows the no-app snackbar.
     * Unlike openUriWithType, it has no file-opener fallback.
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if(intent.resolveActivity(context.getPackageManager()) !=null){
            context.startActivity(intent);
        }else{
            SnackbarHelper.showErrorType(AttachmentErrorCode.NO_APPS_FOR_OPENING_ATTACHMENT, rootView);
        }
    }

    public app.chat.picker.PickerOptionAdapter optionsAdapter;
}
