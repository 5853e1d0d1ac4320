/*
 * Builds requests to FAQ routes under domain.baseUrl. It can add the FAQ key header to a request,
 * make a Network for any route, and post whether an FAQ helped.
 */
package j.i.faq;

import java.util.HashMap;

import app.push.FaqEventStore;
import app.push.StorageContext;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import sdk.core.domain.SyncClient;

/**
 * Reaches the FAQ routes of the support server.
 */
public class FaqRepository {
    public final SyncClient domain;
    public final StorageContext storageContext;
    public final FaqEventStore faqEventStore;

    public FaqRepository(SyncClient domain, StorageContext storageContext, FaqEventStore faqEventStore) {
        this.domain = domain;
        this.storageContext = storageContext;
        this.faqEventStore = faqEventStore;
    }

    /** Names the FAQ the request is for. */
    public void addRequestHeaders(Request request, String faqKey) {
        // put replaces any earlier X-Faq-Key value on the same request.
        request.headers.put("X-Faq-Key", faqKey);
    }

    public Network getNetwork(String route) {
        // The route is relative to domain.baseUrl.
        return new Network(domain.baseUrl, route);
    }

    /** Sends whether the FAQ helped; failures come back as CodedException. */
    public void markFaq(String faqKey, boolean helpful) {
        // Key "abc" with helpful true posts to "/faqs/abc/helpful/", sending an empty parameter
        // map; the result of makeRequest is not used.
        new Network(domain.baseUrl, "/faqs/" + faqKey + (helpful ? "/helpful/" : "/unhelpful/"), "POST")
                .makeRequest(new Request(new HashMap<String, String>()));
    }
}
