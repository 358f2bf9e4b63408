/*
 * Runs a search from a text field in the toolbar and shows the results in tabs. An editor action
 * with a key-down event calls searchData. searchData empties the four result lists and queries the
 * server with the stored api_token. On success it fills each list and sets a flag for whether that
 * type had any hits, then hides the field and binds a new SearchAdapter, built from those flags,
 * to the ViewPager and TabLayout. The getters return the lists themselves, so readers see the
 * latest results. The open and close buttons toggle the field, and closing also clears its text.
 */
package com.app.weopined.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.SearchAdapter;
import com.app.weopined.model.Search.Category;
import com.app.weopined.model.Search.Post;
import com.app.weopined.model.Search.SearchResponse;
import com.app.weopined.model.Search.User;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText edtSearch;
    private ImageView cancelSearchBtn;
    private ImageView openSearchBtn;

    private ViewPager viewpager;
    private TabLayout sliding_tabs;

    private RecyclerView rvSearch;

    /**
     * The four lists hold the results of the latest search; they are cleared when searchData
     * starts and refilled in onResponse.
     */
    List<Post> postList = new ArrayList<>();
    List<com.app.weopined.model.Search.Thread> threadList = new ArrayList<>();
    List<Category> categoryList = new ArrayList<>();
    List<User> userList = new ArrayList<>();

    SharedPreferences sf;
    SharedPrefs spd;

    /**
     * One flag per result type, reset on each successful response and passed to SearchAdapter;
     * true means that type's list is non-empty.
     */
    private boolean isCategory = false;
    private boolean isArticle = false;
    private boolean isUser = false;
    private boolean isThread = false;


    /**
     * Returns true, consuming the action, only when a key event with ACTION_DOWN arrives. An
     * editor action with a null event returns false and does not search. The query is the field's
     * full text, which may be empty.
     */
    private TextView.OnEditorActionListener searchKeyboardListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if(keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                searchData(edtSearch.getText().toString());
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener openSearchBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            edtSearch.setVisibility(View.VISIBLE);
            openSearchBtn.setVisibility(View.GONE);
            cancelSearchBtn.setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener cancelSearchBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeSearchEditText();
        }
    };

    /**
     * Empties the field as well as hiding it, so the next open starts blank.
     */
    private void closeSearchEditText() {
        edtSearch.setVisibility(View.GONE);
        edtSearch.setText("");
        cancelSearchBtn.setVisibility(View.GONE);
        openSearchBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
        setupToolbar();
        // Must be set before any search, because searchData reads api_token from these
        // preferences.
        sf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edtSearch.setOnEditorActionListener(searchKeyboardListener);
    }

    //Setup Toolbar
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void init(){
        toolbar = findViewById(R.id.toolbar);
        // These three views are looked up inside the toolbar, so the layout must place them under
        // R.id.toolbar.
        edtSearch = toolbar.findViewById(R.id.edtSearch);
        cancelSearchBtn = toolbar.findViewById(R.id.search_close_btn);
        openSearchBtn = toolbar.findViewById(R.id.search_open_btn);

        sliding_tabs = findViewById(R.id.sliding_tabs);
        viewpager = findViewById(R.id.viewpager);

        openSearchBtn.setOnClickListener(openSearchBtnListener);
        cancelSearchBtn.setOnClickListener(cancelSearchBtnListener);
    }

    /**
     * Called after each successful search, so a new adapter replaces the old one and the tabs are
     * rebuilt from the current flags.
     */
    private void setupPager(boolean isUserAccount, boolean isArticle, boolean isThread, boolean isCategory, boolean isUser) {
        SearchAdapter adapter = new SearchAdapter(getSupportFragmentManager(), isUserAccount, isArticle, isThread, isCategory, isUser);
        viewpager.setAdapter(adapter);
        sliding_tabs.setupWithViewPager(viewpager);
    }

    //Search Api Integration
    public void searchData(String query){
        // The lists are cleared before the request is sent, so they stay empty while the call is
        // pending, and after a failure or a non-success status.
        clearPreviousSearchResults();

        RetrofitClient.ApiClient.getApiInterface().getsearch("YOUR_API_KEY",
                SharedPrefs.getString(sf,"api_token"),query)
                .enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.code() == 200){
                    // Any status other than success leaves the lists empty and keeps the previous
                    // adapter on the pager.
                    if (response.body().getStatus().equals("success")){
                        // Example: a response with 3 posts and 0 threads sets isArticle to true
                        // and isThread to false, and postList then holds those 3 posts.
                        if (response.body().getPosts().size() > 0){
                            isArticle = true;
                            postList.addAll(response.body().getPosts());
                        }
                        else {
                            isArticle = false;
                        }
                        if (response.body().getThreads().size() > 0){
                            isThread = true;
                            threadList.addAll(response.body().getThreads());
                        }
                        else {
                            isThread = false;
                        }
                        if (response.body().getCategories().size() > 0){
                            isCategory = true;
                            categoryList.addAll(response.body().getCategories());
                        }
                        else {
                            isCategory = false;
                        }
                        if (response.body().getUsers().size() > 0){
                            userList.addAll(response.body().getUsers());
                            isUser = true;
                        }
                        else {
                            isUser = false;
                        }
                        // Hides and clears the field before the pager is rebuilt, so the tabs take
                        // the screen once results arrive.
                        closeSearchEditText();
                        setupPager(true,isArticle,isThread,isCategory,isUser);
                    }
                }
            }
            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
            }
        });
    }

    private void clearPreviousSearchResults() {
        postList.clear();
        threadList.clear();
        categoryList.clear();
        userList.clear();
    }

    /**
     * Each getter returns the live list, not a copy, so its contents change when the next search
     * starts and completes.
     */
    public List<Post> getPosts(){
        return postList;
    }

    public List<User> getUsers(){
        return userList;
    }

    public List<Category> getCategories(){
        return categoryList;
    }

    public List<com.app.weopined.model.Search.Thread> getThreads(){
        return threadList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish(); // close this activity as if pressed back button
        return true;
    }
}
