/*
 * Loads the WineStyle by the id extra and fills the screen from it, finishing at once when no
 * style is found. Traits and facts are collected into lists and joined, and the description view
 * switches from blurb to full text either at start or when Show more is tapped.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.db.WineDatabaseHelper;
import soltator.web.app.R;

/**
 * The wine style page (from the wine page's style card): the stored style's name, its body and acidity, its
 * description (the blurb with Show more, or the whole description when opened expanded) and its facts.
 */
public class WineStyleActivity extends BaseActivity {
    public static final String ARG_STYLE_ID = "ARG_STYLE_ID";
    public static final String ARG_EXPANDED = "ARG_EXPANDED";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_style);
        // A missing ARG_STYLE_ID reads as 0; whatever id load finds nothing for, the null check
        // below ends the screen.
        WineStyle style = WineDatabaseHelper.getWineStyleDao().load(getIntent().getLongExtra(ARG_STYLE_ID, 0));
        if (style == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.wine_style_name)).setText(style.getName());
        List<String> traits = new ArrayList<>();
        // Empty descriptions are skipped so the join leaves no stray comma: body "Full" with an
        // empty acidity gives "Full", not "Full, ".
        if (!TextUtils.isEmpty(style.getBody_description())) {
            traits.add(style.getBody_description());
        }
        if (!TextUtils.isEmpty(style.getAcidity_description())) {
            traits.add(style.getAcidity_description());
        }
        ((TextView) findViewById(R.id.wine_style_traits)).setText(TextUtils.join(", ", traits));
        TextView description = findViewById(R.id.wine_style_description);
        View showMore = findViewById(R.id.wine_style_show_more);
        // With no blurb the full description is shown from the start, so Show more never appears
        // over empty text.
        boolean expanded = getIntent().getBooleanExtra(ARG_EXPANDED, false) || TextUtils.isEmpty(style.getBlurb());
        description.setText(expanded ? style.getDescription() : style.getBlurb());
        showMore.setVisibility(expanded ? View.GONE : View.VISIBLE);
        showMore.setOnClickListener(v -> {
            description.setText(style.getDescription());
            showMore.setVisibility(View.GONE);
        });
        List<String> facts = new ArrayList<>();
        // Each fact goes on its own line; a style with no facts leaves the text empty.
        for (WineStyleFacts fact : style.getWineStyleFactsList()) {
            facts.add(fact.getFact());
        }
        ((TextView) findViewById(R.id.wine_style_facts_text)).setText(TextUtils.join("\n", facts));
    }
}
