/*
 * Connects ViewAllThreadsActivity's list, refresh, scroll, progress and layout fields, and three
 * click handlers, to views found under a source view, and clears them all in unbind. Each lookup
 * is required and throws if the id is missing. The user image is used both as a field and as a
 * click target, while the play and opinion views only get listeners. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.app.weopined.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.app.weopined.ui.customviews.CustomCircleImageView;

public class ViewAllThreadsActivity_ViewBinding implements Unbinder {
  private ViewAllThreadsActivity target;

  private View imgUserView;

  private View imgPlayView;

  private View etOpinionView;

  @UiThread
  public ViewAllThreadsActivity_ViewBinding(ViewAllThreadsActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllThreadsActivity_ViewBinding(final ViewAllThreadsActivity target, View source) {
    this.target = target;

    View view;
    target.rvViewAll = Utils.findRequiredViewAsType(source, R.id.rvViewAll, "field 'rvViewAll'", RecyclerView.class);
    target.create_opinion = Utils.findRequiredViewAsType(source, R.id.layout_opinion, "field 'create_opinion'", RelativeLayout.class);
    target.srlViewAll = Utils.findRequiredViewAsType(source, R.id.srlViewAll, "field 'srlViewAll'", SwipeRefreshLayout.class);
    // Looked up once and then cast, because the same view serves as the userProfileImg field and
    // as the onUserClick trigger.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'userProfileImg' and method 'onUserClick'");
    target.userProfileImg = Utils.castView(view, R.id.img_user, "field 'userProfileImg'", CustomCircleImageView.class);
    // Kept so unbind can detach the listener.
    imgUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressBar, "field 'loadMoreProgressBar'", ProgressBar.class);
    target.nested_scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nested_scrollView'", NestedScrollView.class);
    // Click-only view: no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onPlayClick'");
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // Tapping the opinion input calls the create-opinion handler instead of only focusing the
    // field.
    view = Utils.findRequiredView(source, R.id.et_opinion, "method 'onCreateOpinionClick'");
    etOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOpinionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllThreadsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared, so the activity no longer holds these views after unbinding.
    target.rvViewAll = null;
    target.create_opinion = null;
    target.srlViewAll = null;
    target.userProfileImg = null;
    target.loadMoreProgressBar = null;
    target.nested_scrollView = null;

    // Listeners are removed before the references are dropped, so no tap reaches an unbound
    // activity.
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    etOpinionView.setOnClickListener(null);
    etOpinionView = null;
  }
}
