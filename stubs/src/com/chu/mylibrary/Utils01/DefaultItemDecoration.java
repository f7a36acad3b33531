// Stand-in for the maker's view library (not served): coloured gaps right of and below each item.
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerWidth;
    private final int dividerHeight;
    private final int[] excludeViewType;

    public DefaultItemDecoration(int color, int dividerWidth, int dividerHeight, int... excludeViewType) {
        paint.setColor(color);
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.excludeViewType = excludeViewType;
    }

    private boolean excluded(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (int type : excludeViewType) {
            if (holder.getItemViewType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (excluded(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, dividerWidth, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(child, parent)) {
                continue;
            }
            int left = child.getLeft(), top = child.getTop();
            int right = child.getRight(), bottom = child.getBottom();
            c.drawRect(right, top, right + dividerWidth, bottom + dividerHeight, paint);
            c.drawRect(left, bottom, right, bottom + dividerHeight, paint);
        }
    }
}
