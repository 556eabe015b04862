/*
 * Base for channel adapters. It holds the activity reference and decodes the channel init
 * parameters. It also gives shortcuts into the MergeManager singleton for the current user, pay
 * results, general results, result data and the debug flag.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;
import android.widget.Toast;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.params.PropertiesParams;
import com.zennerel.sdk.models.params.UserParams;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import org.json.JSONObject;

/**
 * 渠道适配器的基类
 *
 */
public abstract class ChannelProxyBase {
	
	/** 初始化参数的对象 */
	protected static JSONObject initJson;
	
	/** Activity的引用 */
	protected Activity mActivity;
	
	/**
	 * 解析初始化参数获得JSONObjct对象
	 * @return {@link JSONObject}
	 */
	public JSONObject initJson() {
		// Starts as an empty object, so the caller gets an empty JSONObject, never null, when the
		// config is missing, has no "extension" key, or does not decode to JSON.
		JSONObject initJsonObject = new JSONObject();
		try {
			JSONObject object = new JSONObject(MergeManager.getInstance().channelConfig.getInitChannelInfo());
			String base64Value = object.getString("extension");
			// The "extension" value is Base64 text that must itself decode to a JSON object.
			initJsonObject = new JSONObject(new String(Base64.decode(base64Value)));
		} catch (Exception mE) {
			Logger.error(mE);
		}
		return initJsonObject;
	}
	
	/**
	 * 获得当前渠道用户
	 * @return {@link UserParams}
	 */
	public UserParams getCurrentUser() {
		return MergeManager.getInstance().getCurrentUser();
	}
	
	/**
	 * 是否开启了渠道的调试
	 */
	public boolean isChannelDebug() {
		final MergeManager mergeManager = MergeManager.getInstance();
		final PropertiesParams propertiesParams = mergeManager.propertiesParams;
		// Missing properties and a missing CHANNEL_DEBUG_MODE key both mean debug is off.
		if (propertiesParams == null) {
			return false;
		} else if (propertiesParams.hasConfig("CHANNEL_DEBUG_MODE")) {
			final String value = mergeManager.propertiesParams.getConfig("CHANNEL_DEBUG_MODE");
			// Boolean.parseBoolean gives true only for "true" in any letter case. "TRUE" gives
			// true, while "1" or "yes" give false.
			Boolean debugMode = value == null ? null : Boolean.parseBoolean(value);
			return debugMode;
		} else {
			return false;
		}
	}
	
	/**
	 * 获得渠道结果
	 * @return {@link String}
	 */
	public String getChannelResultJson() {
		return MergeManager.getInstance().getChannelResultData();
	}
	
	
	/**
	 * 回调调用支付结果
	 * @param message {@link String} 调用回调结果
	 */
	public void onChannelPayResult(String message) {
		MergeManager.getInstance().onPayResult(message);
	}
	
	/**
	 * 回调调用游戏时候的方法
	 * @param resultCode int 结果码
	 * @param message {@link String} 回调给游戏的信息
	 */
	public void onChannelResult(int resultCode, String message) {
		MergeManager.getInstance().onResult(resultCode, message);
	}
	
	public void showToast(String tipInfo) {
		if (mActivity != null) {
			// Posted to the UI thread so it can be called from any thread. Without an activity,
			// nothing is shown.
			mActivity.runOnUiThread(() -> Toast.makeText(mActivity, tipInfo, Toast.LENGTH_SHORT).show());
		}
	}
	
}
