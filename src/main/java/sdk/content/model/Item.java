package sdk.content.model;

/**
 * A stored content item.
 */
public class Item {
}
