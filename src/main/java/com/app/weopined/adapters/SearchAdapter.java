/*
 * Builds a search pager whose tabs depend on four flags. Each enabled search type adds its
 * fragment and title, always in the order article, thread, category, user. Every fragment receives
 * the same feature-page flag, and the count, page and title all come from the resulting list by
 * position.
 */
package com.app.weopined.adapters;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.weopined.ui.fragment.Search.FragmentSearchArticle;
import com.app.weopined.ui.fragment.Search.FragmentSearchCategory;
import com.app.weopined.ui.fragment.Search.FragmentSearchThread;
import com.app.weopined.ui.fragment.Search.FragmentSearchUser;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends FragmentStatePagerAdapter {

    List<Pair<Fragment, String>> fragments;
    private Long user_id;

    public SearchAdapter(FragmentManager fm, boolean isFeaturePage, boolean isArticle, boolean isThread, boolean isCategory, boolean isUser) {
        super(fm);
        // If all four flags are false, the list stays empty and getCount returns 0.
        fragments = new ArrayList<>();
        if(isArticle)
        fragments.add(new Pair<Fragment, String>(FragmentSearchArticle.newInstance(isFeaturePage),"Article"));
        if(isThread)
        fragments.add(new Pair<Fragment, String>(FragmentSearchThread.newInstance(isFeaturePage),"Thread"));
        if(isCategory)
        fragments.add(new Pair<Fragment, String>(FragmentSearchCategory.newInstance(isFeaturePage),"Category"));
        if(isUser)
        fragments.add(new Pair<Fragment, String>(FragmentSearchUser.newInstance(isFeaturePage),"User"));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions count only the enabled tabs. For example, with only the thread and user tabs
        // enabled, position 0 is thread and position 1 is user.
        return fragments.get(position).first;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).second;
    }
}
