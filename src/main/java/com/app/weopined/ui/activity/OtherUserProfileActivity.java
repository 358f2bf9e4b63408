/*
 * Shows another user's profile screen. It first takes the user id from the "sender_id" extra or
 * from the last path segment of the opening link, then starts several independent Retrofit
 * requests: profile, points, the user's achievements, the achievement list and followed threads.
 * Each callback fills its own views whenever its response arrives, in any order. The achievement
 * callbacks share achievementListResponse, userAchievementResponse and pointResponse, and the
 * award list is rebuilt from whichever of these have arrived. Menu, button and dialog actions send
 * follow, block, unblock and report requests, each with the stored "api_token".
 */
package com.app.weopined.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.OtherAchievementAdapter;
import com.app.weopined.adapters.OtherProfilePagerAdapter;
import com.app.weopined.model.Achievement.AchievementListResponse;
import com.app.weopined.model.Achievement.PointResponse;
import com.app.weopined.model.Achievement.UserAchievementResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.Profile.FollowedThreadResponse;
import com.app.weopined.model.my_feeds.ReportUserResponse;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.fragment.ArticlesFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network call reads the id from userId, so onCreate must set that field before it starts
 * any of the requests.
 */
public class OtherUserProfileActivity extends AppCompatActivity {

    Toolbar profile_toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    @BindView(R.id.tv_incircle_count)
    TextView tv_incircle_count;

    @BindView(R.id.tv_mycircle_count)
    TextView tv_mycircle_count;

    @BindView(R.id.tv_mycircle)
    TextView tv_mycircle;

