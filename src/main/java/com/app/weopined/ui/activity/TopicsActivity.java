/*
 * Shows a list of topic categories from the server and records the one the user picks. onCreate
 * binds the views, gives the list a vertical LinearLayoutManager, and calls getTopics with this
 * activity as the selection listener. When the device is online, a successful reply replaces the
 * shared topicsList and installs a CategorySelectionListAdapter for it. The adapter reports each
 * pick through selectProjectData.
 */
package com.app.weopined.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.CategorySelectionListAdapter;
import com.app.weopined.interfaces.SelectProjectData;
import com.app.weopined.model.GetTopics.CategoriesResult;
import com.app.weopined.model.GetTopics.TopicResponse;
import com.app.weopined.network.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicsActivity extends AppCompatActivity implements SelectProjectData {

    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;
    @BindView(R.id.txtNext)
    TextView txtNext;
    private CategoriesResult categoriesResult;
    /**
     * This list is static, so all instances share it and it outlives the activity. Each successful
     * response replaces it.
     */
    public static ArrayList<CategoriesResult> topicsList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private CategorySelectionListAdapter topicsAdapter;
    private String selectCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics_article);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        rvTopics.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this );
        rvTopics.setLayoutManager(layoutManager);
        getTopics(this);

    }


    public void getTopics(SelectProjectData selectProjectData) {
        // With no connection, no request is made and the list stays without an adapter.
        if (Utilities.checkInternetConnection(this)) {
            Call<TopicResponse> call = RetrofitClient.ApiClient.getApiInterface().getTopics("YOUR_API_KEY");
            call.enqueue(new Callback<TopicResponse>() {
                @Override
                public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                    if (response.code() == 200) {
                        // The cast assumes the parsed list is an ArrayList.
                        topicsList = (ArrayList<CategoriesResult>) response.body().getCategoriesResult();
                        topicsAdapter = new CategorySelectionListAdapter( TopicsActivity.this,topicsList, selectProjectData );
                        rvTopics.setAdapter(topicsAdapter);
                    }
                }

                @Override
                public void onFailure(Call<TopicResponse> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Called by the adapter when a category is picked. Only the name of the latest pick is kept;
     * the id is not stored.
     */
    @Override
    public void selectProjectData(String categoryId, String categoryName) {
        selectCategory = categoryName;
    }
}
