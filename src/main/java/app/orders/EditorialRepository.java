/*
 * A singleton that loads the market editorial for the stored country from a remote-config database
 * path and passes the result to an EditorialCallback. When no reference is available the callback
 * gets null at once; otherwise an EditorialLoadListener reads the path once and picks the
 * editorial.
 */
package app.orders;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;

import app.helpers.CommonHelpers;
import app.config.RemoteConfigManager;
import com.google.firebase.database.DatabaseReference;

public class EditorialRepository {

    public static EditorialRepository instance;

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public synchronized static EditorialRepository getInstance() {
        if (instance == null) {
            instance = new EditorialRepository();
        }
        return instance;
    }

    public void loadEditorial(EditorialCallback callback, Long editorialId) {

        String country = CommonHelpers.getStringPref("pref_key_country", null);
        // When no country is stored, string concatenation puts "null" into the path.
        String key = "market_editorial/versions/3/" + country;
        DatabaseReference reference = RemoteConfigManager.getInstance().getReference(key);

        if (reference == null) {
            callback.onLoaded(null);
        } else {
            reference.addListenerForSingleValueEvent(new EditorialLoadListener(this, editorialId, country, callback));
        }
    }

    public interface EditorialCallback {
        void onLoaded(MarketEditorial editorial);
    }
}
