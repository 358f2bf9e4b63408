/*
 * Binds PollsFragment's RecyclerView and SwipeRefreshLayout from the inflated layout by id, and
 * clears both fields on unbind. Unbind may run only once, because the target reference is dropped
 * on the first call.
 */
package com.app.weopined.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class PollsFragment_ViewBinding implements Unbinder {
  private PollsFragment target;

  public PollsFragment_ViewBinding(PollsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.polls_view = Utils.findRequiredViewAsType(source, R.id.polls_list_view, "field 'polls_view'", RecyclerView.class);
    target.swipe_refresh_polls = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_polls, "field 'swipe_refresh_polls'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PollsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.polls_view = null;
    target.swipe_refresh_polls = null;
  }
}
