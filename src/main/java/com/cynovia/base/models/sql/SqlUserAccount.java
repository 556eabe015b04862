/*
 * Plain record for one saved account row. The no-arg constructor leaves every field empty, and the
 * DAO's readEntity uses the full constructor. username has no setter, so it is set only through
 * that constructor.
 */
package com.cynovia.base.models.sql;

/**
 * 本地保存的壳账号，表由 greendao 包中的 SqlUserAccountDao 读写；用户名唯一
 */
public class SqlUserAccount {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private String username;
    private String password;
    private String token;
    /**
     * Kept in the NOT NULL DATE column; it stays 0 if never set.
     */
    private long date;
    private boolean autoLogin;

    public SqlUserAccount() {
    }

    public SqlUserAccount(Long id, String username, String password, String token, long date, boolean autoLogin) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.token = token;
        this.date = date;
        this.autoLogin = autoLogin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public String toString() {
        // Leaves out password and token, so printing an account doesn't show them.
        return "SqlUserAccount{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", date=" + date +
                ", autoLogin=" + autoLogin +
                '}';
    }
}
