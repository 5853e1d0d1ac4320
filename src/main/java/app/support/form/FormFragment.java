package app.support.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.helpshift.R;

import java.util.ArrayList;
import java.util.List;

import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;
import app.chat.message.DividerItem;
import app.chat.message.SenderHeader;
import app.chat.timeline.MessageTimeline;
import app.chat.timeline.TimelineView;
import app.chat.message.ConfirmationAcceptedMessage;
import app.chat.message.ScreenshotMessage;
import app.chat.message.SendableMessage;
import app.chat.message.MessageType;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.errors.CodedException;
import app.helpers.TimeFormatter;
import app.issue.task.ConversationHistoryFetcher;
import app.model.Page;
import app.push.DefaultStorageContext;
import app.push.MessageResponseReader;
import app.support.chat.SnackbarHelper;
import app.support.ui.event.FormEvent;
import app.support.ui.event.FormEventHandler;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import lib.support.runtime.SdkState;
import sdk.chat.csat.CsatState;
import sdk.Session;
import sdk.core.domain.SyncClient;

/**
 * One conversation's chat: its messages from the support server (the user's with their send
 * state), a reply box that sends through the user's engine (ConversationManager), and a tap on
 * an unsent message to retry.
 * When the agent asks whether the problem is solved, the user accepts or rejects, and rates a
 * solved conversation.
 * The messages are read again each time the chat is shown, so an agent's reply appears then; the
 * user's earlier conversations are listed above them. A screenshot can be attached from the chat.
 */
public class FormFragment extends Fragment implements FormEventHandler, support.facade.view.ViewUpdater, FormContainer, app.chat.adminmessage.ConversationHost {
    public static final String ISSUE_ID = "issueId";

    public SyncClient syncClient;
    public ConversationContext conversation;
    public final DefaultStorageContext storage = new DefaultStorageContext();
    /** The rows shown: the messages in time order with the time lines between them. */
    public MessageTimeline timeline;
    /** The chat's view model: the timeline's listener, sending into the conversation through the user's engine. */
    public TimelineView timelineView;
    public LinearLayout messageList;
    public LinearLayout historyList;
    public TextView status;
    public EditText replyField;
    public View resolutionBar;
    public View csatBar;
    /** Whether this chat's rating went to the server. */
    public boolean csatSent;
    /** The chat's view model (timelineView by its other name). */
    public app.chat.timeline.TimelineView viewModel;
    public final app.support.events.FormEventHandler eventHandler = new app.support.events.FormEventHandler(this);

    public app.support.events.FormEventHandler getEventHandler() {
        return eventHandler;
    }
    /** Draws the timeline's rows through the message adapter registry. */
    public ConversationAdapter rows;
    /** The chat's views (reply box, send button, jump button, sheets) that the observers update. */
    public ViewUpdater viewUpdater;

