/*
 * Runs a debounced GIF search and returns the pick through shared preferences rather than an
 * activity result. Text changes reschedule one delayed search, and the keyboard's search action
 * runs it at once. search cancels the previous request and clears the list before sending a new
 * one. Replies are matched against pendingCall so only the latest request updates the grid, whose
 * adapter reads the same gifs list.
 */
package com.app.weopined.custom.GIF.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.Constants;
import com.app.weopined.Utils.SharedPrefs;
import com.bumptech.glide.Glide;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GIF search screen opened from CreateOpnion. Typing (after a short pause) or the keyboard's
 * search key queries the GIF service through the client set up in OpinedApplication. Tapping a
 * GIF stores its URL in the default preferences under "gif_link" and closes the screen;
 * CreateOpnion.onResume reads that value. Back leaves the preference unchanged.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Milliseconds of typing pause before a search fires.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * Number of results asked for per search; only this one page is ever requested.
     */
    private static final int PAGE_SIZE = 24;

    private EditText edtSearch;
    private TextView txtEmpty;
    private ProgressBar progressBar;
    private GifAdapter adapter;

    /**
     * Filled by the response callback and read by GifAdapter; search clears it before every new
     * request.
     */
    private final List<SearchResponse.Result> gifs = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed search runs on the UI thread and may touch the
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable searchRunnable = () -> search();

    /**
     * The request whose answer is still wanted; cleared once it answers and replaced by each new
     * search, so a late reply from an older request no longer matches.
     */
    private Call<SearchResponse> pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_search);

        Toolbar toolbar = findViewById(R.id.gif_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Choose a GIF");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtSearch = findViewById(R.id.gif_search_edit);
        txtEmpty = findViewById(R.id.gif_empty);
        progressBar = findViewById(R.id.gif_progress);

        RecyclerView grid = findViewById(R.id.gif_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GifAdapter();
        grid.setAdapter(adapter);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the queued run before posting again means only the last keystroke's
                // timer survives: typing c, a and t within half a second sends one search for cat,
                // 500 ms after the t.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, SEARCH_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The queued delayed search is dropped so the search key does not bring a second
                // identical request half a second later.
                handler.removeCallbacks(searchRunnable);
                search();
                hideKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * A new search replaces the list and cancels any request still running; a blank query just
     * empties the list.
     */
    private void search() {
        String query = edtSearch.getText().toString().trim();
        if (pendingCall != null) {
            // Cancelling makes Retrofit report the old call through onFailure, where the callback
            // ignores it.
            pendingCall.cancel();
            pendingCall = null;
        }
        // The list is emptied before the request, so while it runs the grid is blank and only the
        // progress bar shows.
        gifs.clear();
        adapter.notifyDataSetChanged();
        if (query.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            txtEmpty.setText("Type to search GIFs");
            txtEmpty.setVisibility(View.VISIBLE);
            return;
        }
        txtEmpty.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Call<SearchResponse> call = ApiClient.getInstance().search(query, ApiClient.getApiKey(), PAGE_SIZE);
        pendingCall = call;
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> c, Response<SearchResponse> response) {
                // Drops replies from superseded calls and any reply arriving after the screen has
                // begun to close.
                if (c != pendingCall || isFinishing()) {
                    return;
                }
                pendingCall = null;
                progressBar.setVisibility(View.GONE);
                SearchResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    showMessageIfEmpty("Could not load GIFs, try again");
                    return;
                }
                // The new rows are appended after whatever gifs holds and announced to the adapter
                // as one inserted range.
                int start = gifs.size();
                if (body.getResults() != null) {
                    for (SearchResponse.Result result : body.getResults()) {
                        // Results without a media URL are skipped, so a tap never stores an empty
                        // link.
                        if (result.getMediaUrl() != null && !result.getMediaUrl().isEmpty()) {
                            gifs.add(result);
                        }
                    }
                }
                adapter.notifyItemRangeInserted(start, gifs.size() - start);
                // Shown only when nothing usable came back, including a successful reply whose
                // results were all filtered out.
                showMessageIfEmpty("No GIFs found");
            }

            @Override
            public void onFailure(Call<SearchResponse> c, Throwable t) {
                // A cancelled or superseded call, or one failing after the screen has begun to
                // close, leaves the screen as the newer search set it.
                if (c != pendingCall || c.isCanceled() || isFinishing()) {
                    return;
                }
                pendingCall = null;
                progressBar.setVisibility(View.GONE);
                showMessageIfEmpty("Could not load GIFs, try again");
            }
        });
    }

    private void showMessageIfEmpty(String message) {
        if (gifs.isEmpty()) {
            txtEmpty.setText(message);
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void onGifPicked(SearchResponse.Result gif) {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(this);
        // The link is saved under Constants.GIF_LINK and the screen then closes without setting an
        // activity result.
        SharedPrefs.saveString(sf, Constants.GIF_LINK, gif.getMediaUrl());
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removes the queued search and cancels the request so neither can run against a destroyed
        // screen.
        handler.removeCallbacks(searchRunnable);
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        super.onDestroy();
    }

    private static class GifHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        GifHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gif_image);
        }
    }

    private class GifAdapter extends RecyclerView.Adapter<GifHolder> {
        @NonNull
        @Override
        public GifHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GifHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GifHolder holder, int position) {
            SearchResponse.Result gif = gifs.get(position);
            // The click listener is set on every bind, so a recycled cell always picks the GIF now
            // shown at its position.
            Glide.with(holder.image).load(gif.getMediaUrl()).centerCrop().into(holder.image);
            holder.itemView.setOnClickListener(v -> onGifPicked(gif));
        }

        @Override
        public int getItemCount() {
            return gifs.size();
        }
    }
}
