/*
 * Supplies a three-page ViewPager in which positions 0, 1 and 2 map to the feed, threads and
 * articles fragments. Each fragment is created new when the pager asks for its page. Page titles
 * come from the string resource of the DashboardPagerModel constant at the same index, so
 * NUM_ITEMS and that enum's order must stay in step.
 */
package com.app.weopined.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.weopined.model.dashboard_pager.DashboardPagerModel;
import com.app.weopined.ui.fragment.ArticlesFragment;
import com.app.weopined.ui.fragment.MyFeedsFragment;
import com.app.weopined.ui.fragment.ThreadsFragment;

public class DashBoardAdapter extends FragmentPagerAdapter {

    private static int NUM_ITEMS = 3;
    private Context mContext;

    public DashBoardAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new MyFeedsFragment();
            case 1:
                return new ThreadsFragment();
            case 2:
                return new ArticlesFragment();
            default:
                // getCount reports 3, so the pager asks only for positions 0 to 2.
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the enum by page position; for example, page 1 uses the title resource of
        // values()[1].
        return mContext.getString(DashboardPagerModel.values()[position].getTitleResId());
    }

}
