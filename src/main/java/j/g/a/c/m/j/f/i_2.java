/*
 * Row view base whose a(column, default) returns the default when the column is absent or null in
 * this row, and otherwise returns its integer.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.data.DataHolder;

public class i_2 extends com.google.android.gms.common.data.DataBufferRef {
    public i_2(DataHolder dataHolder, int row) {
        super(dataHolder, row);
    }

    public final int a(String str, int defaultValue) {
        return (!hasColumn(str) || hasNull(str)) ? defaultValue : getInteger(str);
    }
}
