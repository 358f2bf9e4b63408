/*
 * Wires SignupFragment's three text inputs and country picker from the inflated view, and routes
 * taps on btn_signUp to onSignUpClick through a debouncing listener. unbind nulls those fields and
 * detaches the listener. Each findRequired call throws if its id is missing or has the wrong type.
 */
package com.app.weopined.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public class SignupFragment_ViewBinding implements Unbinder {
  private SignupFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnSignUpView;

  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    this.target = target;

    View view;
    target.et_fullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'et_fullname'", TextInputEditText.class);
    target.et_phoneno = Utils.findRequiredViewAsType(source, R.id.et_phoneno, "field 'et_phoneno'", TextInputEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextInputEditText.class);
    target.country_code_picker = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'country_code_picker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.btn_signUp, "method 'onSignUpClick'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_fullname = null;
    target.et_phoneno = null;
    target.et_password = null;
    target.country_code_picker = null;

    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
  }
}
