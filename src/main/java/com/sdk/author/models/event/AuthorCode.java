package com.sdk.author.models.event;

/**
 * 用户类型的消息码类
 */

public enum AuthorCode {
    // 隐私政策授权的消息码
    grantedPreAuthor,
    // 渠道的启动页面关闭消息
    finishChannelSplash,
}
