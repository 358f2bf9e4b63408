/*
 * Finds the fragment's list, empty-state text and refresh layout by id and stores them in its
 * fields, then sets those fields to null on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType throw.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class ProfileOpinionFragment_ViewBinding implements Unbinder {
  private ProfileOpinionFragment target;

  public ProfileOpinionFragment_ViewBinding(ProfileOpinionFragment target, View source) {
    this.target = target;

    target.rv_myopinions = Utils.findRequiredViewAsType(source, R.id.rv_myopinions, "field 'rv_myopinions'", RecyclerView.class);
    target.tv_no_opinions = Utils.findRequiredViewAsType(source, R.id.tv_no_opinions, "field 'tv_no_opinions'", TextView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.user_opinion_swipe, "field 'userSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProfileOpinionFragment target = this.target;
    // Clearing target makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myopinions = null;
    target.tv_no_opinions = null;
    target.userSwipe = null;
  }
}
