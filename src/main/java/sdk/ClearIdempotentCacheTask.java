/*
 * Background task that sends the stored idempotent request ids to the server and then empties the
 * local store. The ids are serialized to JSON and posted under "request_ids" through a PostNetwork
 * wrapped in a GuardedNetwork, both built from the session's container and config. An empty store
 * ends the task without any request.
 */
package sdk;

import app.common.task.Task;
import sdk.core.domain.network.GuardedNetwork;
import sdk.core.domain.network.PostNetwork;
import sdk.core.platform.JsonSerializer;
import sdk.core.platform.SettingsHolder;
import sdk.core.platform.network.RequestData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClearIdempotentCacheTask extends Task {
    public final Session session;


    public ClearIdempotentCacheTask(Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        PostNetwork network = new PostNetwork("/clear-idempotent-cache/", this.session.container, this.session.config);
        GuardedNetwork serverCall = new GuardedNetwork(network, this.session.config);

        Set<String> ids = ((SettingsHolder) session.config).getIdempotentRequestStore().requestIds;
        // The network objects are already built, but no request is sent when there are no ids.
        if (ids.isEmpty()) {
            return;
        }

        // convert it to json
        JsonSerializer hsserializer = (JsonSerializer) ((SettingsHolder) session.config).serializer;
        String listJson = hsserializer.serializeRequestIds(ids);

        Map<String, String> body = new HashMap<>();
        body.put("request_ids", listJson);
        RequestData request = new RequestData(body);
        // The ids are cleared only after makeRequest returns; if it throws, the clear is skipped
        // and the ids stay for a later run.
        serverCall.makeRequest(request, 3);
        // clear the sent ids
        ((SettingsHolder) session.config).getIdempotentRequestStore().requestIds.clear();
    }
}
