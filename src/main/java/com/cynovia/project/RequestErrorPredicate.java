/*
 * RxJava Predicate that decides from a thrown error whether a request should be retried. It
 * delegates to the static shouldRetry of FormRequest, JsonPathRequest or JsonUrlRequest according
 * to mode.
 */
package com.cynovia.project;

import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.request.BaseRequest;
import com.garnelin.request.request.FormRequest;
import com.garnelin.request.request.JsonPathRequest;
import com.garnelin.request.request.JsonUrlRequest;

import io.reactivex.rxjava3.functions.Predicate;

public final class RequestErrorPredicate implements Predicate {

    public final BaseRequest request;

    public final IRequestCallback callback;

    // 0: FormRequest, 1: JsonPathRequest, otherwise JsonUrlRequest
    public final int mode;


    public RequestErrorPredicate(BaseRequest request, IRequestCallback callback, int mode) {
        this.mode = mode;
        this.request = request;
        this.callback = callback;
    }


    @Override
    public final boolean test(Object error) {
        // Mode 2 and any unknown value fall to JsonUrlRequest. The stored request must match its
        // mode and the tested object must be a Throwable, or a cast throws ClassCastException.
        switch (mode) {
            case 1:
                return JsonPathRequest.shouldRetry((JsonPathRequest) request, callback, (Throwable) error);
            case 0:
                return FormRequest.shouldRetry((FormRequest) request, callback, (Throwable) error);
            case 2:
            default:
                return JsonUrlRequest.shouldRetry((JsonUrlRequest) request, callback, (Throwable) error);
        }
    }
}
