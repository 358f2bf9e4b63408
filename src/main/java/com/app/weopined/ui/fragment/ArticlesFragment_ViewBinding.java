/*
 * Implements ButterKnife's Unbinder for ArticlesFragment. The constructor looks up the recycler
 * and swipe-refresh views in the inflated layout and assigns them to the fragment's fields, and
 * unbind later sets those fields back to null. ButterKnife.bind in onCreateView creates it, and
 * onDestroyView calls unbind.
 */
package com.app.weopined.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class ArticlesFragment_ViewBinding implements Unbinder {
    private ArticlesFragment target;

    @UiThread
    public ArticlesFragment_ViewBinding(ArticlesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, so a
        // mismatched layout fails at bind time rather than later.
        target.rv_home_articles = Utils.findRequiredViewAsType(source, R.id.rv_home_articles, "field 'rv_home_articles'", RecyclerView.class);
        target.swipe_refresh_articles=Utils.findRequiredViewAsType(source, R.id.swipe_refresh_articles, "field 'swipe_refresh_articles'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ArticlesFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of touching a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_home_articles = null;
        target.swipe_refresh_articles = null;
    }
}
