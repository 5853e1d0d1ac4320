package sdk.content;

/**
 * A change applied to a stored item.
 */
public class Filter2 {
}
