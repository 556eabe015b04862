/*
 * A single class plays several unrelated callback and helper roles; each constructor fixes `type`
 * and fills the untyped fields owner, listener and payload with whatever that role needs. The
 * default constructor prepares a client tag that buildUserAgent appends to a cached device and
 * network description, extended with persisted virtual identifiers, a root check, Wi-Fi data and
 * an optional token. Other constructors set it up as a Glide transcoder, a greenDAO property
 * checker, a described URL request or a set of ad callbacks. The request, API and ad callbacks
 * log, cache or parse their input, then forward it to the object held in a field. Every cast
 * depends on the constructor used, so a callback only works for the role whose objects were
 * stored.
 */
package com.cynovia.project;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.SdkConfigInfo;
import com.faw.sdk.models.extraData.ChannelExtraDataType;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.faw.sdk.utils.Logger;
import com.google.gson.Gson;
import com.impl.base.manager.ImplManager;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.sdk.common.utils.Base64;
import com.sdk.common.utils.ChannelUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.ResourceHelper;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.sdk.phoneauth.base.common.AuthSDKConfig;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.models.TreatyType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

public final class AdLoadListener
        implements ResourceTranscoder,
        IRequestCallback,
        IApiCallback,
        ICpConcernedADListener,
        com.zennerel.sdk.interfaces.api.IApiCallback {

    public static volatile AdLoadListener instance;
    /**
     * Chooses the branch in onSuccess, onFailed and toString. The shown constructors set 0, 1, 3
     * or 10 themselves; the two int constructors take it from the caller, and the code branches on
     * 5, 6 and 8 with a default for anything else.
     */
    public final int type;
    /**
     * Per role: headers map, Glide GIF transcoder, SdkManager or MergeManager, or the device info
     * string written by buildUserAgent.
     */
    public  Object owner;
    /**
     * Per role: client tag string, request body, bitmap transcoder, DAO, wrapped callback, pay
     * parameters or password.
     */
    public Object listener;
    /**
     * Per role: cached user-agent prefix, URL, bitmap pool, log prefix, app id, order id, username
     * or the Activity used for ad timestamps.
     */
    public  Object payload;

    /**
     * Empty or null keys are ignored. Otherwise the key is saved under "trideskey" in the default
     * preferences and also replaces MspUtils.publicKey in memory, so the new key takes effect in
     * this process at once.
     */
    public static synchronized void saveTridesKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(SdkConfig.getInstance().context).edit().putString("trideskey", key).apply();
        MspUtils.publicKey = key;
    }

    /**
     * Returns "(package;versionCode)", for example "(com.example.game;42)". Returns an empty
     * string when the context is null or when the package lookup throws.
     */
    public static String getAppVersionTag(Context context) {
        if (context == null) {
            return "";
        } else {
            String s = "";
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                int versionCode = packageInfo.versionCode;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("(").append(packageName).append(";").append(versionCode).append(")");
                s = stringBuilder.toString();
            } catch (Exception e) {
            }
            return s;
        }
    }


    /**
     * Builds one ';'-separated string. Its prefix is computed once and cached in payload. Virtual
     * IMSI and IMEI values are kept in the "virtualImeiAndImsi" preferences, so they stay the same
     * across calls. The string closes with ')', which matches the '(' opened in the prefix. Needs
     * listener to be a String, as set by the default constructor.
     */
    public final String buildUserAgent(PaymentRequest request,DeviceInfoHolder deviceInfoHolder,
            boolean skipWifiInfo) {


        Context context = SdkConfig.getInstance().context;

        // NetworkIdentity is a lazily created singleton; its macAddress is appended further down.
        if (NetworkIdentity.instance == null) {
            NetworkIdentity.instance = new NetworkIdentity(context);
        }

        NetworkIdentity networkIdentity = NetworkIdentity.instance;
        // The prefix is built only while payload is empty, so later calls reuse it. It ends with
        // the text size of a fresh TextView and no closing parenthesis.
        if (TextUtils.isEmpty((String) payload)) {
            String osVersion = "Android " + Build.VERSION.RELEASE;
            String buildInfo = CheckUtils2.getBuildInfo();
            String locale = context.getResources().getConfiguration().locale.toString();
            String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
            TextUtils.isEmpty(gatewayUrl);

            payload = "Msp/15.8.11 (" + osVersion + ";" + buildInfo + ";" + locale + ";https;" + CheckUtils2.getDisplayInfo(context) + ";" + Float.toString((new TextView(context)).getTextSize());
        }

        // Numeric network type, turned into a name by NetworkType.nameOf when appended.
        int types = NetworkIdentity.getNetworkType(context);

        String imsi;
        Context context1  = SdkConfig.getInstance().context;
        SharedPreferences preferences =context1.getSharedPreferences("virtualImeiAndImsi", Context.MODE_PRIVATE);
        // A stored virtual IMSI is reused; a new one is made only when none is stored or it is
        // empty.
        imsi = preferences.getString("virtual_imsi", null);
        if (TextUtils.isEmpty(imsi)) {
            DeviceInfoHolder infoHolder = DeviceInfoHolder.from(context1);
            String originalImsi = infoHolder.deviceId;
            boolean noDeviceId = TextUtils.isEmpty(originalImsi);
            // If a device id exists, fifteen zeros are used. Otherwise the IMSI comes from the
            // device token: a 20-character token gives characters 3 to 17, which is 15 characters.
            // If the token is shorter than 18, createVirtualId is used instead.
            if (!noDeviceId) {
                if (NetworkIdentity.instance == null) {
                    NetworkIdentity.instance = new NetworkIdentity(context1);
                }

                imsi = "000000000000000";
            } else {
                String deviceToken = SdkConfig.getInstance().getDeviceToken();
                if (!TextUtils.isEmpty(deviceToken) && deviceToken.length() >= 18) {
                    imsi = deviceToken.substring(3, 18);
                } else {
                    imsi = AdLoadListener.createVirtualId();
                }
            }

            // Stored so that the next call skips this branch.
            preferences.edit().putString("virtual_imsi", imsi).apply();
        }

        context1 = SdkConfig.getInstance().context;
        preferences = context1.getSharedPreferences("virtualImeiAndImsi", Context.MODE_PRIVATE);
        // Same scheme as the IMSI, except that there is no device-token path when the device id is
        // missing.
        String imei = preferences.getString("virtual_imei", null);
        if (TextUtils.isEmpty(imei)) {
            DeviceInfoHolder infoHolder = DeviceInfoHolder.from(context1);
            String originalImei = infoHolder.deviceId;
            boolean noDeviceId = TextUtils.isEmpty(originalImei);
            if (!noDeviceId) {
                if (NetworkIdentity.instance == null) {
                    NetworkIdentity.instance = new NetworkIdentity(context1);
                }

                imei = "000000000000000";
            } else {
                imei = AdLoadListener.createVirtualId();
            }

            preferences.edit().putString("virtual_imei", imei).apply();
        }
             // Replaces whatever the constructor put in owner; this value is appended as a field
             // below.
             owner = deviceInfoHolder.deviceInfo;
            // Semicolons are replaced with spaces because ';' separates the fields of the result.
            String manufacturer = Build.MANUFACTURER.replace(";", " ");
            String model = Build.MODEL.replace(";", " ");
            boolean isRooted = false;
            String[] bins = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

            // Sets isRooted as soon as any listed path exists. The bound of 10 equals the array
            // length, so every path is checked when none exists.
            for(int index = 0; index < 10; ++index) {
                String path = bins[index];
                if ((new File(path)).exists()) {
                    isRooted = true;
                    break;
                }
            }

        String ssid;
            // Uses "-1" when Wi-Fi reading is skipped, when no info is returned or when the read
            // throws; a throw is also logged as "lacking_per_1".
            if (skipWifiInfo) {
                ssid="-1";
            } else {
                try {
                    WifiInfo info = NetworkUtils.getWifiInfo(request, context);
                    if (info != null) {
                        ssid = info.getSSID();
                    } else {
                        ssid="-1";
                    }
                } catch (Throwable e) {
                    MspUtils.logBizError(request,"biz", "lacking_per_1", e);
                    ssid="-1";
                }
            }

        String bssid;
            // BSSID fallback is "00", and failures are logged as "lacking_per_2". The Wi-Fi info
            // is fetched again here rather than reused from the SSID step.
            if (skipWifiInfo) {
                bssid="00";
            } else {
                try {
                    WifiInfo info = NetworkUtils.getWifiInfo(request, context);
                    if (info != null) {
                        bssid = info.getBSSID();
                    } else {
                        bssid="00";
                    }
                } catch (Throwable e) {
                    MspUtils.logBizError(request,"biz", "lacking_per_2", e);
                    bssid="00";
                }
            }

            // Field order after the prefix: network name, "-1;-1;1", two zero-filled fields,
            // device info, manufacturer, model, root flag, MAC, "-1;-1", client tag, IMSI, IMEI,
            // SSID, BSSID. The constant zero fields are separate from the imsi and imei values
            // appended later.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append((String) payload);
            stringBuilder.append(";");
            stringBuilder.append(NetworkType.nameOf(types));
            stringBuilder.append(";");
            stringBuilder.append("-1;-1;1;");
            stringBuilder.append("000000000000000");
            stringBuilder.append(";");
            stringBuilder.append("000000000000000");
            stringBuilder.append(";");
            stringBuilder.append((String) owner);
            stringBuilder.append(";");
            stringBuilder.append(manufacturer);
            stringBuilder.append(";");
            stringBuilder.append(model);
            stringBuilder.append(";");
            stringBuilder.append(isRooted);
            stringBuilder.append(";");
            stringBuilder.append(networkIdentity.macAddress);
            stringBuilder.append(";");
            stringBuilder.append("-1;-1");
            stringBuilder.append(";");
            stringBuilder.append((String) listener);
            stringBuilder.append(";");
            stringBuilder.append(imsi);
            stringBuilder.append(";");
            stringBuilder.append(imei);
            stringBuilder.append(";");
            stringBuilder.append(ssid);
            stringBuilder.append(";");
            stringBuilder.append(bssid);
            String deviceTag = NetworkUtils.getDeviceTag(request, context);
            String deviceId = DeviceInfoHolder.from(context).deviceId;
            Context appContext = context == null ? null : context.getApplicationContext();
            // The task result is cast to String below, so only null or String results are
            // accepted.
            Predicate<Object> idHelper = data -> data == null || data instanceof String;
            TradeTokenTask tokenTask = new TradeTokenTask(request, appContext, deviceId, deviceTag);
            String extra = (String) TaskExecutor.runWithTimeout(4, 10L, TimeUnit.SECONDS, idHelper, tokenTask, true, 3L, TimeUnit.SECONDS, request,true);
            // A non-empty token adds three separators, giving "...;bssid;;;token"; a null or empty
            // token adds nothing.
            if (!TextUtils.isEmpty(extra)) {
                stringBuilder.append(";").append(";").append(";").append(extra);
            }

            // Example: "Msp/15.8.11 (Android 13;...;bssid)", where the final ')' closes the
            // bracket opened in the prefix.
            return stringBuilder.append(')').toString();

    }

    /**
     * The trailing int is ignored. The argument order is owner, payload, listener, which differs
     * from the four-argument constructor (owner, listener, payload).
     */
    public AdLoadListener(Object ownerObject, Object payloadObject, Object listenerObject, int type,int i) {
        this.type = type;
        owner=ownerObject;
        payload= payloadObject;
        listener=listenerObject;
    }

    public AdLoadListener(Object ownerObject, Object listenerObject, Object payloadObject, int type) {
        this.type = type;
        owner=ownerObject;
        listener= listenerObject;
        payload=payloadObject;
    }

    /**
     * Type 1 holds a request description; toString prints the URL and headers, and the body stays
     * in listener.
     */
    public AdLoadListener(String url, Map headers, byte[] body) {
        type = 1;
        payload = url;
        listener = body;
        owner = headers;
    }

    /**
     * Type 3: transcode draws on all three objects, the pool for wrapping bitmaps, the bitmap
     * transcoder and the GIF transcoder.
     */
    public AdLoadListener(BitmapPool bitmapPool, BitmapJpegTranscoder transcoder, ResourceTranscoder animation) {
        type = 3;
        payload = bitmapPool;
        listener = transcoder;
        owner = animation;
    }
    /**
     * Type 10: the DAO in listener supplies the property list that checkProperty compares against.
     */
    public AdLoadListener(AbstractDao dao) {
        type = 10;
        listener = dao;
        payload = "T";
        owner = new ArrayList<>();
    }

    /**
     * Throws a DaoException naming the property when it is not one of the DAO's properties.
     * Matching uses identity (==), so an equal but distinct Property object fails. No check is
     * made when listener is null.
     */
    public final void checkProperty(Property property2) {
        if(listener !=null){
         Property[] properties = ((AbstractDao) listener).getProperties();
            boolean exists = false;
            int count = properties.length;
            for(int i = 0; i < count; i++) {
                Property property3 =  properties[i];
                if (property2 == property3) {
                    exists = true;
                }
            }
            if (!exists) {
                throw new DaoException("Property '" + property2.name + "' is not part of "+(AbstractDao) listener);
            }
        }
    }

    /**
     * The tag is "sdk-and-lite" when the region is empty or "cn". Any other region, such as "hk",
     * is joined to "sdk-and-lite_" through ShellUtils.concat.
     */
    public AdLoadListener() {
        type = 0;
        listener = "sdk-and-lite";
        String config =  ChannelConfig.region;
        boolean defaultRegion = false;
        if (TextUtils.isEmpty(config) || TextUtils.equals("cn", ChannelConfig.region)) {
            defaultRegion = true;
        }
        if (!defaultRegion) {
            listener = ShellUtils.concat("sdk-and-lite_", config);
        }
    }

    /**
     * A bitmap drawable is wrapped with the pool and sent to the bitmap transcoder. A GIF resource
     * is passed unchanged to the GIF transcoder. Any other drawable yields null.
     */
    public Resource transcode(Resource resource, Options options) {
        Drawable dr = (Drawable) resource.get();
        if (dr instanceof BitmapDrawable) {
            Resource res = ((ResourceTranscoder) listener).transcode(BitmapResource.of((BitmapPool) payload, ((BitmapDrawable) dr).getBitmap()), options);
            return res;
        } else if (dr instanceof GifDrawable) {
            Resource res2 = ((ResourceTranscoder) owner).transcode(resource, options);
            return res2;
        }
        return null;
    }


    /**
     * payload serves as a log prefix, and the call is then forwarded unchanged to the wrapped
     * callback; onFailed below follows the same pattern.
     */
    @Override
    public void onSuccess(RequestCode code, String message, String data) {
        Logger.debug((String) payload+" Request Success Code : " + code + " , Message : " + message + " , Data : " + data);
        ((IRequestCallback) listener).onSuccess(code, message, data);
    }

    @Override
    public void onFailed(RequestCode code, String message) {
        Logger.debug((String) payload+" Request Failed Code : " + code + " , Message : " + message);
        ((IRequestCallback) listener).onFailed(code, message);
    }

    /**
     * Type 5 finishes SDK initialisation from the JSON config response. Other types post the extra
     * data in payload, together with owner, to the UI thread as a dispatch with code 0.
     */
    @Override
    public void onSuccess(String response) {
        switch(type){
            case 5:
                // The holder is also released in the type 5 failure path, so it is released on
                // both outcomes.
                ActivityHolder.getInstance().release();
                SdkManager manager = (SdkManager) owner;
                manager.sdkConfig = new Gson().fromJson(response, SdkConfigInfo.class);
                // The JSON holds neither the app id nor the app key; both come from this
                // listener's payload and listener fields.
                manager.sdkConfig.setAppId((String)payload);
                manager.sdkConfig.setAppKey((String) listener);
                Logger.debug("initAliYunPhoneAuthConfig");
                // Any failure during phone-auth setup is only logged, and initialisation continues
                // below.
                try {
                    String userTreatyUrl = TreatyManager.getTreatyUrl(manager.activity, TreatyType.USER_TREATY);
                    String privacyUrl = TreatyManager.getTreatyUrl(manager.activity, TreatyType.USER_PRIVACY);
                    String phoneKey = MetaDataUtils.loadMetaDataValue(manager.activity, "aliyunPhoneKey", "");
                    // Phone-number auth is set up only when the "aliyunPhoneKey" metadata value is
                    // present.
                    if (TextUtils.isEmpty(phoneKey)) {
                        Logger.warn("没有配置阿里云key,不启动阿里云手机号一键授权登录");
                    } else {
                        AuthSDKConfig config = new AuthSDKConfig.Builder().withChannel(2).withAppSecret(phoneKey)
                                .withUserTreatyUrl(userTreatyUrl).withUserPrivacyUrl(privacyUrl)
                                .withLogoVisible(manager.sdkConfig.isLogoVisible()).withLogoPicPath("faw_logo")
                                .withDialogBackgroundPath("faw_phone_auth_bg").withLogoWidth(80).withLogoHeight(30)
                                .withLoginButtonBackgroundPath("faw_bg_rc_gradient_theme_30")
                                .withAccountLoginPicPath("faw_pic_login_icon_account")
                                .withPhoneLoginPicPath("faw_pic_login_icon_phone")
                                .withTreatyCheckboxImagePath("faw_selector_treaty")
                                .withNormalTextColor(ResourceHelper.getColor(manager.activity, "faw_normal_text"))
                                .withThemeColor(ResourceHelper.getColor(manager.activity, "issue_theme_brown"))
                                .withShowPrivacyAlert(false).withAgreedPrivacyAlertWithAutoLogin(false).build();
                        AliyunPhoneAuth.getInstance().init(manager.activity.getApplicationContext(), config);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                // A missing or empty name or company falls back to manifest metadata, then to a
                // built-in default.
                if (manager.sdkConfig.getSdkName() == null || TextUtils.isEmpty(((SdkManager) owner).sdkConfig.getSdkName())) {
                    manager.sdkConfig.setSdkName(MetaDataUtils.loadMetaDataValue(manager.activity, "SdkName", "示例平台"));
                }
                if (manager.sdkConfig.getCompany() == null || TextUtils.isEmpty(((SdkManager) owner).sdkConfig.getCompany())) {
                    manager.sdkConfig.setCompany(MetaDataUtils.loadMetaDataValue(manager.activity, "Company", "示例工作室"));
                }

                Logger.debug("SdkConfigInfo : " + ((SdkManager) owner).sdkConfig);
                Logger.debug("OnInit");
                manager.activity.runOnUiThread(new LogoutTask(manager, 0));
                ImplManager.getInstance().channelSdkInit(manager.activity, ChannelUtils.readChannel(manager.activity));
                // The flag defaults to TRUE, so the init report is sent when the flag has never
                // been stored.
                Boolean isFirstReport = SharedPreferencesUtils.loadCacheData(manager.activity, "Base5aw", "isFirstActiveAppReport", Boolean.TRUE);
                Logger.debug("isFirstActiveAppReport : " + isFirstReport);
                if (isFirstReport) {
                    ApiRequestManager apiClient = ApiRequestManager.getInstance();
                    ApiResultCallback callback = new ApiResultCallback(manager, 3);
                    // Starts a new empty params map so that the init request carries no parameters
                    // from earlier calls.
                    apiClient.params = new HashMap<>();
                    apiClient.request2("sdk.game.initsdk", apiClient.params, new ApiCallbackAdapter(callback, 20));
                }
            break;
            default:
                Activity activity = ((SdkManager) owner).activity;
                FawUserExtraData extraData = (FawUserExtraData) payload;
                ChannelExtraDataType extraDataType = (ChannelExtraDataType) listener;
                activity.runOnUiThread(new RunnableDispatcher(0, owner, extraData));
                break;
        }
    }

    /**
     * Type 8 turns an order JSON into MergePayParams and starts payment. Other types cache the
     * credentials, then log in with the returned data.
     */
    @Override
    public void onSuccess(String message, String data) {
        switch(type) {
            case 8:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // An absent channel id gives 0 and an absent sub-channel gives "0".
                        int channelId =  jsonObject.optInt("sdkChannelID", 0);
                        ((MergeManager)owner).channelConfig.setPayChannelId(channelId);
                        String sub =  jsonObject.optString("subChannelId", "0");
                        ((MergeManager)owner).channelConfig.setPaySubChannelId(sub);
                        String extes = jsonObject.optString("extension");
                        String usEx=jsonObject.optString("usExtension");
                        String roleId =  jsonObject.optString("roleID");
                        String roleName = jsonObject.optString("roleName");
                        String roleLevel = jsonObject.optString("roleLevel");
                        String serverId =  jsonObject.optString("serverID");
                        String serverName =jsonObject.optString("serverName");
                        String pid =    jsonObject.optString("productID");
                        String productName =   jsonObject.optString("productName");
                        String payLevel =    jsonObject.optString("payLevel");
                        String productPrice = jsonObject.optString("money");
                        String productCount = jsonObject.optString("nums");
                        String gameScale = jsonObject.optString("ratio");
                        // The notify URL arrives Base64-encoded; the decoded bytes become a String
                        // in the platform default charset.
                        String notifyUrl = new String(Base64.decode(jsonObject.optString("notifyUrl")));
                        // The amount is in cents: "600" becomes 6.0. A missing "money", "nums" or
                        // "ratio" makes a parse throw, so the catch logs it and no payment starts.
                        float floatPrice = Float.parseFloat(productPrice) / 100.0F;
                        int intCount = Integer.parseInt(productCount);
                        int intScale = Integer.parseInt(gameScale);
                        MergePayParams pay = (MergePayParams) listener;
                        // payload holds the merge order id for this request.
                        pay.setMergeOrderId((String)payload);
                        pay.setProductId(pid);
                        pay.setProductName(productName);
                        pay.setPrice(floatPrice);
                        pay.setBuyNum(intCount);
                        pay.setRoleId(roleId);
                        pay.setRoleName(roleName);
                        pay.setRoleLevel(roleLevel);
                        pay.setServerId(serverId);
                        pay.setServerName(serverName);
                        pay.setRatio(intScale);
                        pay.setPayLevel(payLevel);
                        pay.setExtension(extes);
                        pay.setUsExtension(usEx);
                        pay.setPayNotifyUrl(notifyUrl);
                        MergeManager.pay2((MergeManager) owner, pay);
                    } catch (Exception e) {
                        com.zennerel.sdk.utils.Logger.error(e);
                    }
                break;
            default:
                ((MergeManager)owner).dismissLoadingDialog();
                // The username from payload and the password from listener are stored under
                // "GameEmergency" before login.
                SharedPreferencesUtils.saveCacheData(((MergeManager)owner).getGameActivity(), "GameEmergency", "username", (String)payload);
                SharedPreferencesUtils.saveCacheData(((MergeManager)owner).getGameActivity(), "GameEmergency", "password", (String)listener);
                MergeManager mergeManager = (MergeManager)owner;
                mergeManager.login(data, new ResultPublisher(2));
                break;
        }
    }

    /**
     * Type 5 releases the holder and reports -1. Type 6 posts code 1 to the UI thread. Type 8
     * reports 404104 as an order failure. Every other type dismisses the loading dialog and
     * reports 404103.
     */
    @Override
    public void onFailed(String message) {
        switch (type){
            case 5:
                ActivityHolder.getInstance().release();
                ((SdkManager)owner).onResult(-1, message);
                break;
            case 6:
                SdkManager manager = (SdkManager) owner;
                manager.activity.runOnUiThread(new RunnableDispatcher(1, this, message));
                break;
            case 8:
            ((MergeManager)owner).onResult(404104, "获取订单失败 , " + message);
                break;
            default:
                ((MergeManager)owner).dismissLoadingDialog();
                ((MergeManager)owner).onResult(404103, "实名认证失败 , " + message);
                break;
        }
    }

    @Override
    public void onClose() {
        // Records the close time under "MergeSdk" / "lastShowAdvertiseTime" before forwarding.
        // onRewarded does the same, but onError only forwards.
        SharedPreferencesUtils.saveCacheData((Activity) payload, "MergeSdk", "lastShowAdvertiseTime", System.currentTimeMillis());
        ((ICpConcernedADListener) listener).onClose();
    }

    @Override
    public void onError(int code, String message) {
        ((ICpConcernedADListener) listener).onError(code, message);
    }

    @Override
    public void onRewarded(String first, String second) {
        SharedPreferencesUtils.saveCacheData((Activity) payload, "MergeSdk", "lastShowAdvertiseTime", System.currentTimeMillis());
        ((ICpConcernedADListener) listener).onRewarded(first, second);
    }

    @Override
    public String toString() {
        // For type 1, gives for example "<UrlConnectionConfigure url=/api headers={a=b}>". Other
        // types use Object's default.
        switch (type) {
            case 1:
                String str = "<UrlConnectionConfigure url=%s headers=%s>";
                String res = String.format(str, (String) payload,(Map) owner);
                return res;
            default:
                return super.toString();
        }
    }

    /**
     * The current millisecond time in hex, followed by a random number from 1000 to 9999; a time
     * of 255 ms with a random 4821 gives "ff4821".
     */
    public static String createVirtualId() {
        String hexTime = Long.toHexString(System.currentTimeMillis());
        Random random = new Random();
        return ShellUtils.newBuilder(hexTime).append(random.nextInt(9000) + 1000).toString();
    }

}
