/*
 * Supplies three thread-listing fragments to a ViewPager with fixed tab titles. The showHome flag
 * is passed to every fragment's factory method.
 */
package com.app.weopined.adapters;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.weopined.ui.fragment.ThreadListing.InCircleThreadFragment;
import com.app.weopined.ui.fragment.ThreadListing.LatestThreadFragment;
import com.app.weopined.ui.fragment.ThreadListing.TrendingThreadFragment;

import java.util.ArrayList;
import java.util.List;

public class AllThreadAdapter extends FragmentStatePagerAdapter {
    private List<Pair<Fragment, String>> fragments = new ArrayList<>();
    private Long user_id;

    /**
     * All three fragments are created once here, in tab order: trending at 0, for-you at 1, latest
     * at 2. getItem and getPageTitle index this same list.
     */
    public AllThreadAdapter(FragmentManager fm, boolean showHome) {
        super(fm);
        this.user_id = user_id;
        fragments.add(new Pair(TrendingThreadFragment.newInstance(showHome), "TRENDING"));
        fragments.add(new Pair(InCircleThreadFragment.newInstance(showHome), "FOR YOU"));
        fragments.add(new Pair(LatestThreadFragment.newInstance(showHome), "LATEST"));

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
