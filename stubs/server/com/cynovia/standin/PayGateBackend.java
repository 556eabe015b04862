package com.cynovia.standin;

import com.torvovio.utils.NativeUtils;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the pay gateway https://api.paygate.example that the torvovio pay library queries.
 * Requests are JSON, AES-encrypted with a key that travels RSA-encrypted in the nonceStr header and
 * signed (SHA256withRSA) in the signature header; the keys are the ones the NativeUtils stand-in
 * hands the app. The order query answers from the orders it was told of: unpaid until a test's own
 * call marks one paid. Exception reports are kept.
 */
public final class PayGateBackend implements HttpsStandIn.Backend {

    /** orderNo -> paid */
    public final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> exceptionReports = new CopyOnWriteArrayList<>();

    public static PayGateBackend start() throws Exception {
        PayGateBackend backend = new PayGateBackend();
        HttpsStandIn.register("api.paygate.example", backend);
        return backend;
    }

    /** The pay backend tells the gateway of a new order. */
    public void registerOrder(String orderNo) {
        orders.putIfAbsent(orderNo, false);
    }

    public void markPaid(String orderNo) {
        orders.replace(orderNo, true);
    }

    @Override
    public String answer(String host, String path, String body, Map<String, String> headers) throws Exception {
        JSONObject params = open(body, headers);
        if (params == null) {
            return reply("FAIL", "验签失败", null);
        }
        if (path.equals("trade/exception")) {
            exceptionReports.add(params);
            return reply("SUCCESS", "成功", null);
        }
        if (path.equals("trade/query") && "trade.app.pluginquery".equals(params.optString("method"))) {
            Boolean paid = orders.get(params.optString("orderNo"));
            if (paid == null) {
                return reply("FAIL", "订单不存在", null);
            }
            return reply("SUCCESS", "成功", new JSONObject().put("trade_status", paid ? "SUCCESS" : "NOTPAY").toString());
        }
        return reply("FAIL", "unknown path " + path, null);
    }

    /** Decrypts and checks a request; null when the key, body or signature doesn't fit. */
    private static JSONObject open(String body, Map<String, String> headers) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(NativeUtils.a()))));
            String aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(headers.get("noncestr"))));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), "AES"));
            String plain = new String(aes.doFinal(Base64.getDecoder().decode(body)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(NativeUtils.b()))));
            signature.update(plain.getBytes(Charset.defaultCharset()));
            if (!signature.verify(Base64.getDecoder().decode(headers.get("signature")))) {
                return null;
            }
            return new JSONObject(plain);
        } catch (Exception e) {
            return null;
        }
    }

    private static String reply(String code, String message, String data) throws Exception {
        JSONObject body = new JSONObject().put("resp_code", code).put("resp_msg", message);
        if (data != null) {
            body.put("resp_data", data);
        }
        return body.toString();
    }
}
