/*
 * Shows a list of polls in a RecyclerView and offers a dialog for creating a poll with two to four
 * options. When the view is created, the first MyPollsResponse stored in Realm is shown at once.
 * If a connection is found, one of three list endpoints is then queried: user polls when the
 * "isMyProfile" argument is true, otherwise pollsIndex or pollsIndex2 depending on isVisible.
 * Swipe-to-refresh repeats the same choice. A successful reply with result 1 is written to Realm
 * and rebuilds the list. The Realm instance lives from onViewCreated to onDestroyView, and each
 * network callback checks it for null before writing.
 */
package com.app.weopined.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.PollsIndexAdapter;
import com.app.weopined.model.Polls.MyPollsResponse;
import com.app.weopined.model.Polls.PollCreateResponse;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.network.RetrofitClient;

import io.realm.Realm;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollsFragment extends Fragment {

    /**
     * Opened in onViewCreated, then closed and set back to null in onDestroyView, so a list reply
     * that arrives after the view is gone skips its cache write.
     */
    private Realm realm = null;
    /**
     * Holds whichever list is current, either the object read from Realm or the latest network
     * body; the transactions and callbacks read and replace it.
     */
    MyPollsResponse pollsResponse;
    PollsIndexAdapter pollsAdapter;
    SharedPreferences sf;
    /**
     * Set only from the "isMyProfile" argument in onCreate; when true, every load uses
     * callUserPolls with userId.
     */
    boolean isMyPolls = false;
    /**
     * Set only by the boolean constructor; when isMyPolls is false, true selects pollsIndex and
     * false selects pollsIndex2.
     */
    boolean isVisible;
    Unbinder unbinder;
    /**
     * Set only by the String constructor and sent to getOtherPoll.
     */
    String userId;
    /**
     * Both views are injected by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.polls_list_view) RecyclerView polls_view;
    @BindView(R.id.swipe_refresh_polls) SwipeRefreshLayout swipe_refresh_polls;

    /**
     * The empty constructor leaves userId null and isVisible false, so such an instance loads
     * through pollsIndex2 unless the isMyProfile argument is true.
     */
    public PollsFragment() {
    }

    public PollsFragment(String userId){
        this.userId = userId;
    }

    public PollsFragment(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMyPolls keeps its false default, and Bundle.getBoolean also gives
        // false when the key is absent.
        if (getArguments() != null) {
            this.isMyPolls = getArguments().getBoolean("isMyProfile");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every request reads the stored "api_token" from these preferences, so sf must be set
        // before any call below runs.
        sf = PreferenceManager.getDefaultSharedPreferences(getContext());
        realm = Realm.getDefaultInstance();

        if(realm!=null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // findFirst gives null when nothing is cached, and then the list stays empty
                    // until a network reply arrives.
                    pollsResponse = realm.where(MyPollsResponse.class).findFirst();
                    if (pollsResponse != null) {
                        setupPollsRecycler(pollsResponse);
                        // Cached data is shown with the list disabled; it is enabled again below
                        // only when a connection is found.
                        Utilities.enableDisableView(polls_view, false);
                    }
                }
            });
        }
        // Offline, no request is made, and the cached list stays visible but disabled.
        if(NetworkUtils.checkConnection(getContext())) {
            if (isMyPolls) {
                callUserPolls();
            } else {
                if(isVisible) {
                    callHomePolls();
                } else {
                    callHomePolls2();
                }
            }
            // The list is enabled as soon as the request is queued, before any reply, because
            // enqueue returns immediately.
            Utilities.enableDisableView(polls_view, true);
        }
    }

    /**
     * Each call builds a fresh layout manager and adapter and replaces whatever adapter was set
     * before; it runs after the cache read and after every successful fetch.
     */
    private void setupPollsRecycler(MyPollsResponse response) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        polls_view.setLayoutManager(mLayoutManager);
        pollsAdapter = new PollsIndexAdapter(getContext(), response, sf);
        polls_view.setAdapter(pollsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, realm is null, so list callbacks still in flight skip their transaction but
        // still rebuild the list.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_polls,
                container, false);

        // Binding must come before the refresh listener is set, since swipe_refresh_polls is null
        // until then.
        unbinder = ButterKnife.bind(this, rootView);

        swipe_refresh_polls.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if(NetworkUtils.checkConnection(getContext())){
                    if (isMyPolls) {
                        callUserPolls();
                    } else {
                        if(isVisible) {
                            callHomePolls();
                        } else {
                            callHomePolls2();
                        }
                    }
                    // The spinner stops right after the request is queued, not when its reply
                    // arrives.
                    swipe_refresh_polls.setRefreshing(false);
                    Utilities.enableDisableView(polls_view, true);
                }
                else { swipe_refresh_polls.setRefreshing(false);
                    Utilities.enableDisableView(polls_view, false);
                    Toast.makeText(getActivity(), "no internet connection",Toast.LENGTH_SHORT).show();}
            }
        });


        // The dialog and its inflated view are built here; the listeners below share the EditTexts
        // and the two hidden option rows through captured locals.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_poll, null);
        //set View values
        EditText pollTitle = mView.findViewById(R.id.poll_title_edit);
        EditText pollDesc = mView.findViewById(R.id.poll_desc_edit);
        EditText option1 = mView.findViewById(R.id.poll_option1_edit);
        EditText option2 = mView.findViewById(R.id.poll_option2_edit);
        EditText option3 = mView.findViewById(R.id.poll_option3_edit);
        EditText option4 = mView.findViewById(R.id.poll_option4_edit);
        Button opt_btn = mView.findViewById(R.id.btn_add_opt);
        Button createpoll = mView.findViewById(R.id.btn_create_poll);
        LinearLayout opt3 = mView.findViewById(R.id.opt3_view);
        LinearLayout opt4 = mView.findViewById(R.id.opt4_view);


        // Hiding rows 3 and 4 on dismiss makes the next use start again with two options, which
        // also resets the endpoint choice in the create handler.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                opt3.setVisibility(View.GONE);
                opt4.setVisibility(View.GONE);

            }
        });

        opt_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The first tap reveals option 3, and each later tap reveals option 4; once both
                // are visible, further taps change nothing.
                if (opt3.getVisibility() == View.GONE)
                {
                    opt3.setVisibility(View.VISIBLE);
                }
                else{
                    opt4.setVisibility(View.VISIBLE);
                }

            }});

        createpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Title and description must differ from the empty string; the comparison is
                    // exact, so text made only of spaces passes.
                    if (!Objects.equals(pollTitle.getText().toString(), "")
                            && !Objects.equals(pollDesc.getText().toString(), "")) {
                        // Only options 1 and 2 are checked, so a visible but empty option 3 or 4
                        // is sent as an empty string.
                        if (!option1.getText().toString().equals("")
                                && !option2.getText().toString().equals("")) {
                            // The visible rows pick the endpoint. For example, one tap on the add
                            // button and then create sends three options through
                            // callCreatePollOption3, while two taps send four.
                            if (opt4.getVisibility() == View.VISIBLE) {
                                callCreatePollOption4(pollTitle.getText().toString(),
                                        pollDesc.getText().toString(),
                                        option1.getText().toString(),
                                        option2.getText().toString(),
                                        option3.getText().toString(),
                                        option4.getText().toString());

                                alertDialog.dismiss();
                            } else if (opt3.getVisibility() == View.VISIBLE){
                                callCreatePollOption3(pollTitle.getText().toString(),
                                        pollDesc.getText().toString(),
                                        option1.getText().toString(),
                                        option2.getText().toString(),
                                        option3.getText().toString());
                                alertDialog.dismiss();
                            } else {
                                callCreatePollOption2(pollTitle.getText().toString(),
                                        pollDesc.getText().toString(),
                                        option1.getText().toString(),
                                        option2.getText().toString(), 1);
                                alertDialog.dismiss();
                            }
                        } else {
                            // The dialog stays open in this branch, but the fields are still
                            // cleared below.
                            Toast.makeText(getActivity(), "Create at least 2 Options", Toast.LENGTH_SHORT).show();
                        }
                        // Clearing runs after any attempt that had a title and description,
                        // including the too-few-options case, so the user must then retype the
                        // title.
                        option1.setText("");
                        option2.setText("");
                        option3.setText("");
                        option4.setText("");
                        pollTitle.setText("");
                        pollDesc.setText("");
                    }
                    else{
                        // In this branch the fields keep their text.
                        Toast.makeText(getActivity(), "Poll Title & Description cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                }
        });

        return  rootView;
    }

    /**
     * pollDuration is passed through unchanged. The only caller passes 1, matching the constant used by the
     * three- and four-option calls.
     */
    private void callCreatePollOption2(String pollTitle, String pollDesc, String option1, String option2, int pollDuration) {

        // The request is queued asynchronously and carries the token read from preferences. A
        // created poll only produces a toast; the list is not reloaded until the next fetch.
        Call<PollCreateResponse> createResponseCall = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),pollTitle,pollDesc,option1,option2,pollDuration);
        createResponseCall.enqueue(new Callback<PollCreateResponse>() {

            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                // "Poll Created" is shown only for a successful HTTP response. Transport failures
                // show their message.
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), response.isSuccessful() ? "Poll Created" : "Poll creation failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                // The failure toast is skipped when the fragment is no longer attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The three-option request sends a fixed duration of 1, and its replies are reported with the
     * same toasts as the two-option request.
     */
    private void callCreatePollOption3(String pollTitle, String pollDesc, String option1, String option2, String option3) {
        Call<PollCreateResponse> pollCreateResponseCall = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS3("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),pollTitle, pollDesc, option1, option2, option3,1);
        pollCreateResponseCall.enqueue(new Callback<PollCreateResponse>() {
            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), response.isSuccessful() ? "Poll Created" : "Poll creation failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The four-option request sends a fixed duration of 1; otherwise it works like the
     * three-option request.
     */
    private void callCreatePollOption4(String pollTitle, String pollDesc, String option1, String option2, String option3, String option4) {
        Call<PollCreateResponse> pollCreate4 = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS4("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),pollTitle, pollDesc, option1, option2,option3, option4,1);
        pollCreate4.enqueue(new Callback<PollCreateResponse>() {
            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), response.isSuccessful() ? "Poll Created" : "Poll creation failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the home list from pollsIndex. Only an HTTP success whose body has result 1 changes
     * anything: the cache and the list. Any other reply, and any transport failure, leaves the
     * current list as it is, with no message.
     */
    private void callHomePolls() {
        Call<MyPollsResponse> pollsResponseCall = RetrofitClient.ApiClient.getApiInterface().
                pollsIndex("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"));
        pollsResponseCall.enqueue(new Callback<MyPollsResponse>() {
            @Override
            public void onResponse(Call<MyPollsResponse> call, Response<MyPollsResponse> response) {
                if (response.isSuccessful()) {
                    pollsResponse = response.body();
                    if (pollsResponse != null && pollsResponse.getResult() == 1) {
                        if (realm != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // Inside one transaction, the first stored PostListResponse,
                                    // if any, is deleted and the fetched polls object is stored
                                    // with insertOrUpdate, so a later onViewCreated has cached
                                    // data to show.
                                    PostListResponse post = realm.where(PostListResponse.class).findFirst();
                                    if (post != null) {
                                        post.deleteFromRealm();
                                    }
                                    realm.insertOrUpdate(pollsResponse);
                                }
                            });
                        }
                        // The list is rebuilt even when realm was null and nothing was cached.
                        setupPollsRecycler(pollsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyPollsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow and cache handling as callHomePolls, but against the pollsIndex2 endpoint.
     */
    private void callHomePolls2() {
        Call<MyPollsResponse> pollsResponseCall = RetrofitClient.ApiClient.getApiInterface().
                pollsIndex2("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"));
        pollsResponseCall.enqueue(new Callback<MyPollsResponse>() {
            @Override
            public void onResponse(Call<MyPollsResponse> call, Response<MyPollsResponse> response) {
                if (response.isSuccessful()) {
                    pollsResponse = response.body();
                    if (pollsResponse != null && pollsResponse.getResult() == 1) {
                       if (realm != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    PostListResponse post = realm.where(PostListResponse.class).findFirst();
                                    if (post != null) {
                                        post.deleteFromRealm();
                                    }
                                    realm.insertOrUpdate(pollsResponse);
                                }
                            });
                        }
                       setupPollsRecycler(pollsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyPollsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the polls for userId through getOtherPoll and caches a result-1 reply the same way as
     * the home lists. Unlike those, a transport failure shows a toast with the error message.
     */
    private void callUserPolls() {
        Call<MyPollsResponse> myPolls = RetrofitClient.ApiClient.getApiInterface().getOtherPoll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),userId);
        myPolls.enqueue(new Callback<MyPollsResponse>() {

            @Override
            public void onResponse(Call<MyPollsResponse> call, Response<MyPollsResponse> response) {
                if (response.isSuccessful()) {
                    pollsResponse = response.body();
                    if (pollsResponse != null && pollsResponse.getResult() == 1) {
                        if (realm != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    PostListResponse post = realm.where(PostListResponse.class).findFirst();
                                    if (post != null) {
                                        post.deleteFromRealm();
                                    }
                                    realm.insertOrUpdate(pollsResponse);
                                }
                            });
                        }
                        setupPollsRecycler(pollsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyPollsResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
