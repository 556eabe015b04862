/*
 * Forwards host activity lifecycle callbacks to a channel lifecycle plugin taken from the plugin
 * registry. A callback reaches the plugin only when the plugin exists and the activity's class
 * matches the game activity recorded in MergeManager. Each forwarding method checks the plugin,
 * logs the call, then checks the game activity. Some callbacks also do other SDK work that does
 * not depend on the plugin. On destroy, crash reporting and the emergency bridge are shut down.
 * Activity results reach switch pay and emergency payment, and permission results reach
 * PermissionManager before the channel sees them. One shared proxy is reached through getInstance.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.obnotix.base.CrashReportManager;
import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.garnelin.permission.manager.PermissionManager;

public final class ActivityLifeCycleProxy implements IActivityLifeCycle {
	
	/** 实例对象 */
	public static volatile ActivityLifeCycleProxy instance;
	
	/** 渠道的实例对象的引用 */
	public final IActivityLifeCycle channelLifeCycle;
	
	public ActivityLifeCycleProxy() {
		// The cast expects the registry to return an IActivityLifeCycle or null for id 9. Any
		// other type throws ClassCastException here, during the first getInstance call.
		channelLifeCycle = (IActivityLifeCycle) PluginRegistry.getInstance().createPlugin(9);
	}
	
	/**
	 * 获得实例对象
	 * @return {@link ActivityLifeCycleProxy} 实例对象
	 */
	public static ActivityLifeCycleProxy getInstance() {
		// Double-checked locking: the outer check skips the lock once the proxy exists. The inner
		// check stops two threads that both saw null from each building a proxy.
		if (instance == null) {
			synchronized (ActivityLifeCycleProxy.class) {
				if (instance == null) {
					instance = new ActivityLifeCycleProxy();
				}
			}
		}
		// Every caller receives the same proxy, and so the same channel plugin, for the life of
		// the process.
		return instance;
	}
	
	/**
	 * 是否为游戏的主Activity
	 * @param activity {@link Activity}
	 * @return boolean 如果是游戏的主Activity返回true 反之返回false
	 */
	public static boolean isGameActivity(Activity activity) {
		// Compares local class names, not object identity, so any instance of the game activity's
		// class counts. Returns false while MergeManager has no game activity, before the name is
		// ever read.
		return MergeManager.getInstance().getGameActivity() != null && activity.getLocalClassName()
				.equals(MergeManager.getInstance().getGameActivity().getLocalClassName());
	}
	
	/******************************************** ----------------------------- Activity声明周期代理体 start ----------------------------- **************************************/
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyCreate(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyCreate , Activity : " + activity.getLocalClassName());
			// Only the game activity reaches the channel plugin. Callbacks from other activities
			// of the app are logged and then dropped, and the same rule holds for every forwarding
			// method below.
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyCreate , Run Game Activity");
				channelLifeCycle.onProxyCreate(activity);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyStart(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyStart , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyStart , Run Game Activity");
				channelLifeCycle.onProxyStart(activity);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyResume(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyResume , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyResume , Run Game Activity");
				channelLifeCycle.onProxyResume(activity);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyPause(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyPause , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyPause , Run Game Activity");
				channelLifeCycle.onProxyPause(activity);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyStop(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyStop , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyStop , Run Game Activity");
				channelLifeCycle.onProxyStop(activity);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyDestroy(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyDestroy , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyDestroy , Run Game Activity");
				channelLifeCycle.onProxyDestroy(activity);
				// Reset only when the channel plugin exists and the game activity is the one
				// destroyed. Destroying any other activity leaves the MergeManager flags as they
				// are.
				MergeManager.getInstance().resetFlags();
			}
		}
		
		// Checked again outside the plugin block, so crash reporting stops whenever the game
		// activity is destroyed, even with no channel plugin.
		if (isGameActivity(activity)) {
			CrashReportManager.getInstance().exit();
		}
		
		// Runs for every destroyed activity, game or not, with or without a channel plugin. It
		// always runs last, after the channel and crash reporting have been told.
		EmergencyManagerBridge.getInstance().onDestroy();
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 * @param outState {@link Bundle}
	 */
	@Override
	public void onProxySaveInstanceState(Activity activity, Bundle outState) {
		// The proxy writes nothing into outState itself. Anything saved comes only from the
		// channel plugin.
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxySaveInstanceState , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxySaveInstanceState , Run Game Activity");
				channelLifeCycle.onProxySaveInstanceState(activity, outState);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 * @param savedInstanceState {@link Bundle}
	 * @param savedInstancePersistentState {@link PersistableBundle}
	 */
	@Override
	public void onProxyRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle savedInstancePersistentState) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyRestoreInstanceState , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyRestoreInstanceState , Run Game Activity");
				channelLifeCycle.onProxyRestoreInstanceState(activity, savedInstanceState, savedInstancePersistentState);
			}
		}
	}
	
	/**
	 * 声明周期
	 * @param activity {@link Activity}
	 */
	@Override
	public void onProxyRestart(Activity activity) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyRestart , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyRestart , Run Game Activity");
				channelLifeCycle.onProxyRestart(activity);
			}
		}
	}
	
	@Override
	public void onProxyWindowFocusChanged(Activity activity, boolean hasFocus) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyWindowFocusChanged , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyWindowFocusChanged , Run Game Activity");
				// hasFocus is passed through as received. Focus changes of non-game activities
				// never reach the channel.
				channelLifeCycle.onProxyWindowFocusChanged(activity, hasFocus);
			}
		}
	}
	
	@Override
	public void onProxyConfigurationChanged(Activity activity, Configuration newConfig) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyConfigurationChanged , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyConfigurationChanged , Run Game Activity");
				channelLifeCycle.onProxyConfigurationChanged(activity, newConfig);
			}
		}
	}
	
	@Override
	public void onProxyNewIntent(Activity activity, Intent intent) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyNewIntent , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyNewIntent , Run Game Activity");
				channelLifeCycle.onProxyNewIntent(activity, intent);
			}
		}
	}
	
	@Override
	public void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyActivityResult , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyActivityResult , Run Game Activity");
				channelLifeCycle.onProxyActivityResult(activity, requestCode, resultCode, data);
			}
		}
		
		// The code below runs after channel forwarding. It does not check which activity received
		// the result, so results from any activity reach the payment handlers.
		final MergeManager merge = MergeManager.getInstance();
		// A static MergeManager flag selects switch pay. When it is false, the result is not
		// passed to SwitchPayPlugin.
		if (MergeManager.isSwitchPay) {
			SwitchPayPlugin.getInstance().onActivityResult(requestCode, resultCode, data);
		}
		
		// Emergency handling needs the pending pay params. For example, with isEmergencyGame true
		// but no current pay params stored, the result is not passed on.
		if (MergeManager.isEmergencyGame && merge.getCurrentPayParams() != null) {
			EmergencyManagerBridge.getInstance().onActivityResult(merge.getCurrentPayParams(), requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onProxyRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Handled first, for any activity and even without a channel plugin. PermissionManager
		// callbacks therefore complete whether or not the channel is present.
		PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		if ( channelLifeCycle != null ) {
			Logger.log("Plugin ActivityLifeCycle --> 调用渠道onProxyRequestPermissionsResult , Activity : " + activity.getLocalClassName());
			if (isGameActivity(activity)) {
				Logger.debug("Plugin ActivityLifeCycle --> onProxyRequestPermissionsResult , Run Game Activity");
				channelLifeCycle.onProxyRequestPermissionsResult(activity, requestCode, permissions, grantResults);
			}
		}
	}
	
	/******************************************** ----------------------------- Activity声明周期代理体 end ----------------------------- **************************************/
}
