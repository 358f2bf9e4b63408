/*
 * Connects ViewAllListingActivity's view pager and tab layout fields and its two button handlers
 * to views found under a source view, and undoes this in unbind. Required lookups throw if a view
 * id is absent from the layout. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat taps.
 */
package com.app.weopined.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.google.android.material.tabs.TabLayout;

public class ViewAllListingActivity_ViewBinding implements Unbinder {
  private ViewAllListingActivity target;

  private View fabVideoView;

  private View fabTextView;

  @UiThread
  public ViewAllListingActivity_ViewBinding(ViewAllListingActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllListingActivity_ViewBinding(final ViewAllListingActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_video, "method 'onPlayClick'");
    // Kept so unbind can detach the listener from this exact view.
    fabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_text, "method 'onCreateOpinionClick'");
    fabTextView = view;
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
    ViewAllListingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.sliding_tabs = null;

    // Removing the listeners stops later taps from reaching an activity whose bindings are gone.
    fabVideoView.setOnClickListener(null);
    fabVideoView = null;
    fabTextView.setOnClickListener(null);
    fabTextView = null;
  }
}
