/*
 * Decorates a RecyclerView by reserving a gap above every item but the first and painting a
 * colored bar of fixed height just below each visible child, starting a fifth of the way in from
 * the left. Constructor arguments set the gap size, bar height, color and whether the bar is
 * centered within the gap.
 */
package com.app.weopined.Utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HalfCustomDivider extends RecyclerView.ItemDecoration {
    private int mDividerHeight, mAdjustedOffsets, mOffsets, mColor;
    private boolean mToAdjustOffsets = false;

    /**
     * Leaves the gap at 0, so the one-pixel bar overlaps the next item instead of sitting in a
     * reserved space.
     */
    public HalfCustomDivider() {
        mDividerHeight = 1;
        mColor = 0x8A000000;
    }

    public HalfCustomDivider(int dividerHeight, int color) {
        mDividerHeight = dividerHeight;
        mColor = color;
        mOffsets = mDividerHeight;
    }

    public HalfCustomDivider(int dividerHeight, int color, int
            offsets, boolean adjustOffsets) {
        if (offsets < dividerHeight)
            throw new IllegalArgumentException
                    ("Offsets can not be less than divider height");
        // Centers the bar in the gap: offsets 10 and height 2 give 4, so the bar covers pixels 4
        // to 6 below the child, leaving 4 on each side.
        if (adjustOffsets) {
            mToAdjustOffsets = true;
            mAdjustedOffsets = (offsets - dividerHeight) / 2;
        }
        mOffsets = offsets;
        mDividerHeight = dividerHeight;
        mColor = color;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager =
                parent.getLayoutManager();
        if (layoutManager == null)
            throw new RuntimeException("LayoutManager not found");
        // Position 0 gets no top gap, so gaps appear only between items.
        if (layoutManager.getPosition(view) == 0) {
            return;
        }
        outRect.top = mOffsets;
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {

        Paint paint = new Paint();
        paint.setColor(mColor);
        int left = (parent.getWidth() * 20 / 100) + parent.getPaddingLeft();
        int right = left + parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top;
            if (!mToAdjustOffsets) {
                top = child.getBottom();
            } else {
                top = child.getBottom() + mAdjustedOffsets;
            }
            int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                       RecyclerView.State state) {
    }
}
