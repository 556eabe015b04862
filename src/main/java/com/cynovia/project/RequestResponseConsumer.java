/*
 * An RxJava Consumer that passes an incoming response, together with the stored callback, to the
 * static deliverResponse of the request's class. type picks the class: 0 for a form request, 1 for
 * a JSON path request and any other value for a JSON URL request.
 */
package com.cynovia.project;

import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.request.BaseRequest;
import com.garnelin.request.request.FormRequest;
import com.garnelin.request.request.JsonPathRequest;
import com.garnelin.request.request.JsonUrlRequest;
import com.garnelin.request.response.FormResponse;
import com.garnelin.request.response.JsonResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class RequestResponseConsumer implements Consumer {
    public final int type;
    public final BaseRequest request;
    public final IRequestCallback callback;

    public RequestResponseConsumer(BaseRequest request, IRequestCallback iRequestCallback, int i) {
        this.type = i;
        this.request = request;
        this.callback = iRequestCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The request and response are cast to match the type, so a type that disagrees
                // with the actual objects throws ClassCastException.
                FormRequest.deliverResponse((FormRequest) this.request, this.callback, (FormResponse) obj);
                return;
            case 1:
                JsonPathRequest.deliverResponse((JsonPathRequest) this.request, this.callback, (JsonResponse) obj);
                return;
            default:
                JsonUrlRequest.deliverResponse((JsonUrlRequest) this.request, this.callback, (JsonResponse) obj);
                return;
        }
    }
}
