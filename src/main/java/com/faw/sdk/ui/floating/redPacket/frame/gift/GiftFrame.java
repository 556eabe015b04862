/*
 * One gift row. initData posts a RunnableDispatcher2 to the UI thread, and runDeferred writes the
 * gift name, content and button label. A tap on a gift that already has a code goes straight to a
 * RunnableDispatcher2 with the model. Otherwise the tap sends sdk.gift.receive, and onSuccess
 * stores the returned code in AppDataManager and the model, then refreshes the row and makes the
 * same dispatch.
 */
package com.faw.sdk.ui.floating.redPacket.frame.gift;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.RunnableDispatcher2;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.sql.SqlGiftModel;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;

import org.json.JSONObject;

import java.util.HashMap;

/** One gift: received with sdk.gift.receive, its code kept and shown in the gift dialog. */
public class GiftFrame extends BaseFrameLayout<IBasePresenter> implements IApiCallback {
    /**
     * The gift shown by this row, assigned by its owner and read by runDeferred and onClick, so it
     * must be set before either runs.
     */
    public SqlGiftModel model;
    public TextView nameText;
    public TextView receiveView;

    public GiftFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_item_gift");
    }

    @Override
    public void initView() {
        nameText = rootView.findViewById(loadId("faw_gift_name"));
        receiveView = rootView.findViewById(loadId("faw_gift_receive"));
        receiveView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mActivity.runOnUiThread(new RunnableDispatcher2(1, this));
    }

    /** Shows the bound gift. */
    public static void runDeferred(GiftFrame frame) {
        frame.nameText.setText(frame.model.getName() + "\n" + frame.model.getContent());
        // The button reads 领取 (receive) while no code is stored and 查看 (view) once a code exists.
        frame.receiveView.setText(TextUtils.isEmpty(frame.model.getCode()) ? "领取" : "查看");
    }

    @Override
    public void onClick(View v) {
        if (v != receiveView) {
            super.onClick(v);
        } else if (!TextUtils.isEmpty(model.getCode())) {
            // With a code already stored, no request is made; the tap goes to the same dispatcher
            // used after a successful receive.
            new RunnableDispatcher2(2, model).run();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", SdkManager.getInstance().userAccount.getUserName());
            params.put("giftId", model.getGiftId());
            showLoading("领取中...");
            // A loading message is shown here and hidden when onSuccess runs.
            ApiRequestManager.getInstance().request2("sdk.gift.receive", params, new ApiCallbackAdapter(this, 19));
        }
    }

    @Override
    public void onSuccess(String data) {
        hideLoading();
        try {
            // The response must hold a string field named code; otherwise the exception is passed
            // to onFailed.
            String code = new JSONObject(data).getString("code");
            // The code is written to AppDataManager and then to the model, so the stored record
            // and the row agree, and a later tap takes the branch without a request.
            AppDataManager.getInstance().updateGiftCode(model.getGiftId(), code);
            model.setCode(code);
            mActivity.runOnUiThread(() -> {
                // Refreshes the button to its view label, then shows the code.
                runDeferred(this);
                new RunnableDispatcher2(2, model).run();
            });
        } catch (Exception e) {
            onFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }
}
