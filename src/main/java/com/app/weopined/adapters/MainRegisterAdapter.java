/*
 * Supplies a ViewPager with two pages: position 0 is a LoginFragment and position 1 is a
 * NewSignupFragment. Page titles come from the string resource of the matching PagerModel
 * constant.
 */
package com.app.weopined.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.weopined.model.register_pager_model.PagerModel;
import com.app.weopined.ui.fragment.LoginFragment;
import com.app.weopined.ui.fragment.NewSignupFragment;

public class MainRegisterAdapter extends FragmentPagerAdapter {
    /**
     * This must match the cases in getItem, since any position other than 0 or 1 gets null.
     */
    private static int NUM_ITEMS = 2;
    private static final String loginFrame = "SignIn";
    private static final String signUpFrame = "Register";
    private Context mContext;

    public MainRegisterAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;


    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LoginFragment();
            case 1:
                return new NewSignupFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The PagerModel constant is looked up by ordinal, so its values must be declared in page
        // order. The title text comes from the constant's string resource, resolved through
        // mContext.
        PagerModel pagerModel = PagerModel.values()[position];
        return mContext.getString(pagerModel.getTitleResId());
    }
}
