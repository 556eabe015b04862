/*
 * Web view used by the agreement dialog; all it adds is installing its own chrome client and page
 * client.
 */
package com.sdk.treaty.web;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.sdk.treaty.web.chrome.TreatyChrome;
import com.sdk.treaty.web.client.TreatyClient;

public class TreatyWebView extends BaseWebView {

    public TreatyWebView(Context context) {
        super(context);
    }

    public TreatyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreatyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hook override that attaches both clients, each built with the view's context.
     */
    @Override
    public final void initData() {
        setWebChrome(new TreatyChrome(mContext));
        setWebClient(new TreatyClient(mContext));
    }
}
