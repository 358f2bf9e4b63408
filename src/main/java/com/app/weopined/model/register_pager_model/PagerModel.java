/*
 * Each constant carries its tab title's string resource id, fixed at construction and read through
 * getTitleResId.
 */
package com.app.weopined.model.register_pager_model;

import com.app.weopined.R;

/**
 * The tabs of LoginSignupActivity, in the order MainRegisterAdapter.getItem returns their pages.
 */
public enum PagerModel {

    LOGIN(R.string.tab_login),
    SIGN_UP(R.string.tab_sign_up);

    private int mTitleResId;

    PagerModel(int titleResId) {
        mTitleResId = titleResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
