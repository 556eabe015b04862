/*
 * Holds a mutable static environment name, PRODUCT by default; the class can't be instantiated.
 */
package com.cynovia.project;

/**
 * 支付库的服务端环境：PRODUCT、PRODUCT_BACKUP、PRE_RELEASE、PRE_RELEASE_BACKUP，
 * 查询服务不可连时在主备之间切换
 */
public final class AppConfig {
    public static String environment = "PRODUCT";

    private AppConfig() {
    }
}
