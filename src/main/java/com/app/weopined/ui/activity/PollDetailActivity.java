/*
 * Shows one poll, lets the user vote on it and then shows its results. onCreate takes the poll
 * slug from a link URI or from intent extras and loads the whole poll list from one of two
 * endpoints. setupPoll then picks the poll whose slug matches and switches between the
 * up/down/neutral panel and the multiple-choice panel. It also requests that poll's results; for
 * multiple-choice polls the result callback either fills result bars, when votes exist, or fills
 * radio buttons and wires the submit button. Every request is asynchronous, and the callbacks
 * share state through the pollsResponse, resultResponse and vote-counter fields, so setupPoll only
 * does work once the list has arrived.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.Polls.MyPollsResponse;
import com.app.weopined.model.Polls.PollResultResponse;
import com.app.weopined.network.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state is held in fields rather than locals because the Retrofit callbacks and click
 * listeners created later read and change the same views and counters.
 */
public class PollDetailActivity extends AppCompatActivity
{
    TextView title, description, username;
    Button btn_vote, share_img;
    SharedPreferences sf;

    /**
     * Slug of the poll to show; setupPoll compares it against every poll in the loaded list, so it
     * must be set before the list response arrives.
     */
    String slug;

    LinearLayout udn_result;

    TextView udnTotal;

    ProgressBar loadingPolls;

    ProgressBar upCount, downCount;

    ProgressBar pollProgress;

    TextView option1, option2, option3, optCount1, optCount2, optCount3;
    TextView option4, option5, option6, optCount4, optCount5, optCount6;
    ProgressBar neutralCount;

    LinearLayout optview1, optview2, optview3, optview4, optview5, optview6;
    ProgressBar option4Progress, option5Progress, option6Progress;

    /**
     * Latest single-poll result, overwritten on every result response, including when the body is
     * null.
     */
    PollResultResponse resultResponse;
    /**
     * Full poll list from pollsIndex or pollsIndex2; stays null until a list request succeeds, and
     * setupPoll does nothing while it is null.
     */
    MyPollsResponse pollsResponse;

    Toolbar toolbar;
    LinearLayout viewUdn, viewMulti;

    TextView dialogTitle, voteDesc;
    RadioButton radioOpt1, radioOpt2, radioOpt3, radioOpt4, radioOpt5, radioOpt6;
    TextView btnUp, btnDown, btnNeutral;
    RadioGroup opinionGroup;
    Button btnOk, btnShare;
    /**
     * Pending up and down counts for an up/down/neutral vote, each kept between 0 and 3 by
     * disabling its button at 3; raising one lowers the other by one when it is above zero.
     */
    int votingUDNUP = 0, votingUDNDown = 0;

    LinearLayout shareLayout;

    /**
     * Chooses which list endpoint is called: 1 uses pollsIndex, any other value uses pollsIndex2.
     * It defaults to 1 and is only read from the extras when no link URI is present.
     */
    int poll_visibility =1;


