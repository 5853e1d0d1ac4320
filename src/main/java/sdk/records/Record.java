package sdk.records;

/**
 * A record read back at an offset.
 */
public class Record {
}
