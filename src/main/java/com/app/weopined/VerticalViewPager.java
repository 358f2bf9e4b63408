package com.app.weopined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Vertical pager built on ViewPager: touches have X and Y swapped so vertical drags read as
 * horizontal, and the page transformer cancels the horizontal slide and moves pages vertically.
 */
public class VerticalViewPager extends ViewPager {


    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());

        // To Avoid drag for 1st and last view. Because we have no
        // scrolling here. ;)
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)

                // This page is way off-screen above.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]

                // Cancel the horizontal slide and move the page vertically
                view.setAlpha(1);
                // Offsets ViewPager's own horizontal placement: at position -1 the page sits one
                // width left, so translating by +width keeps it in view.
                view.setTranslationX(view.getWidth() * -position);

                // At position -0.5 on a 1000px-tall page this is -500, moving it half-way up.
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]

                view.setAlpha(1);
                // Keep the page in place horizontally.
                view.setTranslationX(view.getWidth() * -position);

                // Scale the page down (between .75 and 1)
                float scaleFactor = 0.75f + (1 - 0.75f) * (1 - Math.abs(position));
                // At position 0.5 the factor is 0.875; at 1 it reaches 0.75.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen below.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Scales each axis onto the other, mutating the event in place. On 1080x1920, y=960 becomes
     * x=540. Applying it twice restores the original point.
     */
    private MotionEvent swapXYCordinates(MotionEvent event) {

        float width = getWidth();
        float height = getHeight();

        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The event is modified in place, so it must be swapped back below before children see it.
        boolean intercepted = super.onInterceptTouchEvent(swapXYCordinates(event));

        // Swap the coordinates back for the child views
        swapXYCordinates(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXYCordinates(event));
    }


}
