package com.faw.sdk.models.packet.receive;

/**
 * 一条领取明细
 */
public class ReceivePacketInfo {
}
