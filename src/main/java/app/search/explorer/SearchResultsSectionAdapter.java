/*
 * Shows one wine list through four sections keyed by ViewMode. The active mode's
 * SearchResultsAdapter holds a copy of wines, the other results sections are emptied, and the
 * LOADING section adds a trailing spinner row. getEnumFromPosition chooses each row's section,
 * sending pinned wines to FULL while in COLLAPSED mode. Every public change locks this instance,
 * and list changes go through applyMode, which copies wines into the active section and sends the
 * notify calls.
 */
package app.search.explorer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;

import app.search.explorer.binders.LoadingItemAdapter;

import app.wine.listing.data.WineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Section-based adapter that keeps one section per ViewMode in binderMap. The shared wine list is shown
 * through whichever section matches the current mode.
 */
public class SearchResultsSectionAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter<SearchResultsSectionAdapter.ViewMode> {

  public enum ViewMode {
    BASIC,
    COLLAPSED,
    FULL,
    LOADING
  }

  public final AppCompatActivity activity;
  public final boolean          showVintage;
  public LoadingItemAdapter loadingSection;
  /**
   * The caller's list is stored without copying. appendWines and replaceWines change it in place,
   * and sections see those changes only after applyMode copies it.
   */
  public List<WineItem>     wines;
  /**
   * Null until the constructor calls setMode, so that first call always counts as a change of
   * mode.
   */
  public ViewMode           mode;
  public String             query;
  // index in the wine list -> id of the expanded wine
  public SparseArrayCompat<Long> pinnedIds = new SparseArrayCompat<>(10);

  public SearchResultsSectionAdapter(AppCompatActivity activity, List<WineItem> wines, String query, ViewMode mode, boolean showVintage) {
    this.wines = wines;
    this.activity = activity;
    this.query = query;
    this.showVintage = showVintage;

    // Every mode's section starts with an empty list, and applyMode later gives the active one a
    // copy of wines. Each section gets this adapter as parent, so row clicks can call back into
    // updateWine.
    binderMap.put(ViewMode.BASIC, new SearchBasicAdapter(this, this.activity, Collections.<WineItem>emptyList(), this.query, this.showVintage));
    binderMap.put(ViewMode.COLLAPSED, new SearchResultsAdapter(this, this.activity, Collections.<WineItem>emptyList(), this.query, this.showVintage));
    binderMap.put(ViewMode.FULL, new SearchFullAdapter(this, this.activity, Collections.<WineItem>emptyList(), this.query, this.showVintage));
    loadingSection = new LoadingItemAdapter(this, this.activity);
    binderMap.put(ViewMode.LOADING, loadingSection);

    // Must run after all sections are registered, because applyMode looks up the section for the
    // mode in binderMap.
    setMode(mode);
  }

  @Override
  public Enum getEnumFromOrdinal(int sectionIndex) {
    // Section indexes follow the ViewMode declaration order, so reordering the enum changes which
    // section an index maps to.
    return ViewMode.values()[sectionIndex];
  }

  @Override
  public Enum getEnumFromPosition(int position) {
    // In COLLAPSED mode, a wine whose id is among pinnedIds is shown with the FULL section
    // instead.
    if (ViewMode.COLLAPSED.equals(mode) && wines.size() > position) {
      long wineId = wines.get(position).getId();
      // Only whether a match exists matters. For example, with wines [A, B, C] and pinnedIds {1:
      // B's id}, position 1 returns FULL and positions 0 and 2 return COLLAPSED.
      int expandedSectionPos = -1;
      for (int i = 0; i < pinnedIds.size(); i++) {
        if (wineId == pinnedIds.valueAt(i)) {
          expandedSectionPos = pinnedIds.keyAt(i);
          break;
        }
      }
      if (expandedSectionPos >= 0) {
        return ViewMode.FULL;
      }
    }
    // The position one past the last wine is the loading row, and only while loading is on.
    return (position == wines.size() && loadingSection.loading.get()) ? ViewMode.LOADING : mode;
  }

  /**
   * Uses the same lock as applyMode, so the loading flag and its notify cannot interleave with a
   * list swap.
   */
  public void startLoading() {
    synchronized (this) {
      loadingSection.setLoading(true);
    }
  }

  public void stopLoading() {
    synchronized (this) {
      loadingSection.setLoading(false);
    }
  }

  /**
   * Reaches every results section, active or not, so the selection survives a mode switch. It
   * sends no notify, so rows show the selection when they are next bound.
   */
  public void setSelectedId(long selectedId) {
    for (com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder section : binderMap.values()) {
      if (section instanceof SearchResultsAdapter) {
        ((SearchResultsAdapter) section).selectedId = selectedId;
      }
    }
  }

