/*
 * Shows the category results of a search as a vertical list, filled once in onCreateView from the
 * categories the hosting SearchActivity holds. It sets no click listener, so the rows only display
 * data.
 */
package com.app.weopined.ui.fragment.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.adapters.Search.SearchCategoryAdapter;
import com.app.weopined.model.Search.Category;
import com.app.weopined.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchCategory extends Fragment {
    private RecyclerView rvCircle;

    private LinearLayoutManager linearLayoutManager;
    private TextView txtNoFollow;
    private SwipeRefreshLayout srlCircle;
    private SearchCategoryAdapter searchCategoryAdapter;
    private List<Category> categoryList = new ArrayList<>();

    public FragmentSearchCategory() {
    }

    /**
     * Stores svpcEnabled in the arguments bundle under SVPC_ENABLED, so the flag is kept when the
     * framework recreates the fragment.
     */
    public static FragmentSearchCategory newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);
        FragmentSearchCategory fragment = new FragmentSearchCategory();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSearchCategory newInstance(String tag) {
        FragmentSearchCategory fragment = new FragmentSearchCategory();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_circle, container, false);


        srlCircle = root.findViewById(R.id.srlCircle);
        rvCircle = root.findViewById(R.id.rvCircle);
        txtNoFollow = root.findViewById(R.id.txtNoFollow);

        // Tells the RecyclerView that adapter changes may change its own size, so it measures
        // again as the list content changes.
        rvCircle.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCircle.setLayoutManager(linearLayoutManager);

        // With no host activity there are no categories to fetch, so only the empty-state message
        // is shown; any host that is not a SearchActivity fails on the cast below.
        if (getActivity() != null) {
            txtNoFollow.setVisibility(View.GONE);
            // The adapter gets the activity as its context, together with the host's category list
            // exactly as getCategories() returns it.
            searchCategoryAdapter = new SearchCategoryAdapter(getActivity(), ((SearchActivity) getActivity()).getCategories());
            rvCircle.setAdapter(searchCategoryAdapter);
        } else {
            txtNoFollow.setVisibility(View.VISIBLE);
            txtNoFollow.setText("No category found");
        }
        return root;
    }
}
