package com.zennerel.sdk.channel;

import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;

/**
 * 渠道适配器 - 游戏声明周期代理体适配器
 *
 */
public abstract class ChannelProxyActivityLifeCycle implements IActivityLifeCycle {
	
}
