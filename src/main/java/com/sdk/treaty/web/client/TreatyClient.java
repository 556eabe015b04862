/*
 * Page client for the agreement web view, adding nothing beyond its base class.
 */
package com.sdk.treaty.web.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

public class TreatyClient extends BaseWebClient {
    public TreatyClient(Context context) {
        super(context);
    }
}
