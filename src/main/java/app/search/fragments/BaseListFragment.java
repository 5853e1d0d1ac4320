/*
 * Shows a RecyclerView list inflated from fragment_list, choosing a single-column or grid layout
 * from the column count, and creates the shared adapter that subclasses fill or replace. onCreate
 * reads the column count from the fragment arguments, and it runs before onCreateView uses that
 * count.
 */
package app.search.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;

import app.vintage.adapter.VintageBoxAdapter;

public class BaseListFragment extends Fragment {
    /**
     * Defaults to 2 when there are no arguments; values of 1 or less give a linear list.
     */
    public int columnCount = 2;
    public VintageBoxAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but lack this key, getInt yields 0, so the list becomes linear.
            this.columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        Context context = view.getContext();
        if (this.columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.adapter = new VintageBoxAdapter((AppCompatActivity) getActivity(), false);
            recyclerView.setAdapter(this.adapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, this.columnCount));
            // The adapter's second argument is true only for the grid layout.
            this.adapter = new VintageBoxAdapter((AppCompatActivity) getActivity(), true);
            recyclerView.setAdapter(this.adapter);
        }
        return view;
    }
}
