package app.db.converter;

import android.text.TextUtils;

import java.util.ArrayList;

public class LongListConverter extends JoinedListConverter implements w.c.c.h.a<ArrayList<Long>, String> {

    @Override
    public ArrayList<Long> a(String dbValue) {
        ArrayList<Long> longs = new ArrayList<>();
        if (!TextUtils.isEmpty(dbValue)) {

            String[] parts = dbValue.split(",");
            if (parts.length > 0) {
                for (String part : parts) {
                    // "3,10" reads as [3, 10]; a blank or non-numeric part throws
                    // NumberFormatException and aborts the whole read.
                    longs.add(Long.parseLong(part, 10));
                }
            }
        }
        return longs;
    }
}
