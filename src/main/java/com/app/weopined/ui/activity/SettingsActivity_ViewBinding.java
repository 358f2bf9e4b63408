/*
 * Connects four rows of SettingsActivity, found by id under the given root, to its click methods,
 * and removes those connections on unbind. Each row view is kept in a field so unbind can take its
 * listener off. The target is cleared first, so a second unbind throws instead of running again.
 */
package com.app.weopined.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * These view fields are kept only so unbind can detach the listeners.
     */
    private View layLegalView;
    private View layContactUsView;
    private View layAboutUsView;
    private View laySecurityView;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description names the handler method in the error ButterKnife raises when this id is
        // missing.
        view = Utils.findRequiredView(source, R.id.layLegal, "method 'omLegalClick'");
        layLegalView = view;
        // ButterKnife's debouncing listener calls doClick, which forwards the click to the
        // activity held in the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.omLegalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layContactUs, "method 'onContactUsClick'");
        layContactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContactUsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layAboutUs, "method 'onAboutUsClick'");
        layAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAboutUsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.laySecurity, "method 'onSecurityClick'");
        laySecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSecurityClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous listener's reference to the activity; the
        // view fields are then nulled.
        layLegalView.setOnClickListener(null);
        layLegalView = null;
        layContactUsView.setOnClickListener(null);
        layContactUsView = null;
        layAboutUsView.setOnClickListener(null);
        layAboutUsView = null;
        laySecurityView.setOnClickListener(null);
        laySecurityView = null;
    }
}
