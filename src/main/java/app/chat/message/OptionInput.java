/*
 * Holds a message's offered choices in a list that starts empty and is never replaced, plus an
 * optional skip label.
 */
package app.chat.message;

import java.util.ArrayList;
import java.util.List;

import app.issue.model.ItemGroup;

/**
 * The choices a bot or agent message offers, and the text of its skip button.
 */
public class OptionInput {
    public final List<ItemGroup.KeyValue> options = new ArrayList<>();
    public String skipText;
}
