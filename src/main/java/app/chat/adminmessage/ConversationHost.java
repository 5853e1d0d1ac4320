/*
 * Empty marker type. Click handlers cast a host of this type to FormFragment.
 */
package app.chat.adminmessage;

public interface ConversationHost {
}
