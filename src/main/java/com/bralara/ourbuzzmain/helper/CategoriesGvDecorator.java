/*
 * Spaces the items of a two-column RecyclerView grid. Every row but the first gets a top gap, and
 * the left and right insets make the gap between the columns as wide as the gap at each outer
 * edge.
 */
package com.bralara.ourbuzzmain.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoriesGvDecorator extends RecyclerView.ItemDecoration
{
    private int mSizeGridSpacingPx;
    private final int mGridSize = 2;

    public CategoriesGvDecorator(int gridSpacingPx)
    {
        mSizeGridSpacingPx = gridSpacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Worked example: a parent width of 1000 and spacing of 20 give frameWidth (1000 - 20) / 2
        // = 490 and padding 500 - 490 = 10. Even positions then get left 20 and right 10, and odd
        // ones left 10 and right 20, leaving 20 between the columns and 20 at each side.
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx) / 2);
        int padding = (parent.getWidth() / 2) - frameWidth;

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (itemPosition < mGridSize)
            outRect.top = 0;
        else
            outRect.top = mSizeGridSpacingPx;

        if (itemPosition % 2 == 0) {
            outRect.right = padding;
            outRect.left = padding * 2;
        } else {
            outRect.right = padding * 2;
            outRect.left = padding;
        }
    }
}
