/*
 * Connects a click on the sign-in text to the fragment's handler through a debounced listener, and
 * detaches it in unbind. No fragment fields are assigned, so unbind only has a listener to remove.
 */
package com.app.weopined.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;

/**
 * Wires the sign-in text to onSignInClick, which switches the register pager.
 */
public class NewSignupFragment_ViewBinding implements Unbinder {
  private NewSignupFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view7f0a0517;

  @UiThread
  public NewSignupFragment_ViewBinding(final NewSignupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onSignInClick'");
    view7f0a0517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    view7f0a0517.setOnClickListener(null);
    view7f0a0517 = null;
  }
}
