/*
 * Pay adapter base. init keeps the activity and logs the shared init parameters, the extension
 * hook returns an empty JSON object by default, and the current pay parameters come from
 * MergeManager.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 渠道适配器 - 支付功能 渠道适配器
 *
 */
public abstract class ChannelProxyPay extends ChannelProxyBase implements IPay {
	
	/** Activity 的引用 */
	protected Activity mActivity;
	
	@Override
	public void init(Activity activity) {
		Logger.log("Channel Proxy Pay --> Init , Json : " + initJson);
		mActivity = activity;
	}
	
	@Override
	public JSONObject initPayChannelExtension() {
		return new JSONObject();
	}
	
	/**
	 * 获得当前渠道支付参数
	 * @return {@link MergePayParams}
	 */
	public MergePayParams getCurrentPayParams() {
		return MergeManager.getInstance().getCurrentPayParams();
	}
	
}
