/*
 * Binds MyFeedsFragment's root layout, feed list, empty-feed text, scroll view, progress bar and
 * swipe-refresh layout from a root view. Only the see-all button gets a click listener, which
 * calls onSeeAllSuggestionsClick on the fragment. unbind nulls all seven fields and removes that
 * one listener, and it throws on a second call.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class MyFeedsFragment_ViewBinding implements Unbinder {
  private MyFeedsFragment target;

  /**
   * Keeps the only view that gets a listener, so unbind can detach it.
   */
  private View view7f0a00e4;

  @UiThread
  public MyFeedsFragment_ViewBinding(final MyFeedsFragment target, View source) {
    this.target = target;

    View view;
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rv_myfeeds = Utils.findRequiredViewAsType(source, R.id.rv_myfeeds, "field 'rv_myfeeds'", RecyclerView.class);
    target.tv_no_feeds = Utils.findRequiredViewAsType(source, R.id.tv_no_feeds, "field 'tv_no_feeds'", TextView.class);
    target.feeds_scroll_view = Utils.findRequiredViewAsType(source, R.id.feeds_scroll_view, "field 'feeds_scroll_view'", NestedScrollView.class);
    // This view is used both as a field and as a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.btn_see_all_circle_people, "field 'btn_see_all_circle_people' and method 'onSeeAllSuggestionsClick'");
    target.btn_see_all_circle_people = Utils.castView(view, R.id.btn_see_all_circle_people, "field 'btn_see_all_circle_people'", TextView.class);
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllSuggestionsClick();
      }
    });
    // The field name differs from the layout id: loadMoreProgressBar is filled from
    // progress_bar_circular.
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_circular, "field 'loadMoreProgressBar'", ProgressBar.class);
    target.swipe_refresh_feeds = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feeds, "field 'swipe_refresh_feeds'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedsFragment target = this.target;
    // Once target is null the binding is spent, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.rv_myfeeds = null;
    target.tv_no_feeds = null;
    target.feeds_scroll_view = null;
    target.btn_see_all_circle_people = null;
    target.loadMoreProgressBar = null;
    target.swipe_refresh_feeds = null;

    // Removing the listener drops its captured reference to the fragment.
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
  }
}
