package com.soltator.android.garvodex.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.explorer.filter.RecentSearchAdapter;
import app.filter.adapter.FilterSectionAdapter;

import com.soltator.android.garvodex.R;

/**
 * All saved explorer searches, newest first; a row opens its results again.
 */
public class RecentSearchesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_searches);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        FilterSectionAdapter sections = new FilterSectionAdapter(this);
        sections.loadRecentSearches(Integer.MAX_VALUE);
        // Only the recent searches are listed here: a one-section adapter over them.
        RecentSearchAdapter recent = sections.recentSearchSection;
        list.setAdapter(recent == null ? null : new j.x.a.d() {
            {
                a_4.add(recent);
            }
        });
    }
}
