/*
 * Plain public fields that a host fills in before opening the support screens; nothing here checks
 * or converts them.
 */
package app.support;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.facade.ConfigBundles;
import support.facade.SupportMetadata;

/**
 * The options a host sets when it opens the support screens; ConversationConfig turns them into the
 * option map the screens read. Extras are any further options by name.
 */
public class ApiConfig {
    /**
     * A string option, not a boolean, starting at the default from ConfigBundles.
     */
    public String enableContactUs = ConfigBundles.Defaults.ENABLE_CONTACT_US;
    public boolean gotoConversationAfterContactUs;
    public boolean requireEmail;
    public boolean hideNameAndEmail;
    public boolean enableFullPrivacy;
    public boolean showSearchOnNewConversation;
    public boolean showConversationResolutionQuestion;
    public boolean showConversationInfoScreen;
    public boolean enableTypingIndicator;
    public String conversationPrefillText;
    /**
     * The elements are untyped here; their form is up to the code that reads the option map.
     */
    public List<Object> customContactUsFlows;
    public TagsFilter tagsFilter;
    public SupportMetadata customMetadata;
    public Map<String, String[]> customIssueFields;
    public int toolbarId;
    /**
     * Final and created empty, so callers add to this map and cannot replace it.
     */
    public final Map<String, Object> extras = new HashMap<>();
}
