/*
 * Lists countries, either the popular ones or all of them as chosen by the "BUNDLE_KEY_TYPE"
 * argument, through a CountryAdapter whose data and callbacks come from the hosting activity.
 * onCreate requires that the activity implements CountryAdapter.CountryCallbacks and that the
 * argument is present. Between onStart and onStop the fragment listens on the default EventBus. A
 * ListRefreshEvent installs a new adapter with freshly fetched countries, and a
 * CountryChangedEvent redraws only the row whose code matches.
 */
package app.garvodex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.adapter.CountryAdapter;

import com.soltator.android.garvodex.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountryListFragment extends Fragment {

    public enum CountryListType {
        POPULAR,
        ALL
    }

    public RecyclerView recyclerView;
    public CountryAdapter adapter;

    public CountryAdapter.CountryCallbacks listener;

    public CountryListType filterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException when the hosting activity does not implement CountryCallbacks.
        listener = (CountryAdapter.CountryCallbacks) getActivity();
        filterType = (CountryListType) getArguments().getSerializable("BUNDLE_KEY_TYPE");

        // The adapter is built in onCreate, so it already exists when onCreateView attaches it to
        // the list.
        adapter = new CountryAdapter(listener.getCountries(filterType), listener);
    }

    public static class CountryChangedEvent {
        public final String code;

        public CountryChangedEvent(String code) {
            this.code = code;
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_fragment, container, false);

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public static class ListRefreshEvent {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListRefreshEvent event) {
        if (recyclerView != null) {
            // A new adapter is used because the country list itself is fetched again; the adapter
            // field keeps pointing at the one built in onCreate.
            recyclerView.setAdapter(new CountryAdapter(listener.getCountries(filterType), listener));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events arrive only while the fragment is visible;
        // onStop undoes this before calling super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Country changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountryChangedEvent event) {
        if (recyclerView != null) {
            // The adapter is read from the view because after a ListRefreshEvent it is no longer
            // the one in the field.
            CountryAdapter adapter = (CountryAdapter) recyclerView.getAdapter();

            String newCode = event.code;

            // Linear scan that redraws the first row whose code equals the event's code and then
            // stops; a code not in the list changes nothing.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.countries.get(i).getCode().equals(newCode)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
