/*
 * Enum of the dashboard tabs, each carrying the string resource id of its title.
 */
package com.app.weopined.model.dashboard_pager;

import com.app.weopined.R;

/**
 * The pages of DashBoardAdapter, in the order its getItem returns them: my feeds, threads,
 * articles.
 */
public enum DashboardPagerModel {

    MY_FEEDS(R.string.tab_my_feeds),
    THREADS(R.string.tab_threads),
    ARTICLES(R.string.tab_articles);

    /**
     * Set once per constant; resolve it through Resources before display.
     */
    private int mTitleResId;

    DashboardPagerModel(int titleResId) {
        mTitleResId = titleResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
