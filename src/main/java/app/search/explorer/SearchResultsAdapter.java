/*
 * Binds search results into rows, bolding each search term where it occurs in the winery and wine
 * names. Terms come from getSearchTokens, and highlightTerm wraps each case-insensitive match in
 * semibold tags, passing over text inside an existing tag. The wine list is read and cleared under
 * the adapter's own monitor, and a click hands the wine and its position to the parent
 * SearchResultsSectionAdapter.
 */
package app.search.explorer;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.CommonHelpers;
import app.wine.listing.data.WineItem;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.views.SpannableTextView;
import com.crashlytics.android.Crashlytics;

import java.text.Normalizer;
import java.util.List;

import soltator.web.app.R;

public class SearchResultsAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<SearchItemViewHolder> {

  public final boolean showVintage;
  public final SearchResultsSectionAdapter parent;
  public AppCompatActivity activity;

  public String query;
  public List<WineItem> wines;
  public Long selectedId;

  public SearchResultsAdapter(SearchResultsSectionAdapter parent, AppCompatActivity activity, List<WineItem> wines, String query, boolean showVintage) {
    super(parent);

    this.parent = parent;
    this.activity = activity;
    this.wines = wines;
    this.query = query;
    this.showVintage = showVintage;
  }

  /**
   * A wine's food pairings, when present, replace the query as the terms; otherwise the query is
   * split on single spaces, so "red  wine" gives "red", "", "wine" and callers skip the empty
   * token.
   */
  public final String[] getSearchTokens(WineItem wine) {
    String[] terms;
    if (wine.getFoodPairings() != null && !wine.getFoodPairings().isEmpty()) {
      terms = wine.getFoodPairings().toArray(new String[wine.getFoodPairings().size()]);
    } else {
      terms = query.split(" ");
    }
    return terms;
  }

  /**
   * True when either source of terms exists; TextUtils.isEmpty also covers a null query, and a
   * null query with pairings never reaches the split in getSearchTokens.
   */
  public final boolean hasSearchTerms(WineItem wine) {
    return !TextUtils.isEmpty(query) || (wine.getFoodPairings() != null && !wine.getFoodPairings().isEmpty());
  }

  public WineItem getWine(final int position) {
    synchronized (this) {
      // Returns null rather than throwing for a position at or past the end, for example after
      // clearWines emptied the list during a bind.
      return position < wines.size() ? wines.get(position) : null;
    }
  }

  public void clearWines() {
    synchronized (this) {
      wines.clear();
    }
  }

  @Override
  public SearchItemViewHolder newViewHolder(ViewGroup parent) {
    return new SearchItemViewHolder(CommonHelpers.inflateView(parent, R.layout.search_collapsed_item, parent, false));
  }

