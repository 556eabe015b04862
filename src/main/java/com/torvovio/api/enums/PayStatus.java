/*
 * Outcome field of RespParams; H5Strategy treats only SUCCESS as paid.
 */
package com.torvovio.api.enums;

public enum PayStatus {
    SUCCESS,
    FAIL,
    UNKNOWN
}
