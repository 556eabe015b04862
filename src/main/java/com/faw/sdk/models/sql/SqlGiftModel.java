/*
 * Mutable persistence record for a received gift code, built through one all-fields constructor
 * and changed through setters.
 */
package com.faw.sdk.models.sql;

/**
 * 礼包记录（greenDAO 实体），按礼包Id 唯一，保存领取到的礼包码
 */
public class SqlGiftModel {

    private String code;
    private String content;
    private String giftId;
    /**
     * Boxed Long, so the row id may be null, unlike a primitive field.
     */
    private Long id;
    private String name;

    public SqlGiftModel(String code, String content, String giftId, Long id, String name) {
        this.code = code;
        this.content = content;
        this.giftId = giftId;
        this.id = id;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getGiftId() {
        return giftId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Only giftId, name and code are printed; content and the row id stay out of log output.
        return "SqlGiftModel{giftId='" + giftId + "', name='" + name + "', code='" + code + "'}";
    }
}
