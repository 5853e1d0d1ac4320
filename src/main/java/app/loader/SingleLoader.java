package app.loader;

import app.NetworkUtils;
import app.conversation.entity.Conversation;
import app.core.data.ConversationRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one conversation by id, with its most recent messages up to the page size.
 */
public class SingleLoader extends PageLoader {
    public Long entryId;

    public SingleLoader(ConversationRepository repository, Long entryId) {
        super(repository);
        this.entryId = entryId;
    }

    @Override
    public List<Conversation> load(String synced, String mutationId, long pageSize) {
        Conversation singleToJoin = this.repository.dao.readConversation(this.entryId);
        // A conversation that no longer exists yields an empty page.
        if (singleToJoin == null) {
            return new ArrayList();
        }
        singleToJoin.setMessages(takeRecent(mutationId, pageSize, this.repository.getMessages(this.entryId.longValue())));
        NetworkUtils.sortMessages(singleToJoin.messages);
        // Returns an immutable one-element list.
        return Collections.singletonList(singleToJoin);
    }
}
