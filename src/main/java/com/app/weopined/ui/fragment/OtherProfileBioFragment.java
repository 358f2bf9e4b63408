/*
 * Shows another user's profile (name, username, bio, profile link and optional website, Instagram
 * and YouTube links) from an OtherProfileResponse. The response comes from the constructor or is
 * restored from the saved-state Bundle. onCreateView restores the response if needed, inflates the
 * layout and binds views through ButterKnife. onViewCreated then fills the views and stores each
 * non-empty link URL in a field, which the click handlers read later, so the handlers depend on
 * onViewCreated having run first. onDestroyView releases the bindings through the stored Unbinder.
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
import com.app.weopined.model.my_profile_model.Profile;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.model.other_profile.ProfileUser;

public class OtherProfileBioFragment extends Fragment {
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
    @BindView(R.id.ll_line2)
    LinearLayout ll_dob_email;
    @BindView(R.id.tv_profile_link)
    TextView tv_profile_link;
    @BindView(R.id.iv_instagram_link)
    ImageView iv_instagram_link;
    @BindView(R.id.iv_youtube_link)
    ImageView iv_youtube_link;
    @BindView(R.id.tv_website_link)
    TextView tv_website_link;
    @BindView(R.id.ll_website_link)
    LinearLayout ll_website_link;
    @BindView(R.id.iv_website_link)
    ImageView iv_website_link;


    /**
     * The response shown by the fragment; it survives recreation only through onSaveInstanceState,
     * because the no-argument constructor leaves it null.
     */
    OtherProfileResponse otherProfileResponse;

    /**
     * Used when creating the fragment in code; the response is held in a field rather than in
     * fragment arguments, so onSaveInstanceState must carry it across recreation.
     */
    public OtherProfileBioFragment(OtherProfileResponse otherProfileResponse) {
        this.otherProfileResponse = otherProfileResponse;

    }

    /**
     * The form the platform uses when it recreates the fragment; the response then comes back from
     * savedInstanceState in onCreateView.
     */
    public OtherProfileBioFragment() {
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    SharedPreferences sf;

    /**
     * Filled by setOtherProfilebio only for non-empty links; each one stays null otherwise, and
     * its icon is hidden.
     */
    String youtube_url, website_url, insta_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores only when no response was supplied, so a response passed to the constructor
        // takes precedence over saved state.
        if (otherProfileResponse == null && savedInstanceState != null) {
            otherProfileResponse = (OtherProfileResponse) savedInstanceState.getSerializable("other_profile_response");
        }
        View view = inflater.inflate(R.layout.fragment_profile_bio, container, false);
        // Binding has to happen here, before onViewCreated writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unlike setOtherProfilebio, this also writes birthdate and email, which that method hides.
     */
    private void setProfilebio(Profile profile) {

        tv_dob.setText(profile.getBirthdate());
        tv_user_bio.setText(profile.getBio());
        tv_user_email.setText(profile.getEmail());
        tv_user_name.setText(profile.getUsername());
        tv_name.setText(profile.getName());
        tv_profile_link.setText(profile.getProfileUrl());
    }

    /**
     * Tapping the website text behaves the same as tapping the website icon.
     */
    @OnClick(R.id.tv_website_link)
    void onTvWebSiteClick() {
        onWebSiteClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads; putSerializable requires the response
        // type to be Serializable.
        outState.putSerializable("other_profile_response", otherProfileResponse);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOtherProfilebio(otherProfileResponse.getProfileUser());
    }

    private void setOtherProfilebio(ProfileUser profile) {
        // The birthdate and email row is hidden on another user's profile.
        ll_dob_email.setVisibility(View.GONE);
        tv_user_bio.setText(profile.getBio());
        tv_user_name.setText(profile.getUsername());
        tv_name.setText(profile.getName());
        tv_profile_link.setText(profile.getProfileUrl());

        // Each link follows one pattern: a non-empty URL shows its icon and is saved for the click
        // handler, and an empty one hides the icon. Because isEmpty is called directly, the
        // getters must not return null.
        if (!profile.getWebsiteUrl().isEmpty()) {
            iv_website_link.setVisibility(View.VISIBLE);
            website_url = profile.getWebsiteUrl();
            tv_website_link.setText(profile.getWebsiteUrl());

        } else {
            iv_website_link.setVisibility(View.GONE);
            // For the website, the whole row containing the text is hidden as well, not only the
            // icon.
            ll_website_link.setVisibility(View.GONE);
        }
        if (!profile.getInstagramUrl().isEmpty()) {
            iv_instagram_link.setVisibility(View.VISIBLE);
            insta_url = profile.getInstagramUrl();
        } else {
            iv_instagram_link.setVisibility(View.GONE);
        }

        if (!profile.getYoutubeChannelUrl().isEmpty()) {
            iv_youtube_link.setVisibility(View.VISIBLE);
            youtube_url = profile.getYoutubeChannelUrl();
        } else {
            iv_youtube_link.setVisibility(View.GONE);
        }


    }


    @OnClick(R.id.iv_website_link)
    void onWebSiteClick() {
        // Only URLs beginning with "http" (which covers https) open in a browser; a bare domain
        // without a scheme shows the toast instead.
        if (website_url.startsWith("http")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(website_url));
            startActivity(browserIntent);
        } else {
            showToast();
        }


    }

    @OnClick(R.id.iv_youtube_link)
    void onYoutubeClick() {
        // First tries the app named by setPackage. If no activity handles it,
        // ActivityNotFoundException falls through to the browser path, which applies the same http
        // check as the website link.
        try {


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(youtube_url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {

            if (youtube_url.startsWith("http")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(youtube_url));
                startActivity(browserIntent);
            } else {
                showToast();
            }

        }
    }

    void showToast() {

        Toast.makeText(getContext(), "Invalid url found", Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.iv_instagram_link)
    void onInstaClick() {
        // Same fallback as the YouTube link: the targeted app first, then a plain ACTION_VIEW for
        // http URLs, and otherwise the toast.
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
        // Clears the view fields and click listeners, so the fragment holds no views after its
        // view is destroyed.
        unbinder.unbind();
    }
}
