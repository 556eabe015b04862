/*
 * Contract for a device identifier provider: initialise it, ask whether the device is supported,
 * and read three anonymous identifiers.
 */
package com.mobile.base.interfaces;

import android.content.Context;

public interface IMsaInterfaces {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 当前设备是否支持 msa
     */
    boolean isSupport();

    void onApplicationAttachBaseContext(Context base);

    /**
     * 获取匿名设备标识符AAID
     */
    String getAaId();

    /**
     * 获取匿名设备标识符OAID
     */
    String getOaId();

    /**
     * 获取匿名设备标识符VAID
     */
    String getVaId();
}
