/*
 * Supplies a profile pager with three tabs: followers, following and a thread list. Each tab's
 * fragment is built once in the constructor and paired with its title, and the pager reads the
 * count, the fragment and the title from that one list by position.
 */
package com.app.weopined.adapters;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.weopined.ui.fragment.ThreadListFragment;
import com.app.weopined.ui.fragment.profile_circle.FragmentFollow;
import com.app.weopined.ui.fragment.profile_circle.FragmentFollowing;

import java.util.ArrayList;
import java.util.List;

public class ProfileCircleAdapter extends FragmentStatePagerAdapter {

    /**
     * A page's index in this list is its tab position, so the order of the adds in the constructor
     * sets the order of the tabs.
     */
    List<Pair<Fragment, String>> fragments;
    private Long user_id;
    String circleString = "";
    String circlePrefix = "";

    public ProfileCircleAdapter(FragmentManager fm, boolean isMyProfile, boolean isFollowingTab, String circlePrefix) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new Pair<>(FragmentFollow.newInstance(isMyProfile), "Followers"));
        fragments.add(new Pair<>(FragmentFollowing.newInstance(isMyProfile), "Following"));
        // The thread list tab always gets the fixed argument "done", whatever flags were passed
        // in.
        fragments.add(new Pair<>(ThreadListFragment.newInstance("done"), "Threads"));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).first;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).second;
    }
}
