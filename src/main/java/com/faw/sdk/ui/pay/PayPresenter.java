/*
 * Creates a server order for the chosen channel, then starts payment for it on the device. pay
 * stores the channel and sends the order fields. onSuccess keeps the whole reply in payInfo,
 * copies orderId into the OrderInfo, and posts a dispatcher to the UI thread. payOrder reads
 * channel and payInfo back from the presenter, so it relies on pay and onSuccess having set both
 * first.
 */
package com.faw.sdk.ui.pay;

import android.app.Activity;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.utils.Logger;
import com.garnelin.ui.BasePresenter;
import com.sdk.pay.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.sdk.pay.strategy.AbstractStrategy;
import com.sdk.pay.strategy.AlipayStrategy;
import com.sdk.pay.strategy.H5Strategy;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 选定支付渠道后向后台下单，再按渠道调起支付
 */
public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter, IApiCallback {
    public final OrderInfo orderInfo;
    public PayChannel channel;
    /** 后台下单的返回：orderId、payType、payData */
    public JSONObject payInfo;

    public PayPresenter(Activity activity, PayContract.View view, OrderInfo orderInfo) {
        super(activity, view);
        this.orderInfo = orderInfo;
    }

    @Override
    public void pay(PayChannel channel) {
        this.channel = channel;
        // Hidden again at the start of onSuccess.
        mView.showLoading("正在创建订单...");
        HashMap<String, String> params = new HashMap<>();
        put(params, "uid", orderInfo.getUid());
        put(params, "username", orderInfo.getUserName());
        put(params, "cpOrderId", orderInfo.getCpOrderId());
        put(params, "price", orderInfo.getPrice());
        put(params, "productId", orderInfo.getProductId());
        put(params, "productName", orderInfo.getProductName());
        put(params, "serverId", orderInfo.getServerId());
        put(params, "serverName", orderInfo.getServerName());
        put(params, "roleId", orderInfo.getRoleId());
        put(params, "roleName", orderInfo.getRoleName());
        put(params, "roleLevel", orderInfo.getRoleLevel());
        put(params, "extension", orderInfo.getExtension());
        // payType is optional: a null type is left out of the request.
        put(params, "payType", orderInfo.getPayType() == null ? null : orderInfo.getPayType().getValue());
        // channel must not be null here, because getValue is called on it directly.
        put(params, "payChannel", channel.getValue());
        ApiRequestManager.getInstance().request2("sdk.pay.createOrder", params, new ApiCallbackAdapter(this, 18));
    }

    /**
     * Skips null values, so absent order fields are left out of the request. For example, a null
     * extension means no "extension" key is sent.
     */
    private static void put(HashMap<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public void onSuccess(String data) {
        mView.hideLoading();
        try {
            payInfo = new JSONObject(data);
            // A reply without "orderId" throws into the catch, which shows the order failure toast
            // and posts nothing.
            orderInfo.setOrderId(payInfo.getString("orderId"));
            mActivity.runOnUiThread(new RunnableDispatcher(26, this, orderInfo));
        } catch (Exception e) {
            Logger.error(e);
            mView.toastMessage("下单失败");
        }
    }

    @Override
    public void onFailed(String msg) {
        mView.toastMessage(msg);
    }

    /** 按渠道调起支付：支付宝应用内支付走支付宝，其余走支付库的 H5 支付 */
    public static void payOrder(PayPresenter presenter, OrderInfo orderInfo) {
        // optString returns "" when payData is missing, so the strategies receive an empty string
        // rather than null.
        String payData = presenter.payInfo.optString("payData");
        AbstractStrategy strategy;
        // The three Alipay app channels use AlipayStrategy. Every other channel uses H5Strategy
        // with the payType the server returned.
        switch (presenter.channel) {
            case Alipay:
            case BrameLioAlipayApp:
            case TengtranAlipayApp:
                strategy = new AlipayStrategy(presenter.mActivity, orderInfo, payData);
                break;
            default:
                strategy = new H5Strategy(presenter.mActivity, orderInfo, presenter.payInfo.optString("payType"), payData);
                break;
        }
        strategy.pay();
    }
}
