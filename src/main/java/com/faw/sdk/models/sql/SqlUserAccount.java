/*
 * Stores one saved login: username, password, token, the time it was saved and whether it may be
 * used for automatic login. The login dialogs read the first loaded account's username and
 * password, and clear autoLogin through the data manager.
 */
package com.faw.sdk.models.sql;

import java.util.Date;

/**
 * 本地账号记录（greenDAO 实体），按用户名唯一，按日期排序
 */
public class SqlUserAccount {

    private Long id;
    /**
     * No setter exists for username, so it is fixed once the object is constructed.
     */
    private String username;
    private String password;
    private String token;
    private Date date;
    private boolean autoLogin;

    public SqlUserAccount(Long id, String username, String password, String token, Date date, boolean autoLogin) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.token = token;
        this.date = date;
        this.autoLogin = autoLogin;
    }

    /**
     * Convenience constructor for a fresh login: id left null, date stamped to now, autoLogin on
     * by default.
     */
    public SqlUserAccount(String username, String password, String token) {
        this(null, username, password, token, new Date(), true);
    }

    public Date getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Password and token are left out of the text, so logging this object does not print them.
        return "SqlUserAccount{username='" + username + "', date=" + date + ", autoLogin=" + autoLogin + '}';
    }
}
