/*
 * Adapts a request-library callback to an SDK API callback. A failure forwards only the message
 * text, and a success forwards only the data payload. Both methods switch on the kind code given
 * at construction, but every branch, including the default, makes the same call, so the outcome
 * does not depend on it. The request code is never passed on.
 */
package com.cynovia.project;

import com.faw.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackAdapter implements IRequestCallback {
    /**
     * Target of every forwarded result; if it is null, either method throws NullPointerException
     * when invoked.
     */
    public final IApiCallback callback;
    /**
     * Selects a switch branch in both methods. Any int is accepted: values below 0 or above 28
     * fall to the default branch, which acts like the numbered ones.
     */
    public final int kind;

    /**
     * Stores the target and the kind as given, with no validation of either.
     */
    public ApiCallbackAdapter(IApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onFailed(RequestCode requestCode, String message) {
        // Every case ends in the same onFailed call, so kind 3 and kind 99, for example, both just
        // forward the message.
        switch (this.kind) {
            case 0:
                this.callback.onFailed(message);
                return;
            case 1:
                this.callback.onFailed(message);
                return;
            case 2:
                this.callback.onFailed(message);
                return;
            case 3:
                this.callback.onFailed(message);
                return;
            case 4:
                this.callback.onFailed(message);
                return;
            case 5:
                this.callback.onFailed(message);
                return;
            case 6:
                this.callback.onFailed(message);
                return;
            case 7:
                this.callback.onFailed(message);
                return;
            case 8:
                this.callback.onFailed(message);
                return;
            case 9:
                this.callback.onFailed(message);
                return;
            case 10:
                this.callback.onFailed(message);
                return;
            case 11:
                this.callback.onFailed(message);
                return;
            case 12:
                this.callback.onFailed(message);
                return;
            case 13:
                this.callback.onFailed(message);
                return;
            case 14:
                this.callback.onFailed(message);
                return;
            case 15:
                this.callback.onFailed(message);
                return;
            case 16:
                this.callback.onFailed(message);
                return;
            case 17:
                this.callback.onFailed(message);
                return;
            case 18:
                this.callback.onFailed(message);
                return;
            case 19:
                this.callback.onFailed(message);
                return;
            case 20:
                this.callback.onFailed(message);
                return;
            case 21:
                this.callback.onFailed(message);
                return;
            case 22:
                this.callback.onFailed(message);
                return;
            case 23:
                this.callback.onFailed(message);
                return;
            case 24:
                this.callback.onFailed(message);
                return;
            case 25:
                this.callback.onFailed(message);
                return;
            case 26:
                this.callback.onFailed(message);
                return;
            case 27:
                this.callback.onFailed(message);
                return;
            case 28:
                this.callback.onFailed(message);
                return;
            // Kinds outside 0 to 28 land here and still forward the message, so no kind is
            // rejected.
            default:
                this.callback.onFailed(message);
                return;
        }
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onSuccess(RequestCode requestCode, String message, String data) {
        // As in onFailed, every branch forwards the same value: a kind of 7 or of -1 yields the
        // identical onSuccess(data) call.
        switch (this.kind) {
            case 0:
                this.callback.onSuccess(data);
                return;
            case 1:
                this.callback.onSuccess(data);
                return;
            case 2:
                this.callback.onSuccess(data);
                return;
            case 3:
                this.callback.onSuccess(data);
                return;
            case 4:
                this.callback.onSuccess(data);
                return;
            case 5:
                this.callback.onSuccess(data);
                return;
            case 6:
                this.callback.onSuccess(data);
                return;
            case 7:
                this.callback.onSuccess(data);
                return;
            case 8:
                this.callback.onSuccess(data);
                return;
            case 9:
                this.callback.onSuccess(data);
                return;
            case 10:
                this.callback.onSuccess(data);
                return;
            case 11:
                this.callback.onSuccess(data);
                return;
            case 12:
                this.callback.onSuccess(data);
                return;
            case 13:
                this.callback.onSuccess(data);
                return;
            case 14:
                this.callback.onSuccess(data);
                return;
            case 15:
                this.callback.onSuccess(data);
                return;
            case 16:
                this.callback.onSuccess(data);
                return;
            case 17:
                this.callback.onSuccess(data);
                return;
            case 18:
                this.callback.onSuccess(data);
                return;
            case 19:
                this.callback.onSuccess(data);
                return;
            case 20:
                this.callback.onSuccess(data);
                return;
            case 21:
                this.callback.onSuccess(data);
                return;
            case 22:
                this.callback.onSuccess(data);
                return;
            case 23:
                this.callback.onSuccess(data);
                return;
            case 24:
                this.callback.onSuccess(data);
                return;
            case 25:
                this.callback.onSuccess(data);
                return;
            case 26:
                this.callback.onSuccess(data);
                return;
            case 27:
                this.callback.onSuccess(data);
                return;
            case 28:
                this.callback.onSuccess(data);
                return;
            // Unlisted kinds forward the data just as the numbered cases do.
            default:
                this.callback.onSuccess(data);
                return;
        }
    }

}
