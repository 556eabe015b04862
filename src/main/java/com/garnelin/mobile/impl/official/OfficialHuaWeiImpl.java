/*
 * Reads the Huawei HMS advertising identifier (OAID). isSupported loads the SDK class through
 * ClassUtils and checks that it has a public isAdvertisingIdAvailable method. Only then does it
 * ask the SDK whether the id is available, and any exception along the way gives false. init
 * starts a thread that calls runDeferred to fill advertisingIdInfo, which getOaId reads, returning
 * "unknown" while it is still null. The other id getters always return "unknown".
 */
package com.garnelin.mobile.impl.official;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.MobileLogger;
import com.garnelin.mobile.utils.ClassUtils;

import java.io.IOException;

public class OfficialHuaWeiImpl extends BaseImpl {
    public AdvertisingIdClient.Info advertisingIdInfo;

    public OfficialHuaWeiImpl(Context context) {
        super(context);
    }

    private void loadAdvertisingInfo() {
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            MobileLogger.getLogger().debug("Official HuaWei Impl ==> AdvertisingIdClient.Info : " + advertisingIdInfo);
        } catch (IOException e) {
            // The IOException is logged on the worker thread, so advertisingIdInfo stays null.
            MobileLogger.getLogger().error(e);
        }
    }

    @Override
    public final boolean isSupported() {
        try {

            // loadClass returns null when the class cannot be found, which skips straight to the
            // false result below.
            Class clazz = ClassUtils.getInstance().loadClass(context, "com.huawei.hms.ads.identifier.AdvertisingIdClient");
            MobileLogger.getLogger().debug("Official HuaWei Impl ==> Class AdvertisingIdClient : " + clazz);
            if (clazz != null){
                // The method check matches by name only, across the class's public methods, so any
                // overload of isAdvertisingIdAvailable passes it.
                boolean isMethodExist = ClassUtils.getInstance().findMethod(clazz,"isAdvertisingIdAvailable");
                MobileLogger.getLogger().debug("Official HuaWei Impl ==> isMethodExist : " + isMethodExist);
                if (isMethodExist) {
                    //判断是否支持
                    boolean isSupport = AdvertisingIdClient.isAdvertisingIdAvailable(context.getApplicationContext());
                    MobileLogger.getLogger().debug("Official HuaWei Impl ==> isSupport : " + isSupport);
                    return isSupport;
                }
            }

        }catch (Exception e){
            // Reflection or SDK failures are logged and end at the false return.
            MobileLogger.getLogger().error(e);
        }
        return false;
    }

    @Override
    public final String getAaId() {
        return "unknown";
    }

    @Override
    public final String getOaId() {
        // Returns "unknown" if init was never called or the load has not yet stored a value.
        if (advertisingIdInfo != null) {
            MobileLogger.getLogger().debug("Official HuaWei Impl ==> getOaId --> Id : " + advertisingIdInfo.getId());
            return advertisingIdInfo.getId();
        }
        return "unknown";
    }

    @Override
    public final String getVaId() {
        return "unknown";
    }

    @Override
    public final String getUdId() {
        return "unknown" ;
    }

    @Override
    public final void init() {
        //异步获取广告标识信息
        new Thread(() -> runDeferred(this)).start();
    }

    /**
     * The background part of init: loads the advertising id info.
     */
    public static void runDeferred(OfficialHuaWeiImpl impl) {
        impl.loadAdvertisingInfo();
    }
}
