/*
 * Item decoration that separates RecyclerView items with a drawable; BaseRecyclerView switches its
 * orientation to match the layout manager and reads it back through getOrientation. getItemOffsets
 * reserves the divider's intrinsic height below, or width to the right of, each item except the
 * last and any view without an adapter position. onDraw paints the divider into those gaps for
 * every attached child, and a missing adapter makes getItemOffsets throw NullPointerException.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Define Recycler Divider
 */
public class BaseRecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public so BaseRecyclerView can add its intrinsic height when it sizes itself.
     */
    public final Drawable mDivider;
    public int marginStart = 0;
    public int marginEnd = 0;
    public int orientation = RecyclerView.VERTICAL;


    /**
     * Throws IllegalArgumentException if the id resolves to no drawable, so mDivider is never null
     * afterwards.
     */
    public BaseRecyclerDividerDecoration(Context context, int dividerDrawable) {
        mDivider = ContextCompat.getDrawable(context, dividerDrawable);
        if (mDivider == null) {
            throw new IllegalArgumentException("Invalid drawable resource ID");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取当前item在RecyclerView中的位置
        int position = parent.getChildAdapterPosition(view);

        // 如果item不是RecyclerView中的最后一个item
        if (position != RecyclerView.NO_POSITION && position != Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
            // 根据布局方向设置分割线的偏移量
            if (orientation == RecyclerView.VERTICAL) {
                // 垂直方向，将底部偏移量设置为分割线的高度
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                // 水平方向，将右侧偏移量设置为分割线的宽度
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        } else {
            // 最后一个item没有分割线，因此将偏移量设置为0
            outRect.set(0, 0, 0, 0);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // marginStart and marginEnd inset only vertical dividers; with a 720-wide parent, no
        // padding and margins 24 and 24, dividers span 24 to 696.
        int left = parent.getPaddingLeft() + marginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Drawn just past the child's bottom margin and as tall as the divider, inside the gap
            // getItemOffsets reserved.
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
            } else {
                // Horizontal dividers run between the child's top and bottom margins and sit right
                // of its right margin.
                int top = child.getTop() + params.topMargin;
                int bottom = child.getBottom() - params.bottomMargin;
                int leftDiv = child.getRight() + params.rightMargin;
                int rightDiv = leftDiv + mDivider.getIntrinsicWidth();
                mDivider.setBounds(leftDiv, top, rightDiv, bottom);
            }
            mDivider.draw(canvas);
        }
    }

    public void setMargin(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    /**
     * Only VERTICAL and HORIZONTAL are valid; other values throw before the field changes.
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("Invalid orientation");
        }
        this.orientation = orientation;
    }
}
