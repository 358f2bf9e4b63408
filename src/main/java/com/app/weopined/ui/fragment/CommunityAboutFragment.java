/*
 * Shows the details of one community and offers invite and exit actions. The community id comes in
 * through the constructor and is kept in the instance-state bundle, so a recreated fragment still
 * has it. Once the view exists, callCommunityDetails requests the details with the stored
 * api_token, fills the admin, description, images, name and a join link built from the community
 * uuid, and only then attaches the click listeners. Inviting loads the cover into a Picasso
 * Target, saves it to the media store through getLocalBitmapUri and shares it with the link text;
 * exiting calls the API and returns to DashboardActivity.
 */
package com.app.weopined.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.Community.CommunityDetailResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.DashboardActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityAboutFragment extends Fragment {

    TextView adminName,desc,comTitle,comUrl;
    ImageView adminImage,comCover;
    SharedPreferences sf;
    /**
     * Zero unless the constructor sets it or onCreate restores it from a saved bundle.
     */
    int community_id;
    Button btnInvite,btnExit;
    // Picasso keeps its target weakly, so the invite's target is held here until the cover loads.
    Target inviteTarget;

    public CommunityAboutFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so this value
     * survives recreation only through onSaveInstanceState and onCreate.
     */
    public CommunityAboutFragment(int communityId) {
        community_id= communityId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle overrides the constructor value; on a fresh start the bundle is null and
        // the constructor value stays.
        if (savedInstanceState != null) {
            community_id = savedInstanceState.getInt("community_id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("community_id", community_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view=  inflater.inflate(R.layout.fragment_blank, container, false);
        adminName=view.findViewById(R.id.admin_title);
        desc=view.findViewById(R.id.community_desc);
        adminImage=view.findViewById(R.id.admin_image);
        comCover = view.findViewById(R.id.com_cover);
        comTitle = view.findViewById(R.id.com_title);
        comUrl = view.findViewById(R.id.com_url);
        btnInvite = view.findViewById(R.id.invite);
        btnExit = view.findViewById(R.id.btn_exit);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the details call and the exit call read api_token from these preferences, so sf
        // must be set before callCommunityDetails runs.
        sf= PreferenceManager.getDefaultSharedPreferences(getActivity());

        callCommunityDetails(community_id);
    }

    /**
     * Runs once per view creation. Only a non-null body with result 1 fills the views and enables
     * invite. Any other result shows a toast with the HTTP code, and a transport failure shows a
     * toast with its message.
     */
    private void callCommunityDetails(int community_id) {

        RetrofitClient.ApiClient.getApiInterface().getCommunityDetails("API_KEY_PLACEHOLDER", SharedPrefs.getString(sf,"api_token"),community_id).
                enqueue(new Callback<CommunityDetailResponse>() {
                    @Override
                    public void onResponse(Call<CommunityDetailResponse> call, final Response<CommunityDetailResponse> response) {
                        if (response.body()!=null){
                            if (response.body().getResult() == 1) {


                                // Concatenating with an empty string turns each value into text,
                                // null included, so a missing name shows as the word null.
                                adminName.setText(""+response.body().getCommunity().getUser().getName());
                                desc.setText("" + response.body().getCommunity().getBody());
                                Picasso.get().load(response.body().getCommunity().getUser().getImage()).into(adminImage);
                                Picasso.get().load(response.body().getCommunity().getCoverimage()).into(comCover);
                                // The join link is https, a fixed host and the path
                                // community/join/<uuid>; for example, uuid 42 ends in
                                // community/join/42. comUrl's text is reused later as the link in
                                // the invite message.
                                Uri.Builder builder = new Uri.Builder();
                                builder.scheme("https")
                                        .authority("forum.example")
                                        .appendPath("community")
                                        .appendPath("join")
                                        .appendPath(""+response.body().getCommunity().getUuid());
                                comUrl.setText(""+builder.toString());

                                comTitle.setText(""+response.body().getCommunity().getName());

                                btnInvite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The share path runs only when READ_EXTERNAL_STORAGE is
                                        // granted; otherwise a toast appears and DashboardActivity
                                        // starts with askPerm set to 1.
                                        if (ContextCompat.checkSelfPermission(requireContext(),
                                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

                                            // The cover is loaded again rather than read from
                                            // comCover. The chooser opens only when the bitmap
                                            // arrives, and a failed load shows nothing.
                                            Picasso.get().load(response.body().getCommunity().getCoverimage()).into(inviteTarget = new Target() {
                                                @Override
                                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                                    Intent shareIntent = new Intent();
                                                    shareIntent.setAction(Intent.ACTION_SEND);
                                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is an exclusive link for you to join the " + response.body().getCommunity().getName() + " community on Opined.\nPlease click on the link to join now and become a member " +
                                                              " \n Join Using this Invite Link: " + comUrl.getText().toString() + "\n This is the invitation-only community and you can join" + " only through an invitation");
                                                    // The image/jpeg type applies to the stream extra,
                                                    // while the text carries the community name and join
                                                    // link; if getLocalBitmapUri fails, the stream extra
                                                    // is null.
                                                    shareIntent.setType("image/jpeg");
                                                    shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                                                    Intent chooser = Intent.createChooser(shareIntent, "Invite Member");
                                                    startActivity(chooser);

                                                }

                                                @Override
                                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                                }
                                            });

                                        }else {
                                            Toast.makeText(getActivity(), "Permission Required", Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(getActivity(),DashboardActivity.class).putExtra("askPerm",1));
                                        }

                                    }
                                });



                            } else {
                                Toast.makeText(getActivity(), " Failed " + response.code(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // The exit listener is attached once any response arrives, whatever its
                        // body or result, but not when the request fails; before that, the button
                        // does nothing.
                        btnExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // community_id here is the method parameter, which equals the
                                // field at the time of the call.
                                RetrofitClient.ApiClient.getApiInterface().exitCommunity("API_KEY_PLACEHOLDER",SharedPrefs.getString(sf,"api_token"),community_id)
                                        .enqueue(new Callback<GeneralResponse>() {
                                            @Override
                                            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> rsp) {
                                                // Only HTTP 200 counts as left. The user then goes
                                                // to DashboardActivity and the current activity is
                                                // finished, unless it is gone already; failures are
                                                // silent.
                                                if (rsp.code()==200 && getActivity() != null){
                                                    Toast.makeText(getActivity(), "You are No longer part of community:  "+ comTitle.getText().toString(), Toast.LENGTH_LONG).show();
                                                    Intent intent = new Intent(getActivity(),DashboardActivity.class);
                                                    startActivity(intent);
                                                    requireActivity().finish();

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GeneralResponse> call, Throwable t) {

                                            }
                                        });

                            }
                        });


                    }

                    @Override
                    public void onFailure(Call<CommunityDetailResponse> call, Throwable t) {
                        Toast.makeText(getActivity(), " Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Inserts bmp into the shared media store under the title cover and returns the content URI of
     * the new entry; each call adds a new image. Any exception is caught and yields null,
     * including a null path from insertImage reaching Uri.parse.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmp, "cover", null);
            bmpUri = Uri.parse(path);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
