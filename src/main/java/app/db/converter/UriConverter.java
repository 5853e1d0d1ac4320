package app.db.converter;

import android.net.Uri;

import app.common.util.UrlUtils;

public class UriConverter implements w.c.c.h.a<Uri, String> {
    @Override
    public Uri a(String dbValue) {
        Uri uri;
        try {
            // A parse failure yields null, and the returned Uri is whatever Uri.parse gives for
            // the stored text.
            uri = Uri.parse(dbValue);
        } catch (IllegalArgumentException e) {
            uri = null;
        }

        return uri;
    }

    @Override
    public String a(Uri apiValue) {
        // The stored form is the formatted string form of the Uri, not its raw toString.
        return apiValue == null ? null : UrlUtils.format(apiValue.toString());
    }
}
