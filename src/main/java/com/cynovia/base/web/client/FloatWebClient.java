/*
 * The float page's web client, which passes the context straight to BaseWebClient.
 */
package com.cynovia.base.web.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

public class FloatWebClient extends BaseWebClient {

    public FloatWebClient(Context context) {

        super(context);
    }
}
