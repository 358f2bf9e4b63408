/*
 * Fills a profile screen's bio fields, either fully from the signed-in user's own profile or in
 * reduced form from another user's profile, and turns the website, YouTube and Instagram icons
 * into links. The response objects arrive through a constructor or through the arguments bundle
 * read in onCreate. Views are bound in onCreateView, and onViewCreated picks the own or the other
 * form by isOtherProfile. setProfilebio stores the link URLs in fields that the click handlers
 * later read.
 */
package com.app.weopined.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.model.my_profile_model.MyProfileResponse;
import com.app.weopined.model.my_profile_model.Profile;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.model.other_profile.ProfileUser;

public class ProfileBioFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_dob)
    TextView tv_dob;
    @BindView(R.id.tv_user_email)
    TextView tv_user_email;
    @BindView(R.id.tv_user_bio)
    TextView tv_user_bio;
    SharedPreferences sf;

    @BindView(R.id.ll_line2)
    LinearLayout ll_dob_email;

    @BindView(R.id.tv_profile_link)
    TextView tv_profile_link;

    @BindView(R.id.iv_website_link)
    ImageView iv_website_link;

    @BindView(R.id.iv_youtube_link)
    ImageView iv_youtube_link;

    @BindView(R.id.iv_instagram_link)
    ImageView iv_instagram_link;

    @BindView(R.id.tv_website_link)
    TextView tv_website_link;

    @BindView(R.id.ll_website_link)
    LinearLayout ll_website_link;

    Unbinder unbinder;

    /**
     * Own-profile data; when it is null and isOtherProfile is false, onViewCreated fills nothing.
     */
    MyProfileResponse profileResponse;
    OtherProfileResponse otherProfileResponse;
    boolean isOtherProfile;
    /**
     * Each is set only by setProfilebio, and only when the matching profile URL is non-empty; the
     * click handlers read them.
     */
    String website_url,youtube_url,insta_url;
    /**
     * Values passed to either constructor live only in fields; if an arguments bundle is also set,
     * onCreate replaces them with the bundle's values.
     */
    public ProfileBioFragment(MyProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
    }


    public ProfileBioFragment(OtherProfileResponse otherProfileResponse, boolean isOtherProfile){
        this.otherProfileResponse=otherProfileResponse;
        this.isOtherProfile=isOtherProfile;
    }



    /**
     * No-argument constructor, meant for use with the arguments bundle read in onCreate.
     */
    public ProfileBioFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a bundle present, all three fields are overwritten; a missing key yields null for a
        // response and false for the flag.
        if (getArguments() != null) {
            isOtherProfile = getArguments().getBoolean("isMyProfile");
            otherProfileResponse=(OtherProfileResponse) getArguments().getSerializable("other_profile_response");
            profileResponse=(MyProfileResponse) getArguments().getSerializable("my_profile_response");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_bio, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Fills every own-profile field and decides which link icons to show. Each URL is tested with
     * isEmpty, so an empty string hides its icon; for example, an empty Instagram URL hides that
     * icon and leaves insta_url unset.
     */
    private void setProfilebio(Profile profile) {

        tv_dob.setText(profile.getBirthdate());
        tv_user_bio.setText(profile.getBio());
        tv_user_email.setText(profile.getEmail());
        tv_user_name.setText(profile.getUsername());
        tv_name.setText(profile.getName());
        tv_profile_link.setText(profile.getProfileUrl());

        if (!profile.getWebsiteUrl().isEmpty()) {
            website_url=profile.getWebsiteUrl();
            iv_website_link.setVisibility(View.VISIBLE);
            tv_website_link.setText(profile.getWebsiteUrl());
        } else {
            // With no website, both the icon and the row holding the link text are hidden.
            iv_website_link.setVisibility(View.GONE);
            ll_website_link.setVisibility(View.GONE);
        }

        if (!profile.getInstagramUrl().isEmpty()) {
            iv_instagram_link.setVisibility(View.VISIBLE);
            insta_url=profile.getInstagramUrl();
        } else {
            iv_instagram_link.setVisibility(View.GONE);
        }

        if (!profile.getYoutubeChannelUrl().isEmpty()) {
            iv_youtube_link.setVisibility(View.VISIBLE);
            youtube_url=profile.getYoutubeChannelUrl();
        } else {
            iv_youtube_link.setVisibility(View.GONE);
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Other profiles use the reduced setter; the own profile is filled only when its response
        // is present.
        if (isOtherProfile) {
            setOtherProfilebio(otherProfileResponse.getProfileUser());
        } else {
            if(profileResponse!=null) {
                setProfilebio(profileResponse.getProfile());
            }
        }

    }

    private void setOtherProfilebio(ProfileUser profileUser) {
        // The birth-date and email row is hidden for other users, and only bio, username and name
        // are filled; the link icons keep whatever visibility the layout gives them.
        ll_dob_email.setVisibility(View.GONE);
        tv_user_bio.setText(profileUser.getBio());
        tv_user_name.setText(profileUser.getUsername());
        tv_name.setText(profileUser.getName());
    }

    /**
     * The website text and the website icon share one handler.
     */
    @OnClick(R.id.tv_website_link)
    void onTvWebSiteClick()
    {
        onWebSiteClick();
    }

    @OnClick(R.id.iv_website_link)
    void onWebSiteClick()
    {
        // Only a URL beginning with http is opened with a view intent; any other value, such as an
        // address without a scheme, shows the invalid-URL toast.
        if (website_url.startsWith("http")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(website_url));
            startActivity(browserIntent);
        } else {
            showToast();
        }
    }

    @OnClick(R.id.iv_youtube_link)
    void onYoutubeClick()
    {
        // Tries the app first by pinning the intent's package; if no activity can handle it, an
        // http URL falls back to an unpinned view intent and anything else shows the toast.
        try {
            Intent youtubeIntent = new Intent(Intent.ACTION_VIEW);
            youtubeIntent.setPackage("com.google.android.youtube");
            youtubeIntent.setData(Uri.parse(youtube_url));
            startActivity(youtubeIntent);
        } catch (ActivityNotFoundException e) {
            if (youtube_url.startsWith("http")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(youtube_url));
                startActivity(browserIntent);
            } else {
                showToast();
            }
        }
    }

    void showToast(){
        Toast.makeText(getContext(), "Invalid url found", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_instagram_link)
    void onInstaClick()
    {
        // Same order as the YouTube link, app first and then the http check, but the intent is
        // built before the try.
        Uri uri = Uri.parse(insta_url);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            if (insta_url.startsWith("http")) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(insta_url)));
            } else {
               showToast();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
