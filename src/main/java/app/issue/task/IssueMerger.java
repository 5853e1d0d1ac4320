/*
 * Merges conversations fetched from the server into the ones stored locally since the sync
 * request's localId. Each server entry is matched to a local row by publicId, or by displayName
 * for local rows without a publicId. Matches are updated through ConversationManager, with
 * callbacks gathered per lastSeen, and the rest are normalized as new rows. New entries that
 * repeat a displayName and publicId are folded together, then dispatchChanges stamps syncTime,
 * saves the updates and inserts the new rows.
 */
package app.issue.task;

import android.text.TextUtils;
import app.conversation.ConversationCallbackBatch;
import app.conversation.ConversationManager;
import app.issue.sync.ConversationContext;
import app.model.MessageStatus;
import app.push.StorageContext;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.sync.model.SyncRequest;
import sdk.chat.NetworkUtils;
import sdk.core.domain.SyncClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IssueMerger {

    public ConversationManager policy;
    public StorageContext session;
    public SyncRequest settings;

    public IssueMerger(StorageContext session, SyncClient requester, SyncRequest settings, ConversationManager policy) {
        this.session = session;
        this.settings = settings;
        this.policy = policy;
    }

    public void merge(List<ConversationContext> updates) {
        // Null or empty input returns before any store read.
        if (CollectionUtils.isEmpty(updates)) {
            return;
        }

        // ConversationContext defines no equals, so these sets hold rows by identity, and a local
        // row matched by several server entries is saved once.
        final Set<ConversationContext> db_updates = new HashSet<>();
        final Map<Long, ConversationCallbackBatch> batches = new HashMap<>();

        final Set<ConversationContext> db_inserts = new HashSet<>();

        // Sorting is skipped for a single entry; with more, the order sortConversations leaves
        // decides which duplicate the fold below keeps.
        if (updates.size() > 1) {
            NetworkUtils.sortConversations(updates);
        }

        List<ConversationContext> db_samples = ((sdk.core.platform.SettingsHolder) session).getMessageStore().getConversationsSince(settings.localId);

        final List<ConversationContext> newIssues = new ArrayList<>();
        final Map<String, ConversationContext> samples = new HashMap<>();
        final Map<String, ConversationContext> preissues = new HashMap<>();
        // A local row with a publicId is matched only by that id; a row with neither a publicId
        // nor a displayName can never be matched.
        for (ConversationContext sample : db_samples) {
            if (!TextUtils.isEmpty(sample.publicId)) {
                samples.put(sample.publicId, sample);
            } else if (!TextUtils.isEmpty(sample.displayName)) {
                preissues.put(sample.displayName, sample);
            }
        }

        for (ConversationContext serverIssue : updates) {
            final String remoteId = serverIssue.publicId;
            final String cachedId = serverIssue.displayName;

            final ConversationContext localIssue;
            serverIssue.syncTime = settings.localId;
            // publicId wins: when a server entry's publicId and displayName point at two different
            // local rows, the row with that publicId is updated.
            if (samples.containsKey(remoteId)) {
                localIssue = samples.get(remoteId);
            } else if (preissues.containsKey(cachedId)) {
                localIssue = preissues.get(cachedId);
            } else {
                localIssue = null;
            }

            if (localIssue != null) {
                localIssue.syncTime = settings.localId;
                final ConversationCallbackBatch batch;

                // Matched rows with the same lastSeen share one callback batch; null is a valid
                // HashMap key, so all rows with no lastSeen share one too.
                if (batches.containsKey(localIssue.lastSeen)) {
                    batch = batches.get(localIssue.lastSeen);
                } else {
                    batch = new ConversationCallbackBatch();
                }

                // A server pre-issue onto a local pre-issue gets the full pre-issue update; onto a
                // local full issue, only its messages are merged, and nothing happens when it has
                // none. A server full issue always takes the full issue update.
                if (serverIssue.isPreissue()) {
                    if (localIssue.isPreissue()) {
                        policy.updatePreIssueFromServer(
                                localIssue,
                                serverIssue,
                                false,
                                batch
                        );
                    } else if (!CollectionUtils.isEmpty(serverIssue.messages)) {
                        policy.mergeMessages(
                                localIssue,
                                false,
                                serverIssue.messages,
                                batch
                        );
                    }
                } else {
                    policy.updateIssueFromServer(
                            localIssue,
                            serverIssue,
                            false,
                            batch
                    );
                }

                db_updates.add(localIssue);
                // Put back even when reused, so a newly created batch is kept for later rows and
                // for saving.
                batches.put(localIssue.lastSeen, batch);
            } else {
                if (serverIssue.isPreissue()) {
                    // Update the accepted time for pre-issue conversations and move them
                    // from REQUESTED to ACCEPTED
                    serverIssue.acceptedAt = System.currentTimeMillis();
                    if (serverIssue.resolution == MessageStatus.RESOLUTION_REQUESTED) {
                        serverIssue.resolution = MessageStatus.RESOLUTION_ACCEPTED;
                    }
                }

                // For a new row, a resolution that was accepted or rejected, REJECTED and ARCHIVED
                // all count as resolved.
                final MessageStatus status = serverIssue.resolution;
                if (status == MessageStatus.RESOLUTION_ACCEPTED
                        || status == MessageStatus.RESOLUTION_REJECTED
                        || status == MessageStatus.REJECTED
                        || status == MessageStatus.ARCHIVED) {
                    serverIssue.resolved = true;
                }

                if (status != null) {
                    // Pre-issues were already moved to ACCEPTED above, so only a non-pre-issue
                    // still reaches this with a pending request; one awaiting resolution is taken
                    // as accepted and resolved.
                    if (serverIssue.awaitingResolution
                            && serverIssue.resolution == MessageStatus.RESOLUTION_REQUESTED) {
                        serverIssue.resolved = true;
                        serverIssue.resolution = MessageStatus.RESOLUTION_ACCEPTED;
                    }
                }

                newIssues.add(serverIssue);
            }
        }

        if (newIssues.size() > 1) {
            // Walking backwards, fold the messages of an earlier entry with the same displayName
            // and publicId into a later non-preissue entry and drop the earlier one.
            List<ConversationContext> issuesList = new ArrayList<>(newIssues);
            // The copy keeps indices stable while entries leave newIssues. For [A pre-issue, B
            // full issue], both with displayName "x" and publicId "p", i=1 finds A at k=0, so B
            // takes A's messages and A is dropped, leaving [B]; each entry absorbs at most the
            // nearest earlier match.
            for (int i = issuesList.size() - 1; i >= 0; i--) {
                ConversationContext issue1 = issuesList.get(i);
                if (!issue1.isPreissue()) {
                    for (int k = i - 1; k >= 0; k--) {
                        ConversationContext issue2 = issuesList.get(k);
                        if (!TextUtils.isEmpty(issue1.displayName)
                                && issue1.displayName.equals(issue2.displayName)
                                && issue1.publicId.equals(issue2.publicId)) {
                            issue1.messages.addAll(issue2.messages);
                            newIssues.remove(issue2);
                            break;
                        }
                    }

                }
            }
        }

        // Only entries that matched no local row are inserted.
        db_inserts.addAll(newIssues);
        dispatchChanges(db_updates, db_inserts, batches);
    }

    /**
     * Stamps every row with the request's localId, saves the updated rows with their callback
     * batches first, then inserts the new rows; both sets are copied into lists for the store.
     */
    public void dispatchChanges(Set<ConversationContext> updates,
                                Set<ConversationContext> inserts,
                                Map<Long, ConversationCallbackBatch> batches) {
        for (ConversationContext view : updates) {
            view.syncTime = settings.localId;
        }
        for (ConversationContext dto : inserts) {
            dto.syncTime = settings.localId;
        }

        ((sdk.core.platform.SettingsHolder) session).getMessageStore().save(new ArrayList<>(updates), batches);
        ((sdk.core.platform.SettingsHolder) session).getMessageStore().insert(new ArrayList<>(inserts));
    }

}
