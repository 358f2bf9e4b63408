/*
 * Looks up a NotificationActivity's recycler, swipe layout, toolbar and empty-state text by id,
 * assigns them to its fields, and nulls those fields on unbind.
 */
package com.app.weopined.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view, so this only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if a view is missing or of another type; the quoted field name
    // identifies it in that error.
    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.notification_recycler, "field 'notificationRecycler'", RecyclerView.class);
    target.notificationSwipe = Utils.findRequiredViewAsType(source, R.id.notification_swipe, "field 'notificationSwipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.notification_toolbar, "field 'toolbar'", Toolbar.class);

    target.tv_no_notifications= Utils.findRequiredViewAsType(source, R.id.tv_no_notifications, "field 'tv_no_notifications'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // target is nulled first, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationRecycler = null;
    target.notificationSwipe = null;
    target.toolbar = null;
    target.tv_no_notifications=null;
  }
}
