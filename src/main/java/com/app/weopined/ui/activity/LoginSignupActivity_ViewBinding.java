/*
 * Binds the tab layout and view pager of a LoginSignupActivity to its register_tab and
 * register_pager fields, and nulls those fields again on unbind.
 */
package com.app.weopined.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.google.android.material.tabs.TabLayout;

public class LoginSignupActivity_ViewBinding implements Unbinder {
  private LoginSignupActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSignupActivity_ViewBinding(LoginSignupActivity target, View source) {
    this.target = target;

    target.register_tab = Utils.findRequiredViewAsType(source, R.id.register_tab, "field 'register_tab'", TabLayout.class);
    target.register_pager = Utils.findRequiredViewAsType(source, R.id.register_pager, "field 'register_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LoginSignupActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_tab = null;
    target.register_pager = null;
  }
}
