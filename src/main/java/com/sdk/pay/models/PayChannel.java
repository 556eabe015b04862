/*
 * Lists the payment methods an order can use. Each constant carries the string that getValue
 * returns, such as "inApp" for InApp or "wechat" for WeChat. OrderInfo keeps one of them as
 * payType and a list of them as payChannelList.
 */
package com.sdk.pay.models;

/**
 * 支付方式：payState 选出的应用内或 H5 支付，以及后台在 payChannel 里开放的各支付渠道
 */
public enum PayChannel {
    InApp("inApp"),
    H5("h5"),
    Alipay("alipay"),
    WeChat("wechat"),
    BrameLioWeChatH5("brameLioWeChatH5"),
    BrameLioWeChatApp("brameLioWeChatApp"),
    TengtranWeChatApp("tengtranWeChatApp"),
    BrameLioAlipayH5("brameLioAlipayH5"),
    BrameLioAlipayApp("brameLioAlipayApp"),
    TengtranAlipayH5("tengtranAlipayH5"),
    TengtranAlipayApp("tengtranAlipayApp"),
    ChinaUmsWeChatH5("chinaUmsWeChatH5"),
    ChinaUmsAlipayH5("chinaUmsAlipayH5");

    private final String value;

    PayChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
