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
import com.soltator.android.garvodex.adapters.CountryListAdapter;
import app.garvodex.model.FilterSelection;
import app.garvodex.fragment.CountryListFragment;
import app.garvodex.fragment.FilterConflictDialog;

import g.i.i.t_2;
import g.i.i.y_2;
import g.i.i.z_2;
import g.m.a.g_2;
import g.m.a.o_2;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import w.c.b.m_2;
import w.c.c.l.j_2;
import w.c.c.l.l_2;

/**
 * Lets the user pick countries for a wine filter and returns the chosen codes, plus any filters
 * accepted as blocking, as the activity result.
 */
public class FilterSelectCountryActivity extends BaseActivity implements FilterConflictDialog.FilterFragmentListener, CountryListAdapter.CountryListFragmentListenerProxy {

	public static final java.lang.String TAG = FilterSelectCountryActivity.class.getSimpleName();

	public ViewPager viewPager;

	public TabLayout tabLayout;

	public FloatingActionButton checkFab;

	public AppBarLayout appBarLayout;

	/**
	 * Countries of the preselected styles. When this set is non-empty, every other country is
	 * disabled. onFiltersConfirmed sets it to null, which lifts the restriction.
	 */
	public Set<String> disabledCountryCodes = new HashSet<>();

	public CountryListFragment allCountriesFragment;
	public CountryListFragment popularCountriesFragment;
	public List<Country> popularCountries;
	public List<Country> allCountries;

	/**
	 * One interpolator shared by the show and hide animations of the check button.
	 */
	public static final Interpolator interpolator = new g.n.a.a.b();

	// Active (selected) filters
	public ArrayList<String> selectedCountryCodes = new ArrayList<>();

	public ArrayList<Long> selectedRegionalStyles = new ArrayList<>();
	public ArrayList<WineType> selectedWineTypes = new ArrayList<>();
	public ArrayList<Country> filteredPopularCountries = new ArrayList<>();
	public ArrayList<Country> filteredAllCountries = new ArrayList<>();
	public ArrayList<FilterCategory> blockingFilters = new ArrayList<>(1);

