/*
 * Shows the opinion posts of one community in a RecyclerView, fetched page by page with Retrofit
 * and keyed by community_id. A "first" request replaces feedsList, stores that page in Realm and
 * rebuilds the adapter. Each later page is appended when the user scrolls a NestedScrollView to
 * its bottom. The network callback and the scroll listener share the paging fields currentPage,
 * isLastPage and TOTAL_PAGES, and use the load-more bar's visibility as a busy flag. onViewCreated
 * must set sf and build the adapter before the first request is sent, because the callbacks read
 * sf and notify myFeedsAdapter.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.MyFeedsAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.my_feeds.Feed;
import com.app.weopined.model.my_feeds.MyFeedsResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.activity.VideoActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityOpinionFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Opened in onViewCreated and used only to keep a copy of the latest first page of feeds.
     */
    private Realm realm = null;
    /**
     * Row clicks and vote callbacks index into this list. A "first" reply replaces it, and a
     * "next" reply appends to it.
     */
    private List<Feed> feedsList = new ArrayList<>();
    private static final int PAGE_START = 1;
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * Last page number taken from the meta of the latest successful reply, then compared with
     * currentPage to decide isLastPage.
     */
    private int TOTAL_PAGES;
    /**
     * The page last asked for. It is raised before a load-more request and lowered again by
     * resetLoadMore if that request fails.
     */
    private int currentPage = PAGE_START;
    ProgressBar loadMoreProgressBar;
    private Call<MyFeedsResponse> mMyFeedResponseCall;
    NestedScrollView feeds_scroll_view;
    MyFeedsAdapter myFeedsAdapter;
    SharedPreferences sf;
    SwipeRefreshLayout swipe_refresh;
    private int community_id;
    /**
     * community_id is sent with every feed request, so the fragment shows only that community's
     * posts.
     */
    public CommunityOpinionFragment(int community_id) {
        this.community_id = community_id;
    }

    /**
     * When the system re-creates the fragment it uses this constructor, so community_id stays 0
     * until onCreate reads it back from the saved state.
     */
    public CommunityOpinionFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on re-creation. The id then comes from the "community_id"
        // key written by onSaveInstanceState.
        if (savedInstanceState != null) {
            community_id = savedInstanceState.getInt("community_id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("community_id", community_id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_opinion, container, false);

        recyclerView = view.findViewById(R.id.co_reclyclerview);
        loadMoreProgressBar = view.findViewById(R.id.progress_bar_circular);

        feeds_scroll_view = view.findViewById(R.id.feeds_scroll_view);
        swipe_refresh = view.findViewById(R.id.swipe_refresh_community);

        // A pull-to-refresh restarts paging from page 1 when online, and only shows a toast when
        // offline.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.checkConnection(getContext())) {
                    // Both paging fields are reset before the request, so the new first page can
                    // be paged through again from the start.
                    currentPage = PAGE_START;
                    isLastPage = false;
                    callCommunityOpinions(PAGE_START, "first");
                    // The spinner is cleared right after the request is queued, not when the reply
                    // arrives. The reply later rebuilds the list.
                    swipe_refresh.setRefreshing(false);
                } else {
                    swipe_refresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sf must be set before callCommunityOpinions, which reads api_token from it.
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        realm = Realm.getDefaultInstance();
        if (realm != null) {
            // setupRecyclerview runs inside a Realm write transaction, using whatever feedsList
            // holds at this point, which is empty on first creation.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    setupRecyclerview(feedsList);
                }
            });
        }

        // The first page is requested only after sf and the adapter exist, because the reply
        // handler uses both.
        callCommunityOpinions(PAGE_START, "first");

    }

    /**
     * callPage is either "first" or "next". "first" replaces the list and rebuilds the adapter;
     * "next" appends a page and clears the load-more state. page is sent as the page number to
     * fetch.
     */
    private void callCommunityOpinions(int page, String callPage) {
        RetrofitClient.ApiClient.getApiInterface().getCommunityOpinions("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"), community_id, page).enqueue(new Callback<MyFeedsResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyFeedsResponse> call, @NonNull Response<MyFeedsResponse> response) {
                // A reply that arrives after the fragment has left its activity is dropped,
                // because the UI work below needs a context.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    MyFeedsResponse myFeedsResponse = response.body();
                    // Rows are updated only when result is 1 and status equals "success", ignoring
                    // case. A result other than 1 shows "invalid response". A result of 1 with
                    // another status changes nothing.
                    if (myFeedsResponse.getResult() == 1) {
                        String status = myFeedsResponse.getStatus();
                        if (status.equalsIgnoreCase("success")) {

                            TOTAL_PAGES = myFeedsResponse.getMeta().getLastPage();
                            // A "next" reply clears isLoading and the load-more bar; errors and
                            // failures also step the page back, see resetLoadMore.
                            if (callPage.equals("next")){isLoading = false; loadMoreProgressBar.setVisibility(View.INVISIBLE);}
                            if (callPage.equals("first")) {
                                // The reply's list becomes feedsList, so later clicks and votes
                                // index this new list.
                                feedsList = myFeedsResponse.getFeed();

                                if (realm != null) {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(@NonNull final Realm realm) {


                                            // This will delete the older data and insert and update new ones
                                            realm.where(Feed.class).findAll().deleteAllFromRealm();
                                            realm.insertOrUpdate(feedsList);
                                        }
                                    });
                                }

                                // A fresh adapter and layout manager are built, which also
                                // re-attaches the click listener to the new list.
                                setupRecyclerview(feedsList);
                            } else {
                                // The row count is read before the append so the insert range
                                // starts at the old end. For example, 10 rows plus 10 new feeds
                                // notifies rows 10 to 19.
                                int positionStart = myFeedsAdapter.getItemCount();
                                feedsList.addAll(myFeedsResponse.getFeed());

                                myFeedsAdapter.notifyItemRangeInserted(positionStart, myFeedsResponse.getFeed().size());

                            }
                            // For example, currentPage 3 with TOTAL_PAGES 3 sets isLastPage, so
                            // the scroll listener stops requesting more pages.
                            if (currentPage < TOTAL_PAGES) {
                                Log.d("asdasd", "onResponse: asdads");
                            } else {
                                isLastPage = true;
                            }
                            // The listener is installed again after each successful reply. It
                            // captures this reply's myFeedsResponse, and that object's meta
                            // decides the next request.
                            feeds_scroll_view.setOnScrollChangeListener(
                                    (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                                        // The last child of the scroll view is its content, and
                                        // its measured height gives the scroll limit.
                                        if (view.getChildAt(view.getChildCount() - 1) != null) {

                                            // An INVISIBLE bar means no load-more request is in
                                            // flight, so only one page is requested at a time.
                                            if (loadMoreProgressBar.getVisibility() == View.INVISIBLE && !isLastPage) {
                                                // Fires at the bottom while scrolling down. For
                                                // example, content 3000 px high in a 1000 px view
                                                // triggers once scrollY reaches 2000 and is greater
                                                // than oldScrollY.
                                                if (scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())
                                                        && scrollY > oldScrollY) {

                                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                    isLoading = true;
                                                    // The page number is raised before the call so the
                                                    // request asks for the following page. On error,
                                                    // resetLoadMore takes it back.
                                                    currentPage += 1;

                                                    // The request is sent only when the captured reply's
                                                    // meta says more pages exist.
                                                    if (myFeedsResponse.getMeta().getHasMorePages()) {


                                                        callCommunityOpinions(currentPage, "next");
                                                    }


                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        // The server answered, but result was not 1, so any pending load-more is
                        // rolled back.
                        resetLoadMore(callPage);
                        Toast.makeText(getActivity().getApplicationContext(), "invalid response", Toast.LENGTH_SHORT).show();
                    }

                } else if (response.code() != 401) {
                    // A 401 reply matches neither branch, so it neither rolls back a load-more nor
                    // shows a toast.
                    resetLoadMore(callPage);


                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(@NonNull Call<MyFeedsResponse> call, @NonNull Throwable t) {
                if (getActivity() == null) return;
                resetLoadMore(callPage);

                Toast.makeText(getContext(), "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a "next" request changed the paging state, so only that case is undone. For example, a
     * failed request for page 3 puts currentPage back to 2, hides the bar, and the next scroll to
     * the bottom asks for page 3 again.
     */
    private void resetLoadMore(String callPage) {
        if (callPage.equals("next")) {
            isLoading = false;
            currentPage -= 1;
            loadMoreProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new vertical layout manager and adapter for list. The click listener looks up each
     * clicked position in feedsList, so list and feedsList are expected to hold the same rows.
     */
    public void setupRecyclerview(List<Feed> list) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myFeedsAdapter = new MyFeedsAdapter(getActivity(), list);
        recyclerView.setAdapter(myFeedsAdapter);
        myFeedsAdapter.setFeedsCommentClickListener(new MyFeedsAdapter.RvFeedsClickListener() {
            @Override
            public void onViewLikeClick(View itemView, int position) {

                Intent intent = new Intent(getActivity(), LikesActivity.class);
                // The id goes to LikesActivity as a string, with isOpinion set to true.
                intent.putExtra("post_id", Long.toString(feedsList.get(position).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View itemView, int position) {
                openAllCommentsActivity(position);
            }

            @Override
            public void onAddCommentClick(View itemView, int position) {
                openAllCommentsActivity(position);
            }

            @Override
            public void onPlayClick(View itemView, int position) {

                Intent intent = new Intent(getActivity().getApplicationContext(), VideoActivity.class);
                // The first cover entry is passed as videoUrl only when covers exist. Otherwise
                // VideoActivity starts with no URL extra.
                if (feedsList.get(position).getCover() != null && !feedsList.get(position).getCover().isEmpty()) {
                    intent.putExtra("videoUrl", feedsList.get(position).getCover().get(0));
                }
                startActivity(intent);
            }


            @Override
            public void onUserClick(View itemView, int position) {
                if (getActivity() != null) {
                    // The stored user_id, read as a long, is turned into an Integer through its
                    // string form and compared with the post's author. A match opens the
                    // own-profile screen, and any other author opens the other-user screen.
                    if (feedsList.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id"))))) {
                        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(feedsList.get(position).getUserId()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(feedsList.get(position).getUserId()));
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onAgreeClick(View itemView, int position, int adapterPosition) {
                // position indexes feedsList, while adapterPosition is the row to refresh once the
                // server replies. The two are passed on separately.
                manageAgree(position, (adapterPosition));
            }

            private int getListPosition(int position) {
                int listPosition = position;

                if (position > 4) {
                    listPosition = position - (position / 5);
                }
                return listPosition;
            }

            private int getActualPosition(int position) {
                int actPos = position;

                actPos = position + (position / 4);
                return actPos;
            }



            @Override
            public void onDisagreeClick(View view, int position, int adapterPosition) {
                manageDisagree((position), (adapterPosition));
            }

            @Override
            public void onDeleteClick(View view, int position, int adapterPosition) {

            }


            @Override
            public void onShareClick(View itemView, int position) {
                // Sharing and inviting only show a toast here; no intent is started.
                Toast.makeText(getContext(), "You can NOT share this private community post", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInviteClick(View view, int position, Uri app_uri) {
                Toast.makeText(getContext(), "You can NOT Invite someone to reply on this private community post", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends an agree vote (value 1) for the post at listPosition. The reply's Agree_Disagree
     * string, not the value sent, decides the new local state.
     */
    public void manageAgree(int listPosition, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), feedsList.get(listPosition).getId(), 1).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NotNull Call<GeneralResponse> call, @NotNull Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + String.valueOf(response.body()));
                if (response.code() == 200) {
                    // "1" means the post is now agreed. For example, agree 5, disagree 3 and
                    // disagreed true become agree 6, disagree 2, agreed true. "0" mirrors this for
                    // disagree.
                    if (response.body().getAgree_Disagree().equals("1")) {
                        feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() + 1);
                        if (feedsList.get(listPosition).isDisagreed()) {
                            feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(false);
                        feedsList.get(listPosition).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() + 1);
                        if (feedsList.get(listPosition).isAgreed()) {
                            feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(true);
                        feedsList.get(listPosition).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // Any other value means the vote was cleared. Whichever count the user had
                        // set is lowered by one, and both flags are reset.
                        if (feedsList.get(listPosition).isAgreed()) {
                            feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() - 1);
                        }

                        if (feedsList.get(listPosition).isDisagreed()) {
                            feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(false);
                        feedsList.get(listPosition).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                } else if (response.code() == 429) {
                    // A 429 reply re-sends the identical request with the same positions five
                    // seconds later, and the row changes only once a 200 arrives.
                    new Handler().postDelayed(() -> manageAgree(listPosition, adapterPosition), 5000);
                } else {
                    // Replies other than 200 and 429 only show the status code, and the row is
                    // left as it was.
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<GeneralResponse> call, @NotNull Throwable t) {
                Toast.makeText(getContext(), "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as manageAgree but sends the value 0. The three reply branches update counts and
     * flags the same way, and a failed call shows nothing.
     */
    public void manageDisagree(int listPosition, int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), feedsList.get(listPosition).getId(), 0).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NotNull Call<GeneralResponse> call, @NotNull Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() + 1);
                        if (feedsList.get(listPosition).isDisagreed()) {
                            feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(false);
                        feedsList.get(listPosition).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() + 1);
                        if (feedsList.get(listPosition).isAgreed()) {
                            feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(true);
                        feedsList.get(listPosition).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        if (feedsList.get(listPosition).isAgreed()) {
                            feedsList.get(listPosition).setAgree(feedsList.get(listPosition).getAgree() - 1);
                        }

                        if (feedsList.get(listPosition).isDisagreed()) {
                            feedsList.get(listPosition).setDisagree(feedsList.get(listPosition).getDisagree() - 1);
                        }
                        feedsList.get(listPosition).setDisagreed(false);
                        feedsList.get(listPosition).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                } else if (response.code() == 429) {
                    // Like manageAgree, a 429 re-sends the same request with the same positions
                    // after five seconds.
                    new Handler().postDelayed(() -> manageDisagree(listPosition, adapterPosition), 5000);
                } else {
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<GeneralResponse> call, @NotNull Throwable t) {
            }
        });
    }











    /**
     * Toggles the like on the post at listPosition. The result 0 or 1 in the reply sets isLiked
     * and moves the like count by one, shows a toast and refreshes adapterPosition.
     */
    public void manageLike(int listPosition, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadOpnionLike("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), feedsList.get(listPosition).getId()).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NotNull Call<GeneralResponse> call, @NotNull Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    // Only result values 0 and 1 change the row. Any other result, non-200 replies
                    // and failures are ignored.
                    if (response.body().getResult() == 0L) {

                        Toast.makeText(getActivity().getApplicationContext(), "like removed", Toast.LENGTH_SHORT).show();
                        feedsList.get(listPosition).setIsLiked(0);
                        feedsList.get(listPosition).setLikes(feedsList.get(listPosition).getLikes() - 1);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                    if (response.body().getResult() == 1L) {

                        Toast.makeText(getActivity().getApplicationContext(), "liked opinion", Toast.LENGTH_SHORT).show();
                        feedsList.get(listPosition).setIsLiked(1);
                        feedsList.get(listPosition).setLikes(feedsList.get(listPosition).getLikes() + 1);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<GeneralResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void openShareDialog(int listPosition) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        String opinionLink = "https://posts.example/@" + feedsList.get(listPosition).getUser().getUsername() + "/opinion/" + feedsList.get(listPosition).getUuid() + "\n\n";
        intent.putExtra(Intent.EXTRA_TEXT, html2text(feedsList.get(listPosition).getBody()) + "\n\n\n" + opinionLink + "Install Opined and Start Discussing Your Opinions: https://get.example/app");
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Serves both the comment and the add-comment clicks. It passes the raw post id as POST_ID,
     * with COMMENT_TYPE set to "opinion".
     */
    private void openAllCommentsActivity(int listPosition) {
        Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
        intent.putExtra("POST_ID", feedsList.get(listPosition).getId());
        intent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(intent);
    }

    /**
     * Jsoup parses the HTML and returns only its text with the tags removed. For example, "<p>Hi
     * <b>there</b></p>" becomes "Hi there". The input is parsed twice, once for the log line and
     * once for the return value.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

}
