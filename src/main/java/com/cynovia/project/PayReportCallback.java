/*
 * Handles the result of a payment-related API call and reports a Pay event through ImplManager. On
 * failure it reports the original order as JSON. On success it parses the response and reports a
 * rebuilt order only when the server asks for a report.
 */
package com.cynovia.project;

import android.text.TextUtils;

import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.utils.Logger;
import com.google.gson.Gson;
import com.impl.base.manager.ImplManager;
import com.impl.base.models.ReportType;
import com.sdk.pay.models.OrderInfo;

import org.json.JSONObject;

public final class PayReportCallback implements IApiCallback {
    public final SdkManager sdk;
    public final OrderInfo orderInfo;

    public PayReportCallback(SdkManager sdk, OrderInfo orderInfo) {
        this.sdk = sdk;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onFailed(String s) {
        // The failure message is ignored. The order is serialized as given, so a report is still
        // sent when the call fails.
        ImplManager.getInstance().eventReport(sdk.activity, ReportType.Pay, new Gson().toJson(orderInfo));
    }

    @Override
    public void onSuccess(String s) {
        SdkManager sdk = this.sdk;
        OrderInfo orderInfo = this.orderInfo;
        try {
            // A malformed response throws here; the catch block logs it and nothing is reported.
            JSONObject object = new JSONObject(s);
            String price = object.optString("money");
            // Only a reportState of exactly 1 triggers a report; a missing key reads as 0 and
            // skips it. A missing "money" key gives an empty price.
            boolean report = object.optInt("reportState") == 1;
            if (report) {
                // The uid and user name come from the SdkManager singleton, not from the order. An
                // empty product id or product name is replaced by "pay"; for example, a null
                // product name is reported as "pay".
                OrderInfo orderInfo1 = new OrderInfo.Builder()
                        .withUid(SdkManager.getInstance().userAccount.getUid())
                        .withUserName(SdkManager.getInstance().userAccount.getUserName())
                        .withPrice(price)
                        .withServerId(orderInfo.getServerId())
                        .withServerName(orderInfo.getServerName())
                        .withRoleId(orderInfo.getRoleId())
                        .withRoleName(orderInfo.getRoleName())
                        .withRoleLevel(orderInfo.getRoleLevel())
                        .withProductId(TextUtils.isEmpty(orderInfo.getProductId()) ? "pay" : orderInfo.getProductId())
                        .withProductName(!TextUtils.isEmpty(orderInfo.getProductName()) ? orderInfo.getProductName() : "pay")
                        .withCpOrderId(orderInfo.getCpOrderId())
                        .withExtension(orderInfo.getExtension())
                        .build();
                // The activity used is the one on the SdkManager passed in, while the user fields
                // above came from the singleton.
                ImplManager.getInstance().eventReport(sdk.activity, ReportType.Pay, new Gson().toJson(orderInfo1));
            }

        } catch (Exception e) {
            // Any error, including a failure in building or reporting, is only logged.
            Logger.error(e);
        }
    }
}
