/*
 * Default Application lifecycle hooks for channel adapters. Each hook only logs, so subclasses
 * override just the stages they need.
 */
package com.zennerel.sdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zennerel.sdk.interfaces.plugin.IApplicationProxyListener;
import com.zennerel.sdk.utils.Logger;

/**
 * 渠道适配器 - Application代理体适配器
 *
 */
public abstract class ChannelProxyApplication implements IApplicationProxyListener {
	
	@Override
	public void onProxyAttachBaseContext(Application application, Context base) {
		Logger.log("调用渠道Application --> onProxyAttachBaseContext");
	}
	
	@Override
	public void onProxyCreate(Application application, Context base, Bundle bundle) {
		// The bundle is ignored here. A subclass that overrides this hook receives it together
		// with the application and base context.
		Logger.log("调用渠道Application --> onProxyCreate");
	}
	
	@Override
	public void onProxyConfigurationChanged(Application application, Configuration newConfig) {
		Logger.log("调用渠道Application --> onProxyConfigurationChanged");
	}
	
	@Override
	public void onProxyTerminate(Application application) {
		Logger.log("调用渠道Application --> onProxyTerminate");
	}
	
}
