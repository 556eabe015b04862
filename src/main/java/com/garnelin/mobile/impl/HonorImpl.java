/*
 * Obtains the OAID from a vendor OAID service by binding to it, registering a callback and caching
 * what the callback delivers. init requests the bind. When the connection arrives, a worker thread
 * registers the callback and then unbinds in finally, whether or not registration succeeded. The
 * callback's bundle result fills mId and mState, and getOaId simply returns mId, so it is null
 * until that callback has run. isSupported reads a global settings entry instead of checking for
 * the package, and AAID, VAID and UDID always return "unknown".
 */
package com.garnelin.mobile.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

import com.garnelin.mobile.BaseImpl;
import com.garnelin.mobile.aidl.com.hihonor.cloudservice.oaid.IOAIDCallBack;
import com.garnelin.mobile.aidl.com.hihonor.cloudservice.oaid.IOAIDService;
import com.garnelin.mobile.MobileLogger;

/**
 * <p> <c>HONOR</c> 厂商适配器 - [荣耀]</p>
 *
 * <p> 设备信息mIdentifier分为：[OAID-开放匿名设备标识符]、<b>IOAIDService</b>
 *
 * <p>
 * *                         <b>OAID - [OAID-开放匿名标识符]</b>
 * *                          服务包名 : -> com.hihonor.id
 * * </p>
 */
public class HonorImpl extends BaseImpl {

    /**
     * Set when the connection arrives and left set after the worker thread unbinds, so it does not
     * show whether the service is still reachable.
     */
    public IOAIDService mIIOAIDService;
    /**
     * Written by onBundleResult on a binder thread and read by getOaId; null until the first
     * bundle result arrives.
     */
    public String mId;
    /**
     * Limit state from the same bundle result; false until that result arrives.
     */
    public boolean mState;
    /**
     * Set by init and cleared on disconnect; getOaId only logs it and does not depend on it.
     */
    public boolean mBound = false;
    public final ServiceConnection mServiceConnection;

    public HonorImpl(Context context) {
        super(context);

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MobileLogger.getLogger().debug("HonorImpl --> onServiceConnected , ComponentName : " + name + " , Service : " + service);

                mIIOAIDService = IOAIDService.Stub.asInterface(service);

                MobileLogger.getLogger().debug("HonorImpl --> onServiceConnected , mAidl : " + mIIOAIDService);

                // registerCallBack is a remote call, so it runs on a new thread instead of the
                // main thread that delivers onServiceConnected.
                new Thread(() -> {
                    try {
                        mIIOAIDService.registerCallBack(new IOAIDCallBack.Stub() {

                            // Only logs its arguments; none of them reach mId or mState.
                            @Override
                            public void onResult(int Int, long l, boolean aBoolean, float v, double v1, String s) {
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , Int : " + Int);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , long : " + l);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , boolean : " + aBoolean);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , float : " + v);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , double : " + v1);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , String : " + s);
                            }

                            @Override
                            public void onBundleResult(int code, Bundle bundle) {
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , Code : " + code);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , Bundle : " + bundle);

                                // A missing key gives null for mId and false for mState, as Bundle
                                // does for absent entries.
                                mId = bundle.getString("oa_id_flag");
                                mState = bundle.getBoolean("oa_id_limit_state");

                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , id : " + mId);
                                MobileLogger.getLogger().debug("HonorImpl --> handleResult , state : " + mState);
                            }
                        });
                    } catch (RemoteException e) {
                        // A RemoteException is logged on the worker thread, not reported to the
                        // thread that called init.
                        MobileLogger.getLogger().error(e);
                    } finally {
                        // 断开Service
                        context.unbindService(this);

                        // The connection is released here, once registration has returned,
                        // without waiting for the callback result.
                        MobileLogger.getLogger().debug("HonorImpl --> disConnect Service");
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MobileLogger.getLogger().debug("HonorImpl --> onServiceDisconnected , ComponentName : " + name);

                mBound = false;
            }
        };
    }

    /**
     * <p> 检查设备是否支持此功能 <br/>
     * <p> 读取系统全局设置中的 oaid 项，存在即视为支持 <br/>
     *
     * @return boolean
     */
    @Override
    public final boolean isSupported() {

        // Stays null when the setting is absent or reading it throws; both cases count as
        // unsupported.
        String honor = null;
        try {
            honor = Settings.Global.getString(context.getContentResolver(), "oaid");
        } catch (Exception e) {
            MobileLogger.getLogger().error(e);
        }

        return honor != null;
    }

    /**
     * <p> 获取OAID-开放匿名设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getOaId() {
        MobileLogger.getLogger().debug("HonorImpl --> getOaId "
                + " , isBind : " + mBound
                + " , IOAIDService : " + mIIOAIDService
        );

        // No remote call is made here; the value is whatever the callback last stored, or null if
        // it has not run yet.
        return mId;
    }

    /**
     * <p> 初始化设备信息服务 <br/>
     */
    @Override
    public final void init() {
        MobileLogger.getLogger().debug("HonorImpl --> init , PackageName : com.hihonor.id");

        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");

        // Only requests the bind; callback registration and the ID itself arrive later on other
        // threads.
        mBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        MobileLogger.getLogger().debug("HonorImpl --> isBindService : " + mBound);
    }

    /**
     * <p> 获取AAID-开发者标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getAaId() {
        // Unlike getOaId, which can return null, these getters return the "unknown" string.
        return "unknown";
    }


    /**
     * <p> 获取VAID-供应商标识<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getVaId() {
        return "unknown";
    }

    /**
     * <p> 获取UDID-独立设备标识符<br/>
     *
     * @return {@link String}
     */
    @Override
    public final String getUdId() {
        return "unknown";
    }


}
