package app.orders;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;

import app.api.ApiClient;
import app.config.RemoteConfigManager;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Picks one editorial article from the loaded data and reports it, or null, exactly once per load.
 */
public class EditorialLoadListener implements ValueEventListener {
    public final EditorialRepository.EditorialCallback callback;
    public final Long id;
    public final String country;

    public EditorialLoadListener(EditorialRepository editorialRepository, Long id, String country, EditorialRepository.EditorialCallback callback) {
        this.id = id;
        this.country = country;
        this.callback = callback;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {

        // Parse the loaded data into a list of editorials
        GenericTypeIndicator<List<MarketEditorial>> typeToken = new GenericTypeIndicator<List<MarketEditorial>>() {
        };
        List<MarketEditorial> articles = RemoteConfigManager.getInstance().parseValue(snapshot, typeToken);
        if (articles == null || articles.isEmpty()) {
            callback.onLoaded(null);
            return;
        }

        // Remove entries that are not articles
        for (int i = 0; i < articles.size(); i++) {
            MarketEditorial article = articles.get(i);
            if (article == null || !"article".equals(article.type)) {
                articles.remove(i);
                i--;
            }
        }
        if (articles.isEmpty()) {
            callback.onLoaded(null);
            return;
        }

        MarketEditorial selected = null;
        // An explicit id takes precedence; no match yields null rather than a fallback.
        if (id != null) {
            // If id given, use it
            for (MarketEditorial marketEditorial : articles) {
                if (id.equals(marketEditorial.id)) {
                    selected = marketEditorial;
                    break;
                }
            }
        } else if ("us".equalsIgnoreCase(this.country)) {
            // If US, use the one with the user's state
            ApiClient.getInstance();
            String state = ApiClient.getStateCode();
            for (MarketEditorial marketEditorial : articles) {
                if (marketEditorial.states != null && marketEditorial.states.contains(state)) {
                    selected = marketEditorial;
                    break;
                }
            }
        } else {
            // In any other case, use the first in the list
            selected = articles.get(0);
        }

        if (selected == null) {
            callback.onLoaded(null);
            return;
        }

        // Applies even to an article chosen by id: a US article listing states must include the
        // user's state.
        if ("us".equalsIgnoreCase(this.country)) {
            // if us, check the states
            String state = ApiClient.getStateCode();
            if (selected.states != null && !selected.states.contains(state)) {
                // If state not appropriate, null
                callback.onLoaded(null);
                return;
            }
        }

        // An editorial without an image is reported at once.
        if (selected.image == null) {
            callback.onLoaded(selected);
            return;
        }

        // Load the image first; the callback reports the editorial once loading has finished or failed.
        Picasso.get()
                .load(selected.image.low_res)
                .fetch(new EditorialImageCallback(this, selected));
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        callback.onLoaded(null);
    }
}
