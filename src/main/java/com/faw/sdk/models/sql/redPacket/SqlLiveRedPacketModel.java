package com.faw.sdk.models.sql.redPacket;

/**
 * 直播红包记录（greenDAO 实体），按红包Id 唯一
 */
public class SqlLiveRedPacketModel {

    private String amount;
    private String anchorName;
    private long countDown;
    private Long id;
    private String name;
    private int packetId;
    private int state;
    private String title;

    public SqlLiveRedPacketModel(String amount, String anchorName, long countDown, Long id, String name, int packetId, int state, String title) {
        this.amount = amount;
        this.anchorName = anchorName;
        this.countDown = countDown;
        this.id = id;
        this.name = name;
        this.packetId = packetId;
        this.state = state;
        this.title = title;
    }

    public String a() {
        return amount;
    }

    public String b() {
        return anchorName;
    }

    public long c() {
        return countDown;
    }

    public Long d() {
        return id;
    }

    public String e() {
        return name;
    }

    public int f() {
        return packetId;
    }

    public int g() {
        return state;
    }

    public String h() {
        return title;
    }

    public void i(String amount) {
        this.amount = amount;
    }

    public void j(String anchorName) {
        this.anchorName = anchorName;
    }

    public void k(long countDown) {
        this.countDown = countDown;
    }

    public void l(Long id) {
        this.id = id;
    }

    public void m(String name) {
        this.name = name;
    }

    public void n(int packetId) {
        this.packetId = packetId;
    }

    public void o(int state) {
        this.state = state;
    }

    public void p(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SqlLiveRedPacketModel{" + "amount=" + amount + ", " + "anchorName=" + anchorName + ", " + "countDown=" + countDown + ", " + "id=" + id + ", " + "name=" + name + ", " + "packetId=" + packetId + ", " + "state=" + state + ", " + "title=" + title + '}';
    }
}
