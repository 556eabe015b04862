package com.cyvatix.mergeSdk.merge.param;

/**
 * Legacy share parameters; CyvaTixSDK.wdShare takes them and only logs.
 */
@Deprecated
public class ShareParams {
}
