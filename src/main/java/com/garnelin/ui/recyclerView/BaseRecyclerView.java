/*
 * RecyclerView that keeps a divider decoration in step with its layout manager, stops parent views
 * from intercepting its touches, and sizes its own height to fit every item when an adapter is
 * set. The default divider is created in init but attached only when setLayoutManager runs;
 * setDividerDecoration swaps it. setAdapter measures freshly created holders for all items and
 * writes the summed row heights into the layout params, so the layout manager must be set before
 * the adapter for grid or horizontal rows to be counted.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.ui.UiLogHolder;
import com.sdk.common.utils.ResourceHelper;

/**
 * Base RecyclerView
 */
public class BaseRecyclerView<T, Adapter extends BaseViewAdapter<T>> extends RecyclerView {
    protected Context mContext;
    protected Adapter mAdapter;
    protected BaseRecyclerDividerDecoration mDividerDecoration;


    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        UiLogHolder.getLogger().debug("BaseRecyclerView --> Init");

        this.mContext = context;

        // Created here but not attached; setLayoutManager or setDividerDecoration adds it to the
        // view.
        mDividerDecoration = new BaseRecyclerDividerDecoration(context, loadDrawable("ui_default_divider_line"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event first asks the parent not to intercept; only ACTION_MOVE may hand control
        // back.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // On a move, the parent may intercept only while the list is at its top and cannot
                // scroll further up.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDividerDecoration(BaseRecyclerDividerDecoration mDividerDecoration) {

        UiLogHolder.getLogger().debug("BaseRecyclerView --> setDividerDecoration , " + this.mDividerDecoration + " , DividerDecoration : " + mDividerDecoration);

        // Passing null removes the current divider and leaves none, so a later setLayoutManager
        // attaches nothing.
        if (this.mDividerDecoration != null) {
            removeItemDecoration(this.mDividerDecoration);
        }
        this.mDividerDecoration = mDividerDecoration;
        if (this.mDividerDecoration != null) {
            addItemDecoration(this.mDividerDecoration);
        }
    }

    public void setAdapter(Adapter adapter) {
        UiLogHolder.getLogger().debug("BaseRecyclerView --> setAdapter , " + adapter);
        this.mAdapter = adapter;
        super.setAdapter(adapter);

        // Measures with whatever layout manager is current; with none, each item counts as its own
        // row.
        updateRecyclerViewHeight(adapter);

    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        UiLogHolder.getLogger().debug("BaseRecyclerView --> setLayoutManager , LayoutManager : " + layout);
        super.setLayoutManager(layout);

        // May also run from RecyclerView's own constructor when a layout manager is declared in
        // XML, before init has created the decoration, which this null check tolerates.
        if (mDividerDecoration != null) {
            mDividerDecoration.setOrientation(RecyclerView.VERTICAL);
            if (layout instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layout).getOrientation();
                if (orientation == RecyclerView.HORIZONTAL) {
                    mDividerDecoration.setOrientation(RecyclerView.HORIZONTAL);
                }
            }
            // GridLayoutManager extends LinearLayoutManager, so any grid ends with a horizontal
            // divider whatever its own orientation.
            if (layout instanceof GridLayoutManager) {
                mDividerDecoration.setOrientation(RecyclerView.HORIZONTAL);
            }
            // Any previously attached instance is removed first, so the decoration is attached once.
            removeItemDecoration(mDividerDecoration);
            addItemDecoration(mDividerDecoration);
        }
    }

    public final int loadId(String idName) {

        return ResourceHelper.getViewId(mContext, idName);

    }

    public final int loadLayout(String layoutName) {

        return ResourceHelper.getLayoutId(mContext, layoutName);
    }


    public final int loadColor(String colorName) {

        return ResourceHelper.getColor(mContext, colorName);
    }

    public final int loadDrawable(String drawableName) {

        return ResourceHelper.getDrawableId(mContext, drawableName);
    }

    public void updateRecyclerViewHeight(Adapter adapter) {
        UiLogHolder.getLogger().debug("BaseRecyclerView --> updateRecyclerViewHeight , " + adapter);
        if (adapter == null) {
            return;
        }
        // 获取RecyclerView的布局管理器和列数（如果使用GridLayoutManager）
        LayoutManager layoutManager = getLayoutManager();
        int columnCount = 1; // 默认为线性布局，列数为1
        if (layoutManager instanceof GridLayoutManager) {
            columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            // A horizontal list puts all items in one row, so the height becomes that of its
            // tallest item.
            columnCount = Math.max(1, adapter.getItemCount());
        }

        // 获取每个Item的高度和总行数
        int itemCount = adapter.getItemCount();
        // Example: 7 items in a 3-span grid give ceil(7/3) = 3 rows, starting at items 0, 3 and 6,
        // the last holding only item 6.
        int rowCount = (int) Math.ceil((double) itemCount / (double) columnCount);
        int totalHeight = 0;

        for (int i = 0; i < itemCount; i += columnCount) {
            int rowHeight = 0;
            for (int j = i; j < Math.min(i + columnCount, itemCount); j++) {
                // 获取Item的高度
                View itemView = adapter.onCreateViewHolder(this, adapter.getItemViewType(j)).itemView;
                // MeasureSpec.UNSPECIFIED is 0, which as a raw spec means unspecified mode, so the
                // item measures without constraints in both directions.
                itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                rowHeight = Math.max(rowHeight, itemView.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }

        // 如果使用GridLayoutManager，并且横向分隔线不为空，则需要考虑横向分隔线的高度
        if (layoutManager instanceof GridLayoutManager
                && mDividerDecoration != null && mDividerDecoration.getOrientation() == RecyclerView.VERTICAL) {
            columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Adds divider height times span count times rows, e.g. 2 px × 3 × 3 rows = 18 px.
            totalHeight += mDividerDecoration.mDivider.getIntrinsicHeight() * columnCount * rowCount;
        }

        // 设置RecyclerView的高度
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = totalHeight;
        setLayoutParams(params);
    }

}
