/*
 * The game page's chrome client, which only forwards the context to BaseWebChrome.
 */
package com.cynovia.base.web.chrome;

import android.content.Context;

import com.garnelin.web.chrome.BaseWebChrome;

public class GameWebChrome extends BaseWebChrome {

    public GameWebChrome(Context context) {

        super(context);
    }
}
