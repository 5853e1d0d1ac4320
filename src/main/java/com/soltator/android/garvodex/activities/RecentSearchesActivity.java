/*
 * Lists saved explorer searches from the local database and gives the adapter display names for
 * the ids each search holds. Each name lookup is one database read. A missing row gives an empty
 * name, and a missing country falls back to its code.
 */
package com.soltator.android.garvodex.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.WineDatabaseHelper;
import app.filter.adapter.SearchHistoryAdapter;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.garvodex.R;

/**
 * All saved explorer searches, newest first (SearchHistoryAdapter, which names each filter through
 * this screen); a row opens its results again.
 */
public class RecentSearchesActivity extends AppCompatActivity implements SearchHistoryAdapter.SearchHistoryLabels {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_searches);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Read once, synchronously, in onCreate; searches saved later appear only when the screen
        // is created again.
        list.setAdapter(new SearchHistoryAdapter(WineDatabaseHelper.getGarvoDexSearchDao().queryBuilder()
                .orderDesc(GarvoDexSearchDao.Properties.Created_at).list(), this, this));
    }

    @Override
    public String getStyleName(Long id) {
        // Loads by primary key; an unknown id gives an empty string, not null.
        WineStyle style = WineDatabaseHelper.getWineStyleDao().load(id);
        return style != null ? style.getName() : "";
    }

    @Override
    public String getGrapeName(Long id) {
        // Same pattern as getStyleName: an unknown grape id gives an empty string.
        Grape grape = WineDatabaseHelper.getGrapeDao().load(id);
        return grape != null ? grape.getName() : "";
    }

    @Override
    public String getFoodPairingName(Long id) {
        Food food = WineDatabaseHelper.getFoodDao().load(id);
        return food != null ? food.getName() : "";
    }

    @Override
    public String getCountryName(String code) {
        // Matches on the code column, not the key; with no match the code itself is shown, so "fr"
        // stays "fr".
        Country country = WineDatabaseHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(code)).unique();
        return country != null ? country.getName() : code;
    }
}
