/*
 * Static helpers that each make one Android platform call: turning on TLS session tickets for a
 * socket, building touch-delegate accessibility info from a map, and creating a blend-mode color
 * filter.
 */
package com.cynovia.project;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

import javax.net.ssl.SSLSocket;

/**
 * 扩展管理器 - 处理各种系统API扩展
 */
public abstract class ExtensionManager {
    
    /**
     * 启用TLS会话票据支持
     */
    public static void enableSessionTickets(SSLSocket socket) {
        // SSLSockets accepts only sockets from the platform's own TLS provider and rejects others
        // with IllegalArgumentException.
        SSLSockets.setUseSessionTickets(socket, true);
    }
    
    /**
     * 创建TouchDelegate信息
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map regionMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(regionMap);
    }

    /**
     * 使用指定颜色和混合模式创建 {@code BlendModeColorFilter}。
     *
     * @param color 源颜色
     * @param mode  混合模式
     * @return 新的 {@code BlendModeColorFilter} 对象
     */
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
