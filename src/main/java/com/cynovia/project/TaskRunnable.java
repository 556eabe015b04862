/*
 * Packs a deferred SDK action into one Runnable: kind chooses the action, and the three untyped
 * fields carry its arguments, which run() casts to the types that action needs. Actions cover
 * event tracking, IP scanning, plugin and ad initialisation, loading and packet dialogs, login
 * form filling, payment channel resolution, real-name results and treaty display. Which field
 * holds which argument differs per kind, so a wrong pairing fails only when run, with
 * ClassCastException.
 */
package com.cynovia.project;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.faw.sdk.models.operation.RealNameOperationType;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.details.receive.ReceivePacketDetailsDialog;
import com.faw.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.SwitchPayPlugin;
import com.zennerel.sdk.interfaces.plugin.ISwitchPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.garnelin.simulator.deviceid.IpScanner;
import com.garnelin.ui.loading.LoadingDialog;
import com.sdk.pay.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.sdk.tracking.MergeEventManager;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.models.TreatyType;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 8 have their own case; any other value shows a treaty.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Declares second as a String, so it only suits kinds whose second argument is a String,
     * namely 0 to 4, 7 and 8; kinds 5, 6 and the treaty default need the other constructor.
     */
    public TaskRunnable(int kind, String second, Object first, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The argument order is first, third, second, kind, unlike the other constructor; mixing them
     * up silently swaps second and third.
     */
    public TaskRunnable(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                MergeEventManager eventManager = (MergeEventManager) first;
                // Hands the string and JSON payload to the manager's static tracker.
                MergeEventManager.trackEvent(eventManager, (String) second, (JSONObject) third);
                break;
            }
            case 7: {
                IpScanner scanner = (IpScanner) first;
                IpScanner.scanIp(scanner, (String) second, (IpScanner.OnScanListener) third);
                break;
            }
            case 6: {
                SwitchPayPlugin holder = (SwitchPayPlugin) first;
                Activity activity = (Activity) third;
                MergePayParams params = (MergePayParams) second;
                // When no channel plugin was loaded, a failure result with code 404104 is sent
                // through MergeManager instead of initialising.
                ISwitchPay plugin = holder.channelPayPlugin;
                if (plugin != null) {
                    com.zennerel.sdk.utils.Logger.log("Plugin SwitchPay --> 调用渠道init");
                    plugin.init(activity, params);
                } else {
                    MergeManager.getInstance().onResult(404104, "切支付插件加载失败");
                }
                break;
            }
            case 5: {
                AdManager adManager = (AdManager) first;
                MergeAdsPlatformInitConfig config = (MergeAdsPlatformInitConfig) third;
                Activity activity = (Activity) second;
                // With no ads delegate the init is skipped silently.
                IMergeAdsManager ads = adManager.delegate;
                if (ads != null) {
                    com.zennerel.sdk.utils.Logger.log("Plugin Advertise --> 调用渠道init , Config : " + config);
                    ads.init(activity, config);
                }
                break;
            }
            case 4: {
                MergeManager manager = (MergeManager) first;
                Activity activity = (Activity) third;
                String message = (String) second;
                // dismissLoadingDialog is called before the field is overwritten, so the previous
                // dialog is handled before its reference is lost.
                manager.dismissLoadingDialog();
                manager.loadingDialog = new LoadingDialog(activity, message);
                manager.loadingDialog.show();
                break;
            }
            case 3: {
                AccountLoginDialog dialog = (AccountLoginDialog) first;
                String account = (String) second;
                String password = (String) third;
                // Empty or null values leave the existing text untouched, so only supplied
                // credentials overwrite the form.
                if (!TextUtils.isEmpty(account)) {
                    dialog.temp_account.setText(account);
                }

                if (!TextUtils.isEmpty(password)) {
                    dialog.temp_pwd.setText(password);
                }
                break;
            }
            case 2: {
                ActivityHolder holder = (ActivityHolder) first;
                String message = (String) second;
                ReceivePacketDetailsType type = (ReceivePacketDetailsType) third;
                Dialog current = holder.currentDialog;
                // A dialog still showing is dismissed first; the new details dialog is stored as
                // current before it is shown.
                if (current != null && current.isShowing()) {
                    holder.currentDialog.dismiss();
                }

                holder.showDialog(holder.currentDialog = new ReceivePacketDetailsDialog(holder.activity, message, type));
                break;
            }
            case 1: {
                // The loading dialog is dismissed before parsing, so it closes even when the pay
                // data cannot be read.
                ActivityHolder.getInstance().dismissLoadingDialog();
                OrderInfo orderInfo = (OrderInfo) this.third;
                String payData = (String) this.second;
                ActivityHolder holder = ActivityHolder.getInstance();
                ((PayStateCallback) this.first).manager.getClass();

                try {
                    // A payState of "1" marks in-app payment; any other value, for example "0",
                    // selects H5.
                    if (((new JSONObject(payData)).getString("payState")).equals("1")) {
                        orderInfo.setPayType(PayChannel.InApp);
                    } else {
                        orderInfo.setPayType(PayChannel.H5);
                    }

                    // The data is parsed again to read the keys of the payChannel object; each key
                    // is compared with every known channel value and only matches are added, so
                    // unknown keys are dropped and an empty object yields an empty list.
                    Iterator keys = (new JSONObject(payData)).getJSONObject("payChannel").keys();
                    ArrayList channels = new ArrayList();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        if (key.equals(PayChannel.Alipay.getValue())) {
                            channels.add(PayChannel.Alipay);
                        }

                        if (key.equals(PayChannel.WeChat.getValue())) {
                            channels.add(PayChannel.WeChat);
                        }

                        if (key.equals(PayChannel.BrameLioWeChatH5.getValue())) {
                            channels.add(PayChannel.BrameLioWeChatH5);
                        }

                        if (key.equals(PayChannel.BrameLioWeChatApp.getValue())) {
                            channels.add(PayChannel.BrameLioWeChatApp);
                        }

                        if (key.equals(PayChannel.TengtranWeChatApp.getValue())) {
                            channels.add(PayChannel.TengtranWeChatApp);
                        }

                        if (key.equals(PayChannel.BrameLioAlipayH5.getValue())) {
                            channels.add(PayChannel.BrameLioAlipayH5);
                        }

                        if (key.equals(PayChannel.BrameLioAlipayApp.getValue())) {
                            channels.add(PayChannel.BrameLioAlipayApp);
                        }

                        if (key.equals(PayChannel.TengtranAlipayH5.getValue())) {
                            channels.add(PayChannel.TengtranAlipayH5);
                        }

                        if (key.equals(PayChannel.TengtranAlipayApp.getValue())) {
                            channels.add(PayChannel.TengtranAlipayApp);
                        }

                        if (key.equals(PayChannel.ChinaUmsWeChatH5.getValue())) {
                            channels.add(PayChannel.ChinaUmsWeChatH5);
                        }

                        if (key.equals(PayChannel.ChinaUmsAlipayH5.getValue())) {
                            channels.add(PayChannel.ChinaUmsAlipayH5);
                        }
                    }

                    orderInfo.setPayChannelList(channels);
                } catch (Exception e) {
                    // A parse failure is only logged; the order is still dispatched below with
                    // whatever type or channel list was set before the error.
                    Logger.error(e);
                }

                // The result goes back to the UI thread through a dispatcher of kind 11; with no
                // activity nothing is dispatched.
                if (holder.activity != null) {
                    holder.activity.runOnUiThread(new RunnableDispatcher(11, holder, orderInfo));
                }
                break;
            }
            case 0: {
                SdkManager sdk = (SdkManager) first;
                RealNameOperationType type = (RealNameOperationType) third;
                String msg = (String) second;
                // Throws NullPointerException here when sdk is null, before any branch runs.
                sdk.getClass();
                // A null type would also throw here, since switching on an enum dereferences it.
                switch (type) {
                    case Pay: {
                        Gson gson = new Gson();
                        // For Pay, msg is JSON deserialised into an OrderInfo and passed on to
                        // request its payment channels.
                        OrderInfo orderInfo = gson.fromJson(msg, OrderInfo.class);
                        sdk.requestPayChannel(orderInfo);
                        break;
                    }

                    case Login: {
                        Logger.debug("onLoginResult --> 回调外部登录成功处理逻辑");

                        try {
                            // The follow-up task of kind 4 runs on the activity's UI thread; a
                            // failure to post, such as a null activity, is logged.
                            sdk.activity.runOnUiThread(new LogoutTask(sdk, 4));
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        break;
                    }
                    case Nothing:
                        Logger.debug("Nothing Type");
                        break;
                    case RealNameInfo:
                        Logger.debug("ReadNameInfo Type");
                        break;
                }
                // The channel listener is notified after the switch, whatever the type.
                sdk.channelListener.onRealNameResult();
                break;
            }
            // Here second holds a TreatyType and third the Activity.
            default: {
                ((TreatyManager) first).showTreaty((Activity) third, (TreatyType) second);
                break;
            }
        }

    }
}
