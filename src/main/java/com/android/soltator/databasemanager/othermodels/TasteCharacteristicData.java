/*
 * Gson model of a flavor group and its words. Each word has an id, a name and a list of aliases.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.vivino.databasemanager.othermodels.FlavorGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TasteCharacteristicData {

    @SerializedName("group")
    public FlavorGroup group;

    @SerializedName("words")
    public List<Word> words;

    /**
     * Declared as a non-static inner class, so each Word instance is tied to an enclosing
     * TasteCharacteristicData.
     */
    public class Word {

        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("aliases")
        public List<String> aliases;

    }
}
