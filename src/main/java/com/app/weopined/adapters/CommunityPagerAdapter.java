/*
 * Hands a FragmentStatePagerAdapter one fragment per tab, chosen by position, and takes the tab
 * labels from a fixed array whose length sets the page count.
 */
package com.app.weopined.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.weopined.ui.fragment.CommunityAboutFragment;
import com.app.weopined.ui.fragment.CommunityMembers;
import com.app.weopined.ui.fragment.CommunityOpinionFragment;

/**
 * The three tabs of one community: its opinions, its details, and its members. Every page is built
 * for the community id given to the constructor.
 */
public class CommunityPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The order here must match the cases in getItem: position 0 is opinions, 1 is about and 2 is
     * members.
     */
    private static final String[] TITLES = {"Opinions", "About", "Members"};
    private final int communityId;

    public CommunityPagerAdapter(FragmentManager fm, int communityId) {
        super(fm);
        this.communityId = communityId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CommunityOpinionFragment(communityId);
            case 1:
                return new CommunityAboutFragment(communityId);
            // Every position other than 0 and 1 yields the members page, so getCount, not this
            // switch, limits how many pages exist.
            default:
                return new CommunityMembers(communityId);
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
