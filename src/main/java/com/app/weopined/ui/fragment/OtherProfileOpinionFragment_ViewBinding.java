/*
 * Connects the fragment's three annotated view fields to views found by id in the inflated layout,
 * and nulls them again on unbind.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class OtherProfileOpinionFragment_ViewBinding implements Unbinder {
    private OtherProfileOpinionFragment target;

    @UiThread
    public OtherProfileOpinionFragment_ViewBinding(OtherProfileOpinionFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; the description string names the
        // field in the error.
        target.rv_myopinions = Utils.findRequiredViewAsType(source, R.id.rv_myopinions, "field 'rv_myopinions'", RecyclerView.class);
        target.tv_no_opinions = Utils.findRequiredViewAsType(source, R.id.tv_no_opinions, "field 'tv_no_opinions'", TextView.class);
        target.userSwipe = Utils.findRequiredViewAsType(source, R.id.user_opinion_swipe, "field 'userSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OtherProfileOpinionFragment target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_myopinions = null;
        target.tv_no_opinions = null;
        target.userSwipe = null;
    }
}
