/*
 * Lets the user choose countries for a wine filter from two tabs, a popular list and a full list,
 * and returns the chosen country codes to the caller. onCreate reads the caller's current
 * selections and uses the incoming regional styles and wine types to find which countries stay
 * enabled. It then loads both country lists from the database and wires up the pager, the tabs,
 * the check button and the app bar. filterCountries refills the filtered lists that the list
 * fragments read through getCountries, and search submits refilter them and post a refresh event.
 * toggleCountry and onFiltersConfirmed change selectedCountryCodes, which finishWithSelection
 * returns together with any blocking filters.
 */
package com.soltator.android.garvodex.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.db.WineDatabaseHelper;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import app.wine.model.FilterCategory;
import com.android.soltator.views.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.garvodex.R;
import app.filter.adapter.CountryAdapter;
import app.garvodex.model.FilterSelection;
import app.garvodex.fragment.CountryListFragment;
import app.garvodex.fragment.FilterConflictDialog;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class FilterSelectCountryActivity extends BaseActivity implements FilterConflictDialog.OnFilterConflictListener, CountryAdapter.CountryCallbacks {

	public static final java.lang.String TAG = FilterSelectCountryActivity.class.getSimpleName();

	public ViewPager viewPager;

	public TabLayout tabLayout;

	public FloatingActionButton checkFab;

	public AppBarLayout appBarLayout;

	/**
	 * Country codes taken from the wine styles that match the incoming filters. While the set is
	 * non-empty, every country outside it is disabled. onFiltersConfirmed sets it to null, which
	 * turns disabling off.
	 */
	public Set<String> disabledCountryCodes = new HashSet<>();

	public CountryListFragment allCountriesFragment;
	public CountryListFragment popularCountriesFragment;
	/**
	 * Unfiltered source lists, loaded once in onCreate; the filtered copies below are what the
	 * fragments display.
	 */
	public List<Country> popularCountries;
	public List<Country> allCountries;

	public static final Interpolator interpolator = new FastOutSlowInInterpolator();

	// Active (selected) filters
	public ArrayList<String> selectedCountryCodes = new ArrayList<>();

	/**
	 * Come from the launching intent and are used only to build disabledCountryCodes.
	 */
	public ArrayList<Long> selectedRegionalStyles = new ArrayList<>();
	public ArrayList<WineType> selectedWineTypes = new ArrayList<>();
	public ArrayList<Country> filteredPopularCountries = new ArrayList<>();
	public ArrayList<Country> filteredAllCountries = new ArrayList<>();
	/**
	 * Grows with every confirmed conflict dialog and is returned under "blocking_filters".
	 */
	public ArrayList<FilterCategory> blockingFilters = new ArrayList<>(1);

	/**
	 * Returns RESULT_OK with the selected codes and the accumulated blocking filters, then
	 * finishes through supportFinishAfterTransition so any activity transition runs in reverse.
	 */
	public final void finishWithSelection() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("selected_country_codes", selectedCountryCodes);
		intent.putExtra("blocking_filters", blockingFilters);
		setResult(Activity.RESULT_OK, intent);
		supportFinishAfterTransition();
	}

	@Override
	public boolean isSelected(Country country) {
		// Matches by country code with a linear scan of the selection list.
		return selectedCountryCodes.contains(country.getCode());
	}

	@Override
	public boolean isDisabled(Country country) {
		// A country is disabled only when the set is non-null, non-empty and lacks its code. The
		// null case matters because onFiltersConfirmed nulls the set.
		return disabledCountryCodes != null && !disabledCountryCodes.isEmpty() &&
			   !disabledCountryCodes.contains(country.getCode());
	}

	/**
	 * Keeps countries whose English-lowercased name contains the English-lowercased filter, so
	 * "ITA" keeps "Italy". A null or empty filter keeps every country, and the order of the source
	 * lists is preserved.
	 */
	public void filterCountries(String filter) {
		// The lists are cleared and refilled in place, because getCountries hands out these same
		// ArrayList instances and the new contents must show up through them.
		filteredPopularCountries.clear();
		if (popularCountries != null) {
			for (Country country : popularCountries) {
				if ((filter != null && !filter.isEmpty()) ? country.getName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) : true) {
					filteredPopularCountries.add(country);
				}
			}
		}
		filteredAllCountries.clear();
		if (allCountries != null) {
			for (Country country : allCountries) {
				if ((filter != null && !filter.isEmpty()) ? country.getName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) : true) {
					filteredAllCountries.add(country);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_select_country_activity);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.tabanim_toolbar);
		myToolbar.setTitle(R.string.filter_select_countries);
        ViewUtils.setActionBarTypeface(this, myToolbar);
		setSupportActionBar(myToolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);

        allCountriesFragment = new CountryListFragment();
        Bundle allArguments = new Bundle();
        allArguments.putSerializable("BUNDLE_KEY_TYPE", CountryListFragment.CountryListType.ALL);
        allCountriesFragment.setArguments(allArguments);

        popularCountriesFragment = new CountryListFragment();
        Bundle popularArguments = new Bundle();
        popularArguments.putSerializable("BUNDLE_KEY_TYPE", CountryListFragment.CountryListType.POPULAR);
        popularCountriesFragment.setArguments(popularArguments);

		Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // The caller's list replaces the empty default only when the key is present.
            if (getIntent().getExtras().containsKey("selected_country_codes")) {
                selectedCountryCodes = (ArrayList<String>) extras.getSerializable("selected_country_codes");
            }
            if (getIntent().getExtras().containsKey("selected_regional_styles")) {
                selectedRegionalStyles = (ArrayList<Long>) extras.getSerializable("selected_regional_styles");
            }
            if (getIntent().getExtras().containsKey("selected_wine_types")) {
                selectedWineTypes = (ArrayList<WineType>) extras.getSerializable("selected_wine_types");
            }

            List<WineStyle> wineStyles = null;
            // Three cases are handled: both filters, only regional styles, or only wine types.
            // When both are empty, wineStyles stays null and no country is disabled.
            if (!selectedRegionalStyles.isEmpty() && !selectedWineTypes.isEmpty()) {
                List<Integer> wineTypeNumbers = new ArrayList<>();
                for (WineType wineType : selectedWineTypes) {
                    // Wine types are compared as their numbers against the style's Wine_type_id
                    // column.
                    wineTypeNumbers.add(wineType.number());
                }
                QueryBuilder<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                // greenDAO joins the extra condition with AND, so a style must match both the id
                // list and the wine type list.
                styleQuery.where(WineStyleDao.Properties.Id.in(selectedRegionalStyles), new WhereCondition[] {WineStyleDao.Properties.Wine_type_id.in(wineTypeNumbers)});
                wineStyles = styleQuery.list();
            } else if (!selectedRegionalStyles.isEmpty() && selectedWineTypes.isEmpty()) {
                QueryBuilder<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                styleQuery.where(WineStyleDao.Properties.Id.in(selectedRegionalStyles), new WhereCondition[0]);
                wineStyles = styleQuery.list();
            } else if (selectedRegionalStyles.isEmpty() && !selectedWineTypes.isEmpty()) {
                List<Integer> wineTypeNumbers = new ArrayList<>();
                for (WineType wineType : selectedWineTypes) {
                    wineTypeNumbers.add(wineType.number());
                }
                QueryBuilder<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                styleQuery.where(WineStyleDao.Properties.Wine_type_id.in(wineTypeNumbers), new WhereCondition[0]);
                wineStyles = styleQuery.list();
            }
            if (wineStyles != null && !wineStyles.isEmpty()) {
                for (WineStyle wineStyle : wineStyles) {
                    // The set holds each style's country code once, so several styles from one
                    // country add a single entry.
                    disabledCountryCodes.add(wineStyle.getCountry());
                }
            }
        }

        // Retrieve the top 40 countries
        QueryBuilder<Country> popularQuery = WineDatabaseHelper.getCountryDao().queryBuilder();
        // The wine count order only decides which 40 countries are kept; the name sort below
        // replaces it for display.
        popularQuery.orderDesc(CountryDao.Properties.Wines_count);
        popularQuery.limit(40);
        popularCountries = popularQuery.list();

        QueryBuilder<Country> allQuery = WineDatabaseHelper.getCountryDao().queryBuilder();
        allQuery.orderAsc(CountryDao.Properties.Name);
        allCountries = allQuery.list();

        // Order the popular countries by name
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        if (popularCountries != null) {
            // The Collator orders names by English collation rules instead of raw character codes.
            Collections.sort(popularCountries, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    Country first = (Country) lhs;
                    Country second = (Country) rhs;
                    String firstName = first.getName();
                    String secondName = second.getName();
                    return collator.compare(firstName, secondName);
                }
            });
        }

        // The adapter must be set before setupWithViewPager creates the tabs from its page titles.
        // getTabAt(0) and getTabAt(1) exist only after that call.
        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

		tabLayout.getTabAt(0).setCustomView(R.layout.search_tab);
		tabLayout.getTabAt(1).setCustomView(R.layout.search_tab);

		checkFab = (FloatingActionButton) findViewById(R.id.checkFab);
		checkFab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithSelection();
			}
		});
		appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				// The theme's action bar height is looked up again on every offset change, and the
				// TypedArray is recycled right after it is read.
				TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[] {R.attr.actionBarSize});
				final int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
				styledAttributes.recycle();
				// The check button appears once the app bar has scrolled by at least one action
				// bar height. For example, with a height of 168 px an offset of -200 shows it and
				// an offset of -100 hides it.
				if (Math.abs(offset) >= actionBarHeight) {
					showFab(checkFab);
				} else {
					hideFab(checkFab);
				}
			}
		});

		// Fills both filtered lists with every country before the fragments ask for them.
		filterCountries(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.filter_search_menu, menu);

		MenuItem menuItem = menu.findItem(R.id.search);

		SearchView searchView = (SearchView) menuItem.getActionView();
		searchView.setQueryHint(getString(R.string.search_country));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Only a submitted query refilters the lists; returning false leaves the
				// SearchView's default handling in place.
				filterCountries(query);
				// The list fragments are told through EventBus to redraw from the refilled lists.
				EventBus.getDefault().post(new CountryListFragment.ListRefreshEvent());
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Typing does nothing until the query is submitted.
				return false;
			}
		});

		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final FilterSelection event) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		// The event's list position goes into the dialog; onFiltersConfirmed later uses a position
		// to index the filtered list of the current tab.
		FilterConflictDialog dialog = FilterConflictDialog.newInstance(event.selectedFilter, event.position, event.filters);
		if (!dialog.isAdded()) {
			// The dialog's transaction is added to the back stack, so pressing back removes it.
			fragmentTransaction.addToBackStack((String) null);
			dialog.show(fragmentTransaction, FilterConflictDialog.TAG);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			// The close icon finishes without calling setResult, so the caller gets Android's
			// default cancelled result and no selection.
			supportFinishAfterTransition();
			return true;
		} else if (R.id.action_done == item.getItemId()) {
			finishWithSelection();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lasts only from onStart to onStop, so the dialog events and refresh events
		// are handled only while the screen is visible.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onFiltersConfirmed(FilterCategory category, int position, List<FilterCategory> filters) {
		// After a conflict is confirmed, the disabled set is dropped and isDisabled returns false
		// for every country.
		disabledCountryCodes = null;
		// Page 0 is treated as the popular list; the position indexes that tab's filtered list,
		// not the source list.
		if (viewPager.getCurrentItem() == 0) {
			selectedCountryCodes.add(filteredPopularCountries.get(position).getCode());
		} else {
			selectedCountryCodes.add(filteredAllCountries.get(position).getCode());
		}
		blockingFilters.addAll(filters);

		// Both fragments are refreshed because the disabled state changed for every country.
		allCountriesFragment.refreshAdapter();
		popularCountriesFragment.refreshAdapter();
	}

	/**
	 * Shrinks and fades the button to nothing on a hardware layer, then sets it to GONE when the
	 * animation ends. Nothing happens on a cancel, so the view stays VISIBLE at zero size.
	 */
	public final void hideFab(FloatingActionButton fab) {
		ViewPropertyAnimatorCompat animator = ViewCompat.animate(fab);
		animator.scaleX(0f);
		animator.scaleY(0f);
		animator.alpha(0f);
		animator.setInterpolator(interpolator);
		animator.withLayer();
		animator.setListener(new ViewPropertyAnimatorListener() {

			@Override
			public void onAnimationStart(View view) {
				// Ignore
			}

			@Override
			public void onAnimationEnd(View view) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(View view) {
				// Ignore
			}
		});
		animator.start();
	}

	@Override
	public void toggleCountry(Country country) {
		// Adds the code when it is absent and removes it when present. The event then carries the
		// code so the lists can update that country.
		if (selectedCountryCodes.contains(country.getCode())) {
			selectedCountryCodes.remove(country.getCode());
		} else {
			selectedCountryCodes.add(country.getCode());
		}
		EventBus.getDefault().post(new CountryListFragment.CountryChangedEvent(country.getCode()));
	}

	@Override
	public ArrayList<Country> getCountries(CountryListFragment.CountryListType type) {
		// Returns the live filtered lists themselves, so later calls to filterCountries change
		// what the fragments see.
		switch (type) {
			case POPULAR:
				return filteredPopularCountries;
			case ALL:
				return filteredAllCountries;
			default:
				return null;
		}
	}

	public final void showFab(FloatingActionButton fab) {
		// The button is made visible first, because hideFab leaves it GONE.
		fab.setVisibility(View.VISIBLE);
		ViewPropertyAnimatorCompat animator = ViewCompat.animate(fab);
		animator.scaleX(1f);
		animator.scaleY(1f);
		animator.alpha(1f);
		animator.setInterpolator(interpolator);
		animator.withLayer();
		// ViewCompat.animate reuses one animator per view, so the listener is cleared here.
		// Otherwise a pending hide's end listener could set the button GONE after it has been
		// shown.
		animator.setListener((ViewPropertyAnimatorListener) null);
		animator.start();
	}

	/**
	 * The pages follow the order of CountryListType.values(); each page returns one of the two
	 * fragments created in onCreate.
	 */
	public class FilterPagerAdapter extends FragmentPagerAdapter {

		public FilterPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			switch (CountryListFragment.CountryListType.values()[position]) {
				case POPULAR: return popularCountriesFragment;
				case ALL: return allCountriesFragment;
				// Thrown only for an enum constant other than POPULAR and ALL.
				default: throw new IllegalArgumentException("position " + position + " not handled");
			}
		}

		@Override
		public int getCount() {
			return CountryListFragment.CountryListType.values().length;
		}

		@Override
		public java.lang.CharSequence getPageTitle(int position) {
			switch (CountryListFragment.CountryListType.values()[position]) {
				case POPULAR: return getString(R.string.filter_popular_countries);
				case ALL: return getString(R.string.filter_all_countries);
				default: return null;
			}
		}
	}
}
