package com.android.soltator.databasemanager.othermodels;

import g.i.h.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current filter choices; the taste list starts empty, while color and price range start
 * null until chosen.
 */
public class MarketGuideSelections {

    public List<TasteCharacteristic> selectedTasteCharacteristics;
    public Color selectedColor;
    public b<Integer,Integer> selectedPriceRange;

    public MarketGuideSelections() {
        this.selectedTasteCharacteristics = new ArrayList<TasteCharacteristic>();
    }
}
