/*
 * Row view over a DataHolder that reads photo columns. The URL is read once at construction, while
 * freeze reads the width, height and attributions and copies all four into an immutable d.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.data.DataHolder;

public final class f_2 extends i_2 implements j.g.a.c.m.j.d {
    public final String d;

    public f_2(DataHolder dataHolder, int i) {
        super(dataHolder, i);
        this.d = getString("photo_fife_url");
    }

    @Override // j.g.a.c.m.j.d, j.g.a.c.e.j.f_2
    public final j.g.a.c.m.j.d freeze() {
        CharSequence attributions = hasColumn("photo_attributions") && !hasNull("photo_attributions") ? getString("photo_attributions") : null;
        return new d(this.d, a("photo_max_width", 0), a("photo_max_height", 0), attributions, this.mDataRow);
    }
}
