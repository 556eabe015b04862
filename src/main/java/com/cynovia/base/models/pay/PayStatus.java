/*
 * Defines four consecutive integer codes for a payment's outcome, starting at 0x300.
 */
package com.cynovia.base.models.pay;

public class PayStatus {

    public static final int PAY_SUCCESS = 0x300;
    public static final int PAY_FAILURE = 0x301;
    public static final int PAY_CANCEL = 0x302;
    public static final int PAY_UNKNOWN = 0x303;

}