    public static FormFragment newInstance(String issueId) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        args.putString(ISSUE_ID, issueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        syncClient = ((Session) SdkState.session).container;
        conversation = new ConversationContext(requireArguments().getString(ISSUE_ID), app.model.MessageStatus.UNKNOWN, null,
                0, null, "android", null, false, "issue");
        // the chat's one conversation: it has no row on the device; the engine's survey and read mark address its server id
        conversation.setLastSeen(0L);
        conversation.publicId = conversation.issueId;
        timeline = new MessageTimeline((app.push.StorageContext) SdkState.storage, syncClient);
        timeline.items = new ArrayList<>();
        timelineView = new TimelineView(syncClient, this, timeline);
        timelineView.conversationSource = () -> conversation;
        timelineView.messageSender = syncClient.conversationCache.getActive().manager;
        timeline.listener = timelineView;
        // a message the engine adds (a screenshot) reaches the rows when it tells its state
        conversation.messages.listener = (index, message) -> timeline.refreshMessage(message);
        viewModel = timelineView;
        timelineView.loader = this::load;
        rows = new ConversationAdapter(getContext(), timeline.items, this);
        messageList = view.findViewById(R.id.hs__messages);
        historyList = view.findViewById(R.id.hs__history);
        status = view.findViewById(R.id.hs__conversation_status);
        replyField = view.findViewById(R.id.hs__messageText);
        resolutionBar = view.findViewById(R.id.hs__resolution_bar);
        csatBar = view.findViewById(R.id.hs__csat_bar);
        view.findViewById(R.id.hs__csat_submit).setOnClickListener(v -> submitCsat(
                Math.round(((RatingBar) view.findViewById(R.id.hs__csat_rating)).getRating()),
                ((EditText) view.findViewById(R.id.hs__csat_feedback)).getText().toString()));
        view.findViewById(R.id.hs__resolution_accept).setOnClickListener(v -> answerResolution(true));
        view.findViewById(R.id.hs__resolution_reject).setOnClickListener(v -> answerResolution(false));
        view.findViewById(R.id.hs__attach_screenshot).setOnClickListener(v -> handle(FormEvent.SCREENSHOT_ATTACHMENT, true));
        // The chat's reply box, send button and jump button through the view model's states; the rows are
        // drawn into messageList, so the updater's own list (padding, spacing) is one not shown.
        viewUpdater = new ViewUpdater(getContext(), requireActivity().getWindow(),
                new androidx.recyclerview.widget.RecyclerView(requireContext()), view, null,
                view.findViewById(R.id.hs__jump_layout), view.findViewById(R.id.hs__jump_unread), this, this);
        viewUpdater.adapter = rows;
        timelineView.screen = viewUpdater;
        timelineView.textSender = text -> send(newMessage(text));
        timelineView.replyBox.enabled = true;
        timelineView.replyText.bind(syncClient, new EditTextUpdateObserver(this));
        timelineView.replyBox.bind(syncClient, new ProgressStateObserver(this));
        timelineView.jumpButton.bind(syncClient, new JumpButtonObserver(this));
        timelineView.footer.bind(syncClient, new ConversationStatusObserver(this));
        timelineView.header.bind(syncClient, new StatusChangeObserver(this));
        timelineView.queryController.send.bind(syncClient, new ReplyButtonObserver(this));
        replyField.addTextChangedListener(new InputValidationWatcher(viewUpdater));
        replyField.setOnEditorActionListener(new ImeDoneListener(viewUpdater));
        viewUpdater.scrollJumpButton.setOnClickListener(new ReplyFocusClickListener(this));
        viewUpdater.sendButton.setOnClickListener(new SubmitClickListener(viewUpdater));
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Reads the conversation's messages; ones not yet on the server stay at the end. */
    public void load() {
        status.setText(R.string.hs__loading);
        syncClient.taskManager.wrap(() -> {
            try {
                String body = new Network(syncClient.baseUrl, "/issues/" + conversation.issueId + "/messages/")
                        .makeRequest(new Request(new java.util.HashMap<>())).body;
                List<ChatMessage> messages = new MessageResponseReader().parseMessages(body);
                syncClient.submit(() -> {
                    List<ChatMessage> unsent = new ArrayList<>();
                    for (ChatMessage m : conversation.messages) {
                        if ((m instanceof TextMessage && ((TextMessage) m).state != SendStatus.SENT)
                                || (m instanceof ScreenshotMessage && ((ScreenshotMessage) m).state != SendStatus.SENT)) {
                            unsent.add(m);
                        }
                    }
                    conversation.messages.clear();
                    conversation.messages.addAll(messages);
                    conversation.messages.addAll(unsent);
                    conversation.setLastSeen(conversation.lastSeen);
                    status.setText("");
                    timeline.items.clear();
                    timeline.setMessages(new ArrayList<>(conversation.messages), false);
                    render();
                });
                List<ChatMessage> seen = new ArrayList<>();
                String readAt = TimeFormatter.currentTime(storage).first;
                for (ChatMessage m : messages) {
                    if (m.type == MessageType.ADMIN_TEXT || m.type == MessageType.RESOLUTION_REQUESTED) {
                        m.readAt = readAt;
                        seen.add(m);
                    }
                }
                markRead(seen);
            } catch (CodedException e) {
                syncClient.submit(() -> {
                    status.setText("");
                    SnackbarHelper.showErrorType(e.errorCode, getView());
                });
            }
        }).execute();
        loadHistory();
    }

    /** The user's earlier conversations, newest first: each one's first message and state. */
    public void loadHistory() {
        syncClient.taskManager.wrap(() -> {
            try {
                Page page = new ConversationHistoryFetcher(storage, syncClient, syncClient.userManager.getActiveUser()).fetchHistory(null);
                syncClient.submit(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    historyList.removeAllViews();
                    for (app.issue.sync.ConversationContext earlier : page.items) {
                        if (earlier.issueId.equals(conversation.issueId) && earlier.messageState == CsatState.SUBMITTED_SYNCED) {
                            // rated before: the survey is not asked again
                            csatSent = true;
                            render();
                        }
                        if (earlier.issueId.equals(conversation.issueId) || earlier.messages.isEmpty()) {
                            continue;
                        }
                        TextView row = new TextView(getContext());
                        row.setText(getString(R.string.hs__history_row, earlier.issueId, earlier.messages.get(0).body,
                                earlier.resolution.name().toLowerCase(java.util.Locale.US).replace('_', ' ')));
                        historyList.addView(row);
                    }
                    historyList.setVisibility(historyList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                });
            } catch (CodedException e) {
                // the history stays as it was
            }
        }).execute();
    }

    /** Tells the server, through the engine, that the user has seen the agent's messages (they no longer count as unread). */
    public void markRead(List<ChatMessage> seen) {
        try {
            timelineView.messageSender.markMessagesAsRead(conversation, seen);
            syncClient.conversationControllers.getActiveController().unreadCount = 0;
        } catch (CodedException e) {
            // read again next time
        }
    }

    public TextMessage newMessage(String text) {
        TextMessage message = new TextMessage(conversation.issueId, null, System.currentTimeMillis(), text);
        message.accountId = syncClient;
        message.storage = storage;
        message.addObserver((o, arg) -> syncClient.submit(this::render));
        message.lastSeen = conversation.lastSeen;
        conversation.messages.add(message);
        timeline.refreshMessage(message);
        return message;
    }

    /**
     * The user's answer to the agent's question whether the problem is solved, through the engine
     * (which queues the answer's send); the messages are read again once it went.
     */
    public void answerResolution(boolean accepted) {
        resolutionBar.setVisibility(View.GONE);
        timelineView.messageSender.acceptOrRejectSolution(conversation, accepted);
        syncClient.taskManager.wrap(() -> {
            sdk.support.conversation.model.Conversation active = syncClient.conversationControllers.getActiveController().activeConversation;
            if (accepted && active != null && conversation.issueId.equals(active.serverId)) {
                // solved: the desk opens on a new conversation next time
                active.state = app.model.MessageStatus.RESOLUTION_ACCEPTED;
            }
            syncClient.submit(this::load);
        }).execute();
    }

    /**
     * The customer survey of a solved conversation, through the engine (which queues
     * submitCustomerSurvey); once that ran, the survey's state is shown.
     */
    public void submitCsat(int rating, String feedback) {
        csatBar.setVisibility(View.GONE);
        timelineView.messageSender.submitCsat(conversation, rating, feedback);
        syncClient.taskManager.wrap(() -> {
            boolean sent = conversation.messageState == CsatState.SUBMITTED_SYNCED;
            syncClient.submit(() -> {
                csatSent = sent;
                status.setText(sent ? R.string.hs__csat_thanks : R.string.hs__network_error_msg);
                render();
            });
        }).execute();
    }

    /** The attach button asks to pick a screenshot, as the first commit's chat screen (ViewUpdater) does. */
    @Override
    public void handle(FormEvent event, boolean flag) {
        if (event == FormEvent.SCREENSHOT_ATTACHMENT && flag && isAdded()) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ChatViewModel.PICK_SCREENSHOT);
        }
    }

    /** The picked image goes to the conversation as a screenshot message. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ChatViewModel.PICK_SCREENSHOT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        java.io.File copy = ChatViewModel.copyPicked(this, data.getData());
        if (copy == null) {
            return;
        }
        app.model.Snapshot snapshot = new app.model.Snapshot(copy.getPath(), copy.getName().substring("hs_screenshot_".length()), copy.length());
        syncClient.taskManager.wrap(() -> {
            try {
                timelineView.messageSender.addScreenshotMessage(conversation, snapshot, null);
            } catch (CodedException e) {
                syncClient.submit(() -> SnackbarHelper.showErrorType(e.errorCode, getView()));
            }
        }).execute();
    }

    /** Asked while the agent's newest question whether the problem is solved has no answer. */
    public boolean resolutionPending() {
        boolean pending = false;
        for (ChatMessage message : conversation.messages) {
            if (message.type == MessageType.RESOLUTION_REQUESTED) {
                pending = true;
            } else if (message instanceof SendableMessage) {
                pending = false;
            }
        }
        return pending;
    }

    public void send(TextMessage message) {
        syncClient.taskManager.wrap(() -> {
            try {
                timelineView.messageSender.sendUserMessage(conversation, message);
            } catch (CodedException e) {
                // the message shows as unsent; a tap sends it again
            }
        }).execute();
    }

    public void render() {
        if (messageList == null || !isAdded()) {
            return;
        }
        messageList.removeAllViews();
        resolutionBar.setVisibility(resolutionPending() ? View.VISIBLE : View.GONE);
        ChatMessage last = conversation.messages.isEmpty() ? null : conversation.messages.get(conversation.messages.size() - 1);
        csatBar.setVisibility(!csatSent && last instanceof ConfirmationAcceptedMessage ? View.VISIBLE : View.GONE);
        rows.items = timeline.items;
        for (int i = 0; i < timeline.items.size(); i++) {
            ChatMessage message = timeline.items.get(i);
            int type = rows.getItemViewType(i);
            if (type != -1) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rows.createViewHolder(messageList, type);
                rows.bindViewHolder(holder, i);
                int position = i;
                holder.itemView.setOnClickListener(v -> rows.onItemClick(position));
                messageList.addView(holder.itemView);
                continue;
            }
            TextView row = new TextView(getContext());
            if (message instanceof DividerItem) {
                row.setText(message instanceof SenderHeader ? ((SenderHeader) message).title + " · " + message.body : message.body);
                row.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                row.setTextSize(12);
                messageList.addView(row);
                continue;
            }
            boolean mine = message.type != MessageType.ADMIN_TEXT && message.type != MessageType.RESOLUTION_REQUESTED;
            String text = getString(mine ? R.string.hs__you : R.string.hs__agent) + ": " + message.body;
            if (message instanceof TextMessage) {
                TextMessage sent = (TextMessage) message;
                text += "  (" + getString(stateText(sent.state)) + ")";
                if (sent.state == SendStatus.UNSENT_RETRYABLE) {
                    row.setOnClickListener(v -> send(sent));
                }
            } else if (message instanceof ScreenshotMessage) {
                text = getString(R.string.hs__you) + ": [" + getString(R.string.hs__screenshot_label) + "] " + message.body
                        + "  (" + getString(stateText(((ScreenshotMessage) message).state)) + ")";
            }
            row.setText(text);
            row.setPadding(0, 8, 0, 8);
            messageList.addView(row);
        }
    }

    /** The agent asked for a screenshot: the user picks one, as with the attach button. */
    public void onScreenshotRequestClicked(app.chat.message.ScreenshotRequestMessage message) {
        handle(FormEvent.SCREENSHOT_ATTACHMENT, true);
    }

    /** A link in a message opens where it points. */
    public void onLinkClicked(String url, ChatMessage message) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** A sent attachment opens in an app that shows its type. */
    public void openAttachment(String filePath, String contentType) {
        if (filePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(androidx.core.content.FileProvider.getUriForFile(requireContext(),
                requireContext().getPackageName() + ".fileprovider", new java.io.File(filePath)), contentType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** The timeline's rows changed: they are drawn again. */
    @Override
    public void onItemsChanged(int startIndex, int count) {
        render();
    }

    @Override
    public void refresh() {
        render();
    }

    public static int stateText(SendStatus state) {
        if (state == SendStatus.SENT) {
            return R.string.hs__message_sent;
        }
        if (state == SendStatus.UNSENT_RETRYABLE) {
            return R.string.hs__sending_fail_msg;
        }
        if (state == SendStatus.UNSENT_NOT_RETRYABLE) {
            return R.string.hs__message_not_sent;
        }
        return R.string.hs__sending_msg;
    }
}
