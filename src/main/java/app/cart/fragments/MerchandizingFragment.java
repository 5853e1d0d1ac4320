/*
 * Shop fragment holding a vertical list whose adapter is created with the activity and a null
 * second argument. newInstance stores the chosen card under "top_shop_item". onCreateView reads it
 * back into the adapter's header binder, then attaches the adapter. A fragment made without
 * newInstance has no arguments and leaves displayMode at the adapter's own value.
 */
package app.cart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.explore.results.MarketEditorialAdapter;
import soltator.web.app.R;

/**
 * The shop tab: the market's bands, loaded one after the other by MarketEditorialAdapter. A
 * TopShopItem (from a deep link) puts the matching super card first.
 */
public class MerchandizingFragment extends Fragment {

    /**
     * Stored as a Serializable; enums serialize by constant name, so renaming a constant breaks
     * restoring saved arguments.
     */
    public enum TopShopItem {
        TOPSHOP_BEST_FROM_YOUR_WISHLIST,
        TOPSHOP_WORTH_TASTING_AGAIN,
        TOPSHOP_BEST_SOLTATOR_DEAL,
        TOPSHOP_NUMBER_ONE_WINE,
        TOPSHOP_FAVOURITE_REGIONAL_STYLE,
        TOPSHOP_ML_RECOMMENDATION
    }

    public RecyclerView recyclerView;
    public MarketEditorialAdapter adapter;

    /**
     * A null item is stored as is and read back as null, which clears displayMode.
     */
    public static MerchandizingFragment newInstance(TopShopItem topShopItem) {
        MerchandizingFragment fragment = new MerchandizingFragment();
        Bundle args = new Bundle();
        args.putSerializable("top_shop_item", topShopItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchandizing, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketEditorialAdapter(getActivity(), null);
        if (getArguments() != null) {
            // Set before setAdapter, so the first bind already sees the chosen card.
            adapter.headerBinder.displayMode = (TopShopItem) getArguments().getSerializable("top_shop_item");
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
}
