/*
 * Result codes that decide whether a callback's onSuccess or onFailed runs.
 */
package com.garnelin.request.models;

/**
 * 请求结果码
 */
public enum RequestCode {

    Success,
    Failed,
}
