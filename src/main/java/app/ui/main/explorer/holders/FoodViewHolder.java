/*
 * Declares the contract through which food pairing rows ask their owner whether a food is picked
 * and hand each tap back to it.
 */
package app.ui.main.explorer.holders;

import com.android.soltator.databasemanager.vivinomodels.Food;

/** Food pairing rows: the owner of the selection they show. */
public class FoodViewHolder {

    /** Owner of food selection: isSelected drives the check mark and toggle flips it. */
    public interface FoodListener {

        boolean isSelected(Food food);

        void toggle(Food food);
    }
}
