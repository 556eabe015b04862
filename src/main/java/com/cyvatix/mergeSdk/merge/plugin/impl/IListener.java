/*
 * Declares the callbacks a caller implements to learn of initialisation, login with an SDKToken, a
 * payment result string, logout, identity verification and a generic what/msg result.
 */
package com.cyvatix.mergeSdk.merge.plugin.impl;

import com.cyvatix.mergeSdk.merge.verify.SDKToken;

/**
 * 旧版SDK回调接口。
 */
@Deprecated
public interface IListener {
	public void onInit();

	public void onLoginResult(SDKToken token);

	/**
	 * 支付结果回调
	 *
	 * @param resultParam 支付结果参数
	 */
	public void onPayResult(String resultParam);

	/**
	 * 此方法用于注销
	 */
	public void onLogout();

	/**
	 * 此方法用于实名制登记
	 */
	public void onIDVerification();

	/**
	 * 操作结果回调
	 */
	public void onResult(int what, String msg);
}
