/*
 * Server hint for the rate-us prompt: whether the user can rate now and when to ask again.
 * askAgainAt is a Date parsed by Gson and stays null when the key is absent.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PleaseRateUs implements Serializable {
    public static final long serialVersionUID = 623898486825380499L;

    @SerializedName("ask_again_at")
    public Date askAgainAt;

    @SerializedName("can_rate")
    public boolean canRate;

    /**
     * @return the askAgainAt
     */
    public Date getAskAgainAt() {
        return askAgainAt;
    }

    /**
     * @return the canRate
     */
    public boolean isCanRate() {
        return canRate;
    }

}
