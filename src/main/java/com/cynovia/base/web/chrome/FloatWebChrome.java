/*
 * The float page's chrome client, adding nothing to BaseWebChrome beyond its constructor.
 */
package com.cynovia.base.web.chrome;

import android.content.Context;

import com.garnelin.web.chrome.BaseWebChrome;

public class FloatWebChrome extends BaseWebChrome {

    public FloatWebChrome(Context context) {

        super(context);
    }
}
