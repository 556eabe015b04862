/*
 * Singleton that starts the MSA identifier SDK and exposes the anonymous device identifiers it
 * supplies. init hands the SDK a callback that stores the IdSupplier only when the device reports
 * support. isSupport and the getters all read that shared field, so until the callback has run
 * they report no support and return "unknown". init logs the SDK's return code, and the getters
 * log the supplier, its support flag and the elapsed time.
 */
package com.mobile.msa;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.mobile.base.interfaces.IMsaInterfaces;
import com.mobile.base.utils.Logger;

public class MsaManager implements IMsaInterfaces {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile MsaManager instance = null;
    /**
     * Stays null until the init callback reports support; being public, it can also be read or
     * replaced from outside.
     */
    public IdSupplier idSupplier;
    /**
     * Returned whenever an identifier cannot be read or comes back empty.
     */
    protected final String fallbackId = "unknown";

    private MsaManager() {

    }

    public static MsaManager getInstance() {
        if (instance == null) {
            synchronized (MsaManager.class) {
                if (instance == null) {
                    instance = new MsaManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // Captured before InitSdk so the callback can log how long the SDK took to answer.
        long begin = System.currentTimeMillis();
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, _idSupplier) -> {
            Logger.log("isSupport : " + isSupport + " , IdSupplier : " + _idSupplier + " , 耗时 : " + (System.currentTimeMillis() - begin));
            if (isSupport) {
                idSupplier = _idSupplier;
            }
        });
        // Each known return code is logged with its description. 1008614 is only a warning because
        // the result still arrives through the callback, and any other code is logged at debug
        // level.
        if (code == 1008612) {
            Logger.error("code : " + code + " , 不支持的设备");
        } else if (code == 1008613) {
            Logger.error("code : " + code + " , 加载配置文件出错");
        } else if (code == 1008611) {
            Logger.error("code : " + code + " , 不支持的设备厂商");
        } else if (code == 1008614) {
            Logger.warn("code : " + code + " , 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (code == 1008615) {
            Logger.error("code : " + code + " , 反射调用出错");
        } else {
            Logger.debug("code : " + code);
        }
    }

    /**
     * 当前设备是否支持 msa
     */
    @Override
    public boolean isSupport() {
        return null != idSupplier && idSupplier.isSupported();
    }

    @Override
    public void onApplicationAttachBaseContext(Context base) {
        Logger.debug("onAttachBaseContext");
        try {
            // Loads the secsdk native library; failures thrown as Exception are logged and not
            // rethrown.
            System.loadLibrary("secsdk");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public String getAaId() {
        long begin = System.currentTimeMillis();
        Logger.debug("getAaId , IdSupplier : " + idSupplier);
        if (idSupplier != null) {
            Logger.debug("getAaId , isSupport : " + idSupplier.isSupported());
            if (idSupplier.isSupported()) {
                // Seeded with the placeholder so that if getAAID throws, the catch falls through
                // and "unknown" is returned; a null or empty AAID also becomes "unknown" through
                // TextUtils.isEmpty.
                String aaid = fallbackId;
                try {
                    aaid = idSupplier.getAAID();
                    Logger.debug("AAID : " + aaid + " , 耗时 : " + (System.currentTimeMillis() - begin));
                    return TextUtils.isEmpty(aaid) ? fallbackId : aaid;
                } catch (Exception e) {
                    Logger.error(e);
                }
                return aaid;
            }
        }
        return fallbackId;
    }

    @Override
    public String getOaId() {
        long begin = System.currentTimeMillis();
        Logger.debug("getOaId , IdSupplier : " + idSupplier);
        if (idSupplier != null) {
            Logger.debug("getOaId , isSupport : " + idSupplier.isSupported());
            if (idSupplier.isSupported()) {
                // Same placeholder handling as getAaId, for the OAID.
                String oaid = fallbackId;
                try {
                    oaid = idSupplier.getOAID();
                    Logger.debug("OAID : " + oaid + " , 耗时 : " + (System.currentTimeMillis() - begin));
                    return TextUtils.isEmpty(oaid) ? fallbackId : oaid;
                } catch (Exception e) {
                    Logger.error(e);
                }
                return oaid;
            }
        }
        return fallbackId;
    }

    @Override
    public String getVaId() {
        long begin = System.currentTimeMillis();
        Logger.debug("getVaId , IdSupplier : " + idSupplier);
        if (idSupplier != null) {
            Logger.debug("getVaId , isSupport : " + idSupplier.isSupported());
            if (idSupplier.isSupported()) {
                // Same placeholder handling as getAaId, for the VAID.
                String vaid = fallbackId;
                try {
                    vaid = idSupplier.getVAID();
                    Logger.debug("VAID : " + vaid + " , 耗时 : " + (System.currentTimeMillis() - begin));
                    return TextUtils.isEmpty(vaid) ? fallbackId : vaid;
                } catch (Exception e) {
                    Logger.error(e);
                }
                return vaid;
            }
        }
        return fallbackId;
    }

    /**
     * 版本号
     */
    public String getVersion() {
        // Hard-coded and not read from the SDK.
        return "1.0.25";
    }
}
