/*
 * Loads one stored conversation by id and ignores the conversation cursor; its messages are those
 * older than the message cursor, capped at the page size and sorted. A missing conversation gives
 * an empty list, otherwise an immutable one-element list.
 */
package app.loader;

import sdk.chat.NetworkUtils;
import app.issue.sync.ConversationContext;
import lib.support.platform.storage.ConversationStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleLoader extends PageLoader {
    public Long entryId;

    public SingleLoader(ConversationStorage repository, Long entryId) {
        super(repository);
        this.entryId = entryId;
    }

    @Override
    public List<ConversationContext> load(String synced, String mutationId, long pageSize) {
        ConversationContext singleToJoin = this.repository.dao.readConversation(this.entryId);
        if (singleToJoin == null) {
            return new ArrayList();
        }
        singleToJoin.setMessages(takeRecent(mutationId, pageSize, this.repository.getMessages(this.entryId.longValue())));
        NetworkUtils.sortMessages(singleToJoin.messages);
        return Collections.singletonList(singleToJoin);
    }
}
