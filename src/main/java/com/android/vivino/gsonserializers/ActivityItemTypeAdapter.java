/*
 * Gson deserializer that turns an activity-feed JSON object into an ActivityItem carrying a typed
 * payload. The common fields are read through the context as ActivityItemBase and copied into a
 * new ActivityItem. The JSON "object" member is then deserialized into a backend class and
 * attached with setObject. That class is chosen by object_type, or by verb alone when object_type
 * is absent. Parsing has side effects beyond building the item: user_vintage entries query the
 * local UserVintageDao, and toplist entries are passed to ModelConverter.saveTopList.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.ActivityItemBase;
import com.android.soltator.jsonModels.StoryBackend;
import com.android.vivino.jsonModels.WebContent;
import com.android.soltator.restmanager.jsonModels.MenuScanFull;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import app.helpers.CommonHelpers;
import app.db.WineDatabaseHelper;

import data.converters.ModelConverter;

import java.lang.reflect.Type;

public class ActivityItemTypeAdapter implements JsonDeserializer<ActivityItem> {

    @Override
    public ActivityItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseActivityItem(json, context);
    }

    public ActivityItem parseActivityItem(JsonElement json, JsonDeserializationContext context) throws JsonParseException {
        // If this adapter is registered for ActivityItem, asking the context for ActivityItem here
        // would call back into it without end; reading the base class first avoids that.
        final ActivityItemBase swapItem = context.deserialize(json, ActivityItemBase.class);
        final ActivityItem item = new ActivityItem(swapItem);

        // A zero subject_id counts as missing, so the id is taken from the nested subject when one
        // was parsed; a nonzero id from the payload is kept as is.
        if (swapItem.subject_id == 0 && swapItem.subject != null) {
            item.subject_id = swapItem.subject.getId();
        }

        // Without an object_type only two verbs get a payload: upgraded reads a wine style and
        // joined reads a user. Any other verb returns the item with no object and object_id as
        // parsed.
        if (item.object_type == null) {
            if (item.verb == ActivityVerb.upgraded) {
                final WineStyle style = context.deserialize(json.getAsJsonObject().get("object"), WineStyleBackend.class);
                item.setObject(style);
                if (item.object_id == 0) {
                    item.object_id = style.getId();
                }
            } else if (item.verb == ActivityVerb.joined) {
                final User user = context.deserialize(json.getAsJsonObject().get("object"), UserBackend.class);
                item.setObject(user);
                if (item.object_id == 0) {
                    item.object_id = user.getId();
                }
            }
            return item;
        }
        // Each case reads the same "object" member into a different class and fills object_id from
        // it only when the parsed id is zero. Types not listed, and unmatched verbs in the user
        // and style cases, leave the item without an object.
        switch (item.object_type) {
            case user_vintage: {
                final UserVintageBackend uv = context.deserialize(json.getAsJsonObject().get("object"), UserVintageBackend.class);
                // Carry over the locally stored wishlist state for this vintage
                final UserVintage dbUV = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(uv.vintage.getId())).limit(1).unique();
                if (dbUV != null) {
                    uv.setWishlisted_at(dbUV.getWishlisted_at());
                }
                item.setObject(uv);
                if (item.object_id == 0) {
                    item.object_id = uv.getId();
                }
                break;
            }
            case story: {
                final StoryBackend story = context.deserialize(json.getAsJsonObject().get("object"), StoryBackend.class);
                item.setObject(story);
                if (item.object_id == 0) {
                    item.object_id = story.id;
                }
                break;
            }
            case vintage: {
                final VintageBackend vintage = context.deserialize(json.getAsJsonObject().get("object"), VintageBackend.class);
                item.setObject(vintage);
                if (item.object_id == 0) {
                    item.object_id = vintage.getId();
                }
                break;
            }
            case toplist: {
                final TopListBackend topList = context.deserialize(json.getAsJsonObject().get("object"), TopListBackend.class);
                // The top list goes to ModelConverter.saveTopList before it is attached, so every
                // feed item of this type reaches that call during parsing.
                ModelConverter.saveTopList(topList);
                item.setObject(topList);
                if (item.object_id == 0) {
                    item.object_id = topList.getId();
                }
                break;
            }
            case user: {
                if (item.verb == ActivityVerb.followed || item.verb == ActivityVerb.recommended) {
                    final User user = context.deserialize(json.getAsJsonObject().get("object"), UserBackend.class);
                    item.setObject(user);
                    if (item.object_id == 0) {
                        item.object_id = user.getId();
                    }
                }
                break;
            }
            case style: {
                if (item.verb == ActivityVerb.leveled_up) {
                    final UserWineStyle userWineStyle = context.deserialize(json.getAsJsonObject().get("object"), UserWineStyleBackend.class);
                    // Unlike the other cases, object_id is overwritten here whatever its parsed
                    // value: with the style's local id for leveled_up, and with the wine style id
                    // for reviewed or recommended below.
                    item.object_id = userWineStyle.getLocal_id();
                    item.setObject(userWineStyle);
                } else if (item.verb == ActivityVerb.reviewed || item.verb == ActivityVerb.recommended) {
                    final WineStyle wineStyle = context.deserialize(json.getAsJsonObject().get("object"), WineStyleBackend.class);
                    item.object_id = wineStyle.getId();
                    item.setObject(wineStyle);
                }
                break;
            }
            case menu_scan: {
                final MenuScanFull menuScan = context.deserialize(json.getAsJsonObject().get("object"), MenuScanFull.class);
                item.setObject(menuScan);
                if (item.object_id == 0) {
                    item.object_id = menuScan.getId();
                }
                break;
            }
            case web_content: {
                final WebContent content = context.deserialize(json.getAsJsonObject().get("object"), WebContent.class);
                item.setObject(content);
                if (item.object_id == 0) {
                    item.object_id = content.getId();
                }
                break;
            }
            default:
                break;
        }
        return item;
    }
}
