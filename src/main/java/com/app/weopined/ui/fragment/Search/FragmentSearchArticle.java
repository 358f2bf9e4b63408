/*
 * Shows the post results of a search as a vertical list: when its view is built it takes the post
 * list held by the hosting SearchActivity, hands it to a SearchArticleAdapter, and opens
 * PostDetailsActivity for a tapped row. The host must be a SearchActivity, because getActivity()
 * is cast to it without a type check.
 */
package com.app.weopined.ui.fragment.Search;

import android.content.Intent;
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
import com.app.weopined.adapters.Search.SearchArticleAdapter;
import com.app.weopined.model.Search.Post;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchArticle extends Fragment {
    private RecyclerView rvCircle;

    private LinearLayoutManager linearLayoutManager;
    private TextView txtNoFollow;
    private SwipeRefreshLayout srlCircle;
    private SearchArticleAdapter searchArticleAdapter;
    private List<Post> articleList = new ArrayList<>();

    public FragmentSearchArticle() {
    }

    /**
     * Stores svpcEnabled in the arguments bundle under SVPC_ENABLED before returning the fragment,
     * so the flag is kept when the framework recreates the fragment.
     */
    public static FragmentSearchArticle newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);
        FragmentSearchArticle fragment = new FragmentSearchArticle();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSearchArticle newInstance(String tag) {
        FragmentSearchArticle fragment = new FragmentSearchArticle();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_circle, container, false);


        srlCircle = root.findViewById(R.id.srlCircle);
        rvCircle = root.findViewById(R.id.rvCircle);
        txtNoFollow = root.findViewById(R.id.txtNoFollow);

        rvCircle.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCircle.setLayoutManager(linearLayoutManager);

        // With no host activity there is no list to read, so only the empty-state text is shown;
        // an empty post list still takes the first branch and gives an empty list with the text
        // hidden.
        if (getActivity() != null) {
            txtNoFollow.setVisibility(View.GONE);
            // articleList is the list passed to the adapter, so the pos given to onArticleClick
            // indexes it directly to find the tapped post.
            articleList = ((SearchActivity) getActivity()).getPosts();
            searchArticleAdapter = new SearchArticleAdapter(getContext(), articleList);
            rvCircle.setAdapter(searchArticleAdapter);
            searchArticleAdapter.setSearchArticleAdapterClickListener(new SearchArticleAdapter.SearchArticleAdapterClickListener() {

                @Override
                public void onArticleClick(int pos, View view) {
                    Intent postDetailsIntent = new Intent(getActivity(), PostDetailsActivity.class);
                    // The id is turned into text by string concatenation, so the details screen
                    // receives post_id as a String; for example, id 42 becomes "42".
                    postDetailsIntent.putExtra("post_id", "" + articleList.get(pos).getId());
                    startActivity(postDetailsIntent);
                }
            });
        } else {
            txtNoFollow.setVisibility(View.VISIBLE);
            txtNoFollow.setText("No article found");
        }

        return root;
    }
}
