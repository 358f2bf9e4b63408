/*
 * Shows the profile categories in a two-column grid. The "isNew" extra, true by default, picks the
 * mode: new users go on to CompleteProfileActivity from the save button. Otherwise the followed
 * categories are also fetched, so the adapter can mark them, and the save button goes back. The
 * two replies are independent and meet in the categories and followedCategory fields: each one
 * builds the adapter with whatever the other has stored so far.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.CategoryAdapter;
import com.app.weopined.model.GetTopics.Category;
import com.app.weopined.model.GetTopics.CategoryListResponse;
import com.app.weopined.network.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryTestActivity extends AppCompatActivity {

    RecyclerView listView;
    /**
     * Public static, so any class can reach these views without an instance; they hold the views
     * of the most recently created activity.
     */
    public static Button btnSave;
    public static TextView txtCount;
    /**
     * Set when the category reply arrives; callFollowedCategory checks it for null to know whether
     * the grid can already be rebuilt.
     */
    List<Category> categories;
    SharedPreferences sf;
    /**
     * Stays null in new mode, and in edit mode until the followed reply arrives, so the adapter
     * may receive null here.
     */
    List<Category> followedCategory;
    boolean isNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.list_cat);
        txtCount = findViewById(R.id.txt_count);
        btnSave = findViewById(R.id.btn_save);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        isNew = getIntent().getBooleanExtra("isNew", true);
        if (isNew) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(CategoryTestActivity.this.getApplicationContext(), CompleteProfileActivity.class);
                    startActivity(i);
                }
            });
        } else {
            // This request runs alongside loadCategories. The adapter receives whatever
            // followedCategory holds when the category list arrives; if that reply comes first,
            // the adapter is rebuilt once the followed categories arrive.
            callFollowedCategory();
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        loadCategories();
    }

    private void loadCategories() {
        RetrofitClient.ApiClient.getApiInterface().getProfileCategories("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token")
        ).enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                // Error responses have no body; then the reason phrase is shown, and only "Too
                // Many Requests" schedules a retry after 5000 ms. Any other error stops after the
                // toast.
                if (response.body() != null) {
                    categories = response.body().getCategories();
                    listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    CategoryAdapter listAdapter = new CategoryAdapter(CategoryTestActivity.this.getApplicationContext(), response.body().getCategories(), sf, followedCategory, isNew);
                    listView.setAdapter(listAdapter);
                } else {
                    Toast.makeText(CategoryTestActivity.this, "M: " + response.message(), Toast.LENGTH_SHORT).show();
                    if (response.message().equals("Too Many Requests")) {
                        Toast.makeText(CategoryTestActivity.this, "Please Wait This Might Take Upto 1-2 Minutes", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> loadCategories(), 5000);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                Toast.makeText(CategoryTestActivity.this, " " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With an "event" extra, back, including the save button in edit mode, opens
        // DashboardActivity instead of closing; super is not called, so this screen stays on the
        // stack under it.
        if (getIntent().getStringExtra("event") != null) {
            Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
    }

    private void callFollowedCategory() {
        RetrofitClient.ApiClient.getApiInterface().getFollowedCategory("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token")).enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // Only result 1 stores the followed list; the grid is rebuilt only if the
                    // category list is already loaded, otherwise loadCategories picks the list up
                    // later.
                    if (response.body().getResult() == 1) {
                        followedCategory = response.body().getCategories();
                        if (categories != null) {
                            listView.setAdapter(new CategoryAdapter(CategoryTestActivity.this.getApplicationContext(), categories, sf, followedCategory, isNew));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                Toast.makeText(CategoryTestActivity.this, "Failed To Load Category " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
