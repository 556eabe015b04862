package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.ui.UiLogHolder;
import com.sdk.common.utils.ResourceHelper;

import java.util.List;

/**
 * 說明 : RecyclerView BaseAdapter
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * Subclasses must pass a Context that can inflate layouts and resolve resources by name,
     * because inflation and every load helper below go through it.
     */
    protected final Context mContext;
    /**
     * Read again on every count and bind call, so it must not be null, and changes show only after
     * the adapter is notified.
     */
    protected List<T> mDataList;

    /**
     * 說明 : 是否顯示 Header
     *
     * @return boolean true , 顯示 Header ; false , 不顯示 Header
     */
    public boolean isShowHeader() {
        return false;
    }

    /**
     * 說明 : 是否顯示 Footer
     *
     * @return boolean true , 顯示 Footer ; false , 不顯示 Footer
     */
    public boolean isShowFooter() {
        return false;
    }

    /**
     * 說明 : 取得指定位置 Header View Layout View
     *
     * @return int Header View Layout View
     */
    public int initHeaderViewLayoutView() {
        return 0;
    }

    /**
     * 說明 : 取得 Content View Layout View
     *
     * @return int Content View Layout View
     */
    public abstract int initContentViewLayoutView();

    /**
     * 說明 : 取得指定位置 Footer View Layout View
     *
     * @return int Footer View Layout View
     */
    public int initFooterViewLayoutView() {
        return 0;
    }

    /**
     * 說明 : Adapter 構造式
     * @param context Context
     * @param dataList 資料集
     */
    public BaseViewAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * 說明 : Recycler Item View Type
     *
     * @param position View Holder Position
     */
    @Override
    public int getItemViewType(int position) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> getItemViewType , isShowHeader : " + isShowHeader() + " , isShowFooter :  " + isShowFooter());
        // View types are ordinals of RecyclerViewType, so reordering that enum changes every type
        // value and the lookup in onCreateViewHolder.
        int itemViewType = RecyclerViewType.CONTENT.ordinal();
        if (isShowHeader() && !isShowFooter() && isHeader(position)) {
            itemViewType = RecyclerViewType.HEADER.ordinal();
        }
        if (!isShowHeader() && isShowFooter() && isFooter(position)) {
            itemViewType = RecyclerViewType.FOOTER.ordinal();
        }
        // With both enabled the count is at least 2, so position 0 and the last position never
        // coincide.
        if (isShowHeader() && isShowFooter()) {
            if (isHeader(position)) {
                itemViewType = RecyclerViewType.HEADER.ordinal();
            } else if (isFooter(position)) {
                itemViewType = RecyclerViewType.FOOTER.ordinal();
            }
        }
        UiLogHolder.getLogger().debug("BaseViewAdapter --> getItemViewType , Position : " + position + " , ItemCount : " + getItemCount() + " , Type : " + RecyclerViewType.values()[itemViewType]);
        return itemViewType;
    }

    /**
     * 說明 : 判斷當前是否為 Header
     *
     * @param position 位置
     * @return boolean true : 是 , false : 否
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * 說明 : 判斷當前是否為 Footer
     *
     * @param position 位置
     * @return boolean true : 是 , false : 否
     */
    public boolean isFooter(int position) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> isFooter : " + position + " , " + getItemCount());
        // The last adapter position includes the header and footer slots. With 3 items, a header
        // and a footer, the count is 5 and the footer is at 4.
        return position == getItemCount() - 1;
    }

    /**
     * 說明 : 取得 Item Count
     * @return int
     */
    @Override
    public int getItemCount() {
        // Without header or footer the count is just the list size. Each enabled extra adds one
        // row, even when the list is empty.
        int itemCount = mDataList.isEmpty() ? 0 : mDataList.size();
        if (isShowHeader() && !isShowFooter()) {
            if (mDataList.isEmpty()) {
                itemCount = 1;
            } else {
                itemCount = mDataList.size() + 1;
            }
        }
        if (!isShowHeader() && isShowFooter()) {
            if (mDataList.isEmpty()) {
                itemCount = 1;
            } else {
                itemCount = mDataList.size() + 1;
            }
        }
        if (isShowHeader() && isShowFooter()) {
            if (mDataList.isEmpty()) {
                // An empty list still shows both the header and the footer row.
                itemCount = 2;
            } else {
                itemCount = mDataList.size() + 2;
            }
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> onBindViewHolder , Holder : " + holder + " , Position : " + position + " , Type " + RecyclerViewType.values()[getItemViewType(position)]);
        UiLogHolder.getLogger().debug("BaseViewAdapter --> onBindViewHolder , DataList : " + mDataList);
        switch (RecyclerViewType.values()[getItemViewType(position)]) {
            case HEADER:
                // Header and footer rows always receive null data, so their bind code must accept
                // null.
                bindHeaderViewHolder(holder, position, null);
                break;
            case CONTENT:
                T data;
                if (isShowHeader()) {
                    // The header takes position 0, so content is shifted by one: position 1 maps
                    // to item 0. A footer causes no shift because it comes after all items.
                    data = mDataList.get(position - 1);
                } else {
                    data = mDataList.get(position);
                }
                bindContentViewHolder(holder, position, data);
                break;
            case FOOTER:
                bindFooterViewHolder(holder, position, null);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // viewType is used as an index into values(), so only ordinals produced by getItemViewType
        // are valid here.
        switch (RecyclerViewType.values()[viewType]) {
            case HEADER:
                // Uses the layout id from initHeaderViewLayoutView, so a subclass that enables the
                // header must override it, because the default is 0.
                itemView = LayoutInflater.from(mContext).inflate(initHeaderViewLayoutView(), parent, false);
                if (itemView != null) {
                    return createHeaderViewHolder(parent, itemView);
                }
            case CONTENT:
                itemView = LayoutInflater.from(mContext).inflate(initContentViewLayoutView(), parent, false);
                if (itemView != null) {
                    return createContentViewHolder(parent, itemView);
                }
            case FOOTER:
                itemView = LayoutInflater.from(mContext).inflate(initFooterViewLayoutView(), parent, false);
                if (itemView != null) {
                    return createFooterViewHolder(parent, itemView);
                }
            default:
                break;
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    /**
     * 說明 : 創建指定位置 ViewHolder
     *
     * @param parent ViewGroup
     * @param itemView View
     * @return {@link BaseViewHolder<T>}
     */
    public BaseViewHolder<T> createHeaderViewHolder(ViewGroup parent, View itemView) {
        // The default returns null. A subclass that turns on the header must supply a holder here.
        return null;
    }

    /**
     * 說明 : 建立 Content ViewHolder
     *
     * @param parent ViewGroup
     * @param itemView View
     * @return {@link BaseViewHolder<T>}
     */
    public abstract BaseViewHolder<T> createContentViewHolder(ViewGroup parent, View itemView);

    /**
     * 說明 : 創建指定位置 ViewHolder
     *
     * @param parent ViewGroup
     * @param itemView View
     * @return {@link BaseViewHolder<T>}
     */
    public BaseViewHolder<T> createFooterViewHolder(ViewGroup parent, View itemView) {
        // The default returns null. A subclass that turns on the footer must supply a holder here.
        return null;
    }

    /**
     * 說明 : 綁定指定位置 ViewHolder
     *
     * @param holder ViewHolder
     * @param location 位置
     * @param data 指定位置資料
     */
    public void bindHeaderViewHolder(BaseViewHolder<T> holder, int location, T data) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> bindHeaderViewHolder , Data : " + data);
        holder.bind(location, data);
    }

    /**
     * 說明 : 綁定
     *
     * @param holder ViewHolder
     * @param location 位置
     * @param data 指定位置資料
     */
    public void bindContentViewHolder(BaseViewHolder<T> holder, int location, T data) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> bindContentViewHolder , Data : " + data);
        holder.bind(location, data);
    }

    /**
     * 說明 : 綁定指定位置 ViewHolder
     *
     * @param holder ViewHolder
     * @param location 位置
     * @param data 指定位置資料
     */
    public void bindFooterViewHolder(BaseViewHolder<T> holder, int location, T data) {
        UiLogHolder.getLogger().debug("BaseViewAdapter --> bindFooterViewHolder , Data : " + data);
        holder.bind(location, data);
    }

    /**
     * 說明 : 取得 String -> Color Id
     *
     * @param resName 資源名稱
     * @return int Resource Id
     */
    public final int loadColor(String resName) {
        // Resolves by name at runtime through ResourceHelper, so a missing name is only found when
        // this runs.
        return ResourceHelper.getColor(mContext, resName);
    }

    /**
     * 說明 : 取得 String -> R.layout Id
     *
     * @param layoutName 資源名稱
     * @return int R.layout Id
     */
    public final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(mContext, layoutName);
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
     * 說明 : 取得 String -> R.drawable Id
     *
     * @param drawableName 資源名稱
     * @return int R.drawable Id
     */
    public final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mContext, drawableName);
    }
}
