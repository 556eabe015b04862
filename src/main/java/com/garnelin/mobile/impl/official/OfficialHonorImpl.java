/*
 * Reads the Honor advertising identifier (OAID) through the Honor ads SDK. isSupported checks that
 * the SDK class is present and then asks the SDK whether the id is available. init starts a new
 * thread that calls runDeferred, which fills advertisingIdInfo, and getOaId reads that field.
 * Until that thread has stored a result, getOaId returns "unknown"; the AAID, VAID and UDID
 * getters return "unknown" in every case.
 */
package com.garnelin.mobile.impl.official;

import android.content.Context;

import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.utils.ClassUtils;

public class OfficialHonorImpl extends BaseImpl {

    /**
     * Written by the worker thread that init starts, null until then, and read by getOaId.
     */
    public AdvertisingIdClient.Info advertisingIdInfo;

    public OfficialHonorImpl(Context context) {
        super(context);
    }

    private void loadAdvertisingInfo() {
        advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        MobileLogger.getLogger().debug("Official Honor Impl ==> AdvertisingIdClient.Info : " + advertisingIdInfo);
    }

    /**
     * The class lookup runs first, so the SDK call below is reached only when
     * com.hihonor.ads.identifier.AdvertisingIdClient can be loaded; otherwise the result is false.
     */
    @Override
    public final boolean isSupported() {
        //检查类是否存在
        if (ClassUtils.getInstance().findClass("com.hihonor.ads.identifier.AdvertisingIdClient")) {
            //判断是否支持
            boolean support = AdvertisingIdClient.isAdvertisingIdAvailable(context.getApplicationContext());
            MobileLogger.getLogger().debug("Official Honor Impl ==> isSupport : " + support);
            return support;
        }
        return false;
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        if (advertisingIdInfo != null) {
            MobileLogger.getLogger().debug("Official Honor Impl ==> getOaId --> Id : " + advertisingIdInfo.id);
            return advertisingIdInfo.id;
        }
        return "unknown";
    }

    @Override
    public final String getVaId() {
        return "unknown";
    }

    @Override
    public final String getUdId() {
        return "unknown";
    }

    @Override
    public final void init() {
        MobileLogger.getLogger().debug("Official Honor Impl --> init");
        //异步获取广告标识信息
        new Thread(() -> runDeferred(this)).start();
    }


    /**
     * The background part of init: loads the advertising id info.
     */
    public static void runDeferred(OfficialHonorImpl impl) {
        impl.loadAdvertisingInfo();
    }
}
