/*
 * A toplist ranking entry that adds the ranked vintage to the ranking fields it inherits.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageToplistRankingBackend;

import java.io.Serializable;

public class TopListItem extends VintageToplistRankingBackend implements Serializable {

    public static final long serialVersionUID = 8810027845030965617L;

    /**
     * There is no SerializedName here, so Gson reads this from the key "vintage".
     */
    public VintageBackend vintage;

    /**
     * @return the vintage
     */
    public VintageBackend getVintage() {
        return vintage;
    }
}
