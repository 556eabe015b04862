/*
 * Draws a drawable divider between RecyclerView items, below each item for vertical lists or to
 * its right for horizontal ones. getItemOffsets reserves space of the divider's intrinsic size
 * after every item except the last, and onDraw paints the divider for each child currently laid
 * out.
 */
package com.garnelin.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView Item Divider
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public int marginStart = 0;
    public int marginEnd = 0;
    public int orientation = RecyclerView.VERTICAL;


    /**
     * Fails fast with IllegalArgumentException when the resource resolves to no drawable, so
     * divider is never null afterwards.
     */
    public CustomDividerItemDecoration(Context context, int dividerId) {
        divider = ContextCompat.getDrawable(context, dividerId);
        if (divider == null) {
            throw new IllegalArgumentException("Invalid drawable resource ID");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the view's adapter position with the last index; an adapter must be attached,
        // since getAdapter() is dereferenced directly.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Margins shorten only vertical dividers: width 1080, paddings 16 each and margins 32 and
        // 0 give left 48 and right 1064. Horizontal dividers ignore them.
        int left = parent.getPaddingLeft() + marginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == RecyclerView.VERTICAL) {
                // Starts below the child's bottom margin, so the divider sits in the offset
                // reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
            } else {
                // Horizontal dividers span the child's height between its margins and start right
                // of its right margin.
                int top = child.getTop() + params.topMargin;
                int bottom = child.getBottom() - params.bottomMargin;
                int leftDiv = child.getRight() + params.rightMargin;
                int rightDiv = leftDiv + divider.getIntrinsicWidth();
                divider.setBounds(leftDiv, top, rightDiv, bottom);
            }
            divider.draw(canvas);
        }
    }

    public void setMargin(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    /**
     * Accepts only VERTICAL or HORIZONTAL; any other value throws and leaves the current
     * orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("Invalid orientation");
        }
        this.orientation = orientation;
    }

}
