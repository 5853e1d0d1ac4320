package sdk.records;

/**
 * Data stored at an offset.
 */
public class Payload {
}
