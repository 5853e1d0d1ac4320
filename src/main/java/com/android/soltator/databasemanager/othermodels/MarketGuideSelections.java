/*
 * Holds filter choices: taste characteristics, a Color and a price range pair. Only the list is
 * created in the constructor, so selectedColor and selectedPriceRange start as null.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.vivino.databasemanager.othermodels.Color;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class MarketGuideSelections {

    public List<TasteCharacteristic> selectedTasteCharacteristics;
    public Color selectedColor;
    public Pair<Integer,Integer> selectedPriceRange;

    public MarketGuideSelections() {
        this.selectedTasteCharacteristics = new ArrayList<TasteCharacteristic>();
    }
}
