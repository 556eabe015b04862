/*
 * Mutable record of a live red packet as LivePacketAdapter lists it: a title line built from
 * anchor name, title and amount, a state where 1 means received, and a countdown in seconds before
 * it can be received.
 */
package com.faw.sdk.models.sql.redPacket;

/**
 * 直播红包记录（greenDAO 实体），按红包Id 唯一
 */
public class SqlLiveRedPacketModel {

    private String amount;
    private String anchorName;
    /**
     * Seconds left before the packet can be received; the adapter multiplies it by 1000 for its
     * timer and sets it to 0 when the timer ends, so a rebound row no longer counts down.
     */
    private long countDown;
    /**
     * Boxed row id that may be null, separate from the int packetId below.
     */
    private Long id;
    private String name;
    private int packetId;
    /**
     * 1 is shown as received; any other value counts as not yet received.
     */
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

    public String getAmount() {
        return amount;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public long getCountDown() {
        return countDown;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPacketId() {
        return packetId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field, including id, with no quoting.
        return "SqlLiveRedPacketModel{" + "amount=" + amount + ", " + "anchorName=" + anchorName + ", " + "countDown=" + countDown + ", " + "id=" + id + ", " + "name=" + name + ", " + "packetId=" + packetId + ", " + "state=" + state + ", " + "title=" + title + '}';
    }
}
