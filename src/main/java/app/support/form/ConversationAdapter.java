/*
 * Drives a RecyclerView of chat messages laid out as an optional history-loading header row, then
 * one row per message, then an optional agent-typing row and an optional conversation footer row.
 * headerState, agentTyping and footerState decide which of the extra rows exist. getHeaderOffset
 * shifts every message position by one when the header is present, and getItemCount,
 * getItemViewType, getItem and the setters all depend on that one layout. View holders come from a
 * MessageAdapterRegistry, and each shared sub-adapter is pointed back at this object as its
 * listener whenever a holder is made.
 */
package app.support.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import java.util.List;

import app.support.chat.NetworkUtils;
import app.chat.message.ChatMessage;
import app.chat.message.SyncStatus;
import app.chat.message.SystemMessageType;
import app.support.chat.timeline.ItemClickTask;
import app.chat.timeline.TimelineView;
import sdk.core.domain.SyncClient;
import app.chat.adminmessage.BaseMessageAdapter;
import app.chat.adminmessage.ContextHolder;
import app.chat.adminmessage.ConversationHost;
import app.chat.adminmessage.LoadingStateAdapter;
import app.chat.adminmessage.MessageAdapterRegistry;
import app.chat.adminmessage.MessageViewType;
import app.chat.adminmessage.NewConversationFooterAdapter;
import app.chat.adminmessage.PlaceholderHolder;