  @Override
  public void bindViewHolder(SearchItemViewHolder holder, final int position) {
    // Holders are recycled, so both texts are cleared first; an early return or a branch that sets
    // nothing then leaves blanks, not the previous row's names.
    holder.nameView.setText("");
    holder.wineryView.setText("");

    final WineItem wine = getWine(position);

    if (wine == null) {
      reportBindError(position, SearchResultsAdapter.class.getSimpleName());
      return;
    }

    String name = null;
    String winery = null;
    Wine wineInfo = wine.getWine();
    if (wineInfo != null) {
      holder.nameView.setText(wine.getWine().getName());
      if (showVintage || wine.isOwned()) {
        String wineNameAndVintage = holder.nameView.getText() + getVintageSuffix(wine);
        holder.nameView.setText(wineNameAndVintage);
      }
    }

    //highlight winery part
    if (hasSearchTerms(wine)) {
      String[] terms = getSearchTokens(wine);

      String highLightedWineryName = "";
      try {
        highLightedWineryName = wine.getWineryName() != null ? wine.getWineryName() : "";
      } catch (Exception e) {
        Log.e("j.c.c.f0.l", "error", e);
      }
      // Terms are applied one after another to the same string, so later terms see the tags
      // earlier ones inserted; winery remains null when every term is skipped, keeping the text
      // blank.
      for (String term : terms) {
        if (TextUtils.isEmpty(term.trim())) {
          continue;
        }
        try {
          // Bare slash, dot and angle-bracket terms are not highlighted; angle brackets and
          // slashes also make up the inserted semibold tags.
          if (!term.trim().equals("/") && !term.trim().equals(".") && !term.trim().equals(">") && !term.trim().equals("<") && !term.trim().equals("//")) {

            highLightedWineryName = highlightTerm(highLightedWineryName, term);

            winery = highLightedWineryName;
          }
        } catch (Exception e) {
          Log.e("j.c.c.f0.l", "Exception: ", e);
        }
      }
    }
    else // no search terms
    {
      String wineryName = "";
      try {
        wineryName = wine.getWineryName() != null ? wine.getWineryName() : "";

      } catch (Exception e) {
        Log.e("j.c.c.f0.l", "Exception: ", e);
      }

      if (!TextUtils.isEmpty(wineryName)) {
        holder.wineryView.setText(wineryName);
      }
    }

    //highlight wine name part
    if (hasSearchTerms(wine)) {
      String[] terms = getSearchTokens(wine);
      String highlightedWineName = "";
      if (wineInfo != null) {
        try {
          if (wineInfo.getName() != null) {
            highlightedWineName = wineInfo.getName();
            if (showVintage || wine.isOwned())
            //add the vintage name
            {
              highlightedWineName = highlightedWineName + getVintageSuffix(wine);
            }
          }

        } catch (Exception e) {
          Log.e("j.c.c.f0.l", "Exception: ", e);
        }

      }
      // Reset so that a pass in which every term is skipped leaves the name already set on the
      // holder.
      name = null;

      for (String term : terms) {
        if (TextUtils.isEmpty(term.trim())) {
          continue;
        }
        try {
          if (!term.trim().equals("/") && !term.trim().equals(".") && !term.trim().equals(">") && !term.trim().equals("<") && !term.trim().equals("//")) {

            // Diacritics are stripped from the name before each term: NFD splits é into e plus a
            // combining accent and the regex drops the accent, so Rosé is searched and shown as
            // Rose. The winery name is not normalized.
            highlightedWineName = Normalizer.normalize(highlightedWineName, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

            // One trailing mark is dropped from the term, so "Rioja." highlights "Rioja", while
            // "Rioja.." still keeps one dot.
            if (term.length() > 0 &&
                    (term.charAt(term.length() - 1) == '.' ||
                            term.charAt(term.length() - 1) == '/' ||
                            term.charAt(term.length() - 1) == '>' ||
                            term.charAt(term.length() - 1) == '<')) {
              term = term.substring(0, term.length() - 1);
            }

            highlightedWineName = highlightTerm(highlightedWineName, term);
            name = highlightedWineName;
          }
        }catch (Exception e) {
          Log.e("j.c.c.f0.l", "Exception: ", e);
        }
      }
    }
    else  // no search terms
    {
      if( wineInfo != null){
        holder.nameView.setText(wineInfo.getName());
        //add the vintage name
        if (showVintage || wine.isOwned()) {
          String wineNameAndVintage = holder.nameView.getText() + getVintageSuffix(wine);
          holder.nameView.setText(wineNameAndVintage);
        }
      }else{
        holder.nameView.setText("");
      }
    }

    // The wine and position are captured at bind time and passed unchanged on click.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        parent.updateWine(wine, position);
      }
    });

    // A highlighted result is wrapped in one <xml> element around its semibold markup before it
    // replaces the plain text.
    if (name != null) {
      holder.nameView.setText("<xml>" + name + "</xml>");
    }

    if (winery != null) {
      holder.wineryView.setText("<xml>" + winery + "</xml>");
    }
  }

  @Override
  public int getItemCount() {
    synchronized (this) {
      return wines.size();
    }
  }

  /**
   * Records position, current list size and binder type as Crashlytics keys, then logs a non-fatal
   * Throwable so the empty bind can be traced.
   */
  public void reportBindError(int position, String binderType) {
    final Throwable exception = new Throwable("Global_Search");
    Crashlytics.setInt("position", position);
    Crashlytics.setInt("size", wines.size());
    Crashlytics.setString("binderType", binderType);
    Crashlytics.setString("issue_ref", "https://fabric.io/example-org/android/apps/com.example.app/issues/ISSUE_ID");
    Crashlytics.logException(exception);
  }



  /**
   * Scans lowercased copies but inserts tags around the original-case slice, so
   * highlightTerm("Chateau Margaux", "marg") gives "Chateau <semibold>Marg</semibold>aux". The
   * index -2 marks the first pass and becomes 0; -1 from indexOf ends the loop.
   */
  public final String highlightTerm(String textToHighlight, String term) {
    int lastFoundIndex = -2;
    while (lastFoundIndex != -1) {
      String lower_word = textToHighlight.toLowerCase();
      String lower_term = term.trim().toLowerCase();
      lastFoundIndex = lastFoundIndex == -2 ? 0 : lastFoundIndex;
      lastFoundIndex = lower_word.indexOf(lower_term, lastFoundIndex);
      if (lastFoundIndex != -1) {
        int prevTag = textToHighlight.indexOf('<', lastFoundIndex);
        int prevEndTag = textToHighlight.indexOf('>', lastFoundIndex);

        // the match may be inside a tag: a '>' comes before the next '<'
        if (prevEndTag != -1 && (prevEndTag <= prevTag || prevTag == -1)) {
          // Finds the last '<' before that '>' by scanning from the start; its name, minus a
          // leading '/' for a closing tag, is checked with SpannableTextView.isTag, and a
          // recognized tag sends the search on from its '>'.
          int startTag = -1;
          int nextTagIndex;
          do {
            nextTagIndex = textToHighlight.indexOf('<', startTag + 1);
            if (nextTagIndex != -1 && nextTagIndex > startTag && nextTagIndex < prevEndTag) {
              startTag = nextTagIndex;
            } else {
              break;
            }

          } while (true);

          String tag;
          if (startTag != -1) {
            boolean closeTag = textToHighlight.charAt(startTag + 1) == '/';
            if (closeTag) {
              startTag += 2;
            } else {
              startTag += 1;
            }
            tag = textToHighlight.substring(startTag, prevEndTag);
          } else {
            tag = null;
          }

          if (SpannableTextView.isTag(tag)) {
            lastFoundIndex = prevEndTag;
            continue;
          }
        }
        textToHighlight =  textToHighlight.substring(0, lastFoundIndex) + "<semibold>" +  textToHighlight.substring(lastFoundIndex, lastFoundIndex + term.trim().length()) + "</semibold>" +  textToHighlight.substring(lastFoundIndex + term.trim().length(),  textToHighlight.length());
        // 21 is the length of the two inserted tags, 10 for <semibold> plus 11 for </semibold>,
        // counted from the start of the match.
        lastFoundIndex += 21;
      }
    }
    return textToHighlight;
  }


  /**
   * Appends a space and the item's vintage year; nothing for a wine without a year (N.V.).
   */
  public final String getVintageSuffix(WineItem wineItem) {
    return wineItem.getVintage() == null ? "" : CommonHelpers.newBuilderWith(" ").append(wineItem.getVintage()).toString();
  }
}
