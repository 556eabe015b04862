/*
 * Base holder that calls initView and then initData from its constructor, right after storing the
 * context and root view. Because this runs inside the super constructor, fields declared in a
 * subclass are not yet initialized when those hooks run. The holder implements OnClickListener but
 * attaches itself to no view; subclasses set it on their views and override onClick where clicks
 * matter.
 */
package com.garnelin.ui.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.ui.UiLogHolder;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.utils.ResourceHelper;

/**
 * Define Base RecyclerView ViewHolder
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final Context mContext;
    protected final View rootView;

    public BaseRecyclerViewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        this.rootView = view;
        initView();
        initData();
    }


    public final int loadId(String idName) {

        return ResourceHelper.getViewId(mContext, idName);

    }

    public final int loadLayout(String layoutName) {

        return ResourceHelper.getLayoutId(mContext, layoutName);
    }


    public abstract void initView();

    public abstract void initData();

    @Override
    public void onClick(View view) {
        UiLogHolder.getLogger().debug("Base RecyclerView Holder --> onClick , " + view);
    }

    /**
     * PostMessage ,Custom with Eventbus use
     */
    public void postMessage(BaseMessageEvent Event) {
        MessageManager.getInstance().postMessage(Event);
    }
}