public class ConversationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements
        BaseMessageAdapter.MessageListener,
        NewConversationFooterAdapter.FooterListener,
        LoadingStateAdapter.LoadingListener
{
    /**
     * onItemClick casts this to FormFragment, so it must be one when clicks arrive; while it is
     * null, item clicks are ignored.
     */
    public ConversationHost listener;

    public MessageAdapterRegistry viewHolderFactory;
    /**
     * Held by reference from the constructor. Message index equals adapter position minus
     * getHeaderOffset, and changes to this list send no notification from this class.
     */
    public List<ChatMessage> items;

    public ConversationAdapter(Context context,
            List<ChatMessage> items,
            ConversationHost listener
    )
    {
        viewHolderFactory = new MessageAdapterRegistry(context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Maps an adapter position to a message. With a header, position 1 is items.get(0); without
     * one, position 0 is. A header or trailing-row position gives an index outside the list, and
     * List.get then throws.
     */
    public final ChatMessage getItem(int i)
    {
        return this.items.get(i - this.getHeaderOffset());
    }

    /**
     * Takes the timeline view from the listener cast to FormFragment, then chains an ItemClickTask
     * for the clicked message onto its sync client's task manager and runs it.
     */
    public void onItemClick(int i)
    {
        if (this.listener != null)
        {
            ChatMessage message = this.getItem(i);
            TimelineView timelineView = ((FormFragment) this.listener).viewModel;
            SyncClient syncClient = timelineView.syncClient;
            ItemClickTask task = new ItemClickTask(timelineView, message);
            syncClient.taskManager.then(task).execute();
        }
    }

    public int getDataCount()
    {
        return this.items.size();
    }

    /**
     * Header (0 or 1) plus messages, plus one for the typing row and one for the footer. For
     * example, a header, 5 messages, typing on and a footer give 1 + 5 + 1 + 1 = 8.
     */
    @Override
    public int getItemCount()
    {
        int count = this.getHeaderOffset() + this.getDataCount();
        if (agentTyping)
        {
            count += 1;
        }
        if (footerState != SystemMessageType.NONE)
        {
            count += 1;
        }
        return count;
    }

    /**
     * The three special row types are inflated here with holders of their own. Any other view type
     * must have an entry in the registry's adaptersByType map, or the lookup yields null and the
     * listener assignment fails. Reassigning listener on each creation keeps every shared
     * sub-adapter reporting to this adapter.
     */
    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == MessageViewType.HISTORY_LOADING_VIEW.type)
        {
            LoadingStateAdapter adapter = viewHolderFactory.loadingAdapter;
            adapter.listener = this;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(
                            R.layout.hs__history_loading_view_layout,
                            parent,
                            false
                    );
            return adapter.new LoadingHolder(view);
        }
        else if (viewType == MessageViewType.CONVERSATION_FOOTER.type)
        {
            NewConversationFooterAdapter adapter = viewHolderFactory.footerAdapter;
            adapter.listener = this;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(
                            R.layout.hs__messages_list_footer,
                            parent,
                            false
                    );
            return adapter.new FooterHolder(view);
        }
        else if (viewType == MessageViewType.AGENT_TYPING_FOOTER.type)
        {
            // The typing row inflates with the registry's context rather than the parent's. Its
            // bubble background is then tinted from the theme's admin bubble colour attribute.
            ContextHolder holder = viewHolderFactory.contextHolder;
            Context context = holder.context;
            View view = LayoutInflater.from(context)
                    .inflate(
                            R.layout.hs__msg_agent_typing,
                            parent,
                            false
                    );
            Drawable d = view.findViewById(R.id.agent_typing_container)
                    .getBackground();
            NetworkUtils.tintDrawable(
                    context,
                    d,
                    R.attr.hs__chatBubbleAdminBackgroundColor
            );
            return new PlaceholderHolder(holder, view);
        }
        BaseMessageAdapter adapter = viewHolderFactory.adaptersByType.get(viewType);
        adapter.listener = this;
        return adapter.createViewHolder(parent);
    }

    /**
     * 1 while headerState is anything other than NONE, otherwise 0; every position calculation in
     * this class goes through it.
     */
    public final int getHeaderOffset()
    {
        if (headerState != SyncStatus.NONE)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Positions run header, messages, then trailing rows. Past the messages, trailing index 0 is
     * the typing row when agentTyping is set, otherwise the footer, and trailing index 1 is the
     * footer only when both exist. For example, with no header, 3 messages, typing on and a
     * footer, position 3 is AGENT_TYPING_FOOTER and position 4 is CONVERSATION_FOOTER. Anything
     * beyond that returns -1.
     */
    @Override
    public int getItemViewType(int i)
    {
        if (i < getHeaderOffset())
            {
                return MessageViewType.HISTORY_LOADING_VIEW.type;
            }
            if (i < getHeaderOffset() + getDataCount())
            {
                return viewHolderFactory.getViewType(getItem(i));
            }
            int footerIndex = i - (getHeaderOffset() + getDataCount());
            boolean effectiveFooter = footerState != SystemMessageType.NONE;
            if (footerIndex == 0)
            {
                if (agentTyping)
                {
                    return MessageViewType.AGENT_TYPING_FOOTER.type;
                }
                else if (effectiveFooter)
                {
                    return MessageViewType.CONVERSATION_FOOTER.type;
                }
            }
            else if (footerIndex == 1 && effectiveFooter)
            {
                return MessageViewType.CONVERSATION_FOOTER.type;
            }
            return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index)
    {
        // Dispatches on the holder's own view type instead of recomputing it from the index.
        // Typing rows match no branch, so they get no binding.
        int type = holder.getItemViewType();
        if (type == MessageViewType.HISTORY_LOADING_VIEW.type)
        {
            viewHolderFactory.loadingAdapter.applyLoadingState(
                    (LoadingStateAdapter.LoadingHolder) holder,
                    headerState
            );
        }
        else if (type == MessageViewType.CONVERSATION_FOOTER.type)
        {
            NewConversationFooterAdapter footerAdapter = viewHolderFactory.footerAdapter;
            NewConversationFooterAdapter.FooterHolder footerHolder =
                    (NewConversationFooterAdapter.FooterHolder) holder;
            SystemMessageType state = footerState;
            String footerMessage = footerAdapter.context.getResources()
                    .getString(R.string.hs__conversation_end_msg);
            // Only case 0 clears this. footerMessage starts as the end-of-conversation text, and
            // cases 1, 3 and 6 replace it.
            boolean showFooter = true;
            boolean showMessage;
            boolean showNewConversation;
            boolean showCsat;
            boolean showArchivalMessage;
            boolean showGenericReason;
            // Decide which footer parts are shown from the footer state's ordinal.
            switch (state.ordinal())
            {
                // These cases follow the declaration order of SystemMessageType, so reordering its
                // constants changes which footer each state produces. Ordinal 0 hides the whole
                // footer view.
                case 0:
                    showMessage = false;
                    showFooter = false;
                    showNewConversation = false;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
                case 1:
                    footerMessage = footerAdapter.context.getResources()
                            .getString(R.string.hs__confirmation_footer_msg);
                    showMessage = true;
                    showNewConversation = false;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
                // Case 6 only swaps in the rejected-status text, then falls through to case 2.
                // Both end up showing the message and the new-conversation button.
                case 6:
                    footerMessage = footerAdapter.context.getResources()
                            .getString(R.string.hs__conversation_rejected_status);
                    // falls through
                case 2:
                    showMessage = true;
                    showNewConversation = true;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
                // Uses the same confirmation text as case 1, but also shows the new-conversation
                // button and the CSAT view.
                case 3:
                    footerMessage = footerAdapter.context.getResources()
                            .getString(R.string.hs__confirmation_footer_msg);
                    showMessage = true;
                    showNewConversation = true;
                    showCsat = true;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
                // Cases 4, 5 and 7 hide the message and show the new-conversation button. Case 4
                // adds the archival info text, case 5 the generic reason, and case 7 neither.
                case 4:
                    showMessage = false;
                    showNewConversation = true;
                    showCsat = false;
                    showArchivalMessage = true;
                    showGenericReason = false;
                    break;
                case 5:
                    showMessage = false;
                    showNewConversation = true;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = true;
                    break;
                case 7:
                    showMessage = false;
                    showNewConversation = true;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
                // Any other ordinal shows only the default end-of-conversation message.
                default:
                    showMessage = true;
                    showNewConversation = false;
                    showCsat = false;
                    showArchivalMessage = false;
                    showGenericReason = false;
                    break;
            }
            if (showFooter)
            {
                footerHolder.footerView.setVisibility(View.VISIBLE);
                if (showMessage)
                {
                    footerHolder.messageText.setText(footerMessage);
                    footerHolder.messageText.setVisibility(View.VISIBLE);
                }
                else
                {
                    footerHolder.messageText.setVisibility(View.GONE);
                }
                if (showNewConversation)
                {
                    footerHolder.newConversationLayout.setVisibility(View.VISIBLE);
                    footerHolder.newConversationButton.setOnClickListener(footerHolder);
                }
                else
                {
                    footerHolder.newConversationLayout.setVisibility(View.GONE);
                    footerHolder.newConversationLayout.setOnClickListener(null);
                }
                // The CSAT listener is attached only while the view is shown and cleared when it
                // is hidden, so a recycled holder keeps no CSAT handler from an earlier state.
                if (showCsat)
                {
                    footerHolder.csatView.setVisibility(View.VISIBLE);
                    footerHolder.csatView.setCSATListener(footerHolder);
                }
                else
                {
                    footerHolder.csatView.setVisibility(View.GONE);
                    footerHolder.csatView.setCSATListener(null);
                }
                // Archival text is checked before the generic reason; no case sets both, and with
                // neither set the info line is hidden.
                if (showArchivalMessage)
                {
                    footerHolder.infoText.setVisibility(View.VISIBLE);
                    footerHolder.infoText.setText(R.string.hs__issue_archival_message);
                }
                else if (showGenericReason)
                {
                    footerHolder.infoText.setVisibility(View.VISIBLE);
                    footerHolder.infoText.setText(R.string.hs__new_conversation_footer_generic_reason);
                }
                else
                {
                    footerHolder.infoText.setVisibility(View.GONE);
                }
            }
            else
            {
                footerHolder.footerView.setVisibility(View.GONE);
            }
        }
        else if (type != MessageViewType.AGENT_TYPING_FOOTER.type)
        {
            // Message rows are bound by the adapter registered for their view type, with the
            // message found through getItem.
            ChatMessage message = getItem(index);
            viewHolderFactory.adaptersByType.get(type).bindItem(holder, message);
        }
    }

    /**
     * The typing row counts in getItemCount only while this is true.
     */
    public boolean agentTyping = false;
    /**
     * setFooterState turns a null argument into NONE; NONE means no footer row.
     */
    public SystemMessageType footerState = SystemMessageType.NONE;
    /**
     * setHeaderState ignores null, so only that setter's non-null states reach here.
     */
    public SyncStatus headerState = SyncStatus.NONE;

    /**
     * Notifies only on a real change, inserting or removing a single row at index
     * getHeaderOffset() + items.size().
     */
    public void setAgentTyping(boolean typing)
    {
        if (agentTyping != typing)
        {
            agentTyping = typing;
            if (typing)
            {
                // The typing row sits right after the last message: a header plus 4 messages puts
                // it at position 5. The same position is used for removal.
                notifyItemRangeInserted(getHeaderOffset() + items.size(), 1);
            }
            else
            {
                notifyItemRangeRemoved(getHeaderOffset() + items.size(), 1);
            }
        }
    }

    /**
     * Null and unchanged states are ignored. NONE to a state inserts row 0, a state to NONE
     * removes row 0, and a change between two non-NONE states rebinds row 0. headerState is
     * assigned before each notification, so getItemCount already matches the new layout.
     */
    public void setHeaderState(SyncStatus state)
    {
        if (state != null && headerState != state)
        {
            if (headerState == SyncStatus.NONE)
            {
                headerState = state;
                notifyItemInserted(0);
            }
            else if (state == SyncStatus.NONE)
            {
                headerState = state;
                notifyItemRemoved(0);
            }
            else
            {
                headerState = state;
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Unlike the other setters, this refreshes the whole list on every call, even when the state
     * is unchanged.
     */
    public void setFooterState(SystemMessageType state)
    {
        footerState = (state == null ? SystemMessageType.NONE : state);
        notifyDataSetChanged();
    }

}
