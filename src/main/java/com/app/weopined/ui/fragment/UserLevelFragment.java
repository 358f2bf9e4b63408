/*
 * Shows the user's point total and level on a dialog-style screen, with a three-column grid of
 * achievements loaded from the server. The point total comes from the arguments bundle under
 * ptkey. The user's achievements, the point data and the preferences that hold the API token come
 * through the three-argument constructor. onCreateView starts the achievement request and then
 * fills in the points text, progress bar and level bar; the grid's adapter is set later, when the
 * reply arrives.
 */
package com.app.weopined.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.AchievementAdapter;
import com.app.weopined.model.Achievement.AchievementListResponse;
import com.app.weopined.model.Achievement.PointResponse;
import com.app.weopined.model.Achievement.UserAchievementResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.UserProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserLevelFragment extends Fragment {


    private ImageView close;
    private SeekBar stage;
    private ProgressBar progressBar;
    private TextView userPoints;
    PointResponse pointResponse;
    private RecyclerView award_list;
    AchievementAdapter mAdapter;
    UserAchievementResponse userAchievementResponse;
    AchievementListResponse achievementListResponse;
    /**
     * Preferences holding api_token, supplied by the three-argument constructor and read when the
     * achievement request is built.
     */
    SharedPreferences sf;


    public UserLevelFragment() {}
    public UserLevelFragment(UserAchievementResponse userAchievementResponse, PointResponse pointResponse, SharedPreferences sf) {
        this.userAchievementResponse = userAchievementResponse;
        this.pointResponse = pointResponse;
        this.sf = sf;
    }
    public static UserLevelFragment newInstance() {
        return new UserLevelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_level, container, false);
        // getInt returns 0 when ptkey is absent, which shows "0 Pts" at stage 0; the arguments
        // bundle itself must be set.
        final int points = getArguments().getInt("ptkey");
        stage = view.findViewById(R.id.seekBar2);
        close = view.findViewById(R.id.close_dialog);
        progressBar = view.findViewById(R.id.progressBar4);
        userPoints = view.findViewById(R.id.dialog_level_txt);
        // The level bar is for display only: its value comes from the points below, not from user
        // input.
        stage.setClickable(false);
        stage.setSelected(false);
        award_list = view.findViewById(R.id.reward_list);
        award_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        callGetAllAchievements();
        progressBar.setProgress(points);
        userPoints.setText(points + " Pts");
        // Maps points to one of five stages: below 1000 gives 0, 1000 to 4999 gives 1, 5000 to
        // 9999 gives 2, 10000 to 19999 gives 3, and 20000 or more gives 4. For example, 7500
        // points gives stage 2, and negative totals fall through to the final else.
        if (points >= 1000 && points < 5000) {
            stage.setProgress(1);
        } else if (points >= 5000 && points < 10000) {
            stage.setProgress(2);
        } else if (points >= 10000 && points < 20000) {
            stage.setProgress(3);
        }
        else if (points >= 20000) {
            stage.setProgress(4);
        }
        else
        {
            stage.setProgress(0);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Closing opens UserProfileActivity as a new screen, built with an Intent from the
               // application context.
               startActivity(new Intent(getActivity().getApplicationContext(), UserProfileActivity.class));

            }
        });
        return view;
    }

    private void callGetAllAchievements() {
        Call<AchievementListResponse> listCall = RetrofitClient.ApiClient.getApiInterface().getProfileAchievements
                ("YOUR_API_KEY",
                        SharedPrefs.getString(sf, "api_token"));
        listCall.enqueue(new Callback<AchievementListResponse>() {
            @Override
            public void onResponse(Call<AchievementListResponse> call, Response<AchievementListResponse> response) {
                // Retrofit gives a null body for non-2xx replies, and in that case the grid is
                // left without an adapter.
                achievementListResponse = response.body();
                if (achievementListResponse!=null){
                    // The adapter combines the full achievement list from the reply with the
                    // user's achievement and point data given to the constructor.
                    mAdapter = new AchievementAdapter(getActivity(),achievementListResponse,userAchievementResponse,pointResponse);
                    award_list.setAdapter(mAdapter);

                }
            }

            @Override
            public void onFailure(Call<AchievementListResponse> call, Throwable t) {
                // Only transport failures, such as no network, reach this method; HTTP error
                // replies go to onResponse instead.
                Toast.makeText(getActivity(), "Error Loading Achievement", Toast.LENGTH_SHORT).show();
            }
        });

    }



}
