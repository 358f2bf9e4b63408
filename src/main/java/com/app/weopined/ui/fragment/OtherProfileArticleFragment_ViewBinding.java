/*
 * Fills OtherProfileArticleFragment's article list, empty-state text and swipe-refresh layout from
 * a root view. unbind clears those three fields and throws if it is called again. No click
 * listeners are attached here.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class OtherProfileArticleFragment_ViewBinding implements Unbinder {
  private OtherProfileArticleFragment target;

  @UiThread
  public OtherProfileArticleFragment_ViewBinding(OtherProfileArticleFragment target,
      View source) {
    this.target = target;

    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rvArticles, "field 'rvArticles'", RecyclerView.class);
    target.tv_no_articles = Utils.findRequiredViewAsType(source, R.id.tv_no_articles, "field 'tv_no_articles'", TextView.class);
    // The field userSwipe is filled from the layout id user_profile_article_swipe.
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.user_profile_article_swipe, "field 'userSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProfileArticleFragment target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticles = null;
    target.tv_no_articles = null;
    // After this, userSwipe is null. The fragment's failure callback checks for that before
    // touching the spinner.
    target.userSwipe = null;
  }
}
