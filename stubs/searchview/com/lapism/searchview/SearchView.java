// Stand-in for the lapism SearchView library (com.lapism.searchview, not served by the registry):
// a search bar (a menu button, the query field with the id "editText_input", a search button that
// submits) over a suggestion list that shows while the search is open and is filtered as the user
// types when its adapter is Filterable. Voice search (a device service) is not rebuilt.
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    /**
     * These colors are fixed in this stub and cannot be changed; the library lets the app set them
     * through setters on SearchView.
     */
    private static final int iconColor = Color.DKGRAY;
    private static final int textColor = Color.BLACK;
    private static final int textHighlightColor = Color.rgb(0xa0, 0x1c, 0x3c);

    private final EditText input;
    private final RecyclerView suggestions;
    private OnQueryTextListener queryTextListener;
    private OnMenuClickListener menuClickListener;
    private boolean open;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        Button menu = new Button(context);
        menu.setText("\u2190");
        menu.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onMenuClick();
            }
        });
        input = new EditText(context);
        input.setId(id(context, "editText_input"));
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setTextColor(textColor);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (suggestions.getAdapter() instanceof Filterable) {
                    ((Filterable) suggestions.getAdapter()).getFilter().filter(s);
                }
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit();
                return true;
            }
            return false;
        });
        Button search = new Button(context);
        search.setText("Search");
        search.setOnClickListener(v -> submit());
        bar.addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(search, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestions = new RecyclerView(context);
        suggestions.setLayoutManager(new LinearLayoutManager(context));
        suggestions.setVisibility(GONE);
        addView(suggestions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** An id of the app's resources by name (the library's own views take the ids the app looks up). */
    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void submit() {
        if (queryTextListener != null) {
            queryTextListener.onQueryTextSubmit(input.getText().toString());
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        suggestions.setAdapter(adapter);
        suggestions.setVisibility(open && adapter != null ? VISIBLE : GONE);
    }

    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    /** Puts the text in the query field (the listener hears the change; nothing is submitted). */
    public void setQuery(CharSequence query) {
        input.setText(query);
        input.setSelection(input.length());
    }

    /** Opens the search: the suggestions show under the bar. */
    public void open() {
        open = true;
        input.requestFocus();
        suggestions.setVisibility(suggestions.getAdapter() != null ? VISIBLE : GONE);
    }

    public void close() {
        open = false;
        input.clearFocus();
        suggestions.setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return open;
    }

    /** Whether a voice search button shows: no voice search is rebuilt, so there is none to show. */
    public void setVoice(boolean voice) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryTextListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public static int getIconColor() {
        return iconColor;
    }

    public static int getTextColor() {
        return textColor;
    }

    public static int getTextHighlightColor() {
        return textHighlightColor;
    }
}
