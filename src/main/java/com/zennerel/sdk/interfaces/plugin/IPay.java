/*
 * Contract for a payment plugin: init with an activity, pay with order parameters, and
 * initPayChannelExtension returning channel-specific JSON.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.MergePayParams;

import org.json.JSONObject;

public interface IPay {
    void init(Activity activity);

    /**
     * 发起支付请求
     * <p>
     * 注意: 禁止覆写SDK内的MergePayParams中的透传参数! 如有渠道无法自行处理的参数需要额外扩展,必须自行处理!
     *
     */
    void pay(MergePayParams payParams);

    JSONObject initPayChannelExtension();
}
