/*
 * Holds chat messages in memory in one process-wide instance, INSTANCE, grouped by issue id.
 */
package app.push;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.message.ChatMessage;

/**
 * The chat messages of this run, by conversation (issue id) in the order they were first saved.
 */
public class MessageDao {
    public static final MessageDao INSTANCE = new MessageDao();

    /**
     * LinkedHashMap keeps issues in the order they were first saved and accepts a null issue id as
     * a key.
     */
    public final Map<String, List<ChatMessage>> byIssue = new LinkedHashMap<>();

    public synchronized void save(ChatMessage message) {
        List<ChatMessage> messages = byIssue.get(message.issueId);
        if (messages == null) {
            messages = new ArrayList<>();
            byIssue.put(message.issueId, messages);
        }
        // The duplicate check uses ChatMessage equality, so saving the same message again does not
        // add a second copy.
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public synchronized List<ChatMessage> read(String issueId) {
        List<ChatMessage> messages = byIssue.get(issueId);
        // Returns a copy, so callers cannot change the stored list. An unknown issue gives a new
        // empty list.
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }
}
