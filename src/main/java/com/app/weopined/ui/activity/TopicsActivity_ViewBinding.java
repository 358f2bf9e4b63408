/*
 * ButterKnife-style view binding for TopicsActivity. It finds the required topic list and the
 * "next" text view by id in the source view and assigns them to the activity, and unbind nulls
 * them. A second unbind throws IllegalStateException because the target reference has already been
 * cleared.
 */
package com.app.weopined.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class TopicsActivity_ViewBinding implements Unbinder {
  private TopicsActivity target;

  public TopicsActivity_ViewBinding(TopicsActivity target) {
    // With no source view given, it searches the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicsActivity_ViewBinding(TopicsActivity target, View source) {
    this.target = target;

    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopics = null;
    target.txtNext = null;
  }
}
