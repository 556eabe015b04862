package com.torvovio.api.dto;

import java.io.Serializable;

/**
 * 支付请求参数，经 Intent 的 "payParams" 传给 WeChatH5Activity
 */
public class ReqParams implements Serializable {
    /** "1"：在页面内加载 payData；"2"：payData 是跳转微信的链接 */
    public String payType;
    /**
     * What payData holds depends on payType; H5Strategy fills orderNo with the backend order id.
     */
    public String payData;
    public String orderNo;
}
