package com.cynovia.standin;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for the 5aw login SDK's backend, https://api.example (a sign-in service, not rebuilt), served
 * by HttpsStandIn.
 * A form POST with appid, service, sign and data; the answer is {"state":{"code":..,"msg":..},"data":..},
 * code 1 meaning success. The sign is md5(URL-encoded(appid + service + "k=v&..." (data keys sorted) +
 * secret)). It keeps the registered apps, accounts, sessions, activations and role data in memory.
 * Services the code names keep their names; those whose name was lost at their call site are named here:
 * sdk.game.config (SDK init), sdk.user.heartbeat (heartbeat), sdk.role.report (role data).
 */
public final class FawBackend implements HttpsStandIn.Backend {

    /** The anti-addiction answer: the SDK logs the user out when a heartbeat fails with it. */
    public static final String MINOR_TIME_MSG = "当前非未成年人法定游戏时间，请注意休息";

    public final Map<String, String> apps = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> activations = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> roles = new ConcurrentHashMap<>();

    public FawBackend app(String appId, String secret) {
        apps.put(appId, secret);
        return this;
    }

    /** Adds an account; a minor is refused by the heartbeat outside the legal play time. */
    public FawBackend account(String username, String password, boolean realName, boolean bindMobile, boolean minor) throws Exception {
        accounts.put(username, new JSONObject()
                .put("uid", String.valueOf(10000 + accounts.size()))
                .put("userName", username)
                .put("password", password)
                .put("realName", realName)
                .put("bindMobile", bindMobile)
                .put("minor", minor)
                .put("retentionDays", "0"));
        return this;
    }

    public static FawBackend start(String appId, String secret) throws Exception {
        FawBackend backend = new FawBackend().app(appId, secret);
        HttpsStandIn.register("api.example", backend);
        return backend;
    }

    @Override
    public String answer(String host, String path, String body, Map<String, String> headers) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return answer(form).toString();
    }

    private JSONObject answer(Map<String, String> form) throws Exception {
        String appId = form.get("appid");
        String service = String.valueOf(form.get("service"));
        String dataText = form.get("data");
        JSONObject data = dataText == null || dataText.isEmpty() ? new JSONObject() : new JSONObject(dataText);
        String secret = apps.get(appId);
        if (secret == null || !sign(appId, service, data, secret).equalsIgnoreCase(String.valueOf(form.get("sign")))) {
            return state(0, "签名错误", new JSONObject());
        }
        JSONObject account = accounts.get(data.optString("username"));
        switch (service) {
            case "sdk.game.config":
                return state(1, "success", new JSONObject().put("logoVisible", true));
            case "sdk.game.initsdk":
                activations.put(appId, String.valueOf(form.get("channel")));
                return state(1, "success", new JSONObject());
            case "sdk.user.login":
                if (account == null) {
                    return state(0, "用户不存在", new JSONObject());
                }
                if (!md5(account.getString("password")).equalsIgnoreCase(data.optString("passwd"))) {
                    return state(0, "密码错误", new JSONObject());
                }
                account.put("token", UUID.randomUUID().toString()).put("sid", UUID.randomUUID().toString());
                JSONObject user = new JSONObject(account.toString());
                user.remove("password");
                user.remove("minor");
                return state(1, "success", user);
            default:
                break;
        }
        if (account == null) {
            return state(0, "用户不存在", new JSONObject());
        }
        switch (service) {
            case "sdk.user.heartbeat":
                if (account.getBoolean("minor")) {
                    return state(0, MINOR_TIME_MSG, new JSONObject());
                }
                // A session that another login has replaced has timed out.
                boolean timeOut = !account.optString("sid").equals(data.optString("sid"));
                return state(1, "success", new JSONObject().put("login_time_out", timeOut ? 1 : 0));
            case "sdk.role.report":
                roles.put(account.getString("userName"), data);
                return state(1, "success", new JSONObject());
            case "sdk.vip.info":
                return state(1, "success", new JSONObject().put("level", account.optInt("vipLevel")));
            case "sdk.activity.publicConfig":
                return state(1, "success", new JSONObject().put("type", data.optString("type")));
            default:
                return state(0, "未知接口 " + service, new JSONObject());
        }
    }

    private static JSONObject state(int code, String msg, Object data) throws Exception {
        return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg)).put("data", data);
    }

    static String sign(String appId, String service, JSONObject data, String secret) throws Exception {
        Map<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, data.getString(key));
        }
        StringBuilder text = new StringBuilder(appId).append(service);
        String separator = "";
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        text.append(secret);
        return md5(URLEncoder.encode(text.toString(), "UTF8"));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
