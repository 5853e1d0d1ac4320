/*
 * Decides section breaks and header text for the fragment's wine list by reading the SECTION
 * column from the adapter's cursor. Both methods move that shared cursor and then restore its
 * position. Values are compared and shown after capitalize, so sections differing only in the case
 * of their first letter merge into one. Position -1 means no row and gives false or an empty
 * header.
 */
package app.filter2;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.android.soltator.fragments.BaseWineListFragment;

import app.helpers.CommonHelpers;
import app.sections.OptionListDialog;

public class WineListSectionIndexer implements OptionListDialog.OptionListener {
    public final BaseWineListFragment fragment;

    public WineListSectionIndexer(BaseWineListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A row starts a section when it is the first row or its capitalized section differs from the
     * previous row's.
     */
    @Override
    public boolean isSection(int position) {
        if (position == -1) {
            return false;
        }
        Cursor cursor = this.fragment.adapter.cursor;
        // The cursor is shared with the adapter, so its position is saved before moving and put
        // back after reading the previous row.
        int oldPos = cursor.getPosition();
        cursor.moveToPosition(position);
        String s = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        s = this.capitalize(s);

        String ss = s;
        String previousSection;
        // On the first row there is no previous row; the current value stands in, and position 0
        // is forced true below anyway.
        if (!cursor.isFirst()) {
            // For example, rows "red" then "Red" compare equal after capitalize, so the second row
            // starts no new section, while "red" then "white" does.
            cursor.moveToPrevious();
            previousSection = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));

            cursor.moveToPosition(oldPos);
        } else {
            previousSection = ss;
            cursor.moveToPosition(oldPos);
        }

        // A null section always counts as a new section, so consecutive null rows each get a
        // header.
        boolean result = position == 0 || s == null || !s.equals(this.capitalize(previousSection));

        return result;
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        // Every lookup is logged with the requested position.
        CommonHelpers.logConcat("getSectionHeader: ", position);
        if (position == -1) {
            return "";
        } else {
            Cursor cursor = this.fragment.adapter.cursor;
            // The position is restored so the adapter's own cursor reads are not shifted by this
            // lookup.
            int oldPos = cursor.getPosition();
            cursor.moveToPosition(position);
            // Unlike isSection, only the row itself is read, and a null or empty value gives an
            // empty header.
            String s = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
            cursor.moveToPosition(oldPos);
            return this.capitalize(s);
        }
    }

    /**
     * Uppercases only the first character; null or empty gives "", and "red" becomes "Red".
     */
    public final String capitalize(String original) {
        return TextUtils.isEmpty(original) ? "" : original.substring(0, 1).toUpperCase() + (original.length() > 1 ? original.substring(1) : "");
    }
}
