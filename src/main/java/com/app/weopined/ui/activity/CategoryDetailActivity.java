/*
 * Shows one category's name and image, taken from the launching intent, and below them two lists
 * fetched by the category id: threads and opinion feeds. onCreate starts both requests together,
 * and each callback builds its own RecyclerView adapter when its reply arrives, so the two lists
 * fill in independently. Clicks on opinion rows open profile, share, likes, comments and video
 * screens. Agree and disagree taps go to manageAgree or manageDisagree, which change the Feed
 * items of the loaded list in place from the server's answer and refresh a single row through
 * myFeedsAdapter.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.MyFeedsAdapter;
import com.app.weopined.adapters.ThreadListAdapter;
import com.app.weopined.model.CategoryOpinionResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ThreadListing.CustomThreadListResponse;
import com.app.weopined.model.ThreadListing.TrendingThread;
import com.app.weopined.model.my_feeds.Feed;
import com.app.weopined.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDetailActivity extends AppCompatActivity {

    RecyclerView threadList;
    ImageView catImageview;
    TextView catName_tv;
    RecyclerView opinionList;
    /**
     * Assigned only in setupOpinionRecycler; the agree/disagree callbacks call notifyItemChanged
     * on it, which works because taps can only come from rows this adapter already shows.
     */
    MyFeedsAdapter myFeedsAdapter;
    /**
     * Default preferences, read for the "api_token" user token on every request and for "user_id"
     * when choosing which profile screen to open.
     */
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        threadList = findViewById(R.id.thread_list);
        catImageview = findViewById(R.id.category_image);
        catName_tv = findViewById(R.id.category_name);
        opinionList = findViewById(R.id.opinion_list);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "extraId" extra yields 0, and the boxed Long is unboxed for the comparison
        // below, so 0 means no category.
        Long catID = getIntent().getLongExtra("extraId",0);
        String catName = getIntent().getStringExtra("extraCatName");
        String catImg = getIntent().getStringExtra("extraImg");
        catName_tv.setText(catName);
        Picasso.get().load(catImg).into(catImageview);
        // With id 0 neither request is sent, so both lists stay empty and only the name and image
        // show.
        if(catID != 0){
            callThreadList(catID);
            callOpinionList(catID);
        }

    }

    private void setupThreadRecycler(List<TrendingThread> threads) {
        threadList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false));
        // The thread adapter is handed the preferences along with the list.
        threadList.setAdapter(new ThreadListAdapter(CategoryDetailActivity.this,threads, sharedPreferences));
    }

    private void setupOpinionRecycler(List<Feed> data) {
        opinionList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false));
        // The listener below and manageAgree/manageDisagree all work on this same data reference,
        // changing Feed items in place rather than replacing the list.
        myFeedsAdapter = new MyFeedsAdapter(CategoryDetailActivity.this,data);
        myFeedsAdapter.setFeedsCommentClickListener(new MyFeedsAdapter.RvFeedsClickListener() {
            @Override
            public void onUserClick(View v, int position) {
                if(CategoryDetailActivity.this !=null){
                    // Compares the row's author id with the stored "user_id", converted from long
                    // to String to Integer; a match opens the user's own profile, otherwise the
                    // other-user profile. Both screens receive the id as a String under
                    // "sender_id".
                    if (data.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sharedPreferences, "user_id"))))) {
                        Intent intent = new Intent(CategoryDetailActivity.this, UserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(data.get(position).getUserId()));
                        CategoryDetailActivity.this.startActivity(intent);
                    }else{
                        Intent intent = new Intent(CategoryDetailActivity.this, OtherUserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(data.get(position).getUserId()));
                        CategoryDetailActivity.this.startActivity(intent);
                    }
                }
            }

            @Override
            public void onAgreeClick(View v, int position, int listPosition) {
                // position indexes data, while listPosition is the adapter row passed to
                // notifyItemChanged; the two are kept separate because they can differ.
                manageAgree(position,listPosition,data);
            }

            @Override
            public void onDisagreeClick(View v, int position, int listPosition) {
                manageDisagree(position,listPosition,data);
            }

            private int getListPosition(int position) {
                if (position > 4){
                    position = position - position / 5;
                }
                return position;
            }

            private int getActualPosition(int position) {
                position = position + position / 4;
                return position;
            }

            @Override
            public void onShareClick(View v, int position) {
                openShareDialog(position,data);
            }

            @Override
            public void onInviteClick(View v, int position, Uri uri) {
                // The opinion link is built from the author's username and the feed's uuid; the
                // image uri from the row is attached as EXTRA_STREAM, with the link in the text.
                String share=  "https://app.example/@" + data.get(position).getUser().getUsername() + "/opinion/" + data.get(position).getUuid();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I think you might be interested in this Opinion "+share);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }

            @Override
            public void onViewLikeClick(View v, int position) {
                Intent intent = new Intent(CategoryDetailActivity.this, LikesActivity.class);
                // The id goes as a String under "post_id", and isOpinion true marks it as an
                // opinion rather than a thread.
                intent.putExtra("post_id", Long.toString(data.get(position).getId()));
                intent.putExtra("isOpinion", true);
                CategoryDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onCommentClick(View v, int position) {
                openAllCommentsActivity(position,data);
            }

            @Override
            public void onPlayClick(View v, int position) {
                Intent i = new Intent(CategoryDetailActivity.this,VideoActivity.class);
                // Only the first cover entry is sent as "videoUrl"; with a null or empty cover
                // list, VideoActivity starts without that extra.
                if(!(data.get(position).getCover() == null) && !data.get(position).getCover().isEmpty())
                    i.putExtra("videoUrl",data.get(position).getCover().get(0));
                CategoryDetailActivity.this.startActivity(i);
            }

            @Override
            public void onAddCommentClick(View v, int position) {
                openAllCommentsActivity(position,data);
            }

            @Override
            public void onDeleteClick(View v, int position, int listPosition) {

            }
        });
        opinionList.setAdapter(myFeedsAdapter);
    }

    /**
     * Fetches the category's threads asynchronously; only a successful reply with a body builds
     * the list, so other HTTP errors leave it empty without notice, while network failures show a
     * toast.
     */
    private void callThreadList(Long catID) {
        String apiToken = "YOUR_API_KEY";
        String userToken = SharedPrefs.getString(sharedPreferences, "api_token");
        Call<CustomThreadListResponse> listCall = RetrofitClient.ApiClient.getApiInterface().getCategoryThread(apiToken,userToken,catID);
        listCall.enqueue(new Callback<CustomThreadListResponse>() {
            @Override
            public void onResponse(Call<CustomThreadListResponse> call, Response<CustomThreadListResponse> response) {
                if(response.isSuccessful() && response.body()!= null){
                    setupThreadRecycler(response.body().getThreads());
                }
            }

            @Override
            public void onFailure(Call<CustomThreadListResponse> call, Throwable t) {
                Toast.makeText(CategoryDetailActivity.this,"Failed "+t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callOpinionList(Long catID) {
        String apiToken = "YOUR_API_KEY";
        String userToken = SharedPrefs.getString(sharedPreferences, "api_token");
        Call<CategoryOpinionResponse> call = RetrofitClient.ApiClient.getApiInterface().getCategoryOpinion(apiToken,userToken,catID);
        call.enqueue(new Callback<CategoryOpinionResponse>() {
            @Override
            public void onResponse(Call<CategoryOpinionResponse> call, Response<CategoryOpinionResponse> response) {
                // Only result 1 fills the list; any other result, and any failure, leaves the
                // opinion list empty and silent.
                if(response.isSuccessful()){
                    if(response.body().getResult() == 1){
                        setupOpinionRecycler(response.body().getFeed());
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryOpinionResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Builds a plain-text share: the body converted from HTML by html2text, three line breaks, the
     * opinion link, then an install line, offered through a chooser.
     */
    private void openShareDialog(int position, List<Feed> data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        String share = "https://app.example/@" + data.get(position).getUser().getUsername() + "/opinion/" + data.get(position).getUuid() + "\n\n";
        String body = data.get(position).getBody();
        intent.putExtra(Intent.EXTRA_TEXT, html2text(body) + "\n\n\n" + share + "Install Opined and Start Discussing Your Opinions: https://link.example/app");
        startActivity(Intent.createChooser(intent, "choose one"));
    }
    private void openAllCommentsActivity(int position, List<Feed> data) {
        Intent intent = new Intent(CategoryDetailActivity.this, AllCommentsActivity.class);
        // POST_ID carries the id in its raw numeric type, unlike onViewLikeClick, which sends a
        // String.
        intent.putExtra("POST_ID", data.get(position).getId());
        intent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(intent);
    }

    /**
     * Jsoup drops the tags and decodes entities, so "<p>a &amp; b</p>" becomes "a & b". The log
     * line parses the HTML a second time on its own.
     */
    public static String html2text(String html) {

        Log.d("qwerty", "html2text:"+Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }
    /**
     * Sends type 1 for the feed id. The reply's agree/disagree field gives the resulting state:
     * "1" means agreed, "0" means disagreed, and anything else means neither. Counts are then
     * adjusted from the local flags. For example, agree 5 and disagree 3 with isDisagreed true and
     * reply "1" gives agree 6, disagree 2, agreed true, disagreed false.
     */
    public void manageAgree(int position, final int listPosition, List<Feed> data) {

        String apiToken = "YOUR_API_KEY";
        String userToken = SharedPrefs.getString(sharedPreferences, "api_token");
        int type=1;
        Call<GeneralResponse> agreeDisagreeResponseCall = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(apiToken,userToken, data.get(position).getId(), type);
        agreeDisagreeResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                // Only a 200 reply is parsed, and its body and field are then used without a null
                // check.
                if (response.code() == 200) {

                    if (response.body().getAgree_Disagree().equals("1")) {

                        data.get(position).setAgree(data.get(position).getAgree() + 1);

                        if (data.get(position).isDisagreed())
                            data.get(position).setDisagree(data.get(position).getDisagree() - 1);
                        data.get(position).setDisagreed(false);
                        data.get(position).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }else if(response.body().getAgree_Disagree().equals("0")){
                        data.get(position).setDisagree(data.get(position).getDisagree() + 1);

                        if(data.get(position).isAgreed())
                            data.get(position).setAgree(data.get(position).getAgree() - 1);
                        data.get(position).setDisagreed(true);
                        data.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }else{
                        if (data.get(position).isAgreed())
                            data.get(position).setAgree(data.get(position).getAgree() - 1);
                        if (data.get(position).isDisagreed())
                            data.get(position).setDisagree(data.get(position).getDisagree() - 1);
                        data.get(position).setDisagreed(false);
                        data.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }

                }else if (response.code() == 429){
                   // A 429 reply resends the same request after 5000 ms through a Handler on the
                   // callback's looper; this repeats each time 429 comes back.
                   new Handler().postDelayed(() -> manageAgree(position,listPosition,data), 5000);
                }
                else {
                    Toast.makeText(CategoryDetailActivity.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(CategoryDetailActivity.this, "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Identical to manageAgree except it sends type 0; the reply is handled the same way, so the
     * final state and counts follow the server's answer, not which button was tapped. Network
     * failures are ignored.
     */
    public void manageDisagree(int position, final int listPosition, List<Feed> data) {

        String apiToken = "YOUR_API_KEY";
        Log.d(getClass().getSimpleName(), "manageDisagree");
        String userToken = SharedPrefs.getString(sharedPreferences, "api_token");
        int type=0;
        Call<GeneralResponse> agreeDisagreeResponseCall = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(apiToken,userToken, data.get(position).getId(), type);
        agreeDisagreeResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: "+response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        data.get(position).setAgree(data.get(position).getAgree() + 1);

                        if (data.get(position).isDisagreed())
                            data.get(position).setDisagree(data.get(position).getDisagree() - 1);
                        data.get(position).setDisagreed(false);
                        data.get(position).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }else if(response.body().getAgree_Disagree().equals("0")){
                        data.get(position).setDisagree(data.get(position).getDisagree() + 1);

                        if(data.get(position).isAgreed())
                            data.get(position).setAgree(data.get(position).getAgree() - 1);
                        data.get(position).setDisagreed(true);
                        data.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }else{
                        if (data.get(position).isAgreed())
                            data.get(position).setAgree(data.get(position).getAgree() - 1);
                        if (data.get(position).isDisagreed())
                            data.get(position).setDisagree(data.get(position).getDisagree() - 1);
                        data.get(position).setDisagreed(false);
                        data.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(listPosition);
                    }
                } else if (response.code() == 429) {
                    // As with agree, a 429 re-runs this method after 5000 ms with the same
                    // position, row and list.
                    new Handler().postDelayed(() -> manageDisagree(position, listPosition, data), 5000);
                }else {

                    Toast.makeText(CategoryDetailActivity.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }
}
