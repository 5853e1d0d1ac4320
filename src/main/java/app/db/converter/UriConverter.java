/*
 * Stores a Uri as its string form passed through UrlUtils.format and reads it back with Uri.parse.
 * The read yields null when parsing throws IllegalArgumentException, and a null Uri is stored as
 * null.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import android.net.Uri;

import app.common.util.UrlUtils;

public class UriConverter implements PropertyConverter<Uri, String> {
    @Override
    public Uri convertToEntityProperty(String dbValue) {
        Uri uri;
        try {
            uri = Uri.parse(dbValue);
        } catch (IllegalArgumentException e) {
            uri = null;
        }

        return uri;
    }

    @Override
    public String convertToDatabaseValue(Uri apiValue) {
        return apiValue == null ? null : UrlUtils.format(apiValue.toString());
    }
}
