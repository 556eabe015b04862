/*
 * Receives a request's outcome: a result code with a message, plus data on success.
 */
package com.garnelin.request.interfaces;

import com.garnelin.request.models.RequestCode;

public interface IRequestCallback {

    void onSuccess(RequestCode requestCode, String message, String data);

    void onFailed(RequestCode requestCode, String message);
}
