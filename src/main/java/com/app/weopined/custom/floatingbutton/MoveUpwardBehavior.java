/*
 * A CoordinatorLayout behavior that lifts the view it is attached to above a showing Snackbar and
 * brings it back when the Snackbar leaves. CoordinatorLayout pairs the view with the Snackbar
 * through layoutDependsOn, calls onDependentViewChanged on every Snackbar move, then
 * onDependentViewRemoved once the Snackbar is detached.
 */
package com.app.weopined.custom.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehavior() {
    }

    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a 150px Snackbar sliding in from translationY 150 to 0 moves the child from 0
        // to -150; min keeps the child from ever moving down.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        // Returning true reports that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animate the child back to its original position once the snackbar is gone
        ViewCompat.animate(child).translationY(0).start();
    }
}
