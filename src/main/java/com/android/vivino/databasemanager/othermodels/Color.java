package com.android.vivino.databasemanager.othermodels;

import com.android.soltator.databasemanager.othermodels.TasteCharacteristic;
import com.android.soltator.databasemanager.othermodels.WineType;

import com.android.vivino.database.R;

import java.util.Arrays;
import java.util.List;

/**
 * Describes different groups of [TasteCharacteristic]s.
 */
public enum Color {

    /**
     * FRUITY appears in both lists, so a characteristic is not unique to one color.
     */
    RED(WineType.RED, R.string.red, R.string.reds, Arrays.asList(TasteCharacteristic.BOLD, TasteCharacteristic.FRUITY, TasteCharacteristic.PERFUMED, TasteCharacteristic.SPICY, TasteCharacteristic.EARTHY)),
    WHITE(WineType.WHITE, R.string.white, R.string.whites, Arrays.asList(TasteCharacteristic.CRISP, TasteCharacteristic.AROMATIC, TasteCharacteristic.FLORAL, TasteCharacteristic.FRUITY, TasteCharacteristic.MINERAL));

    /**
     * A wine type associated with this Color
     */
    public final WineType wineType;

    /**
     * The resource string id for the name of the color (singular).
     */
    public final int resourceId;

    /**
     * The resource string id for the name of the color (plural).
     */
    public final int resourceIdPlural;

    /**
     * The group's taste characteristics
     */
    public final List<TasteCharacteristic> tasteCharacteristics;

    Color(WineType wineType, int resourceId, int resourceIdPlural, List<TasteCharacteristic> tasteCharacteristics) {
        this.wineType = wineType;
        this.resourceId = resourceId;
        this.resourceIdPlural = resourceIdPlural;
        this.tasteCharacteristics = tasteCharacteristics;
    }

}
