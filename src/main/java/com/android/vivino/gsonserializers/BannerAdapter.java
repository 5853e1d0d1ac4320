/*
 * Gson deserializer for Banner that reads the common fields as BannerBase, wraps them in a Banner,
 * and then handles any extra payload by banner type. Only the cards type needs extra work. Its
 * payload's card list is parsed with the shared ApiClient.gson instance, attached to the banner,
 * and each card's vintage data is saved before the banner is returned. A null or unrecognised type
 * is logged, and the banner is still returned.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.Banner;
import com.android.vivino.jsonModels.BannerBase;
import com.android.vivino.jsonModels.Card;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.api.ApiClient;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.serial.CardListTypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BannerAdapter implements JsonDeserializer<Banner> {

    @Override
    public Banner deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseBanner(json, context);
    }

    public Banner parseBanner(JsonElement json, JsonDeserializationContext context) throws JsonParseException {
        final BannerBase swapItem = context.deserialize(json, BannerBase.class);
        final Banner banner = new Banner(swapItem);
        if (banner.type != null) {
            switch (banner.type) {
                case cards:
                    try {
                        JsonObject jsonElement = json.getAsJsonObject();
                        JsonObject payloadObject = jsonElement.get("payload").getAsJsonObject();
                        final Type listType = new CardListTypeToken(this).getType();
                        JsonArray cardsArray = payloadObject.get("cards").getAsJsonArray();
                        // The list is read with ApiClient.gson and a CardListTypeToken type rather
                        // than the context, so the cards use that shared instance's registered
                        // adapters.
                        List<Card> cards = ApiClient.gson.fromJson(cardsArray, listType);
                        banner.setCards(cards);
                        // A card with a user_vintage is saved only through UserVintageRepository,
                        // even if it also has a vintage; the plain vintage is saved only when
                        // user_vintage is null.
                        for (Card card : cards) {
                            if (card.user_vintage != null) {
                                UserVintageRepository.saveBackendForCurrentUser(card.user_vintage);
                            } else if (card.vintage != null) {
                                VintageUtils.saveVintageBackend(card.vintage);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed payload leaves the banner without cards
                    }
                    break;
                // These types need nothing beyond the base fields, so they break out without
                // logging.
                case html:
                    break;
                case web_content:
                    break;
                case topcrowd_vintages:
                    break;
                default:
                    MainApplication.instance2.logError("Non mapped BannerType");
                    break;

            }
        } else {
            MainApplication.instance2.logError("Non mapped BannerType");
        }
        return banner;
    }
}
