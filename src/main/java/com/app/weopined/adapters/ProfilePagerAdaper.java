/*
 * Provides a two-page profile pager showing opinions and polls. Each getItem call builds a new
 * fragment; the polls page gets the user id through its constructor and a flag through its
 * arguments Bundle. Because getItemPosition reports every page as gone, calling
 * notifyDataSetChanged makes the pager drop both pages and rebuild them through getItem.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.weopined.model.my_profile_model.MyProfileResponse;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.ui.fragment.PollsFragment;
import com.app.weopined.ui.fragment.ProfileOpinionFragment;

public class ProfilePagerAdaper extends FragmentStatePagerAdapter {
    private Context mContext;
    String userId;
    OtherProfileResponse otherProfileResponse;
    MyProfileResponse profileResponse;
    boolean isOtherProfile;
    /**
     * This fixed count must match the positions that getItem and getPageTitle handle, which are 0
     * and 1.
     */
    private static int NUM_ITEMS = 2;

    public ProfilePagerAdaper(FragmentManager fragmentManager, Context context, boolean isOtherProfile, String userId) {
        super(fragmentManager);
        mContext = context;
        this.isOtherProfile = isOtherProfile;
        this.userId = userId;
    }

    public void setProfileResponse(MyProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
        // The pager queries its pages again, and with POSITION_NONE each live page is destroyed
        // and recreated.
        notifyDataSetChanged();

    }

    public void setOtherProfileResponse(OtherProfileResponse otherProfileResponse) {
        // This only stores the response and does not trigger a page refresh.
        this.otherProfileResponse = otherProfileResponse;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0: // Opinions page
                return new ProfileOpinionFragment();
            case 1: // Polls page
                PollsFragment pollsFragment = new PollsFragment(userId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMyProfile",true);
                pollsFragment.setArguments(bundle);
                return pollsFragment;
            default:
                // Not reached while getCount returns 2.
                return null;
        }
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }


    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Opinions";
            // Every position other than 0 gets the polls title.
            default:
                return "Polls";

        }
    }

    @Override
    public int getItemPosition(Object object) {
        // This tells FragmentStatePagerAdapter that no current page keeps its place, so any data
        // change forces every page to be recreated.
        return POSITION_NONE;
    }
}
