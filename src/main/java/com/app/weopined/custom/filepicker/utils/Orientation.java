/*
 * Each constant carries the ActivityInfo orientation int it stands for, fixed when the constant is
 * built, so callers pass the enum and the intent receives the int.
 */
package com.app.weopined.custom.filepicker.utils;

import android.content.pm.ActivityInfo;

/**
 * Screen orientation of the picker screen, given to FilePickerBuilder.withOrientation.
 */
public enum Orientation {
    /** Follows the device, as an activity does by default. */
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    /**
     * Final, and set once per constant.
     */
    private final int activityOrientation;

    Orientation(int activityOrientation) {
        this.activityOrientation = activityOrientation;
    }

    /**
     * The ActivityInfo.SCREEN_ORIENTATION_* value passed to setRequestedOrientation.
     */
    public int getActivityOrientation() {
        return activityOrientation;
    }
}
