package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.common.utils.ResourceHelper;

/**
 * 說明 : Base View Holder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected final Context mContext;

    /**
     *
     * 說明 : Base ViewHolder Constructor Method
     *
     * @param itemView itemView
     * @param context Context
     */
    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // Runs inside the constructor, before the subclass's own field initializers. Those
        // initializers can overwrite anything initView assigned.
        initView();
    }

    /**
     * 說明 : 初始化控件
     */
    public abstract void initView();

    /**
     * 說明 : 綁定 View
     *
     * @param position Position
     * @param data Data
     */
    public abstract void bind(int position, T data);

    /**
     * 說明 : 取得 String -> R.drawable Id
     *
     * @param drawableName 資源名稱
     * @return int R.drawable Id
     */
    public final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mContext, drawableName);
    }

    /**
     * 說明 : 取得 String -> R.id Id
     *
     * @param idName 資源名稱
     * @return int R.id Id
     */
    public final int loadId(String idName) {
        return ResourceHelper.getViewId(mContext, idName);
    }

    /**
     * 說明 : Toast Message
     *
     * @param message 文字訊息
     */
    public void toastMessage(String message) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
