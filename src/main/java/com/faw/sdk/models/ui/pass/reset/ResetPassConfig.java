package com.faw.sdk.models.ui.pass.reset;

/**
 * 重置密码弹窗的配置
 */
public class ResetPassConfig {
}
