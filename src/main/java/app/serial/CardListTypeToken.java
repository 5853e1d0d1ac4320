/*
 * A Gson TypeToken subclass, so Gson can read the generic type List<Card> from its superclass. The
 * constructor takes the BannerAdapter and does nothing with it.
 */
package app.serial;

import com.android.vivino.gsonserializers.BannerAdapter;
import com.android.vivino.jsonModels.Card;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of a banner's card list. */
public class CardListTypeToken extends TypeToken<List<Card>> {
    public CardListTypeToken(BannerAdapter adapter) {
    }
}
