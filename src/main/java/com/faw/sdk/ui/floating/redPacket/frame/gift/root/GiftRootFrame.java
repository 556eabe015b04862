/*
 * Gift tab. initData requests sdk.gift.list for the current user. onSuccess stores every returned
 * gift through AppDataManager, reads back all stored gifts, and on the UI thread rebuilds one
 * GiftFrame row per stored gift, recording their number in giftCount.
 */
package com.faw.sdk.ui.floating.redPacket.frame.gift.root;

import android.app.Activity;
import android.widget.LinearLayout;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.sql.SqlGiftModel;
import com.faw.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/** The gift tab: the gifts of the game (sdk.gift.list), kept with the codes already received. */
public class GiftRootFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback {
    /**
     * Static, so it is shared by every instance and keeps the last count after this frame is gone.
     */
    public static int giftCount;
    public LinearLayout giftLayout;

    public GiftRootFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_gift_root");
    }

    @Override
    public void initView() {
        giftLayout = rootView.findViewById(loadId("faw_gift_list"));
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        showLoading("加载中...");
        ApiRequestManager.getInstance().request2("sdk.gift.list", params, new ApiCallbackAdapter(this, 23));
    }

    @Override
    public void onSuccess(String data) {
        hideLoading();
        List<SqlGiftModel> gifts = new Gson().fromJson(data, new TypeToken<List<SqlGiftModel>>() {}.getType());
        for (SqlGiftModel gift : gifts) {
            // Every gift from the server is stored before anything is read back.
            AppDataManager.getInstance().saveGift(gift);
        }
        // The rows come from the stored list, not the response, so codes saved earlier by
        // GiftFrame stay attached to their gifts.
        List<SqlGiftModel> saved = AppDataManager.getInstance().loadAllGifts();
        mActivity.runOnUiThread(() -> {
            giftCount = saved.size();
            // Old rows are removed first, so a reload does not duplicate them.
            giftLayout.removeAllViews();
            for (SqlGiftModel gift : saved) {
                GiftFrame frame = new GiftFrame(mActivity);
                // model is set right after construction and before the row is added to the layout.
                frame.model = gift;
                giftLayout.addView(frame);
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }
}
