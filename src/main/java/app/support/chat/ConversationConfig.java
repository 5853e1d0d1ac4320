/*
 * Turns a conversation API config object into a flat string-keyed map of options, and supplies a
 * shared map of default option values. toConfigMap copies each boolean option unconditionally,
 * adds optional values only when they are present and non-empty, and copies caller extras last so
 * they can override earlier keys. getDefaultConfig fills its static map on the first call and
 * returns that same instance afterwards.
 */
package app.support.chat;

import app.support.ApiConfig;
import support.facade.ConfigBundles;
import app.support.TagsFilter;

import java.util.HashMap;
import java.util.Map;

public class ConversationConfig {

    public static final Map<String, Object> defaultConfig = new HashMap<String, Object>();
    public static final Map<String, Object> cache = new HashMap<String, Object>();

    /**
     * Fills the static map only while it is empty, so later calls return the same mutable instance
     * and any change a caller makes to it is seen by every other caller.
     */
    public static Map<String, Object> getDefaultConfig() {
        if (defaultConfig.size() == 0) {
            defaultConfig.put("enableContactUs", ConfigBundles.Defaults.ENABLE_CONTACT_US);
            defaultConfig.put("gotoConversationAfterContactUs", false);
            defaultConfig.put("showSearchOnNewConversation", false);
            defaultConfig.put("requireEmail", false);
            defaultConfig.put("hideNameAndEmail", false);
            defaultConfig.put("enableFullPrivacy", false);
            defaultConfig.put("showConversationResolutionQuestion", false);
            defaultConfig.put("showConversationInfoScreen", false);
            defaultConfig.put("enableTypingIndicator", false);
        }
        return defaultConfig;
    }

    /**
     * A null config yields an empty map rather than null.
     */
    public static Map<String, Object> toConfigMap(ApiConfig config) {
        Map<String, Object> configMap = new HashMap<String, Object>();

        if (config != null) {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("enableContactUs", config.enableContactUs);
            map.put("gotoConversationAfterContactUs", config.gotoConversationAfterContactUs);
            map.put("requireEmail", config.requireEmail);
            map.put("hideNameAndEmail", config.hideNameAndEmail);
            map.put("enableFullPrivacy", config.enableFullPrivacy);
            map.put("showSearchOnNewConversation", config.showSearchOnNewConversation);
            map.put("showConversationResolutionQuestion", config.showConversationResolutionQuestion);
            map.put("showConversationInfoScreen", config.showConversationInfoScreen);
            map.put("enableTypingIndicator", config.enableTypingIndicator);

            // Null or empty prefill text leaves the key out entirely instead of storing an empty
            // string.
            if (config.conversationPrefillText != null && config.conversationPrefillText.length() > 0) {
                map.put("conversationPrefillText", config.conversationPrefillText);
            }

            if (config.customContactUsFlows != null) {
                map.put("customContactUsFlows", config.customContactUsFlows);
            }

            TagsFilter tags = config.tagsFilter;
            if (tags != null) {
                Map<String, Object> tagsQuery = null;
                // The tag query is added only if the operator is one of the known operators and at
                // least one tag is given; an operator with an empty tags array adds nothing.
                if (tags.operator != null
                        && TagsFilter.Operator.ALL.contains(tags.operator)
                        && tags.tags != null
                        && tags.tags.length > 0) {
                    tagsQuery = new HashMap<String, Object>();
                    tagsQuery.put("operator", tags.operator);
                    tagsQuery.put("tags", tags.tags);
                }

                if (tagsQuery != null) {
                    map.put("withTagsMatching", tagsQuery);
                }
            }

            if (config.customMetadata != null) {
                Map<String, Object> metadata = config.customMetadata.toMap();
                // An empty metadata map is left out.
                if (metadata.size() > 0) {
                    map.put("hs-custom-metadata", metadata);
                }
            }

            if (config.customIssueFields != null) {
                map.put("hs-custom-issue-field", config.customIssueFields);
            }

            // Zero is treated as no toolbar id.
            if (config.toolbarId != 0) {
                map.put("toolbarId", config.toolbarId);
            }

            // Extras are copied after every built-in key, so an extra named requireEmail replaces
            // the config's own value; null extra values are skipped and so never overwrite
            // anything.
            if (config.extras != null) {
                for (String key : config.extras.keySet()) {
                    Object value = config.extras.get(key);
                    if (value != null) {
                        map.put(key, config.extras.get(key));
                    }
                }
            }

            configMap.putAll(map);
        }

        return configMap;
    }
}
