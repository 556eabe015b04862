/*
 * A BaseWebView whose initData installs the float page's web client and chrome client; all three
 * base constructors are kept, including the one taking attributes that layout inflation uses.
 */
package com.cynovia.base.web;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.cynovia.base.web.chrome.FloatWebChrome;
import com.cynovia.base.web.client.FloatWebClient;

public class FloatWebView extends BaseWebView {

    public FloatWebView(Context context) {

        super(context);
    }

    public FloatWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public FloatWebView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {

        // Both helpers receive mContext, the context held by the base view.
        setWebClient(new FloatWebClient(mContext));
        setWebChrome(new FloatWebChrome(mContext));
    }
}
