package com.bstsdk.usrcck.units;

/**
 * Stand-in for the Bst channel SDK's callback interface (the outside SDK is not served by any
 * registry). Only the members the Hundred channel implements.
 */
public interface GCallback {
    void hide_sdk_loginwindow();

    void show_float_view(String s);

    void show_sdk_webview_width(int width);

    void show_sdk_webview();

    void close_sdk_rechargewindow();

    void exit_app();

    void sdk_init_success();

    void sdk_init_fail();

    void sdk_login_success(String userId);

    void sdk_login_fail(int code, String msg);

    void sdk_logout();

    void sdk_recharge_success(String json);

    void sdk_recharge_fail(int code, String msg);

    void relogin();

    void js_create_order_success_callback(String s);
}
