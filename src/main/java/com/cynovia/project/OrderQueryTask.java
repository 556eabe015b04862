/*
 * Queries a payment order's result by sending one signed, encrypted request up to a fixed number
 * of times. The body and headers are built once from the common parameters plus the order number.
 * They are then resent on each attempt to a URL looked up from the shared environment setting.
 * When a request fails, a socket probe checks the query host. If the host is unreachable, the
 * static environment flips to its paired value, which affects later attempts and later queries.
 */
package com.cynovia.project;

import com.torvovio.mixin.crypto.BasePayQuery;
import com.torvovio.utils.NativeUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果查询。
 * <p>
 * 入参：只接受一项 <b>orderNo</b>（商户订单号）。
 *
 * <h3>重试策略</h3>
 * <ul>
 *   <li>上限 {@link #MAX_RETRIES} 次，请求失败、响应为空或未成功时间隔 {@link #RETRY_INTERVAL_MS}（500ms）再试</li>
 *   <li>请求失败时检测查询服务器是否可连，不可连则切换到备用环境</li>
 *   <li>resp_code=SUCCESS 且 resp_data.trade_status="SUCCESS" → 立刻返回 {@link ResultStatus#SUCCESS}</li>
 *   <li>所有尝试都未拿到 trade_status=SUCCESS → 收尾统一返回"未查询到支付结果"</li>
 * </ul>
 */
public final class OrderQueryTask extends BasePayQuery {

    /** 最多尝试 {@value} 次；每次请求失败间隔 {@link #RETRY_INTERVAL_MS} ms */
    private static final int MAX_RETRIES = 5;
    private static final int RETRY_INTERVAL_MS = 500;

    public OrderQueryTask() {
        super(RequestType.QUERY_RESULT);
    }

    @Override
    public final QueryResult query(String... params) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // Anything other than exactly one parameter is rejected before any signing or network
        // work.
        if (params == null || params.length != 1) {
            return buildFailure("请求参数错误");
        }
        String orderNo = params[0];

        DebugLog.log();
        JSONObject obj = buildCommonParams();
        obj.put("orderNo", orderNo);
        obj.put("version", "1.0.0");

        DebugLog.log();


        // A fresh random key is made once per query. The headers and encrypted body derived from
        // it are reused unchanged by every retry.
        String aesKey = AesHelper.randomHexKey();
        Map<String, String> headers = signRequest(obj, aesKey);
        String encryptedBody = encryptBody(obj, aesKey);

        // 上限 MAX_RETRIES 次；每次（成功但 trade_status 未返回 SUCCESS、或
        // 请求失败）退避 RETRY_INTERVAL_MS 后重试。仅当某次返回
        // trade_status=SUCCESS 才终止循环并返回成功。
        for (int attempt = 0; attempt < MAX_RETRIES; attempt++) {
        int reqHost = NativeUtils.initFlag;
        DebugLog.log();
        // The URL is looked up on each attempt, so an environment switch made after a failed
        // attempt takes effect on the next one.
        HttpResponse hResp = HttpClient.sendPost(
                NativeUtils.getContent(AppConfig.environment + "_SERVER_QUERY_URL"),
                encryptedBody, headers);

        // 检测服务器是否可用，不可用则切换域名
        if (hResp.statusCode != 0) {
            DebugLog.log();
            String testUrl = NativeUtils.getContent(AppConfig.environment + "_SERVER_QUERY_URL");
            boolean isServerOk = false;
            java.net.Socket testSocket = null;

            try {
                java.net.URL url = new java.net.URL(testUrl);
                String host2 = url.getHost();
                int port = url.getPort();
                // URL.getPort returns -1 when the URL names no port, so port 80 is probed in that
                // case.
                if (port == -1) port = 80;

                testSocket = new java.net.Socket();
                java.net.SocketAddress address = new java.net.InetSocketAddress(
                        java.net.InetAddress.getByName(host2), port
                );

                // Any exception, such as a malformed URL, a failed host lookup or no connection
                // within 3000 ms, leaves isServerOk false.
                testSocket.connect(address, 3000);
                isServerOk = testSocket.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (testSocket != null) {
                    try {
                        testSocket.close();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The pairs switch both ways: PRODUCT and PRODUCT_BACKUP swap, PRE_RELEASE and
            // PRE_RELEASE_BACKUP swap, and any other value becomes PRODUCT. For the four named
            // values, two unreachable probes in a row therefore return to the starting
            // environment.
            if (!isServerOk) {
                if ("PRODUCT".equals(AppConfig.environment)) {
                    AppConfig.environment = "PRODUCT_BACKUP";
                } else if ("PRODUCT_BACKUP".equals(AppConfig.environment)) {
                    AppConfig.environment = "PRODUCT";
                } else if ("PRE_RELEASE".equals(AppConfig.environment)) {
                    AppConfig.environment = "PRE_RELEASE_BACKUP";
                } else if ("PRE_RELEASE_BACKUP".equals(AppConfig.environment)) {
                    AppConfig.environment = "PRE_RELEASE";
                } else {
                    AppConfig.environment = "PRODUCT";
                }
            }
        }

        DebugLog.log();
        DebugLog.log();
        // A failed request still uses up one of the attempts, even after the probe or the switch.
        if (hResp.statusCode != 0) {
            // 请求失败 → 睡半秒再试
            pause(RETRY_INTERVAL_MS);
            continue;
        }
        String plainBody = decryptBody(hResp);
        if (CheckUtils2.isEmpty(plainBody)) {
            // 解密后响应为空 → 睡半秒再试
            pause(RETRY_INTERVAL_MS);
            continue;
        }
        JSONObject jsonResp = new JSONObject(plainBody);
        // getString throws JSONException if resp_code, resp_msg, resp_data or trade_status is
        // missing where read. That exception ends the loop and propagates out of query.
        String resCode = jsonResp.getString("resp_code");
        String resMsg = jsonResp.getString("resp_msg");
        if ("SUCCESS".equals(resCode)) {
            String respData = jsonResp.getString("resp_data");
            JSONObject data_j = new JSONObject(respData);
            String trade_status = data_j.getString("trade_status");
            if ("SUCCESS".equals(trade_status)) {
                // 业务已成功 → 直接返回（不再重试）
                return buildResult(ResultStatus.SUCCESS, "SUCCESS", "成功", respData);
            }
            // 接口返回 trade_status 非 SUCCESS → 视作未返回 → 睡半秒再试
            DebugLog.log();
            pause(RETRY_INTERVAL_MS);
        } else {
            // 响应 resp_code 非 SUCCESS（失败/异常）→ 睡半秒再试
            pause(RETRY_INTERVAL_MS);
            // Each non-success attempt ends in a pause, including the last one, so five failing
            // attempts add five RETRY_INTERVAL_MS pauses before UNKNOWN is returned.
            DebugLog.log();
        }
        }

        // 所有重试均未拿到 trade_status=SUCCESS → 收尾统一：未查询到支付结果
        String message = CheckUtils2.isEmpty("未查询到支付结果") ? "未知" : "未查询到支付结果";
        // Reached only when no attempt saw trade_status SUCCESS; no data is attached.
        return buildResult(ResultStatus.UNKNOWN, "UNKNOWN", message, null);
    }

}
