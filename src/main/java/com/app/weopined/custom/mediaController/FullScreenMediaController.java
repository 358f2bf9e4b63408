/*
 * A MediaController that adds a full-screen toggle button at its right edge and forwards the
 * button's clicks to a listener set by the caller. The button is built in setAnchorView, and its
 * icon comes from the hosting Activity's "fullScreenInd" intent extra. So the controller must be
 * built with an Activity context, and the listener must be set before the user can press the
 * button.
 */
package com.app.weopined.custom.mediaController;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.app.weopined.R;

public class FullScreenMediaController extends MediaController {
    private ImageButton fullScreen;
    private String isFullScreen;
    FullScreenClickListener fullScreenClickListener;

    public FullScreenMediaController(Context context) {
        super(context);
    }

    public void setFullScreenClickListener(FullScreenClickListener fullScreenClickListener) {
        this.fullScreenClickListener = fullScreenClickListener;
    }

    public interface FullScreenClickListener {
        void onFullScreenClick();
    }

    @Override
    public void setAnchorView(View view) {
        // The stock controller is attached first, and the button is added to this view only after
        // that.
        super.setAnchorView(view);
        fullScreen = new ImageButton(super.getContext());
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams.gravity = Gravity.RIGHT;
        // The margin is in raw pixels, not dp, so the visible gap changes with screen density.
        layoutParams.rightMargin = 80;
        addView(fullScreen, layoutParams);
        // The cast throws if the controller was created with a non-Activity context.
        isFullScreen = ((Activity) getContext()).getIntent().getStringExtra("fullScreenInd");
        // Only the exact value "y" shows the exit icon; a missing extra or any other value shows
        // the enter icon.
        if ("y".equals(isFullScreen)) {
            fullScreen.setImageResource(R.drawable.ic_exit_fullscreen);
        } else {
            fullScreen.setImageResource(R.drawable.ic_fullscreen);
        }

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenClickListener.onFullScreenClick();
            }
        });
    }
}
