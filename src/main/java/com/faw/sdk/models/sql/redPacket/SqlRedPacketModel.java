package com.faw.sdk.models.sql.redPacket;

/**
 * 红包记录（greenDAO 实体），按红包Id 与奖励类型唯一
 */
public class SqlRedPacketModel {

    private String amount;
    private String createTime;
    private String description;
    private String endTime;
    private Long id;
    private String limitTime;
    private String name;
    private String openState;
    private String orderId;
    private String packetDesc;
    private String packetIcon;
    private int packetId;
    private String receiveTime;
    private Integer rewardType;
    private String rewardValue;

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

    public String a() {
        return amount;
    }

    public String b() {
        return createTime;
    }

    public String c() {
        return description;
    }

    public String d() {
        return endTime;
    }

    public Long e() {
        return id;
    }

    public String f() {
        return limitTime;
    }

    public String g() {
        return name;
    }

    public String h() {
        return openState;
    }

    public String i() {
        return orderId;
    }

    public String j() {
        return packetDesc;
    }

    public String k() {
        return packetIcon;
    }

    public int l() {
        return packetId;
    }

    public String m() {
        return receiveTime;
    }

    public Integer n() {
        return rewardType;
    }

    public String o() {
        return rewardValue;
    }

    public void p(String amount) {
        this.amount = amount;
    }

    public void q(String createTime) {
        this.createTime = createTime;
    }

    public void r(String description) {
        this.description = description;
    }

    public void s(String endTime) {
        this.endTime = endTime;
    }

    public void t(Long id) {
        this.id = id;
    }

    public void u(String limitTime) {
        this.limitTime = limitTime;
    }

    public void v(String name) {
        this.name = name;
    }

    public void w(String openState) {
        this.openState = openState;
    }

    public void x(String orderId) {
        this.orderId = orderId;
    }

    public void y(String packetDesc) {
        this.packetDesc = packetDesc;
    }

    public void z(String packetIcon) {
        this.packetIcon = packetIcon;
    }

    public void A(int packetId) {
        this.packetId = packetId;
    }

    public void B(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void C(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public void D(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    @Override
    public String toString() {
        return "SqlRedPacketModel{" + "amount=" + amount + ", " + "createTime=" + createTime + ", " + "description=" + description + ", " + "endTime=" + endTime + ", " + "id=" + id + ", " + "limitTime=" + limitTime + ", " + "name=" + name + ", " + "openState=" + openState + ", " + "orderId=" + orderId + ", " + "packetDesc=" + packetDesc + ", " + "packetIcon=" + packetIcon + ", " + "packetId=" + packetId + ", " + "receiveTime=" + receiveTime + ", " + "rewardType=" + rewardType + ", " + "rewardValue=" + rewardValue + '}';
    }
}
