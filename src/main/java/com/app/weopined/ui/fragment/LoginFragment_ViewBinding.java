/*
 * Looks up LoginFragment's views in a root view and connects them to the fragment. The two text
 * inputs are only assigned to fields, the forgot-password text and login button are assigned and
 * also get click listeners, and the Facebook, Google and sign-up views only get click listeners
 * that call the fragment's handler methods. Each lookup is required, so the source view must
 * contain every listed id. unbind clears the assigned fields and detaches every listener, and it
 * works only once.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each view7f0a field keeps one view that was given a listener, so unbind can detach it later.
   */
  private View view7f0a04f7;

  private View view7f0a00de;

  private View view7f0a01fe;

  private View view7f0a0201;

  private View view7f0a0518;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_email_mobile = Utils.findRequiredViewAsType(source, R.id.et_email_mobile, "field 'et_email_mobile'", TextInputEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextInputEditText.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tv_forgot_pass' and method 'onForgotPassword'");
    target.tv_forgot_pass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tv_forgot_pass'", TextView.class);
    view7f0a04f7 = view;
    // The anonymous listener keeps a reference to the final target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLoginClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // This view is not stored on the fragment and is kept only in view7f0a01fe for unbinding.
    view = Utils.findRequiredView(source, R.id.imgFacebook, "method 'onFbClick'");
    view7f0a01fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGoogle, "method 'onGoogleClick'");
    view7f0a0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup, "method 'onSignUpClick'");
    view7f0a0518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call that fails part way still counts as unbound.
    this.target = null;

    target.et_email_mobile = null;
    target.et_password = null;
    target.tv_forgot_pass = null;
    target.btn_login = null;

    // Detaching each listener drops the fragment reference that its anonymous listener holds.
    view7f0a04f7.setOnClickListener(null);
    view7f0a04f7 = null;
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
    view7f0a01fe.setOnClickListener(null);
    view7f0a01fe = null;
    view7f0a0201.setOnClickListener(null);
    view7f0a0201 = null;
    view7f0a0518.setOnClickListener(null);
    view7f0a0518 = null;
  }
}