    @Override
    protected void onCreate(Bundle bundle) {


        super.onCreate(bundle);
        setContentView(R.layout.activity_poll_detail);


        // The intent is read for its URI here; a null URI is handled by the try block below.
        Intent intent = getIntent();
        intent.getAction();
        Uri data = intent.getData();


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Opened from a link the slug is the last path segment, otherwise it comes from the extras
        try {
            // When the activity was not opened from a link, getData returns null and this call
            // throws, so the catch branch falls back to the extras. Only that path reads
            // pollVisible, so link launches always use the first list endpoint.
            slug = data.getLastPathSegment();
        } catch (Exception e) {
            slug = getIntent().getStringExtra("pollData");

            poll_visibility=getIntent().getIntExtra("pollVisible",1);

        }

        // The default shared preferences hold the api_token that every request below sends.
        sf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        dialogTitle = findViewById(R.id.vote_title);
        voteDesc = findViewById(R.id.vote_desc);
        btnOk = findViewById(R.id.btn_vote_submit);
        btnShare = findViewById(R.id.btn_share);

        viewUdn = findViewById(R.id.vote_udn);
        pollProgress = findViewById(R.id.pollProgress);
        btnUp = findViewById(R.id.btn_upvote);
        btnDown = findViewById(R.id.btn_downvote);
        btnNeutral = findViewById(R.id.btn_neutral);

        viewMulti = findViewById(R.id.vote_multi);
        radioOpt1 = findViewById(R.id.radio1);
        radioOpt2 = findViewById(R.id.radio2);
        radioOpt3 = findViewById(R.id.radio3);
        radioOpt4 = findViewById(R.id.radio4);
        radioOpt5 = findViewById(R.id.radio5);
        radioOpt6 = findViewById(R.id.radio6);
        shareLayout = findViewById(R.id.share_layout);

        opinionGroup = findViewById(R.id.opinionGroup);
        title = findViewById(R.id.poll_title);
        description = findViewById(R.id.poll_desc);
        username = findViewById(R.id.poll_user_name);
        btn_vote = findViewById(R.id.btn_vote);

        udn_result = findViewById(R.id.udn_results);

        udnTotal = findViewById(R.id.udn_total_votes);
        upCount = findViewById(R.id.up_progress);
        downCount = findViewById(R.id.down_progress);
        neutralCount = findViewById(R.id.neutral_progress);

        option1 = findViewById(R.id.opt1);
        option2 = findViewById(R.id.opt2);
        option3 = findViewById(R.id.opt3);
        optCount1 = findViewById(R.id.opt_count1);
        optCount2 = findViewById(R.id.opt_count2);
        optCount3 = findViewById(R.id.opt_count3);
        option4 = findViewById(R.id.opt4);
        option5 = findViewById(R.id.opt5);
        option6 = findViewById(R.id.opt6);
        optCount4 = findViewById(R.id.opt_count4);
        optCount5 = findViewById(R.id.opt_count5);
        optCount6 = findViewById(R.id.opt_count6);

        optview1 = findViewById(R.id.opt_view1);
        optview2 = findViewById(R.id.opt_view2);
        optview3 = findViewById(R.id.opt_view3);
        optview4 = findViewById(R.id.opt_view4);
        optview5 = findViewById(R.id.opt_view5);
        optview6 = findViewById(R.id.opt_view6);

        option4Progress = findViewById(R.id.option4Progress);
        option5Progress = findViewById(R.id.option5Progress);
        option6Progress = findViewById(R.id.option6Progress);

        loadingPolls = findViewById(R.id.circularProgressView);

        // Requests are only made when the connectivity check passes; otherwise only a toast is
        // shown and the screen stays in its loading state.
        if (NetworkUtils.checkConnection(getApplicationContext()))
        {


            // Either list callback calls setupPoll again once its response holds result 1.
            if (poll_visibility==1)
            {
                callHomePolls();

            }else {
                callHomePolls2();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }

        ((RadioButton)findViewById(R.id.radio3)).setVisibility(View.GONE);
        ((RadioButton)findViewById(R.id.radio4)).setVisibility(View.GONE);
        ((RadioButton)findViewById(R.id.radio5)).setVisibility(View.GONE);
        ((RadioButton)findViewById(R.id.radio6)).setVisibility(View.GONE);

        // The list request above is still in flight here, so pollsResponse is null and this call
        // returns without doing anything; the effective setup runs from the list callbacks.
        setupPoll();
    }

    /**
     * Finds the poll whose slug matches, sets the dialog title and description, starts the result
     * request for it, shows the panel for its type, and wires the up/down/neutral buttons. If no
     * poll matches, the title stays "Loading" and no result is requested, but the up, down and
     * neutral listeners are still attached.
     */
    private void setupPoll() {

        if (pollsResponse!=null)
        {
            dialogTitle.setText("Loading");

            int i;
            // Linear scan over the loaded list; the loop breaks at the first match, so when slugs
            // repeat only the first one is used.
            for (i=0;i< pollsResponse.getPoll().size();i++)
            {
                if (pollsResponse.getPoll().get(i).getSlug().equals(slug))
                {
                    dialogTitle.setText(pollsResponse.getPoll().get(i).getTitle());
                    if (voteDesc!=null)
                    {
                        voteDesc.setText(pollsResponse.getPoll().get(i).getDescription());
                    }

                    // The list index is passed so the result callback can read the poll type and
                    // id from pollsResponse at that same position.
                    callHomePollResult(pollsResponse.getPoll().get(i).getSlug(),i);
                    // "UDN" polls use the up/down/neutral panel; any other type uses the
                    // multiple-choice panel, whose submit listener is attached later by
                    // callHomePollResult.
                    if (pollsResponse.getPoll().get(i).getPoll_type().equals("UDN"))
                    {
                        viewUdn.setVisibility(View.VISIBLE);
                        viewMulti.setVisibility(View.GONE);

                        // Copied to a local so the anonymous listener can capture it, since the
                        // loop variable changes.
                        int pollIndex = i;
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Upvote wins whenever its counter is positive, even if downvotes
                                // are also pending. With up=1 and down=1 this sends "upvote" with
                                // count 1. With both counters at 0 it sends "neutral" with count
                                // 1.
                                if (votingUDNUP >0)
                                {
                                    voteSubmitUDN("upvote",pollsResponse.getPoll().get(pollIndex).getPoll_type(), pollsResponse.getPoll().get(pollIndex).getId(),votingUDNUP,pollsResponse.getPoll().get(pollIndex).getSlug());
                                }else if (votingUDNDown >0){
                                    voteSubmitUDN("downvote",pollsResponse.getPoll().get(pollIndex).getPoll_type(), pollsResponse.getPoll().get(pollIndex).getId(),votingUDNDown,pollsResponse.getPoll().get(pollIndex).getSlug());

                                }else {
                                    voteSubmitUDN("neutral",pollsResponse.getPoll().get(pollIndex).getPoll_type(), pollsResponse.getPoll().get(pollIndex).getId(),1,pollsResponse.getPoll().get(pollIndex).getSlug());

                                }
                            }
                        });
                    }
                    else
                    {
                        viewMulti.setVisibility(View.VISIBLE);
                        viewUdn.setVisibility(View.GONE);
                    }
                    break;

                }
            }

