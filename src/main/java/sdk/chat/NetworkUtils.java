/*
 * Static helpers for the chat. They check MessageStatus values, sort messages and conversations in
 * place by time, and count messages per conversation from ConversationStorage. They also wrap the
 * notification service and android.util.Log. The class keeps no state, and its private constructor
 * means it is only used through its static methods.
 */
package sdk.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.message.ChatMessage;
import app.issue.sync.ConversationContext;
import app.model.MessageStatus;
import lib.support.platform.storage.ConversationStorage;

/**
 * Helpers of the chat's conversation model.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A conversation whose resolution was accepted, or that was rejected or archived, is over. */
    public static boolean isResolved(MessageStatus status) {
        // Three statuses count as resolved; any other status, and null, give false since the
        // checks are plain reference comparisons.
        return status == MessageStatus.RESOLUTION_ACCEPTED || status == MessageStatus.REJECTED
                || status == MessageStatus.ARCHIVED;
    }

    /** Waiting for the agent: the conversation is open and the user may write. */
    public static boolean isTerminalStatus(MessageStatus status) {
        // Only WAITING_FOR_AGENT gives true; every other status and null give false.
        return status == MessageStatus.WAITING_FOR_AGENT;
    }

    public static boolean isActiveStatus(MessageStatus status) {
        return status == MessageStatus.WAITING_FOR_AGENT;
    }

    /** Oldest first. */
    public static void sortMessages(List<? extends ChatMessage> messages) {
        // Sorts the caller's list in place, so it must be mutable. Long.compare avoids the
        // overflow that subtracting two timestamps could cause. Collections.sort is stable, so
        // messages with equal timestamps keep their order.
        Collections.sort(messages, (a, b) -> Long.compare(a.timestamp, b.timestamp));
    }

    /** Oldest first. */
    public static void sortConversations(List<ConversationContext> conversations) {
        // The same ordering as for messages, applied to createdAt: in place, stable for ties.
        Collections.sort(conversations, (a, b) -> Long.compare(a.createdAt, b.createdAt));
    }

    public static Map<Long, Integer> getMessageCounts(ConversationStorage storage, List<Long> conversationLocalIds) {
        // Passes straight through to the storage, which does the counting.
        return storage.getMessageCounts(conversationLocalIds);
    }

    /** How many messages the user wrote (not the agent's) in each of the conversations. */
    public static Map<Long, Integer> countUserMessages(ConversationStorage storage, List<Long> conversationLocalIds) {
        // Gives one entry per id. If conversation 7 holds two user messages and one admin message,
        // the entry is 7=2. A repeated id is counted again and overwrites its entry with the same
        // value, and an empty list gives an empty map.
        Map<Long, Integer> counts = new HashMap<>();
        for (Long id : conversationLocalIds) {
            int count = 0;
            for (ChatMessage message : storage.getMessages(id)) {
                // The admin flag marks the agent's messages; every message without it is counted.
                if (!message.admin) {
                    count++;
                }
            }
            counts.put(id, count);
        }
        return counts;
    }

    public static NotificationManager getNotificationManager(Context context) {
        // getSystemService returns Object, so the result is cast to the notification manager that
        // NOTIFICATION_SERVICE names.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void log(String tag, String message, Throwable error, Object extras) {
        // Logs at info level, with the error's stack trace when one is given.
        Log.i(tag, message, error);
    }

    public static void logDebug(String tag, String message, Throwable error, Object extras) {
        Log.d(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error, Object extras) {
        // Error level; the overload below takes the same arguments without extras.
        Log.e(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
