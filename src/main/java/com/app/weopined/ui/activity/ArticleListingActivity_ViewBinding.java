/*
 * Binds the four ButterKnife-annotated views of ArticleListingActivity and clears them again.
 * ButterKnife.bind creates it, the constructors assign each field from the view tree, and unbind
 * sets those fields back to null.
 */
package com.app.weopined.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class ArticleListingActivity_ViewBinding implements Unbinder {
  private ArticleListingActivity target;

  @UiThread
  public ArticleListingActivity_ViewBinding(ArticleListingActivity target) {
    // Uses the window's decor view as root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListingActivity_ViewBinding(ArticleListingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the given
    // class, and the quoted field name appears in the message.
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rvArticles, "field 'rvArticles'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.articles_scrollView = Utils.findRequiredViewAsType(source, R.id.articles_scrollView, "field 'articles_scrollView'", NestedScrollView.class);
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_circular, "field 'loadMoreProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleListingActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticles = null;
    target.swipe_refresh = null;
    target.articles_scrollView = null;
    target.loadMoreProgressBar = null;
  }
}
