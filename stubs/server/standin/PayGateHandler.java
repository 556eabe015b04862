package standin;

import com.torvovio.utils.NativeUtils;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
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
public final class PayGateHandler implements StandInServer.Handler {
    public static final String HOST = "api.paygate.example";

    /** orderNo -> paid */
    public static final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    public static final List<JSONObject> exceptionReports = new CopyOnWriteArrayList<>();

    public static void start() throws Exception {
        StandInServer.start(HOST, new PayGateHandler());
    }

    /** The pay backend tells the gateway of a new order. */
    public static void registerOrder(String orderNo) {
        orders.putIfAbsent(orderNo, false);
    }

    public static void markPaid(String orderNo) {
        orders.replace(orderNo, true);
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) throws Exception {
        JSONObject params = open(request);
        if (params == null) {
            return reply("FAIL", "验签失败", null);
        }
        if (request.path.equals("/trade/exception")) {
            exceptionReports.add(params);
            return reply("SUCCESS", "成功", null);
        }
        if (request.path.equals("/trade/query") && "trade.app.pluginquery".equals(params.optString("method"))) {
            Boolean paid = orders.get(params.optString("orderNo"));
            if (paid == null) {
                return reply("FAIL", "订单不存在", null);
            }
            return reply("SUCCESS", "成功", new JSONObject().put("trade_status", paid ? "SUCCESS" : "NOTPAY").toString());
        }
        return new StandInServer.Response(404, "text/plain", "unknown path " + request.path);
    }

    /** Decrypts and checks a request; null when the key, body or signature doesn't fit. */
    private static JSONObject open(StandInServer.Request request) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey());
            String aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(request.headers.get("noncestr"))));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), "AES"));
            String plain = new String(aes.doFinal(Base64.getDecoder().decode(request.text())));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey());
            signature.update(plain.getBytes(Charset.defaultCharset()));
            if (!signature.verify(Base64.getDecoder().decode(request.headers.get("signature")))) {
                return null;
            }
            return new JSONObject(plain);
        } catch (Exception e) {
            return null;
        }
    }

    private static StandInServer.Response reply(String code, String message, String data) throws Exception {
        JSONObject body = new JSONObject().put("resp_code", code).put("resp_msg", message);
        if (data != null) {
            body.put("resp_data", data);
        }
        return StandInServer.Response.json(body.toString());
    }

    private static PrivateKey privateKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(NativeUtils.a())));
    }

    private static PublicKey publicKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(NativeUtils.b())));
    }
}
