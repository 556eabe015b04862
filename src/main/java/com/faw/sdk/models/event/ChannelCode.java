/*
 * Codes that ChannelEvent carries to report activity-config and VIP-info loads.
 */
package com.faw.sdk.models.event;

/**
 * 5aw Sdk 的消息码
 */
public enum ChannelCode {
    LOAD_ACTIVITIES_CONFIG_SUCCESS,
    LOAD_ACTIVITIES_CONFIG_FAILED,
    LOAD_ACCOUNT_VIP_INFO_SUCCESS,
}
