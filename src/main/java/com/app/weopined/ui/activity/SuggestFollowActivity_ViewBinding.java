/*
 * ButterKnife-style view binding for SuggestFollowActivity. The constructor finds three required
 * views by id in a source view and stores them in the activity's fields, and unbind clears those
 * fields again. The one-argument constructor searches the window's decor view, so it has to run
 * after the activity has set its layout.
 */
package com.app.weopined.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class SuggestFollowActivity_ViewBinding implements Unbinder {
  private SuggestFollowActivity target;

  public SuggestFollowActivity_ViewBinding(SuggestFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestFollowActivity_ViewBinding(SuggestFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class, so binding fails at once rather than leaving a null field.
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rvCircle, "field 'rvCircle'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.followPeopleSwipe = Utils.findRequiredViewAsType(source, R.id.follow_people_swipe, "field 'followPeopleSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuggestFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the null check above
    // and throws.
    this.target = null;

    target.rvCircle = null;
    target.toolbar = null;
    target.followPeopleSwipe = null;
  }
}
