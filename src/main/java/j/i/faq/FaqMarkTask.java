/*
 * Sends a mark or unmark for one FAQ through the repository. On a retriable failure it saves the
 * event, reports the error and rethrows.
 */
package j.i.faq;

import j.i.v.d.Feature;
import app.common.task.Task;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.FaqEventStore;

import java.util.HashMap;

public class FaqMarkTask extends Task {

    public final boolean marked;
    public final FaqRepository faqRepository;
    public final String faqKey;

    public FaqMarkTask(FaqRepository faqRepository, String faqKey, boolean marked) {
        this.faqRepository = faqRepository;
        this.faqKey = faqKey;
        this.marked = marked;
    }

    @Override
    public void execute() {
        try {
            faqRepository.markFaq(faqKey, marked);
        } catch (CodedException e) {
            // Non-retriable errors are swallowed here: nothing is stored, reported or rethrown.
            if (e.errorCode != ErrorCode.NON_RETRIABLE) {
                // Keep the mark event so it can be sent again later
                FaqEventStore eventStore = faqRepository.faqEventStore;
                HashMap<String, Boolean> markEvents = eventStore.getMarkEvents();
                // The map is keyed by FAQ key, so a newer mark for the same FAQ replaces an older
                // pending one.
                markEvents.put(faqKey, marked);
                eventStore.storage.store.set("key_faq_mark_event", markEvents);
                faqRepository.domain.errorReporter.report(Feature.FAQ, e.getCode());
                throw e;
            }
        }
    }

}