  public void setMode(ViewMode mode) {
    synchronized (this) {
      applyMode(mode, false);
    }
  }

  /**
   * reapplyWines forces a refresh when the list changed but the mode did not.
   */
  public final void applyMode(ViewMode mode, boolean reapplyWines) {
    synchronized (this) {
      // if we are changing the mode or need to replace the wines
      if (this.mode != mode || reapplyWines) {
        // Counted before the mode switches, so the removal range below matches what the view last
        // showed.
        int oldNumWines = getItemCount();
        this.mode = mode;

        // clear all section except the one we're going to use
        for (ViewMode viewMode : binderMap.keySet()) {
          if (binderMap.get(viewMode) instanceof SearchResultsAdapter) {
            SearchResultsAdapter section = (SearchResultsAdapter) binderMap.get(viewMode);
            // Every results section, the active one included, receives the current query here.
            section.query = query;
            if (!viewMode.equals(mode)) {
              section.clearWines();
            }
          }
        }

        // Switching mode or reloading drops every expanded wine.
        pinnedIds.clear();

        // The active section gets its own copy, so later changes to wines do not reach it until
        // the next applyMode.
        List<WineItem> newList = new ArrayList<>(wines);

        SearchResultsAdapter resultsAdapter = (SearchResultsAdapter) binderMap.get(mode);
        resultsAdapter.wines = newList;

        // Example: 30 rows before and 20 now removes 10 rows starting at position 20, then marks
        // the remaining 20 as changed.
        if (oldNumWines > newList.size()) {
          notifyItemRangeRemoved(newList.size(), (oldNumWines - newList.size()));
        }
        notifyItemRangeChanged(0, getItemCount());
      }
    }
  }

  /**
   * Only stores the query. applyMode copies it into the sections, so it shows after the next mode
   * change or list reapply.
   */
  public void setQuery(String query) {
    synchronized (this) {
      this.query = query;
    }
  }

  /**
   * Finds the wine by id and ignores wines not in the list. It records the wine as expanded, then
   * splits the list so pinned wines go to FULL and the rest to COLLAPSED.
   */
  public void updateWine(WineItem wine, int pos) {
    synchronized (this) {
      int wineItemGoingToExpandIndexToList = -1;
      for (WineItem item : wines) {
        if (item.getId() == wine.getId()) {
          wineItemGoingToExpandIndexToList = wines.indexOf(item);
          break;
        }
      }
      // A wine that is no longer in the list, for example after replaceWines, changes nothing.
      if (wineItemGoingToExpandIndexToList == -1) {
        return;
      }
      // keep an index of the wine we want to expand
      pinnedIds.put(wineItemGoingToExpandIndexToList, wine.getId());

      // move the expanded wines from the collapsed list to the expanded list
      List<WineItem> winesCopy = new ArrayList<>(wines);
      // Example: wines [A, B, C] with {1: B's id} already pinned, and a click on C adds {2: C's
      // id}. Collapsed becomes [A] and full becomes [B, C], in key order, because
      // SparseArrayCompat keeps its keys sorted.
      List<WineItem> expandedWines = new ArrayList<>();
      for (int i = 0; i < pinnedIds.size(); i++) {
        int sectionPos = pinnedIds.keyAt(i);
        long wineId = pinnedIds.get(sectionPos);
        WineItem wineFound = null;
        for (WineItem wineItem : wines) {
          if (wineItem.getId() == wineId) {
            wineFound = wineItem;
            break;
          }
        }
        if (wineFound != null) {
          winesCopy.remove(wineFound);
          expandedWines.add(wineFound);
        }
      }
      ((SearchResultsAdapter) getDataBinder(ViewMode.COLLAPSED)).wines = winesCopy;
      ((SearchResultsAdapter) getDataBinder(ViewMode.FULL)).wines = expandedWines;

      com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder collapseSection = getDataBinder(ViewMode.COLLAPSED);
      com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context = collapseSection.sectionAdapter;
      // Only the clicked row at pos is refreshed, translated through the collapsed section.
      context.notifyItemChanged(context.getPosition(collapseSection, pos));
    }
  }

  public void appendWines(List<WineItem> wines) {
    synchronized (this) {
      // Loading is turned off first, so the spinner row is gone before applyMode counts rows. The
      // active section still holds its earlier copy, so that count is the number of rows shown
      // before this append.
      loadingSection.setLoading(false);
      this.wines.addAll(wines);
      // Reapplies with the same mode so the new wines reach the active section even though the
      // mode did not change.
      applyMode(mode, true);
    }
  }

  public void replaceWines(List<WineItem> wines) {
    synchronized (this) {
      // Clearing first makes this a full replacement. Java locks are reentrant, so the nested
      // synchronized call does not block.
      this.wines.clear();
      this.appendWines(wines);
    }
  }
}
