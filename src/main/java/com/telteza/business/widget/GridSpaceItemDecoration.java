/*
 * Adds spacing to grid items laid out three per row, based on each item's layout position. Values
 * are in pixels.
 */
package com.telteza.business.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置grid item 格间距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    public GridSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //每个格子设底部间距，按所在列（每行3个）设左右间距
        outRect.bottom = spacing;
        // Example: position 4 gives 4 % 3 = 1, the middle column, so it gets spacing on both
        // sides. Columns 0 and 2 get only left or only right spacing.
        if (parent.getChildLayoutPosition(view) % 3 == 0){
            outRect.left = spacing;
        }else if (parent.getChildLayoutPosition(view) % 3 == 1) {
            outRect.left = spacing;
            outRect.right = spacing;
        }else {
            outRect.right = spacing;
        }
    }
}
