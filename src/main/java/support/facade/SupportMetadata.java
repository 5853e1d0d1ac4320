/*
 * Holds optional custom metadata and tags and flattens them into one new map, with the tags under
 * "hs-tags".
 */
package support.facade;

import java.util.HashMap;
import java.util.Map;

public class SupportMetadata {
    public Map<String, Object> metadata;
    public String[] tags;

    public SupportMetadata(Map<String, Object> customMetadata, String[] customTags) {
        if (customMetadata != null) {
            this.metadata = customMetadata;
        }
        // An empty tag array counts as absent, so toMap then adds no "hs-tags" entry.
        if (customTags != null && customTags.length > 0) {
            this.tags = customTags;
        }
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (metadata != null) {
            map.putAll(metadata);
        }
        // Tags go in after metadata, so they replace any "hs-tags" value already in metadata.
        if (tags != null) {
            map.put("hs-tags", tags);
        }
        return map;
    }
}
