/*
 * Update adapter base whose init only stores the activity in the inherited mActivity field.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUpdate;

/**
 * 渠道适配器 - 游戏更新功能 渠道适配器
 *
 */
public abstract class ChannelProxyUpdate extends ChannelProxyBase implements IUpdate {
	
	@Override
	public void init(Activity activity) {
		mActivity = activity;
	}
}
