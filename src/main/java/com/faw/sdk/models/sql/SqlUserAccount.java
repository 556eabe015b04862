package com.faw.sdk.models.sql;

import java.util.Date;

/**
 * 本地账号记录（greenDAO 实体），按用户名唯一，按日期排序
 */
public class SqlUserAccount {

    private Long id;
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

    public SqlUserAccount(String username, String password, String token) {
        this(null, username, password, token, new Date(), true);
    }

    public Date a() {
        return date;
    }

    public Long b() {
        return id;
    }

    public String d() {
        return password;
    }

    public String e() {
        return token;
    }

    public String f() {
        return username;
    }

    public boolean g() {
        return autoLogin;
    }

    public void h(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void i(Date date) {
        this.date = date;
    }

    public void j(Long id) {
        this.id = id;
    }

    public void l(String password) {
        this.password = password;
    }

    public void m(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SqlUserAccount{username='" + username + "', date=" + date + ", autoLogin=" + autoLogin + '}';
    }
}
