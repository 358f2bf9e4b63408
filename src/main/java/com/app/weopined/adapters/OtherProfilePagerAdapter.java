/*
 * Supplies the two tabs of another user's profile, building a fresh fragment per position from the
 * user id given at construction and naming the tabs for the indicator.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.weopined.R;
import com.app.weopined.model.my_profile_model.MyProfileResponse;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.ui.fragment.OtherProfileOpinionFragment;
import com.app.weopined.ui.fragment.PollsFragment;

public class OtherProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * Has to match the cases in getItem; positions 0 and 1 are the only ones served.
     */
    private static int NUM_ITEMS = 2;
    String userId;
    OtherProfileResponse otherProfileResponse;
    MyProfileResponse profileResponse;
    private Context mContext;

    public OtherProfilePagerAdapter(FragmentManager fragmentManager, Context context, String userId) {
        super(fragmentManager);
        mContext = context;
        this.userId = userId;
    }

    public void setOtherProfileResponse(OtherProfileResponse otherProfileResponse) {
        this.otherProfileResponse = otherProfileResponse;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return new OtherProfileOpinionFragment(userId);
            }
            case 1: {
                // The polls page gets the same user id plus an isMyProfile argument set to true in
                // its arguments bundle.
                PollsFragment pollsFragment = new PollsFragment(userId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMyProfile", true);
                pollsFragment.setArguments(bundle);
                return pollsFragment;
            }

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 uses the opinions string resource; every other position is titled Polls.
        if (position == 0)
            return mContext.getString(R.string.opinions);
        else
            return "Polls";
    }


}
