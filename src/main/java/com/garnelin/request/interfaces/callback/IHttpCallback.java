/*
 * Deprecated callback that delivers an HttpCode outcome, with data and state on success.
 */
package com.garnelin.request.interfaces.callback;

import com.garnelin.request.models.HttpCode;

@Deprecated
public interface IHttpCallback {

    void onSuccess(HttpCode what, String data, String state);

    void onFailed(HttpCode what, String message);

}
