/*
 * Deprecated buffer over a DataHolder; get(i) builds a fresh f_2 view of row i on every call,
 * caching nothing.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.data.DataHolder;

import j.g.a.c.m.j.f.f_2;

@Deprecated
public class e_2 extends com.google.android.gms.common.data.AbstractDataBuffer {
    @Override // j.g.a.c.e.j.a
    public Object get(int i) {
        return new f_2(this.mDataHolder, i);
    }

    public e_2(DataHolder dataHolder) {
        super(dataHolder);
    }
}
