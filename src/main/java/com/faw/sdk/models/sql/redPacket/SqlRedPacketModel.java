/*
 * Mutable persistence record for one red packet reward, holding its amount, times, texts, icon and
 * reward details. One constructor takes all fifteen fields in alphabetical order, each field has a
 * getter and a setter, and toString prints them all.
 */
package com.faw.sdk.models.sql.redPacket;

/**
 * 红包记录（greenDAO 实体），按红包Id 与奖励类型唯一
 */
public class SqlRedPacketModel {

    /**
     * Kept as a string; callers must parse it before any arithmetic or comparison.
     */
    private String amount;
    /**
     * All times here are strings in whatever format the caller supplies; this class neither parses
     * nor checks them.
     */
    private String createTime;
    private String description;
    private String endTime;
    /**
     * Boxed and nullable, and distinct from packetId.
     */
    private Long id;
    private String limitTime;
    private String name;
    /**
     * A string rather than a boolean or enum, so any value is accepted without checks.
     */
    private String openState;
    private String orderId;
    private String packetDesc;
    private String packetIcon;
    /**
     * Primitive int: a record never given a packetId reads as 0, which cannot be told apart from a
     * real 0.
     */
    private int packetId;
    private String receiveTime;
    /**
     * Boxed, so it may be null; unboxing a null from getRewardType into an int would throw
     * NullPointerException.
     */
    private Integer rewardType;
    private String rewardValue;

    /**
     * Arguments follow the field order above; many neighbours share the type String, so swapping
     * two of them still compiles.
     */
    public SqlRedPacketModel(String amount, String createTime, String description, String endTime, Long id, String limitTime, String name, String openState, String orderId, String packetDesc, String packetIcon, int packetId, String receiveTime, Integer rewardType, String rewardValue) {
        this.amount = amount;
        this.createTime = createTime;
        this.description = description;
        this.endTime = endTime;
        this.id = id;
        this.limitTime = limitTime;
        this.name = name;
        this.openState = openState;
        this.orderId = orderId;
        this.packetDesc = packetDesc;
        this.packetIcon = packetIcon;
        this.packetId = packetId;
        this.receiveTime = receiveTime;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getName() {
        return name;
    }

    public String getOpenState() {
        return openState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPacketDesc() {
        return packetDesc;
    }

    public String getPacketIcon() {
        return packetIcon;
    }

    public int getPacketId() {
        return packetId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPacketDesc(String packetDesc) {
        this.packetDesc = packetDesc;
    }

    public void setPacketIcon(String packetIcon) {
        this.packetIcon = packetIcon;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    @Override
    public String toString() {
        // Strings are printed without quotes, so a null field and the text "null" look the same.
        return "SqlRedPacketModel{" + "amount=" + amount + ", " + "createTime=" + createTime + ", " + "description=" + description + ", " + "endTime=" + endTime + ", " + "id=" + id + ", " + "limitTime=" + limitTime + ", " + "name=" + name + ", " + "openState=" + openState + ", " + "orderId=" + orderId + ", " + "packetDesc=" + packetDesc + ", " + "packetIcon=" + packetIcon + ", " + "packetId=" + packetId + ", " + "receiveTime=" + receiveTime + ", " + "rewardType=" + rewardType + ", " + "rewardValue=" + rewardValue + '}';
    }
}
