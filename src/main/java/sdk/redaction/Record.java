/*
 * Immutable redaction entry; extending the base Record lets MemoryDataStore.findRecord return it
 * from its shared offset map.
 */
package sdk.redaction;

/**
 * A redaction the server asked for: whose data (user or conversations) and how far it got.
 */
public class Record extends sdk.records.Record {
    public final long localId;
    public final RecordState state;
    public final RecordType type;

    public Record(long localId, RecordState state, RecordType type) {
        this.localId = localId;
        this.state = state;
        this.type = type;
    }
}
