/*
 * Five report kinds; FawUserExtraData stores one as its dataType.
 */
package com.faw.sdk.models.extraData;

/**
 * 角色信息上报的类型
 */
public enum ChannelExtraDataType {
    LevelUp,
    ExitGame,
    EnterGame,
    CreateRole,
    SelectServer,
}
