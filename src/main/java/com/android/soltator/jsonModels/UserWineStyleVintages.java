/*
 * Gson target for a user's entry on a vintage: creation time, id, note, rating and the vintage
 * itself, exposed through read-only getters. The id and rating are boxed, so both stay null when
 * the JSON leaves them out.
 */
package com.android.soltator.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class UserWineStyleVintages implements Serializable {
    public static final long serialVersionUID = -2365885046200654909L;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("id")
    public Long id;

    @SerializedName("note")
    public String note;

    /**
     * Float rather than float, so an unrated entry is null and callers check it before unboxing.
     */
    @SerializedName("rating")
    public Float rating;

    @SerializedName("vintage")
    public VintageBackend vintage;

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public Float getRating() {
        return rating;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
