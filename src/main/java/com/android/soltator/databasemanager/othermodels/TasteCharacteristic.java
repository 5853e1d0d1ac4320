/*
 * Taste descriptors, each holding a string resource id for its label. MarketGuideSelections keeps
 * a list of these as the chosen characteristics.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.soltator.database.R;

public enum TasteCharacteristic {

    BOLD(R.string.bold),
    FRUITY(R.string.fruity),
    PERFUMED(R.string.perfumed),
    SPICY(R.string.spicy),
    EARTHY(R.string.earthy),
    CRISP(R.string.crisp),
    AROMATIC(R.string.aromatic),
    FLORAL(R.string.floral),
    MINERAL(R.string.mineral);

    public final int resourceId;

    private TasteCharacteristic(int resourceId) {
        this.resourceId = resourceId;
    }
}
