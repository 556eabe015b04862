/*
 * Switch-pay adapter base. It decodes the Base64 extension in the pay parameters into JSON and
 * passes it to the subclass's initSwitchPay, guarded by the initialized flag.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.ISwitchPay;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class ChannelProxySwitchPay extends ChannelProxyBase implements ISwitchPay {
	
	
	/** SwitchPay初始化 */
	protected final AtomicBoolean initialized = new AtomicBoolean(false);
	
	@Override
	public boolean hasInitialized() {
		return initialized.get();
	}
	
	@Override
	public void init(Activity activity, MergePayParams params) {
		Logger.log("Channel Proxy Switch Pay --> Init , Params : " + params);
		// Work runs only while initialized reads false. Otherwise the call only logs a
		// repeated-init warning.
		if (!initialized.get()) {
			mActivity = activity;
			
			/* 获得初始化参数对象 */
			JSONObject jsonObject = new JSONObject();
			try {
				// A decode or parse failure is logged, and initSwitchPay then receives an empty
				// JSON object instead.
				jsonObject = new JSONObject(new String(Base64.decode(params.getUsExtension())));
			} catch (Exception mE) {
				Logger.error(mE);
			}
			Logger.debug("Channel Proxy User --> Init Json : " + jsonObject);
			
			/* 初始化SwitchPay渠道SDK相关信息 */
			initSwitchPay(jsonObject);
		} else {
			Logger.warn("Channel Proxy Switch Pay --> 重复初始化");
		}
	}
	
	public abstract void initSwitchPay(JSONObject initJson);
	
	
}
