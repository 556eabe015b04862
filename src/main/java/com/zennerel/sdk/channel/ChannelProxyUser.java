package com.zennerel.sdk.channel;

import android.app.Activity;

import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 渠道适配器 - 用户功能 渠道适配器
 *
 */
public abstract class ChannelProxyUser extends ChannelProxyBase implements IUser {
	
	@Override
	public void init(Activity activity) {
		// The field and the static initJson are written on the UI thread, so callers must not read
		// them right after init returns.
		activity.runOnUiThread(() -> {
			mActivity = activity;
			// Writes the static field shared by all channel adapters, so the other adapters see
			// this parsed config.
			initJson = initJson();
			Logger.debug("Channel Proxy User --> Init Json : " + initJson);
			initChannelSdk(initJson);
		});
	}
	
	/**
	 * 初始化渠道SDK
	 * @param initJson {@link JSONObject}
	 */
	public abstract void initChannelSdk(JSONObject initJson);
	
	/**
	 * 是否初始化渠道SDK
	 * @return boolean
	 */
	public boolean isInitChannel() {
		MergeManager mergeManager = MergeManager.getInstance();
		return mergeManager.isInitSdk;
	}
	
	/**
	 * 回调Merge登录结果 , 没有执行操作
	 * @param userJson {@link JSONObject}
	 */
	public void onChannelLoginResult(JSONObject userJson) {
		onChannelLoginResult(userJson, user -> {
			Logger.debug("聚合登录回调信息 ， User : " + user);
		});
	}
	
	/**
	 * 回调Merge登录结果 , 可做更新 , 传参 , 支持单独实名认证SDK
	 * @param userJson {@link JSONObject}
	 * @param callback {@link IChannelLoginResultCallback}
	 */
	public void onChannelLoginResult(JSONObject userJson, IChannelLoginResultCallback callback) {
		// When the channel exposes its own real-name check, login is deferred:
		// onChannelRealNameResult must later finish it through MergeManager.login.
		final boolean supportRealNameMethod = supportRealNameMethod();
		if (supportRealNameMethod) {
			Logger.log("渠道支持单独调用实名认证接口,调用渠道实名认证接口");
			realName(userJson);
		} else {
			Logger.log("渠道不支持单独调用实名认证接口,回调实名认证成功给CP");
			MergeManager.getInstance().login(userJson.toString(), callback);
		}
	}
	
	/**
	 * 回调Merge实名认证结果 , 没有执行操作
	 * @param userJson {@link JSONObject}
	 */
	public void onChannelRealNameResult(JSONObject userJson) {
		onChannelRealNameResult(userJson, user -> {
			Logger.debug("聚合登录回调信息 ， User : " + user);
		});
	}
	
	/**
	 * 回调Merge实名认证结果 , 可做更新 , 传参
	 * @param userJson {@link JSONObject}
	 * @param callback {@link IChannelLoginResultCallback}
	 */
	public void onChannelRealNameResult(JSONObject userJson, IChannelLoginResultCallback callback) {
		MergeManager.getInstance().login(userJson.toString(), callback);
	}
	
	/**
	 * 提交角色信息结果回调 , 主要调用的方法
	 * 如果有特殊操作,可重写此方法
	 */
	public void onChannelSubmitGameInfoResult() {
		MergeManager.getInstance().notifySubmitRoleInfo();
	}
	
	/**
	 * 退出游戏结果回调 , 主要调用的方法
	 * 如果有特殊操作,可重写此方法
	 */
	public void onChannelExitGameResult() {
		MergeManager.getInstance().exitGame();
	}
	
	/**
	 * 登出渠道结果的回调 , 主要调用的方法
	 * 如果有特殊操作,可重写此方法
	 */
	public void onChannelLogoutResult() {
		MergeManager.getInstance().logout();
	}
	
	/**
	 * 初始化结果回调
	 * 如果有特殊操作,可重写此方法
	 */
	public void onChannelInit() {
		final MergeManager mergeManager = MergeManager.getInstance();
		// A second init report is sent back as error 404101 and afterInit is not run again.
		if (mergeManager.isInitSdk) {
			onChannelResult(404101, "渠道初始化失败 , 渠道Sdk已经初始化成功");
			return;
		}
		mergeManager.afterInit();
	}
}
