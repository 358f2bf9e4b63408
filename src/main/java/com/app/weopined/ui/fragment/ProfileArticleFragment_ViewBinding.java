/*
 * Connects ProfileArticleFragment's list, empty-message and swipe-refresh fields to views found by
 * id in the inflated layout, and clears them again. The constructor looks up each view with a
 * required, typed lookup, and unbind nulls the three fields.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class ProfileArticleFragment_ViewBinding implements Unbinder {
  private ProfileArticleFragment target;

  public ProfileArticleFragment_ViewBinding(ProfileArticleFragment target, View source) {
    this.target = target;

    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rvArticles, "field 'rvArticles'", RecyclerView.class);
    target.tv_no_articles = Utils.findRequiredViewAsType(source, R.id.tv_no_articles, "field 'tv_no_articles'", TextView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.user_profile_article_swipe, "field 'userSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProfileArticleFragment target = this.target;
    // Unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticles = null;
    target.tv_no_articles = null;
    target.userSwipe = null;
  }
}