    @BindView(R.id.img_user)
    ImageView img_user;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_desc)
    TextView tv_user_desc;

    /**
     * The text of this button always mirrors the last follow state the server reported, either
     * from the profile response or from a follow toggle.
     */
    @BindView(R.id.follow_btn)
    Button follow_btn;

    OtherProfilePagerAdapter profileAdapter;
    /**
     * Holds the latest successful profile response. It stays null until getUserProfile succeeds,
     * and setupProfilePager reads it.
     */
    OtherProfileResponse otherProfileResponse;
    LinearLayout ll_rewards;

    private static boolean isOtherProfile = true;
    /**
     * These three responses are filled by separate callbacks and may arrive in any order. Any of
     * them can still be null when an OtherAchievementAdapter is built from them.
     */
    AchievementListResponse achievementListResponse;
    UserAchievementResponse userAchievementResponse;
    PointResponse pointResponse;
    SharedPreferences sharedPreferences;
    String userId;

    RecyclerView award_list;
    /**
     * Both achievement callbacks replace this adapter, so the list shows data from whichever
     * response arrived last together with anything received before it.
     */
    RecyclerView.Adapter mAdapter;

    TextView userLevel;
    TextView pointsCount;
    TextView tagCount;

    /**
     * Kept as a field and only overwritten when a point record is present. A response with no
     * point record therefore falls back to 0 on first load, which shows as "Beginner".
     */
    int totalPoints = 0;
    int remainingPoints = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);

        ButterKnife.bind(this);

        profile_toolbar = findViewById(R.id.toolbar);
        award_list = findViewById(R.id.award_list);

        viewPager = findViewById(R.id.view_pager);
        ll_rewards = findViewById(R.id.ll_rewards);
        // The id arrives as a string. It is passed to the API as text, except in getAllTags, which
        // parses it as a long.
        userId = getIntent().getStringExtra("sender_id");

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = getIntent();
        intent.getAction();
        Uri data = intent.getData();

        tabLayout = findViewById(R.id.tab_profile1);
        // The tab layout is linked to the pager before the pager has an adapter. Tabs appear once
        // setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);

        //points
        userLevel = findViewById(R.id.user_level);
        pointsCount = findViewById(R.id.tv_points_count);
        tagCount = findViewById(R.id.tv_tags_count);

        // opened from a link: the user id is the last path segment
        if (userId == null)
            userId = data.getLastPathSegment();

        // This first pager adapter is keyed by the id string from the intent or link, so pages can
        // start loading before the profile request returns.
        profileAdapter = new OtherProfilePagerAdapter(getSupportFragmentManager(), this, userId);
        viewPager.setAdapter(profileAdapter);

        // The "event" extra marks how the screen was opened. It bumps the stored count here and
        // also changes what Back does in onBackPressed.
        if(getIntent().getStringExtra("event")!=null) {
            updateNotificationCount();
        }

        // The order of these calls does not decide the order of the responses. The achievement
        // callbacks are written so that either one may arrive first.
        getAllPoints();
        getAllUserAchievements();
        callGetAllAchievements();
        getUserOpinions(1);

        // The title is set to a single space so no app name shows before the profile request
        // replaces it with the username.
        setSupportActionBar(profile_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(" ");

        // Long.parseLong throws NumberFormatException unless userId is a plain decimal number, for
        // example "42".
        getAllTags();

        getUserProfile(userId);
        follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id passed here is the same field resolved above, whether it came from the
                // extra or from the link.
                manageFollow(userId);
            }
        });
    }

    /**
     * Builds one ArticlesFragment per title, each with its title in a "title" argument, and sets
     * the pager to that list. For titles ["A", "B"] the pager gets two fragments whose arguments
     * hold "A" and "B".
     */
    private void prepareVewPager(ViewPager viewPager, ArrayList<String> titles) {
        // initialize the adapter
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager());
        ArticlesFragment selectFragment = new ArticlesFragment();
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));
            selectFragment.setArguments(bundle);
            mainAdapter.addFragment(selectFragment, titles.get(i));
            // A fresh fragment is made after each add, so no two titles share one fragment or one
            // arguments bundle.
            selectFragment = new ArticlesFragment();
        }
        viewPager.setAdapter(mainAdapter);
    }

    /**
     * Shows the profile bottom sheet fully opened rather than at its default peek height.
     */
    private void showBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_profile);

        // The sheet view only exists once the dialog is shown, so the behavior is set up in the
        // show listener.
        dialog.setOnShowListener(shownDialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) shownDialog;
            LinearLayout bottomSheet = sheetDialog.findViewById(R.id.ll_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height to the full screen height, together with STATE_EXPANDED,
            // makes the sheet open at its full size straight away.
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        dialog.show();
    }

    /**
     * Adds one to the integer stored under "count" in the default preferences. A stored 3 becomes
     * 4.
     */
    private void updateNotificationCount() {
        int count = SharedPrefs.getCount(sharedPreferences,"count");
        SharedPrefs.saveCount(sharedPreferences,"count",count+1);
    }

    /**
     * Sends a follow toggle for userId. The server's message decides the new button text, so the
     * client never tracks the state itself.
     */
    public void manageFollow(String userId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        RetrofitClient.ApiClient.getApiInterface().manageFollow("API_KEY_PLACEHOLDER", SharedPrefs.getString(sharedPreferences,"api_token"), params).
                enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // Only an HTTP 200 with result 1 changes the button. Any other code or
                        // result, and any network failure, leaves the text as it was.
                        if (response.code() == 200) {
                            if (response.body().getResult() == 1) {
                                // The message "unfollowed" means the user is no longer followed,
                                // so the button offers "Follow". Any other message on success is
                                // taken to mean the user is now followed.
                                if (response.body().getMessage().equals("unfollowed"))
                                {
                                    follow_btn.setText("Follow");
                                }
                                else
                                    follow_btn.setText("Unfollow");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {

                    }
                });
    }
    /**
     * Loads the profile and fills the header: title, follower and following counts, name,
     * keywords, image and follow button. If the user is blocked, it also opens a dialog that
     * cannot be cancelled.
     */
    private void getUserProfile(String userId) {
        RetrofitClient.ApiClient
                .getApiInterface()
                .getOtherProfile(userId,
                        "API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"))
                .enqueue(new Callback<OtherProfileResponse>() {
                    @Override
                    public void onResponse(Call<OtherProfileResponse> call, Response<OtherProfileResponse> response) {
                        if (response.isSuccessful()) {
                            // The username is prefixed with a space to match the placeholder title
                            // set in onCreate.
                            getSupportActionBar().setTitle(" "+response.body().getProfileUser().getUsername());
                            otherProfileResponse = response.body();
                            tv_incircle_count.setText(Integer.toString(response.body().getProfileUser().getFollowersCount()));
                            tv_mycircle_count.setText(Integer.toString(response.body().getProfileUser().getFollowingCount()));
                            tv_user_name.setText(response.body().getProfileUser().getName());
                            // isFollowed is compared to 1. Any other value shows "Follow".
                            if(response.body().getProfileUser().getIsFollowed()==1)
                            {
                                follow_btn.setText("Unfollow");
                            }
                            else
                            {
                                follow_btn.setText("Follow");
                            }
                            // The dialog has setCancelable(false), so the user must pick either
                            // Unblock, which calls callUnblockAPI, or Go Back, which calls
                            // onBackPressed.
                            if(response.body().getProfileUser().getIsBlocked()==1)
                            {
                                AlertDialog.Builder builder=new AlertDialog.Builder(OtherUserProfileActivity.this);
                                builder.setTitle("You have blocked this user!");
                                builder.setPositiveButton("Unblock", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callUnblockAPI();
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("Go Back", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onBackPressed();
                                    }
                                });
                                AlertDialog alertDialog=builder.create();
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            }
                            if (otherProfileResponse.getProfileUser().getId().intValue() != SharedPrefs.getLong(sharedPreferences,"user_id").intValue()) {
                                otherProfileResponse.getProfileUser().getIsFollowed().intValue();
                            }

                            // Keywords fill the description line under the name.
                            tv_user_desc.setText(otherProfileResponse.getProfileUser().getKeyWords());

                            // Runs only after otherProfileResponse is set a few lines above,
                            // because setupProfilePager reads its id.
                            setupProfilePager();

                            // Picasso loads the image asynchronously and fills img_user once it
                            // arrives. An empty image URL loads nothing.
                            if (!response.body().getProfileUser().getImage().isEmpty()) {
                                Picasso.get().load(response.body().getProfileUser().getImage()).into(img_user);
                            }

                        } else {
                            // A non-success HTTP code shows a short toast and leaves the header
                            // unfilled.
                            Toast.makeText(OtherUserProfileActivity.this, "could not get response", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<OtherProfileResponse> call, Throwable t) {
                        // A network or parsing failure shows a toast with the exception's
                        // localized message.
                        Toast.makeText(OtherUserProfileActivity.this, "could not get response "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }
    /**
     * Sends an unblock request for userId. The success toast is shown for any response that
     * arrives, whatever its HTTP code.
     */
    private void callUnblockAPI() {
        RetrofitClient.ApiClient
                .getApiInterface()
                .unblockUser("API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences, "api_token"),userId)
                .enqueue(new Callback<ReportUserResponse>() {
                    @Override
                    public void onResponse(Call<ReportUserResponse> call, Response<ReportUserResponse> response) {
                        // getApplicationContext is used, so the toast does not depend on this
                        // activity still being open.
                        Toast.makeText(getApplicationContext(),"User Unblocked",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ReportUserResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Builds a pager adapter keyed by the profile's numeric id turned into a string, for example
     * id 42 becomes "42", and hands it the full profile response.
     */
    private void setupProfilePager() {
        profileAdapter = new OtherProfilePagerAdapter(getSupportFragmentManager(), this, Integer.toString(otherProfileResponse.getProfileUser().getId().intValue()));

        profileAdapter.setOtherProfileResponse(otherProfileResponse);

    }

    /**
     * Each of the three count views opens ProfileCircleActivity for this user with isMyProfile
     * false. They also pass the current text of tv_mycircle as "circleString".
     */
    @OnClick(R.id.tv_incircle_count)
    void onInCircleClick() {
        Intent intent = new Intent(this, ProfileCircleActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("isMyProfile", false);
        intent.putExtra("circleString", tv_mycircle.getText());
        startActivity(intent);
    }

    @OnClick(R.id.tv_mycircle_count)
    void onMyCircleClick() {
        Intent intent = new Intent(this, ProfileCircleActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("isMyProfile", false);
        intent.putExtra("circleString", tv_mycircle.getText());
        startActivity(intent);
    }

    @OnClick(R.id.tv_tags_count)
    void onMyTagClick() {
        Intent intent = new Intent(this, ProfileCircleActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("isMyProfile", false);
        intent.putExtra("circleString", tv_mycircle.getText());
        startActivity(intent);
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, so reaching
     * the next line means it exists.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        // When the screen was opened with the "event" extra, Back starts DashboardActivity instead
        // of doing the default back action.
        if(getIntent().getStringExtra("event")!=null) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the achievement list for this user. When the body is null, the rewards section is
     * hidden. Otherwise the list is set up as a horizontal row.
     */
    private void callGetAllAchievements() {

        Call<AchievementListResponse> call = RetrofitClient.ApiClient
                .getApiInterface()
                .getOtherAllAchievements(userId, "API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"));
        call.enqueue(new Callback<AchievementListResponse>() {
            @Override
            public void onResponse(Call<AchievementListResponse> call, Response<AchievementListResponse> response) {

                achievementListResponse = response.body();

                    if (achievementListResponse!=null)
                    {
                        award_list.setLayoutManager(new LinearLayoutManager(OtherUserProfileActivity.this, RecyclerView.HORIZONTAL, false));
                        // userAchievementResponse and pointResponse may still be null here if
                        // their requests have not returned yet. A later getAllUserAchievements
                        // callback rebuilds this adapter.
                        mAdapter = new OtherAchievementAdapter(OtherUserProfileActivity.this, achievementListResponse,
                                userAchievementResponse,pointResponse);
                        award_list.setAdapter(mAdapter);
                    }
                    else
                    {
                        // A null body covers non-success HTTP codes as well as empty bodies, since
                        // Retrofit leaves body() null for error responses.
                        ll_rewards.setVisibility(View.GONE);
                    }

            }

            @Override
            public void onFailure(Call<AchievementListResponse> call, Throwable t) {
                Toast.makeText(OtherUserProfileActivity.this, "Error Loading Achievement", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches which achievements this user holds. It rebuilds the award adapter only when the
     * achievement list has already arrived. It hides the rewards section when the user holds none.
     */
    private void getAllUserAchievements() {
        Call<UserAchievementResponse> call = RetrofitClient.ApiClient
                .getApiInterface()
                .getOtherUserAchievements(userId, "API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"));
        call.enqueue(new Callback<UserAchievementResponse>() {
            @Override
            public void onResponse(Call<UserAchievementResponse> call, Response<UserAchievementResponse> response) {
                userAchievementResponse = response.body();
                // If the list has not arrived yet, callGetAllAchievements builds the adapter later
                // and picks up the userAchievementResponse stored just above.
                if (achievementListResponse != null) {
                    mAdapter = new OtherAchievementAdapter(OtherUserProfileActivity.this, achievementListResponse,
                            userAchievementResponse, pointResponse);
                    award_list.setAdapter(mAdapter);
                }
                // An empty achievement list (size 0) hides the rewards section even if the
                // achievement list callback had shown it.
                if(userAchievementResponse != null && userAchievementResponse.getUserAchievements().size()==0)
                {
                    ll_rewards.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UserAchievementResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the number of threads this user follows that have opinions, as plain text in tagCount.
     * Three such threads show "3".
     */
    private void getAllTags() {
        RetrofitClient.ApiClient
                .getApiInterface()
                .getUserFollowedThread("API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"), Long.parseLong(userId))
                .enqueue(new Callback<FollowedThreadResponse>() {
                    @Override
                    public void onResponse(Call<FollowedThreadResponse> call, Response<FollowedThreadResponse> response) {
                        if(response.isSuccessful()){
                            tagCount.setText(response.body().getThreadsWithOpinions().size()+"");
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowedThreadResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Sums the six point categories into totalPoints, shows it, and picks a level label from fixed
     * thresholds.
     */
    private void getAllPoints() {

        Call<PointResponse> call = RetrofitClient.ApiClient
                .getApiInterface()
                .getOtherUserPoints(userId, "API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"));
        call.enqueue(new Callback<PointResponse>() {
            @Override
            public void onResponse(Call<PointResponse> call, Response<PointResponse> response) {
                pointResponse = response.body();
                if (pointResponse != null) {
                    if (pointResponse.getPoint() != null) {
                        // The total is the sum of agree, comment, follower, post, reward and share
                        // points. For example 200+300+100+1500+600+500 gives 3200.
                        totalPoints = pointResponse.getPoint().getAgreePoints() + pointResponse.getPoint().getComment_points() +
                                pointResponse.getPoint().getFollower_points() + pointResponse.getPoint().getPost_points()
                                + pointResponse.getPoint().getReward_points() + pointResponse.getPoint().getShare_points();
                    }

                    // "Beginner" is written first as a default. The branches below always
                    // overwrite it.
                    userLevel.setText("Beginner");
                    pointsCount.setText(totalPoints + "");


                    // Lower bounds are inclusive and upper bounds exclusive. 3200 gives
                    // "Conceptualiser" with 1800 remaining, exactly 1000 also gives
                    // "Conceptualiser", and 999 gives "Beginner" with 1 remaining.
                    if (totalPoints >= 1000 && totalPoints < 5000) {
                        userLevel.setText("Conceptualiser");
                        remainingPoints = 5000 - totalPoints;
                    } else if (totalPoints >= 5000 && totalPoints < 10000) {
                        userLevel.setText("Competent");
                        remainingPoints = 10000 - totalPoints;
                    } else if (totalPoints >= 10000 && totalPoints < 20000) {
                        userLevel.setText("Proficient");
                        remainingPoints = 20000 - totalPoints;
                    } else if (totalPoints >= 20000) {
                        userLevel.setText("Influencer");
                        remainingPoints = 0;
                    } else {
                        // This covers every total below 1000, including 0 when no point record
                        // came back.
                        userLevel.setText("Beginner");
                        remainingPoints = 1000 - totalPoints;
                    }


                }

            }

            @Override
            public void onFailure(Call<PointResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Prepares the opinions request for the given page and the articles request for userId.
     */
    private void getUserOpinions(int page) {
        RetrofitClient.ApiClient
                .getApiInterface()
                .getOtherUserOpinions(userId, "API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"), page);


        RetrofitClient.ApiClient
                .getApiInterface()
                .otherUserArticles("API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences,"api_token"), userId);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.other_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Block and report each open a confirmation dialog. Nothing is sent until the user
        // confirms there.
        int id = item.getItemId();
        switch (id){
            case R.id.item_block:
                showDialogBlock();
                break;
            case R.id.item_report:
                showDialogReport();
                break;
        }
        // Returning false lets the framework go on with its usual handling of the item, such as
        // the home/up item handled by onSupportNavigateUp.
        return false;
    }

    /**
     * Shows a block confirmation. Only the Block button sends the request, and closing the dialog
     * any other way does nothing.
     */
    private void showDialogBlock() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Block this Profile");
        builder.setMessage("This Person won't be able to see your profile, or follow you and you won't see their opinions and profile");
        builder.setPositiveButton("Block", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBlockAPI();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    /**
     * Sends a block request for userId. The toast appears for any response that arrives, whatever
     * its HTTP code, and failures are silent.
     */
    private void callBlockAPI() {
        RetrofitClient.ApiClient
                .getApiInterface()
                .blockUser("API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences, "api_token"),userId)
                .enqueue(new Callback<ReportUserResponse>() {
                    @Override
                    public void onResponse(Call<ReportUserResponse> call, Response<ReportUserResponse> response) {
                        Toast.makeText(getApplicationContext(),"This user have been blocked!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ReportUserResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * This is static, so it is shared by every instance of this screen; it is reset each time a
     * report dialog is built.
     */
    static int selectedReportIndex=-1;
    private void showDialogReport() {
        selectedReportIndex=-1;
        // The position of each reason in this array is its index, and that index is sent as part
        // of the report flag.
        final String[] reportsData={"It's Suspicious or Spam","This Profile has Violent Content",
                "They're expressing Intentions of SELF-HARM or SUICIDE","They're giving me DANGEROUS THREATS",
                "They're HARASSING ME","They're HARASSING SOMEONE ELSE","They're HATEFUL OR VIOLENT TOWARDS A GROUP",
                "COPYRIGHT / LEGAL VIOLATION","ANOTHER POLICY VIOLATION","I am not Interested in this Account"};
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Report this Profile");
        // -1 as the checked item means nothing is preselected, so the user must tap a reason
        // before REPORT ISSUE sends anything.
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position in reportsData.
                selectedReportIndex=which;
            }
        });
        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no reason was picked the index is still -1 and no report is sent.
                if(selectedReportIndex!=-1)
                {
                    String value=reportsData[selectedReportIndex];
                    // The flag is the index and the reason text joined by "--". Picking the third
                    // reason sends "2--They're expressing Intentions of SELF-HARM or SUICIDE".
                    ReportUser(selectedReportIndex+"--"+value);
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    /**
     * Sends the report flag for userId. "Profile Reported" is shown for any response that arrives,
     * and failures are silent.
     */
    private void ReportUser(String flag) {
        RetrofitClient.ApiClient
                .getApiInterface()
                .reportUser("API_KEY_PLACEHOLDER",
                        SharedPrefs.getString(sharedPreferences, "api_token"),userId,flag)
                .enqueue(new Callback<ReportUserResponse>() {
                    @Override
                    public void onResponse(Call<ReportUserResponse> call, Response<ReportUserResponse> response) {
                        Toast.makeText(getApplicationContext(),"Profile Reported",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<ReportUserResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Pager adapter backed by two parallel lists: the title at index i labels the fragment at
     * index i. addFragment appends to both lists, which keeps them the same length.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();

        public void addFragment(Fragment fragment, String title) {
            titleList.add(title);
            fragmentList.add(fragment);
        }

        public MainAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and range from 0 to getCount()-1. Anything outside
            // that range throws from List.get.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, so titles added by addFragment always
            // match it one for one.
            return fragmentList.size(); }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position); }
    }


}
