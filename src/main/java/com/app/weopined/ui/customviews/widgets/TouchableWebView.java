package com.app.weopined.ui.customviews.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * A WebView for embedded content inside a scrolling list. While a touch gesture runs, the parent
 * is kept from taking it only as long as the page itself can still scroll; otherwise the parent
 * may intercept, so the list around it keeps scrolling.
 */
public class TouchableWebView extends WebView {

    public TouchableWebView(Context context) {
        super(context);
    }

    public TouchableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    boolean pageCanScroll = canScrollVertically(1) || canScrollVertically(-1)
                            || canScrollHorizontally(1) || canScrollHorizontally(-1);
                    parent.requestDisallowInterceptTouchEvent(pageCanScroll);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
