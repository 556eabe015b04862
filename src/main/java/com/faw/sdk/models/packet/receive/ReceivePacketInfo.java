/*
 * Read-only data for one receive-detail row, exposed only through getters; the details adapter
 * shows name, amount and time, and uses exchanged and id to drive its exchange button.
 */
package com.faw.sdk.models.packet.receive;

/**
 * 一条领取明细
 */
public class ReceivePacketInfo {
    private String id;
    private String name;
    private String amount;
    private String time;
    private boolean exchanged;
    private String rule;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public boolean isExchanged() {
        return exchanged;
    }

    public String getRule() {
        return rule;
    }
}
