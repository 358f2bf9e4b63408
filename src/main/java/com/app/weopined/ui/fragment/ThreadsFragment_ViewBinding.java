/*
 * Binds ThreadsFragment's layout: eight view fields are looked up by id and cast to their declared
 * types, and four buttons have their taps routed to the fragment's see-all methods through
 * debouncing listeners. btn_see_all_trendInCircle is both a field and a click target, so it is
 * looked up once and then cast. The other three buttons live only in private fields of this
 * binding. unbind reverses everything, nulling the fragment's fields and detaching each listener.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.google.android.material.tabs.TabLayout;

public class ThreadsFragment_ViewBinding implements Unbinder {
  private ThreadsFragment target;

  /**
   * Each of these four views is held so unbind can clear its listener after the fragment's own
   * fields are nulled.
   */
  private View btnSeeAllTrendInCircleView;

  private View btnSeeAllCirclePeopleView;

  private View btnSeeAllInviteView;

  private View btnSeeAllTrendingView;

  public ThreadsFragment_ViewBinding(final ThreadsFragment target, View source) {
    this.target = target;

    View view;
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.trending_slider_pager = Utils.findRequiredViewAsType(source, R.id.trending_slider_pager, "field 'trending_slider_pager'", ViewPager.class);
    target.rl_processing = Utils.findRequiredViewAsType(source, R.id.rl_processing, "field 'rl_processing'", FrameLayout.class);
    target.rv_invite_to_app = Utils.findRequiredViewAsType(source, R.id.rv_invite_to_app, "field 'rv_invite_to_app'", RecyclerView.class);
    // The description names both the field and the method, so a missing id reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.btn_see_all_trendInCircle, "field 'btn_see_all_trendInCircle' and method 'seeAllTrendingInCircle'");
    // castView throws if the view found under this id is not a TextView.
    target.btn_see_all_trendInCircle = Utils.castView(view, R.id.btn_see_all_trendInCircle, "field 'btn_see_all_trendInCircle'", TextView.class);
    btnSeeAllTrendInCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllTrendingInCircle();
      }
    });
    target.trendInCircle_slider_pager = Utils.findRequiredViewAsType(source, R.id.trendInCircle_slider_pager, "field 'trendInCircle_slider_pager'", ViewPager.class);
    target.trendInCircle_slider_indicator = Utils.findRequiredViewAsType(source, R.id.trendInCircle_slider_indicator, "field 'trendInCircle_slider_indicator'", TabLayout.class);
    target.swipe_refresh_threads = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_threads, "field 'swipe_refresh_threads'", SwipeRefreshLayout.class);
    // This button gets no fragment field; only the binding keeps it.
    view = Utils.findRequiredView(source, R.id.btn_see_all_circle_people, "method 'seeAllFollowSuggestions'");
    btnSeeAllCirclePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllFollowSuggestions();
      }
    });
    // Same pattern: the button is tracked here and its tap calls onClickSeeAllInvite.
    view = Utils.findRequiredView(source, R.id.btn_see_all_invite, "method 'onClickSeeAllInvite'");
    btnSeeAllInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeAllInvite();
      }
    });
    // Same pattern: the button is tracked here and its tap calls onAllTrendingClick.
    view = Utils.findRequiredView(source, R.id.btn_see_all_trending, "method 'onAllTrendingClick'");
    btnSeeAllTrendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllTrendingClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above instead of nulling fields
    // twice.
    this.target = null;

    target.rl_root = null;
    target.trending_slider_pager = null;
    target.rl_processing = null;
    target.rv_invite_to_app = null;
    target.btn_see_all_trendInCircle = null;
    target.trendInCircle_slider_pager = null;
    target.trendInCircle_slider_indicator = null;
    target.swipe_refresh_threads = null;

    // Removing the listeners stops views that outlive the binding from calling into the fragment.
    btnSeeAllTrendInCircleView.setOnClickListener(null);
    btnSeeAllTrendInCircleView = null;
    btnSeeAllCirclePeopleView.setOnClickListener(null);
    btnSeeAllCirclePeopleView = null;
    btnSeeAllInviteView.setOnClickListener(null);
    btnSeeAllInviteView = null;
    btnSeeAllTrendingView.setOnClickListener(null);
    btnSeeAllTrendingView = null;
  }
}
