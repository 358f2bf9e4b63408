/*
 * Static checks on input: a general string test, a mobile number length test, and email syntax via
 * Android's built-in pattern.
 */
package com.app.weopined.Utils;

import android.text.TextUtils;
import android.util.Patterns;

public class Validator {

    public static boolean validateString(String data) {
        boolean isValid = false;

        // Null, whitespace-only, and exactly false, null or NV in any letter case are invalid;
        // everything else is valid.
        if (data != null) if ((!data.equalsIgnoreCase("false")) &&
                                (!data.equalsIgnoreCase("null")) &&
                                (data.trim().length() > 0)) {

                                isValid = !(data.equalsIgnoreCase("NV"));
        }
        return isValid;
    }

    public static boolean isValidMobile(String mobile) {
        // Only the length is checked, so any 10 characters pass.
        if (mobile != null
                && !mobile.isEmpty()
                && mobile.length() == 10) {
            return true;
        }
        return false;
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }



}
