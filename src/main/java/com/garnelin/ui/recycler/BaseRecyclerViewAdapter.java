/*
 * Base adapter for a list: the item count follows the list size, and holder creation is delegated
 * to the subclass's initViewHolder. The load helpers resolve resource ids by name through
 * ResourceHelper with the constructor's context, and postMessage forwards events to the
 * MessageManager singleton.
 */
package com.garnelin.ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.utils.ResourceHelper;

import java.util.List;

/**
 * Define Base RecyclerView Adapter
 *
 * @param <T> {@link BaseRecyclerViewHolder}
 * @param <D> {@link List}
 */
public abstract class BaseRecyclerViewAdapter<T extends BaseRecyclerViewHolder, D extends List<?>> extends RecyclerView.Adapter<T> {
    protected Context mContext;
    /**
     * Kept by reference; getItemCount reads its size on every call, so a null list makes it throw.
     */
    protected D mDataList;
    protected T mViewHolder;

    public BaseRecyclerViewAdapter(Context context, D dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // mViewHolder is overwritten on every creation, so it holds only the most recent holder,
        // not the one bound to any given position.
        mViewHolder = initViewHolder(parent, viewType);
        return mViewHolder;
    }

    public abstract T initViewHolder(ViewGroup parent, int viewType);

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

    /**
     * PostMessage ,Custom with Eventbus use
     */
    public void postMessage(BaseMessageEvent Event) {
        MessageManager.getInstance().postMessage(Event);
    }


}
