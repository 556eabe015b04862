/*
 * Builds a device-information JSON template and sends signed JSON requests through the shared
 * JsonUrlRequest client. initDeviceInfo must run first. It stores the activity that both request
 * methods use for permission checks, udid generation and metadata lookups, and it fills in the
 * deviceInfo template that reportAdvertiseEvent copies. Both request paths first replace
 * placeholder oaid and udid values in the body. They then hash the final body text together with
 * the app key and put the hash in a header whose name comes from manifest metadata.
 */
package com.zennerel.sdk.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.zennerel.sdk.AdReportCallback;
import com.zennerel.sdk.HttpCallbackAdapter;
import com.zennerel.sdk.TaggedRequestCallback;
import com.zennerel.sdk.DebugRequestCallback;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.models.type.MergeAdvertiseEvent;
import com.zennerel.sdk.utils.Logger;
import com.garnelin.mobile.MobileManager;
import com.garnelin.request.interfaces.callback.IHttpCallback;
import com.garnelin.request.request.JsonUrlRequest;
import com.garnelin.request.utils.JsonUtil;
import com.garnelin.simulator.jni.EmulatorDetectUtil;
import com.sdk.common.manager.CommonCacheManager;
import com.sdk.common.utils.Md5Util;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.OSUtils;
import com.sdk.common.utils.UdIdUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class ApiManager {

    /**
     * Held in a volatile field, so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile ApiManager instance;
    /**
     * Set by initDeviceInfo and read by both request paths, so a request made before
     * initialisation runs with a null activity.
     */
    public Activity activity;
    /**
     * Template of device fields built by initDeviceInfo; reportAdvertiseEvent copies it on each
     * call instead of changing it.
     */
    public JSONObject deviceInfo;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Besides filling deviceInfo, this keeps the activity and initialises the shared request
     * client, so it must run before any request. MergeManager's channelConfig must already be set.
     * If any step throws, the exception is logged and the fields added up to that point are still
     * stored as deviceInfo.
     */
    public final void initDeviceInfo(Activity activity) {
        this.activity = activity;
        JsonUrlRequest.getInstance().init(this.activity, "https://www.baidu.com");
        JSONObject baseJson = new JSONObject();
        try {
            baseJson.put("sdkChannelID", MergeManager.getInstance().channelConfig.getSdkChannelId());
            baseJson.put("subChannelID", MergeManager.getInstance().channelConfig.getSubChannelId());
            baseJson.put("udid", UdIdUtils.createUdId(this.activity));
            baseJson.put("androidId", MobileManager.getInstance().getAndroidId());
            String oaid;
            // The real oaid is read only once pre-authorisation has been granted; otherwise the
            // placeholder unknown is stored, and a request method replaces it at send time if
            // authorisation has since been given.
            if (CommonCacheManager.isGrantedPreAuthor(this.activity)) {
                oaid = MobileManager.getInstance().getOaId();
            } else {
                Logger.warn("可忽略,我方二次处理预授权相关后,返回真实的OAID数值,默认返回unknown");
                oaid = "unknown";
            }
            baseJson.put("oaid", oaid);
            baseJson.put("imei", MobileManager.getInstance().getImei());
            baseJson.put("brand", MobileManager.getInstance().getBrand());
            baseJson.put("model", MobileManager.getInstance().getModel());
            baseJson.put("networkType", MobileManager.getInstance().getNetworkState());
            // Emulator detection likewise runs only with pre-authorisation; without it the device
            // is reported as not an emulator.
            baseJson.put("isEmulator", CommonCacheManager.isGrantedPreAuthor(this.activity) ? (EmulatorDetectUtil.isSimulator(this.activity) ? "1" : "0") : "0");
            baseJson.put("mobileVersion", Build.VERSION.RELEASE);
            // Normalises the value: anything other than the string 1 is sent as 0.
            baseJson.put("isWifi", MobileManager.getInstance().isWifi().equals("1") ? "1" : "0");
            // checkSelfPermission exists only from API level 23, so older devices, and newer ones
            // without READ_PHONE_STATE, send an empty romType.
            if (Build.VERSION.SDK_INT >= 23) {
                if (this.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    baseJson.put("romType", OSUtils.getVersion());
                } else {
                    baseJson.put("romType", "");
                }
            } else {
                baseJson.put("romType", "");
            }
            baseJson.put("usSdkVersion", "5.3.4.2");
            baseJson.put("usGameVersion", MergeManager.getInstance().getGameVersion());
            // Falls back to the JVM http.agent property when the WebView default user agent is
            // empty.
            String userAgent = WebSettings.getDefaultUserAgent(activity);
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = System.getProperty("http.agent");
            }
            if (!TextUtils.isEmpty(userAgent)) {
                // Escape non-printable and non-ASCII characters so the value is header-safe
                StringBuilder sb = new StringBuilder();
                for (int i = 0, length = Objects.requireNonNull(userAgent).length(); i < length; i++) {
                    char c = userAgent.charAt(i);
                    if (c <= '\u001f' || c >= '\u007f') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                userAgent = sb.toString();
            }
            baseJson.put("ua", userAgent);
        } catch (Exception ex) {
            Logger.error(ex);
        }
        this.deviceInfo = baseJson;
    }

    /**
     * Reports one ad event for an order. It copies deviceInfo through its string form so the
     * shared template stays unchanged, then adds the current user's uid and token, the order id as
     * request_id, the event type as state, and the message. One channel path string serves as both
     * the URL path and the signing key; for appId 100 with report channel 7 and sub-channel 2 it
     * is usadup/100/7/2. If deviceInfo or the current user is null, the exception is caught and
     * logged and nothing is sent.
     */
    public final void reportAdvertiseEvent(Activity activity, String orderId, String msg, MergeAdvertiseEvent mergeAdReportType) {
        try {
            JSONObject baseJson = new JSONObject(deviceInfo.toString());
            baseJson.put("uid", MergeManager.getInstance().getCurrentUser().getUserId());
            baseJson.put("token", MergeManager.getInstance().getCurrentUser().getToken());
            baseJson.put("request_id", orderId);
            baseJson.put("state", mergeAdReportType.getEventType());
            baseJson.put("msg", msg);
            String channelPath = "usadup/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().channelConfig.getReportChannelId() + "/" + MergeManager.getInstance().channelConfig.getReportSubChannelId();
            signedRequest("https://usadup." + MergeConfigs.getDomainName(activity) + "/" + channelPath, channelPath, baseJson, new AdReportCallback());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * When signedKey is not null, it is put in front of the body text and the app key is appended
     * before hashing. For signedKey k, body {"a":1} and app key K, the hashed text is k{"a":1}K.
     * With a null signedKey no hash is computed and the header value is null. The response goes to
     * a DebugRequestCallback built from signedKey and the caller's callback.
     */
    public final void signedRequest(String reqUrl, String signedKey, JSONObject baseJson, IApiCallback callback) {
        try {
            // The reassigned object is the one that is refreshed, signed and sent, so all three
            // steps see the same content.
            baseJson = JsonUtil.sortJSONObject(baseJson);
            try {
                // These fixes run before signing because the hash covers the final body text;
                // changing the body after signing would make the header disagree with what is
                // sent. An empty or unknown oaid is re-read only if pre-authorisation is now
                // granted.
                if (baseJson.has("oaid")){
                    String oaid = baseJson.optString("oaid");
                    if (TextUtils.isEmpty(oaid) || oaid.equals("unknown")) {
                        String currentOaid;
                        if (CommonCacheManager.isGrantedPreAuthor(activity)) {
                            currentOaid = MobileManager.getInstance().getOaId();
                        } else {
                            Logger.warn("可忽略,我方二次处理预授权相关后,返回真实的OAID数值,默认返回unknown");
                            currentOaid = "unknown";
                        }
                        baseJson.put("oaid", currentOaid);
                    }
                }
                if (baseJson.has("udid")){
                    String udid = baseJson.optString("udid");
                    // A udid that contains unknown or starts with diy is regenerated from the
                    // activity.
                    if (udid.contains("unknown") || udid.startsWith("diy")) {
                        baseJson.put("udid", UdIdUtils.createUdId(activity));
                    }
                }
            } catch (Exception ex) {
                callback.onFailed("处理请求参数失败");
            }
        } catch (Exception ex) {
            callback.onFailed("网络请求框架异常,请重新启动");
            return;
        }
        HashMap<String, String> headers;
        try {
            String signed;
            if (signedKey != null) {
                String signedStr = signedKey + baseJson + MergeManager.getInstance().appKey;
                Logger.debug("Sign Value : " + signedKey + baseJson);
                signed = Md5Util.getMd5String(signedStr);
            } else {
                signed = null;
            }
            Logger.debug("Sign : " + signed);
            headers = new HashMap<>();
            // The header name comes from the HeaderAuthSignKey manifest metadata entry, with a
            // built-in fallback name when that entry is absent.
            headers.put(MetaDataUtils.loadMetaDataValue(activity, "HeaderAuthSignKey", "AUTH6KW"), signed);
            JsonUrlRequest.getInstance().request(reqUrl, baseJson.toString(), headers, new DebugRequestCallback(signedKey, callback));
        } catch (Exception ex) {
            callback.onFailed("网络请求框架异常,请重新启动");
        }
    }

    @Deprecated
    public void channelRequest(String reqUrl, JSONObject baseJson, IHttpCallback callback) {
        // Kept for callers that still pass an IHttpCallback: wraps it in HttpCallbackAdapter and
        // delegates to the IApiCallback overload.
        channelRequest(reqUrl, baseJson, new HttpCallbackAdapter(callback));
    }

    /**
     * Applies the same oaid and udid refresh as signedRequest, but signs without a path prefix and
     * hands the response to a TaggedRequestCallback tagged with reqUrl. Exceptions from sorting,
     * hashing or sending are not caught here and reach the caller.
     */
    public void channelRequest(String reqUrl, JSONObject baseJson, IApiCallback callback) {
        baseJson = JsonUtil.sortJSONObject(baseJson);
        try {
            if (baseJson.has("oaid")) {
                String oaid = baseJson.optString("oaid");
                if (TextUtils.isEmpty(oaid) || oaid.equals("unknown")) {
                    String currentOaid;
                    if (CommonCacheManager.isGrantedPreAuthor(activity)) {
                        currentOaid = MobileManager.getInstance().getOaId();
                    } else {
                        Logger.warn("可忽略,我方二次处理预授权相关后,返回真实的OAID数值,默认返回unknown");
                        currentOaid = "unknown";
                    }
                    baseJson.put("oaid", currentOaid);
                }
            }
            if (baseJson.has("udid")) {
                String udid = baseJson.optString("udid");
                if (udid.contains("unknown") || udid.startsWith("diy")) {
                    baseJson.put("udid", UdIdUtils.createUdId(activity));
                }
            }
        } catch (Exception ex) {
            callback.onFailed("处理请求参数失败");
        }
        // For body {"a":1} and app key K, the hashed text is {"a":1}K.
        String signed = Md5Util.getMd5String(baseJson + MergeManager.getInstance().appKey);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(MetaDataUtils.loadMetaDataValue(activity, "HeaderAuthSignKey", "AUTH6KW"), signed);
        JsonUrlRequest.getInstance().request(reqUrl, baseJson.toString(), headers, new TaggedRequestCallback(reqUrl, callback));
    }

}
