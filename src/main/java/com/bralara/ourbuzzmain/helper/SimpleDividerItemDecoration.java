/*
 * Draws a horizontal divider drawable under every visible RecyclerView child, painted over the
 * item content.
 */
package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.horizontal_line);
    }

    /**
     * The divider spans the list width inside its left and right padding and starts just below
     * each child's bottom margin; for a child bottom of 200, a bottomMargin of 8 and a 2 px
     * divider, it is drawn from y 208 to 210. getItemOffsets is not overridden, so no space is
     * reserved and the divider overlaps whatever lies below.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited, so dividers follow what is currently laid out.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

}