	/**
	 * Always reports RESULT_OK, even when no country is selected.
	 */
	public final void finishWithSelection() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("selected_country_codes", selectedCountryCodes);
		intent.putExtra("blocking_filters", blockingFilters);
		setResult(Activity.RESULT_OK, intent);
		supportFinishAfterTransition();
	}

	@Override
	public boolean isCountrySelected(Country country) {
		return selectedCountryCodes.contains(country.getCode());
	}

	@Override
	public boolean isCountryDisabled(Country country) {
		// A null or empty set means no restriction, so every country is enabled.
		return disabledCountryCodes != null && !disabledCountryCodes.isEmpty() &&
			   !disabledCountryCodes.contains(country.getCode());
	}

	/**
	 * Refills both lists in place, because getCountries hands out these same instances to the
	 * fragments. A null or empty filter keeps every country. Otherwise the match is a
	 * case-insensitive substring with English lowercasing, so "ITA" matches "Italy".
	 */
	public void filterCountries(String filter) {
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
		actionBar.c(true);
		actionBar.g(true);
		actionBar.b(R.drawable.ic_close_white_24dp);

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

            // An extra, when present, replaces the default empty list.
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
            // Which style query runs depends on which of the two lists is non-empty. When both are
            // empty no query runs and no country is disabled.
            if (!selectedRegionalStyles.isEmpty() && !selectedWineTypes.isEmpty()) {
                List<Integer> wineTypeNumbers = new ArrayList<>();
                for (WineType wineType : selectedWineTypes) {
                    // The wine type's number is matched against the style's wine_type_id.
                    wineTypeNumbers.add(wineType.number());
                }
                j_2<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                styleQuery.a_4.a(WineStyleDao.Properties.Id.a(selectedRegionalStyles), new l_2[] {WineStyleDao.Properties.Wine_type_id.a(wineTypeNumbers)});
                wineStyles = styleQuery.e();
            } else if (!selectedRegionalStyles.isEmpty() && selectedWineTypes.isEmpty()) {
                j_2<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                styleQuery.a_4.a(WineStyleDao.Properties.Id.a(selectedRegionalStyles), new l_2[0]);
                wineStyles = styleQuery.e();
            } else if (selectedRegionalStyles.isEmpty() && !selectedWineTypes.isEmpty()) {
                List<Integer> wineTypeNumbers = new ArrayList<>();
                for (WineType wineType : selectedWineTypes) {
                    wineTypeNumbers.add(wineType.number());
                }
                j_2<WineStyle> styleQuery = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                styleQuery.a_4.a(WineStyleDao.Properties.Wine_type_id.a(wineTypeNumbers), new l_2[0]);
                wineStyles = styleQuery.e();
            }
            if (wineStyles != null && !wineStyles.isEmpty()) {
                for (WineStyle wineStyle : wineStyles) {
                    // Several styles from one country add its code only once.
                    disabledCountryCodes.add(wineStyle.getCountry());
                }
            }
        }

        // Retrieve the top 40 countries
        j_2<Country> popularQuery = WineDatabaseHelper.getCountryDao().queryBuilder();
        popularQuery.a(" DESC", CountryDao.Properties.Wines_count);
        popularQuery.a(40);
        popularCountries = popularQuery.e();

        j_2<Country> allQuery = WineDatabaseHelper.getCountryDao().queryBuilder();
        allQuery.a(" ASC", CountryDao.Properties.Name);
        allCountries = allQuery.e();

        // Order the popular countries by name
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        // Compared with an English Collator rather than String.compareTo, so names order by case
        // and accent the way a reader expects.
        if (popularCountries != null) {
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

        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

		tabLayout.c(0).a(R.layout.search_tab);
		tabLayout.c(1).a(R.layout.search_tab);

		checkFab = (FloatingActionButton) findViewById(R.id.checkFab);
		checkFab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithSelection();
			}
		});
		appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
		appBarLayout.a(new AppBarLayout.c() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				// Collapse offsets are negative, hence the abs. The button shows once the app bar
				// has moved by at least one action-bar height.
				TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[] {R.attr.actionBarSize});
				final int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
				styledAttributes.recycle();
				if (Math.abs(offset) >= actionBarHeight) {
					showFab(checkFab);
				} else {
					hideFab(checkFab);
				}
			}
		});

		// Fill both lists unfiltered so the tabs have content before any search.
		filterCountries(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.filter_search_menu, menu);

		MenuItem menuItem = menu.findItem(R.id.search);

		SearchView searchView = (SearchView) menuItem.getActionView();
		searchView.setQueryHint(getString(R.string.search_country));

		searchView.setOnQueryTextListener(new SearchView.m_2() {

			@Override
			public boolean a(String query) {
				// Lists are refiltered only on submit. The text-change callback below leaves them
				// as they are.
				filterCountries(query);
				w.c.b.c.c().b(new CountryListFragment.ListRefreshEvent());
				return false;
			}

			@Override
			public boolean b(String newText) {
				return false;
			}
		});

		return true;
	}

	@m_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final FilterSelection event) {
		o_2 fragmentTransaction = getSupportFragmentManager().a();

		FilterConflictDialog dialog = FilterConflictDialog.newInstance(event.category, event.position, event.filters);
		if (!dialog.isAdded()) {
			fragmentTransaction.a((String) null);
			dialog.show(fragmentTransaction, FilterConflictDialog.TAG);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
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
		w.c.b.c.c().d(this);
	}

	@Override
	public void onStop() {
		w.c.b.c.c().f(this);
		super.onStop();
	}

	@Override
	public void onFiltersConfirmed(FilterCategory category, int position, List<FilterCategory> filters) {
		// Confirming a conflict lifts the style restriction. isCountryDisabled treats null as no
		// restriction.
		disabledCountryCodes = null;
		// The current tab decides which list the position indexes into.
		if (viewPager.getCurrentItem() == 0) {
			selectedCountryCodes.add(popularCountries.get(position).getCode());
		} else {
			selectedCountryCodes.add(allCountries.get(position).getCode());
		}
		blockingFilters.addAll(filters);

		allCountriesFragment.refreshAdapter();
		popularCountriesFragment.refreshAdapter();
	}

	public final void hideFab(FloatingActionButton fab) {
		y_2 animator = t_2.a(fab);
		animator.b(0f);
		animator.c(0f);
		animator.a(0f);
		animator.a(interpolator);
		animator.c();
		animator.a(new z_2() {

			@Override
			public void a(View view) {
				// Ignore
			}

			@Override
			public void b(View view) {
				// GONE is set only when the shrink animation ends, so the button stays visible
				// while it shrinks.
				view.setVisibility(View.GONE);
			}

			@Override
			public void c(View view) {
				// Ignore
			}
		});
		animator.b();
	}

	@Override
	public void toggleCountry(Country country) {
		if (selectedCountryCodes.contains(country.getCode())) {
			// Removes by value, since the argument is a String.
			selectedCountryCodes.remove(country.getCode());
		} else {
			selectedCountryCodes.add(country.getCode());
		}
		w.c.b.c.c().b(new CountryListFragment.CountryChangedEvent(country.getCode()));
	}

	@Override
	public ArrayList<Country> getCountries(CountryListFragment.CountryListType type) {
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
		// Made visible before animating, so the grow can be seen after a hide left it GONE.
		fab.setVisibility(View.VISIBLE);
		y_2 animator = t_2.a(fab);
		animator.b(1f);
		animator.c(1f);
		animator.a(1f);
		animator.a(interpolator);
		animator.c();
		animator.a((z_2) null);
		animator.b();
	}

	/**
	 * Pages and titles follow the order of CountryListType.values(). The page count is the enum
	 * size, so every enum value needs a case in both switches below.
	 */
	public class FilterPagerAdapter extends g.m.a.m_2 {

		public FilterPagerAdapter(g_2 fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment a(int position) {
			switch (CountryListFragment.CountryListType.values()[position]) {
				case POPULAR: return popularCountriesFragment;
				case ALL: return allCountriesFragment;
				// Reached only if a new CountryListType value gets no fragment here.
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
