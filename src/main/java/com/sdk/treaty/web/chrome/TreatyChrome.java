/*
 * Chrome client for the agreement web view, adding nothing beyond its base class.
 */
package com.sdk.treaty.web.chrome;

import android.content.Context;

import com.garnelin.web.chrome.BaseWebChrome;

public class TreatyChrome extends BaseWebChrome {
    public TreatyChrome(Context context) {
        super(context);
    }
}
