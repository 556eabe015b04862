/*
 * Implements one API callback whose behavior is set by the constructor used, which fixes mode.
 * Fields are reused between modes: target holds an Activity in mode 1 and a mobile number in mode
 * 2, and listener holds the ad listener or the captcha. In modes 1 and 2, manager is a
 * MergeManager that handles loading dialogs, messages and login results. Mode 1 turns a server
 * reply into a rewarded-video request. fetchOuid is a separate path: it fills in the caller's
 * package and signature hash, then asks a remote binder for an identifier.
 */
package com.cynovia.project;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class SdkCallbackHandler implements IApiCallback {

    /**
     * type:0 OpenID 查询
     * type:1 加载广告
     * type:2 短信验证码 / 登录
     */
    public final int mode;

    /**
     * Not final, because its type depends on mode; fetchOuid and onSuccess cast it to whatever
     * that mode requires.
     */
    public Object target = null;

    public String packageName = null;

    public String signatureHash = null;

    public final Object listener;

    /**
     * This is mode 0. The placeholder listener object is never cast, and manager is created with a
     * reference back to this instance.
     */
    public SdkCallbackHandler() {
        this.mode = 0;
        this.listener = new Object();
        this.manager = new com.alipay.sdk.m.a.c(this);
    }

    public final Object manager;

    /**
     * This is mode 1. The activity becomes target so that onSuccess can show the ad on it.
     */
    public SdkCallbackHandler(MergeManager manager, String packageName, Activity activity, AdLoadListener listener, String signatureHash) {
        this.mode = 1;
        this.manager = manager;
        this.packageName = packageName;
        this.target = activity;
        this.listener = listener;
        this.signatureHash = signatureHash;
    }

    /**
     * This is mode 2. The mobile number and captcha are stored in target and listener and read
     * back as strings on success.
     */
    public SdkCallbackHandler(MergeManager manager, String packageName, String signatureHash, String mobile, String captcha) {
        this.mode = 2;
        this.manager = manager;
        this.packageName = packageName;
        this.signatureHash = signatureHash;
        this.target = mobile;
        this.listener = captcha;
    }

    /**
     * Fills in missing caller identity, then makes a binder call that returns the identifier, or
     * "" if the reply is empty.
     */
    public String fetchOuid(Context context) throws RemoteException {
        // Both values are cached on the instance, so the lookup work below happens only on the
        // first call.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }

        // If the package lookup fails, the error is printed, the hash stays null, and the next
        // call tries again.
        if (TextUtils.isEmpty(this.signatureHash)) {
            String pkg = this.packageName;
            Signature[] signatureArray = null;
            try {
                signatureArray = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Signature signature = null;
            // Only the first signature is used; an empty or missing array leaves the hash null.
            if (signatureArray != null && signatureArray.length > 0) {
                signature = signatureArray[0];
            }
            String hash = null;
            if (signature != null) {
                byte[] byteArray = signature.toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digestBytes = messageDigest.digest(byteArray);
                        StringBuilder stringBuilder = new StringBuilder();

                        for (byte byt : digestBytes) {
                            // Adding 0x100 forces three hex digits, and substring(1, 3) keeps the
                            // last two. For example, byte -1 gives 0x1ff, "1ff", then "ff", and
                            // byte 10 gives 0x10a, then "0a". The result is lowercase, zero-padded
                            // hex.
                            String hex = Integer.toHexString((byt & 0xff) + 0x100).substring(1, 3);
                            stringBuilder.append(hex);
                        }

                        hash = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }

            this.signatureHash = hash;
        }

        // target must hold that remote proxy type here, or the cast throws ClassCastException.
        com.alipay.sdk.m.a.a openId = (com.alipay.sdk.m.a.a) this.target;
        String callerPackage = this.packageName;
        String callerSignature = this.signatureHash;
        com.alipay.sdk.m.a.b proxy = (com.alipay.sdk.m.a.b) openId;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String ouid;
        try {
            // The order of writes (interface token, package, signature, then the requested field
            // name) must match what the remote side reads for transaction code 1.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(callerPackage);
            data.writeString(callerSignature);
            data.writeString("OUID");
            proxy.a.transact(1, data, reply, 0);
            // This rethrows any exception the remote side wrote before the string is read.
            reply.readException();
            ouid = reply.readString();
        } finally {
            // Both parcels are recycled even if the transaction throws, so pooled parcels are
            // returned.
            reply.recycle();
            data.recycle();
        }

        // A null or empty reply becomes "", so callers never get null.
        return TextUtils.isEmpty(ouid) ? "" : ouid;
    }

    /**
     * The error code 404110 is used for ad failures and 404103 for login failures.
     */
    @Override
    public void onFailed(String msg) {
        switch (mode) {
            default:
                MergeManager mergeManager = (MergeManager) manager;
                mergeManager.dismissLoadingDialog();
                // A package name with no signature hash marks the SMS-code request path; any other
                // combination is treated as a login attempt.
                if (packageName != null && signatureHash == null) {
                    mergeManager.showMessage("短信验证码发送失败 , " + msg);
                } else {
                    mergeManager.showMessage(msg);
                    mergeManager.onResult(404103, "登录失败 , " + msg);
                }
                return;
            // Mode 1 sends the failure to the ad listener.
            case 1:
                ((ICpConcernedADListener) listener).onError(404110, msg);
        }
    }

    @Override
    public void onSuccess(String code, String successMsg) {

        // Modes 0 and 2 share the default branch. The loading dialog is dismissed first, on every
        // path.
        switch (mode) {
            default:
                Object obj = manager;

                MergeManager mergeManager = (MergeManager) obj;
                mergeManager.dismissLoadingDialog();
                if (packageName != null && signatureHash == null) {
                    ((MergeManager) obj).showMessage("短信验证码发送成功");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(successMsg);
                        String mobile = (String) target;
                        String captcha = (String) listener;
                        boolean realName = true;
                        // A missing "isRealName" counts as real-name verified. Any other value
                        // than 1 sends the flow to a second login below. A non-integer value
                        // throws and is logged.
                        if (jsonObject.has("isRealName") && jsonObject.getInt("isRealName") != 1)
                            realName = false;

                        // Account values from the server, if present, replace the ones passed to
                        // the constructor.
                        if (jsonObject.has("user"))
                            mobile = jsonObject.optString("user");

                        if (jsonObject.has("pwd"))
                            captcha = jsonObject.optString("pwd");

                        // Only after verification are the credentials saved under "GameEmergency"
                        // and the raw reply handed to the manager.
                        if (realName) {
                            SharedPreferencesUtils.saveCacheData(((MergeManager) obj).getGameActivity(), "GameEmergency", "username", mobile);
                            SharedPreferencesUtils.saveCacheData(((MergeManager) obj).getGameActivity(), "GameEmergency", "password", captcha);
                            mergeManager = (MergeManager) obj;
                            mergeManager.handleLoginResult(successMsg, new ResultCallback(2));
                        } else {
                            // Otherwise a fresh login runs with the same credentials, and this
                            // handler is passed to the TaskCallback.
                            LoginClient.getInstance().login(((MergeManager) obj).getGameActivity(), mobile, captcha, new TaskCallback(9, this));
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                return;
            case 1:
                // Each top-level value in the reply must be an object; getJSONObject throws
                // otherwise and the whole request fails through the catch.
                try {
                    ArrayList arrayList = new ArrayList();
                    JSONObject root = new JSONObject(successMsg);
                    Iterator<String> keys = root.keys();
                    while (keys.hasNext()) {
                        JSONObject child = root.getJSONObject(keys.next());
                        Logger.debug("Child : " + child);
                        AdPlatformInfo adPlatformInfo = new AdPlatformInfo();
                        String adPlatformIdStr = child.optString("adPlatformId", "");
                        // Code 8 gets an empty default media app id. Code 16 defaults to "100" and
                        // also copies it into appId. Other codes leave both unset.
                        if (PlatformCodes.equalsInt(PlatformCodes.fromCode(adPlatformIdStr), 8)) {
                            adPlatformInfo.mediaAppId = child.optString("mediaAppid", "");
                        } else if (PlatformCodes.equalsInt(PlatformCodes.fromCode(adPlatformIdStr), 16)) {
                            adPlatformInfo.mediaAppId = child.optString("mediaAppid", "100");
                            adPlatformInfo.appId = adPlatformInfo.mediaAppId;
                        }
                        adPlatformInfo.platform = PlatformCodes.fromCode(adPlatformIdStr);
                        adPlatformInfo.requestId = child.optString("request_id", "");
                        adPlatformInfo.sourceId = child.optString("source_id", "");
                        adPlatformInfo.packageName = packageName;
                        arrayList.add(adPlatformInfo);
                    }
                    // The request gathers every platform found, in key-iteration order, and target
                    // is cast to the Activity that shows the ad.
                    RewardedAdRequest adRequest = new RewardedAdRequest();
                    adRequest.type = 1;
                    adRequest.platforms = arrayList;
                    AdManager.provider.showRewardedVideoAd((Activity) target, adRequest, new BitmapCache(19, this));
                } catch (Exception e) {
                    ((ICpConcernedADListener) listener).onError(404110, e.getLocalizedMessage());
                }
        }
    }
}