            // Re-applies the cap of 3 to the buttons if a counter already reached it; with else-if
            // only the up button is disabled when both are at 3.
            if (votingUDNUP==3)
            {
                btnUp.setEnabled(false);
            }else if (votingUDNDown ==3)
            {
                btnDown.setEnabled(false);
            }
            btnUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: from up=0, down=2, one tap gives up=1, down=1, and the labels read
                    // "Upvote 1" and "downvote 1". Two more taps give up=3, down=0 and disable
                    // this button.
                    votingUDNUP = votingUDNUP + 1;
                    if (votingUDNDown >0)
                    {
                        votingUDNDown = votingUDNDown -1;
                    }

                    btnUp.setText("Upvote "+votingUDNUP);
                    btnDown.setText("downvote "+votingUDNDown);

                    if (votingUDNUP ==3)
                    {
                        btnUp.setEnabled(false);
                    }
                    // Moving a vote from down to up can leave the down counter below 3, so the
                    // down button is enabled again here.
                    if (votingUDNDown <3)
                    {
                        btnDown.setEnabled(true);
                    }

                }
            });
            btnDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the up handler: one tap moves a pending vote from up to down. From
                    // up=2, down=0 it gives up=1, down=1.
                    if (votingUDNUP >0)
                    {
                        votingUDNUP = votingUDNUP -1;
                    }
                    votingUDNDown = votingUDNDown + 1;

                    btnUp.setText("Upvote "+votingUDNUP);
                    btnDown.setText("downvote "+votingUDNDown);

                    if (votingUDNDown == 3)
                    {
                        btnDown.setEnabled(false);
                    }
                    if (votingUDNUP <3)
                    {
                        btnUp.setEnabled(true);
                    }
                }
            });
            btnNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neutral clears both pending counts and re-enables both buttons, so a later
                    // submit sends "neutral" unless up or down is tapped again.
                    votingUDNUP =0;
                    votingUDNDown =0;
                    btnNeutral.setText("Neutral "+1);
                    btnUp.setText("Upvote "+votingUDNUP);
                    btnDown.setText("downvote "+votingUDNDown);

                    btnUp.setEnabled(true);
                    btnDown.setEnabled(true);
                }
            });
        }
    }

    /**
     * Sends an up/down/neutral vote with its count and poll identifiers. On success it hides the
     * option group and submit button; unlike the multiple-choice path it does not request the
     * results again. An HTTP error or transport failure only shows a toast, and the controls stay
     * visible so the vote can be sent again.
     */
    private void voteSubmitUDN(String vote,String poll_type,long poll_id, int vote_count, String pollSlug) {
        // The api_token saved in shared preferences is passed with every vote call so the server
        // can tie the vote to the signed-in user.
        Call<Void> call = RetrofitClient.ApiClient.getApiInterface().pollVoteUDN("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), vote,poll_type,poll_id,vote_count,pollSlug);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(),"Error "+response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                opinionGroup.setVisibility(View.GONE);
                btnOk.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Error "+t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Sends a multiple-choice vote, where poll_value is the chosen option's id taken from the
     * options JSON. position is the poll's index in pollsResponse and is passed on to reload the
     * results.
     */
    private void voteSubmitMCPS(String poll_type, long poll_id, int poll_value, String poll_slug, int position) {

        Call<Void> call = RetrofitClient.ApiClient.getApiInterface().pollVoteMCPS("YOUR_API_KEY",SharedPrefs.getString(sf,"api_token"),poll_type,poll_id,poll_value,poll_slug);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(PollDetailActivity.this, "Failed to Vote "+response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                opinionGroup.setVisibility(View.GONE);
                btnOk.setVisibility(View.GONE);
                // Reloading the results after a successful vote makes the server report total
                // votes, so the result callback then takes the bars branch instead of the
                // radio-button branch.
                callHomePollResult(poll_slug,position);
                udn_result.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(PollDetailActivity.this, "Failed to Vote "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same flow as callHomePolls but on the pollsIndex2 endpoint, chosen when pollVisible is not
     * 1.
     */
    private void callHomePolls2() {

        Call<MyPollsResponse> call = RetrofitClient.ApiClient.getApiInterface().pollsIndex2("YOUR_API_KEY", SharedPrefs.getString(sf,"api_token"));
        call.enqueue(new Callback<MyPollsResponse>() {
            @Override
            public void onResponse(Call<MyPollsResponse> call, Response<MyPollsResponse> response) {
                if (response.isSuccessful()) {
                    pollsResponse = response.body();

                    if (pollsResponse!=null)
                    {
                        // Only result 1 triggers setup; any other value shows nothing and leaves
                        // the progress indicator visible.
                        if (pollsResponse.getResult()==1)
                        {
                            setupPoll();

                            pollProgress.setVisibility(View.GONE);
                        }
                    }
                    else {
                        Toast.makeText(PollDetailActivity.this, "Failed "+response.message(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(PollDetailActivity.this, "Unable to get Polls List", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyPollsResponse> call, Throwable t) {

                Toast.makeText(PollDetailActivity.this, "Unable to get Polls List", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the poll list, stores it in pollsResponse and calls setupPoll once the body reports
     * result 1. A null body shows the response message, a non-success status or failure shows a
     * generic toast.
     */
    private void callHomePolls() {

        Call<MyPollsResponse> call = RetrofitClient.ApiClient.getApiInterface().pollsIndex("YOUR_API_KEY", SharedPrefs.getString(sf,"api_token"));
        call.enqueue(new Callback<MyPollsResponse>() {
            @Override
            public void onResponse(Call<MyPollsResponse> call, Response<MyPollsResponse> response) {
                if (response.isSuccessful()) {
                    pollsResponse = response.body();

                    if (pollsResponse!=null)
                    {
                        if (pollsResponse.getResult()==1)
                        {
                            setupPoll();

                            pollProgress.setVisibility(View.GONE);
                        }
                    }
                    else {
                        Toast.makeText(PollDetailActivity.this, "Failed "+response.message(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(PollDetailActivity.this, "Unable to get Polls List", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyPollsResponse> call, Throwable t) {

                Toast.makeText(PollDetailActivity.this, "Unable to get Polls List", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one poll's results by slug and renders them for multiple-choice polls. position must
     * index the same poll in pollsResponse, since the poll type and id are read from there.
     */
    private void callHomePollResult(String slug, int position) {

        Call<PollResultResponse> call = RetrofitClient.ApiClient.getApiInterface().getIndividualPoll("YOUR_API_KEY",SharedPrefs.getString(sf,"api_token"),slug);
        call.enqueue(new Callback<PollResultResponse>() {
            @Override
            public void onResponse(Call<PollResultResponse> call, Response<PollResultResponse> response) {
                // For a non-success HTTP status Retrofit gives a null body, so the check below
                // skips rendering without any message.
                resultResponse = response.body();


                if (response.body()!=null && resultResponse.getResult()==1)
                {
                    pollProgress.setVisibility(View.GONE);
                    loadingPolls.setVisibility(View.GONE);
                    // For "UDN" polls this callback only hides the progress indicators; the
                    // up/down panel was already shown by setupPoll.
                    if (pollsResponse.getPoll().get(position).getPoll_type().equals("UDN"))
                    {

                    }
                    else if (pollsResponse.getPoll().get(position).getPoll_type().equals("MCPS"))
                    {

                        if (response.body()!=null)
                        {
                            // With votes present the results are shown, otherwise the options can be voted on
                            if (response.body().getTotalVotes()!=null)
                            {
                                radioOpt1.setVisibility(View.GONE);
                                radioOpt2.setVisibility(View.GONE);

                                udnTotal.setText(response.body().getTotalVotes()+" People Voted");
                                btnOk.setVisibility(View.GONE);
                                viewMulti.setVisibility(View.GONE);


                                try {
                                    // pollOptions is a JSON array string; each element carries an
                                    // "options" label and an "id" value.
                                    JSONArray jsonArray = new JSONArray(response.body().getPollOptions());



                                    // Rows are filled by index, and options past the sixth fall
                                    // through to default and are not shown.
                                    for (int i =0;i<jsonArray.length();i++)
                                    {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            // zeroResult is a JSON object mapping each option
                                            // label to its vote count; it is parsed again on every
                                            // iteration.
                                            JSONObject zeroResult = new JSONObject(resultResponse.getPollChart().getZeroResult());
                                            // When total options is null, no rows are filled,
                                            // although the vote total text was already set above.
                                            if (response.body().getTotalOptions()!=null)
                                            {
                                                // Each index writes to its own bar: 0 uses upCount,
                                                // 1 neutralCount, 2 downCount and 3 to 5 the
                                                // numbered option bars. Each bar's max is the total
                                                // vote count and its progress that option's count,
                                                // so a bar is filled to the option's share of all
                                                // votes.
                                                switch (i)
                                                {
                                                    case 0:
                                                        option1.setText(jsonObject.getString("options"));
                                                        // If the label is missing from zeroResult, getInt
                                                        // throws, and the inner catch skips this option
                                                        // while the loop continues.
                                                        optCount1.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        upCount.setMax(response.body().getTotalVotes());
                                                        // Example: total 10 votes and option "Yes" with 4 in
                                                        // zeroResult sets max 10 and progress 4, showing a
                                                        // bar 40% full next to the text "4".
                                                        upCount.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        upCount.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    case 1:
                                                        // The third row is hidden for index 1 and shown
                                                        // again when an index 2 option exists, so a
                                                        // two-option poll ends with only two rows.
                                                        optview3.setVisibility(View.GONE);
                                                        option2.setText(jsonObject.getString("options"));
                                                        optCount2.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        neutralCount.setMax(response.body().getTotalVotes());
                                                        neutralCount.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        neutralCount.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    case 2:

                                                        optview3.setVisibility(View.VISIBLE);
                                                        option3.setText(jsonObject.getString("options"));
                                                        optCount3.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        downCount.setMax(response.body().getTotalVotes());
                                                        downCount.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        downCount.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    case 3:
                                                        // Later cases also show every earlier row, so the
                                                        // rows up to the last option present end up visible.
                                                        optview3.setVisibility(View.VISIBLE);
                                                        optview4.setVisibility(View.VISIBLE);
                                                        option4.setText(jsonObject.getString("options"));
                                                        optCount4.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        option4Progress.setMax(response.body().getTotalVotes());
                                                        option4Progress.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        option4Progress.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    case 4:
                                                        optview3.setVisibility(View.VISIBLE);
                                                        optview4.setVisibility(View.VISIBLE);
                                                        optview5.setVisibility(View.VISIBLE);
                                                        option5.setText(jsonObject.getString("options"));
                                                        optCount5.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        option5Progress.setMax(response.body().getTotalVotes());
                                                        option5Progress.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        option5Progress.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    case 5:
                                                        optview3.setVisibility(View.VISIBLE);
                                                        optview4.setVisibility(View.VISIBLE);
                                                        optview5.setVisibility(View.VISIBLE);
                                                        optview6.setVisibility(View.VISIBLE);
                                                        option6.setText(jsonObject.getString("options")+"");
                                                        optCount6.setText(zeroResult.getInt(jsonObject.getString("options"))+"");
                                                        option6Progress.setMax(response.body().getTotalVotes());
                                                        option6Progress.setProgress(zeroResult.getInt(jsonObject.getString("options")));
                                                        option6Progress.setProgressTintList(getColorStateList(R.color.black_45p));
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }

                                        }catch (JSONException e)
                                        {
                                            // An option that cannot be read is skipped
                                        }

                                    }


                                }catch (JSONException e)
                                {
                                    // Options that cannot be parsed are ignored
                                }
                            }else {
                                // No votes yet, so the result rows and total are hidden and the
                                // radio buttons are filled for voting.
                                udn_result.setVisibility(View.GONE);
                                udnTotal.setVisibility(View.GONE);
                                try {
                                    JSONArray jsonArray = new JSONArray(response.body().getPollOptions());
                                    for (int i =0;i<jsonArray.length();i++)
                                    {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            // Each case sets its radio label, shows that radio and
                                            // hides the ones after it, so after the loop exactly
                                            // the options present are visible from the third
                                            // onward. The first two radios keep the visibility
                                            // they already had.
                                            switch (i)
                                            {
                                                case 0:
                                                    radioOpt1.setText(jsonObject.getString("options"));
                                                    break;
                                                case 1:
                                                    radioOpt2.setText(jsonObject.getString("options"));
                                                    radioOpt3.setVisibility(View.GONE);
                                                    radioOpt4.setVisibility(View.GONE);
                                                    radioOpt5.setVisibility(View.GONE);
                                                    radioOpt6.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    radioOpt3.setText(jsonObject.getString("options"));
                                                    radioOpt3.setVisibility(View.VISIBLE);
                                                    radioOpt4.setVisibility(View.GONE);
                                                    radioOpt5.setVisibility(View.GONE);
                                                    radioOpt6.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    radioOpt4.setText(jsonObject.getString("options"));
                                                    radioOpt4.setVisibility(View.VISIBLE);
                                                    radioOpt5.setVisibility(View.GONE);
                                                    radioOpt6.setVisibility(View.GONE);
                                                    break;
                                                case 4:
                                                    radioOpt5.setText(jsonObject.getString("options"));
                                                    radioOpt5.setVisibility(View.VISIBLE);
                                                    radioOpt6.setVisibility(View.GONE);
                                                    break;
                                                case 5:
                                                    radioOpt6.setText(jsonObject.getString("options"));
                                                    radioOpt6.setVisibility(View.VISIBLE);

                                                    break;
                                                default:
                                                    break;
                                            }

                                        }catch (JSONException e)
                                        {
                                            // A malformed element shows a toast and the loop
                                            // continues with the next option.
                                            Toast.makeText(getApplicationContext(), "Error JSON object: "+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                                        }

                                    }

                                    // The listener captures jsonArray, so the submitted id is read
                                    // from the same parsed options that labelled the radios.
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Guards against sending a multiple-choice vote for a
                                            // "UDN" poll.
                                            if (!pollsResponse.getPoll().get(position).getPoll_type().equals("UDN"))
                                            {

                                                // The checked radio's position picks the option
                                                // element, and its "id" is sent as the vote value.
                                                // Example: radio3 checked sends the id of element 2.
                                                // With nothing checked the id is -1, no case
                                                // matches, and nothing is sent.
                                                switch (opinionGroup.getCheckedRadioButtonId())
                                                {
                                                    case R.id.radio1:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(0).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case R.id.radio2:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(1).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case R.id.radio3:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(2).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case R.id.radio4:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(3).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case R.id.radio5:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(4).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case R.id.radio6:
                                                        try {
                                                            voteSubmitMCPS("MCPS",pollsResponse.getPoll().get(position).getId(),jsonArray.getJSONObject(5).getInt("id"),pollsResponse.getPoll().get(position).getSlug(),position);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                }
                                            }


                                        }
                                    });


                                }catch (JSONException e)
                                {
                                    Toast.makeText(getApplicationContext(),"Error Getting JSON Array", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<PollResultResponse> call, Throwable t) {

                // Transport failures show the error; the progress indicators stay visible.
                Toast.makeText(getApplicationContext(), "Error Getting Poll Result "+t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * The toolbar's up arrow uses the same exit logic as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the launch intent carries an "event" extra, back opens the dashboard and finishes
        // this screen instead of returning to the previous one.
        if (getIntent().getStringExtra("event") != null) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
