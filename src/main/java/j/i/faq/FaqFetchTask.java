/*
 * Fetches one FAQ category from the network and passes the parsed result to a callback. execute
 * builds the query parameters and the category route, lets the repository add headers for the FAQ
 * key, sends the request through the repository's network for that route, and parses the body with
 * the storage context's store accessor. A CodedException is either ignored when content is
 * unchanged or reported as a failure code, after cached state is reset for not-found and gone
 * responses.
 */
package j.i.faq;

import j.i.v.Callback;
import app.common.task.Task;
import j.i.v.g.p.StatusCodes;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.DefaultFaqDao;
import app.push.DefaultStorageContext;
import app.push.DefaultStoreAccessor;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import j.i.v.j.s.StoreAccessor;

import java.util.HashMap;

public class FaqFetchTask extends Task {

    public final boolean fallbackEnabled;
    public final String categoryId;
    public final Callback callback;
    public final FaqRepository repository;
    public final String faqKey;

    public FaqFetchTask(FaqRepository repository, String faqKey, boolean fallbackEnabled, String categoryId, Callback callback) {
        this.repository = repository;
        this.faqKey = faqKey;
        this.fallbackEnabled = fallbackEnabled;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The parameter is "true" if either this task's flag or the SDK config's fallback flag
            // is set, and "false" otherwise.
            params.put("edfl", String.valueOf(fallbackEnabled || repository.domain.sdkConfig.getBoolean("defaultFallbackLanguageEnable")));
            String urlRoute = "/faqs/" + categoryId + "/";

            Request request = new Request(params);
            repository.addRequestHeaders(request, faqKey);

            Response response = repository.getNetwork(urlRoute).makeRequest(request);
            StoreAccessor storeAccessor = ((DefaultStorageContext) repository.storageContext).getStoreAccessor();
            Faq faqsResponse = ((DefaultStoreAccessor) storeAccessor).parseFaq(response.body);
            callback.onSuccess(faqsResponse);

        } catch (CodedException e) {
            // Unchanged content produces no callback at all, neither success nor failure.
            if (e.errorCode != ErrorCode.CONTENT_UNCHANGED) {
                int code = e.getCode();
                if (code == StatusCodes.NOT_FOUND.intValue() || code == StatusCodes.GONE.intValue()) {
                    if (fallbackEnabled)
                        ((DefaultFaqDao) ((DefaultStorageContext) repository.storageContext).getFaqDao()).faqDatabase.removeFaq(categoryId, faqKey);
                    // This key is built exactly like the request route, so the etag reset applies
                    // to the category that was requested.
                    String etagKey = "/faqs/" + categoryId + "/";
                    ((DefaultStorageContext) repository.storageContext).getEtagDao().setEtag(etagKey, "");
                }
                callback.onFailure(code);
            }
        }
    }

}
