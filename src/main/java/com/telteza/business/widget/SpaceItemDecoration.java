/*
 * Adds space pixels below every list item and above the first, giving equal gaps between items and
 * at both ends.
 */
package com.telteza.business.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置纵向列表 item 间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;
    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //每个item设底部间距，第一个item另设顶部间距
        outRect.bottom = space;
        // Uses the child's layout position, so only the item at position 0 gets the top gap.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
