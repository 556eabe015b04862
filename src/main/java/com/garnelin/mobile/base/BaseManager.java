/*
 * Collects device and network facts for an Android app: OS version, brand, model, a vendor label,
 * Android ID, IMEI, a persistent per-app UUID and the current connection type. Instance getters
 * that touch the shared context field return "unknown" while it is null, so it must be set before
 * they are called. The identifier getters check MobileCacheManager.isGrantedPreAuthor, and where
 * needed runtime permissions, before reading anything. The IMEI is kept in a static field shared
 * by all instances and is checked with the same rule the static isValid* methods apply.
 * getNetworkState hands cellular connections to getNetworkGeneration, which turns them into labels
 * such as 2G, 3G or 4G.
 */
package com.garnelin.mobile.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.ExtensionManager;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.PreferenceUtils;
import com.garnelin.mobile.impl.official.OfficialMsaImpl;
import com.garnelin.mobile.manger.MobileCacheManager;
import com.garnelin.mobile.utils.RomUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public abstract class BaseManager {

    /**
     * Must be assigned before use; getAndroidId, getImei, getNetworkState, getUuId and isWifi each
     * return "unknown" while it is null.
     */
    public Context context;
    public BaseImpl helper;
    public BaseImpl secondaryHelper;
    public OfficialMsaImpl officialMsa;

    /**
     * Shared by all instances: holds the last IMEI result, possibly several IDs joined with "_",
     * so getImei can skip the telephony query while the value still passes validation.
     */
    public static String cachedImei;

    public BaseManager() {
        MobileLogger.debug2("Constructor --> BaseManager");
        // Every new instance empties the shared IMEI, so the next getImei call queries the system
        // again.
        cachedImei = "";
    }

    public int getAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getAndroidId() {
        if (context == null) {
            return "unknown";
        }
        // 判断用户是否授权
        if (!MobileCacheManager.isGrantedPreAuthor(context)) {
            MobileLogger.getLogger().warn("用户未授权");
            return "unknown";
        }
        // Read only after the user-authorization check above has passed.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 校验值
        return !"9774d56d682e549c".equals(androidId) ? androidId : "unknown";
    }

    public String getAndroidVersion() {
        String version = Build.VERSION.RELEASE;

        // TextUtils.isEmpty also covers null, so callers never get null or empty here, only a
        // fixed fallback label.
        if (TextUtils.isEmpty(version)) {
            version = "未知手机系统";
        }

        return version;
    }

    public String getBrand() {
        String brand = Build.BRAND;

        // Same fallback pattern as getAndroidVersion, with its own label.
        if (TextUtils.isEmpty(brand)) {
            brand = "未识别品牌";
        }

        return brand;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {

        MobileLogger.getLogger().debug("Mobile Manager Get Imei");

        if (context == null) {
            return "unknown";
        }

        // 判断当前版本
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            MobileLogger.getLogger().warn("Android 10+ 不允许获取设备唯一标识");
            return "unknown";
        }

        // Runtime permission checks exist only from API 23; on lower levels the permission is
        // granted at install time.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // 判断是否有权限
            boolean isGranted = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

            if (!isGranted) {
                MobileLogger.getLogger().warn("没有授予权限,无法获取对应信息");
                return "unknown";
            }
        }

        // 判断用户是否授权
        if (!MobileCacheManager.isGrantedPreAuthor(context)) {
            MobileLogger.getLogger().warn("用户未授权");
            return "unknown";
        }

        // Same rule as isValidCacheValue, inlined: the cached value counts only if it is not
        // empty, "unknown" or any case of "null", and its converted form is non-empty, not
        // "unknown" and longer than 3 characters.
        boolean isCached = !BaseManager.cachedImei.isEmpty() && !BaseManager.cachedImei.equals("unknown") && !BaseManager.cachedImei.equalsIgnoreCase("null");

        if (isCached) {
            String cachedMsg = ExtensionManager.convert(BaseManager.cachedImei);

            isCached = !cachedMsg.isEmpty() && !cachedMsg.equals("unknown") && cachedMsg.length() > 3;
        }

        MobileLogger.getLogger().debug("Cache Imei : " + BaseManager.cachedImei + " , Checked : " + isCached);

        if (isCached) {
            return BaseManager.cachedImei;
        }

        // Cache miss: query by API level and store the raw result in the static field, even if it
        // later fails validation.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Android O
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 to 28 only slot 0 is read.
            BaseManager.cachedImei = telephonyManager.getImei(0);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // 尝试多卡获取
            ArrayList<String> imeiList = new ArrayList<>();

            // 最多4条卡槽
            int[] slotArr = {0, 2, 1, 3};

            for (int index = 0; index < 4; index++) {
                // Return the unique device ID.
                String deviceId = telephonyManager.getDeviceId(slotArr[index]);

                MobileLogger.getLogger().debug("Slot : " + slotArr[index] + " , Device Id : " + deviceId);

                // 添加新的 Imei
                if (!imeiList.contains(deviceId) && !TextUtils.isEmpty(deviceId)) {
                    imeiList.add(deviceId);
                }
            }

            StringBuilder imeiBuffer = new StringBuilder();

            for (String imei : imeiList) {
                imeiBuffer.append(imei);
                imeiBuffer.append("_");
            }

            // For IDs "111" and "222" the buffer is "111_222_", and cutting the last character
            // gives "111_222"; with no IDs the result stays empty.
            String imeiString = imeiBuffer.toString();
            // 去掉末尾的分隔符
            BaseManager.cachedImei = imeiString.isEmpty() ? "" : imeiString.substring(0, imeiString.length() - 1);
        } else {
            // Android 6.0 以下
            // Return the unique device ID.
            BaseManager.cachedImei = telephonyManager.getDeviceId();
        }

        // 无法获取时系统返回 null
        if (BaseManager.cachedImei == null) {
            // Normalized to empty so the string checks below cannot fail on null.
            BaseManager.cachedImei = "";
        }

        // The fresh value is validated again; an invalid one stays in cachedImei, but the caller
        // gets "unknown".
        isCached = true;

        if (BaseManager.cachedImei.isEmpty() || BaseManager.cachedImei.equals("unknown") || BaseManager.cachedImei.equalsIgnoreCase("null")) {
            isCached = false;
        }

        if (isCached) {
            String cachedMsg = ExtensionManager.convert(BaseManager.cachedImei);

            isCached = !cachedMsg.isEmpty() && !cachedMsg.equals("unknown") && cachedMsg.length() > 3;
        }

        MobileLogger.getLogger().debug("Load Imei : " + BaseManager.cachedImei + " , Checked : " + isCached);

        if (isCached) {
            return BaseManager.cachedImei;
        }

        return "unknown";
    }

    public String getModel() {
        String model = Build.MODEL;

        // The hidden SystemProperties.get(key, default) is reached by reflection, and only when
        // one of the two RomUtils vendor checks matches; because the method is static, the
        // receiver argument is ignored.
        try {
            if (RomUtils.isMiui() || RomUtils.isXiaomi()) {
                Class cls = Class.forName("android.os.SystemProperties");
                Method hideMethod = cls.getDeclaredMethod("get", String.class, String.class);
                // The market-name property is tried first and the model property second; if both
                // are empty, model becomes "" and gets the fallback label below.
                String marketName = (String) hideMethod.invoke(cls, "ro.product.marketname", "");
                if (TextUtils.isEmpty(marketName)) {
                    marketName = (String) hideMethod.invoke(cls, "ro.product.model", "");
                }
                MobileLogger.getLogger().debug("DeviceName : " + marketName);
                model = marketName;
            }
        } catch (Exception e) {
            // Any reflection failure is logged and Build.MODEL is kept.
            MobileLogger.getLogger().error("读取小米品牌的手机型号失败", e);
        }

        if (TextUtils.isEmpty(model)) {
            model = "未识别型号";
        }

        return model;
    }

    @SuppressLint("MissingPermission")
    public String getNetworkState() {

        if (context == null) {
            return "unknown";
        }

        // NR is only labelled "5G" on API 29+ with both network-state and Wi-Fi-state permissions;
        // otherwise a cellular NR link reaches getNetworkGeneration, which has no branch for it
        // and yields "unknown".
        if (Build.VERSION.SDK_INT >= 29) {
            boolean isGranted = (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
                    && (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);

            // 判断是否授予了权限
            if (isGranted) {
                try {
                    TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // 判断 5G 网络
                    if (mTelephonyManager != null && mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                        // 5G 网络
                        return "5G";
                    }
                } catch (Exception exception) {
                    // A failure here is only logged, and the connectivity checks below still run.
                    MobileLogger.getLogger().error("getNetworkState Android Q 版本获取异常 , " + exception);
                }
            }
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= 23) {
            Network network = cm.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);

                if (nc != null) {
                    // 判断连接方式
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "WIFI";
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return "VPN";
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // 移动数据
                        NetworkInfo netInfo = cm.getActiveNetworkInfo();
                        return getNetworkGeneration(netInfo);
                    }
                }
            }
        } else {
            // Before API 23 only the Wi-Fi and mobile types get a label; any other type, or no
            // available network, ends at "unknown".
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                // WiFi网络 网络类型 == 1
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 移动网络 网络类型 == 0
                    return getNetworkGeneration(netInfo);
                }
            }
        }

        return "unknown";
    }

    /**
     * Returns the label of the first RomUtils check that matches, so the branch order decides the
     * result when several checks are true; the context parameter, not the field, goes to the one
     * check that needs it.
     */
    public String getRomChineseName(Context context) {
        String romInfo;
        if (RomUtils.isMotolora()) {
            romInfo = "摩托罗拉";
        } else if (RomUtils.isLenovo()) {
            romInfo = "联想";
        } else if (RomUtils.isMeizu()) {
            romInfo = "魅族";
        } else if (RomUtils.isNubia()) {
            romInfo = "努比亚";
        } else if (RomUtils.isXiaomi()) {
            romInfo = "小米";
        } else if (RomUtils.isRedmi()) {
            romInfo = "红米";
        } else if (RomUtils.isMiui()) {
            romInfo = "MIUI";
        } else if (RomUtils.isBlackShark()) {
            romInfo = "黑鲨";
        } else if (RomUtils.isSamsung()) {
            romInfo = "三星";
        } else if (RomUtils.isVivo()) {
            romInfo = "ViVo";
        } else if (RomUtils.isASUS()) {
            romInfo = "华硕";
        } else if (RomUtils.isHuawei()) {
            romInfo = "华为";
        } else if (RomUtils.isHonor()) {
            romInfo = "荣耀";
        } else if (RomUtils.isEmui()) {
            romInfo = "EMUI";
        } else if (RomUtils.isOppo()) {
            romInfo = "OPPO";
        } else if (RomUtils.isRealMe()) {
            romInfo = "真我";
        } else if (RomUtils.isOnePlus()) {
            romInfo = "一加";
        } else if (RomUtils.isCoolpad(context)) {
            romInfo = "酷派";
        } else if (RomUtils.isCoosea()) {
            romInfo = "酷赛";
        } else if (RomUtils.isFreeme()) {
            romInfo = "卓易";
        } else if (RomUtils.isZTE()) {
            romInfo = "中兴";
        } else if (RomUtils.isHinova()) {
            romInfo = "中邮通信 Hinova";
        } else if (RomUtils.isNzone()) {
            romInfo = "中国移动 NZONE";
        } else if (RomUtils.isTianYi()) {
            romInfo = "中国电信 麦芒";
        } else {
            // An unrecognised device gets a descriptive label that embeds Build.MANUFACTURER and
            // Build.BRAND.
            romInfo = "未能识别当前设备 , 制造商 : " + Build.MANUFACTURER + " , 品牌 : " + Build.BRAND;
        }

        return romInfo;
    }

    public String getUuId() {
        if (context == null) {
            return "unknown";
        }
        // For package "a.b" the key is "MobileDevices-a.b-UUID", so each app package keeps its own
        // entry in the "MobileDevice" preferences file.
        String fileName = "MobileDevices-" + this.context.getPackageName() + "-UUID";
        String uuId = (String) PreferenceUtils.getPreferenceValue(context, "MobileDevice", fileName, "");

        MobileLogger.getLogger().debug("UUId : " + uuId);

        // A missing or empty stored value triggers a new random UUID, which is written under the
        // same file and key that were just looked up.
        if (TextUtils.isEmpty(uuId)) {
            uuId = UUID.randomUUID().toString();
            // 按值的类型写入偏好设置
            String typeName = uuId.getClass().getSimpleName();
            SharedPreferences.Editor editor = context.getSharedPreferences("MobileDevice", Context.MODE_PRIVATE).edit();
            if (typeName.equals("String")) {
                editor.putString(fileName, uuId);
            } else if (typeName.equals("Integer")) {
                editor.putInt(fileName, (Integer) (Object) uuId);
            } else if (typeName.equals("Long")) {
                editor.putLong(fileName, (Long) (Object) uuId);
            } else if (typeName.equals("Float")) {
                editor.putFloat(fileName, (Float) (Object) uuId);
            } else if (typeName.equals("Boolean")) {
                editor.putBoolean(fileName, (Boolean) (Object) uuId);
            }
            // commit writes synchronously and returns only after the write has completed.
            editor.commit();
        }

        return uuId;
    }

    /**
     * Returns "1" only when the active network has the Wi-Fi transport; every other outcome except
     * a null context gives "0", including missing authorization and no active network.
     */
    public String isWifi() {

        if (context == null) {
            return "unknown";
        }

        // 判断用户是否授权
        if (!MobileCacheManager.isGrantedPreAuthor(context)) {
            MobileLogger.getLogger().warn("用户未授权");
            return "0";
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= 23) {
            Network network = cm.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);

                if (nc != null) {
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // 是 WiFi
                        return "1";
                    } else {
                        return "0";
                    }
                }
            }
        } else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                MobileLogger.getLogger().debug("NetWork Type : " + netInfo.getType());
                // WiFi网络 网络类型 == 1
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "1";
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 移动网络 网络类型 == 0
                    return "0";
                }
            }
        }

        return "0";
    }

    /**
     * Maps a NetworkInfo subtype to "2G", "3G" or "4G"; a null or unavailable NetworkInfo, an
     * unlisted subtype, or an exception while reading it gives "unknown".
     */
    public static String getNetworkGeneration(NetworkInfo netInfo) {
        try {

            if (netInfo == null) {
                return "unknown";
            }

            if (!netInfo.isAvailable()) {
                return "unknown";
            }

            // Example: NETWORK_TYPE_LTE misses the first two groups and returns "4G";
            // NETWORK_TYPE_NR matches no group and falls through to "unknown".
            if (netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT) {
                return "2G";
            } else if (netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                return "3G";
            } else if (netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_IWLAN ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GSM ||
                    netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                return "4G";
            }
        } catch (Exception exception) {
            MobileLogger.getLogger().error("获取移动网络类型异常 , " + exception);
        }

        return "unknown";
    }

    /**
     * The four isValid* methods apply the same rule: reject "", "unknown" and any case of "null",
     * then require the converted form to be non-empty, not "unknown" and longer than 3 characters.
     * A null argument (an adapter that has no id yet) is rejected.
     */
    public static boolean isValidStoredValue(String value) {
        // 合法性检测
        if (
                value == null || value.isEmpty()
                        || value.equals("unknown")
                        || value.equalsIgnoreCase("null")
        ) {
            return false;
        }
        // Reached only for values that passed the literal checks; for example, "NULL" returns
        // false above without calling convert.
        String checkedValue = ExtensionManager.convert(value);

        return !checkedValue.isEmpty() && !checkedValue.equals("unknown") && checkedValue.length() > 3;
    }

    public static boolean isValidCacheValue(String value) {
        // 合法性检测
        if (
                value == null || value.isEmpty()
                        || value.equals("unknown")
                        || value.equalsIgnoreCase("null")
        ) {
            return false;
        }

        String checkedValue = ExtensionManager.convert(value);

        return !checkedValue.isEmpty() && !checkedValue.equals("unknown") && checkedValue.length() > 3;
    }

    public static boolean isValidIdentifier(String identifier) {
        // 合法性检测
        if (
                identifier == null || identifier.isEmpty()
                        || identifier.equals("unknown")
                        || identifier.equalsIgnoreCase("null")
        ) {
            return false;
        }

        // The parameter is reassigned, so only the converted form is checked below.
        identifier = ExtensionManager.convert(identifier);

        return !identifier.isEmpty() && !identifier.equals("unknown") && identifier.length() > 3;
    }

    public static boolean isValidDeviceInfo(String deviceInfo) {
        if (
                deviceInfo == null || deviceInfo.isEmpty()
                        || deviceInfo.equals("unknown")
                        || deviceInfo.equalsIgnoreCase("null")
        ) {
            return false;
        }

        // Same final length and content check as the other three validators.
        String checkedDeviceInfo = ExtensionManager.convert(deviceInfo);

        return !checkedDeviceInfo.isEmpty()
                && !checkedDeviceInfo.equals("unknown")
                && checkedDeviceInfo.length() > 3;
    }
}
