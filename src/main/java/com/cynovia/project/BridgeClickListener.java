/*
 * Turns a dialog button press into a bridge call: the function name and parameters captured at
 * construction go to FloatingWebBridge.handleDialogClick.
 */
package com.cynovia.project;

import android.content.DialogInterface;

import com.faw.sdk.ui.widget.webview.bridge.FloatingWebBridge;

public final class BridgeClickListener implements DialogInterface.OnClickListener {
    public final FloatingWebBridge bridge;

    public final String functionName;

    public final String params;

    public BridgeClickListener(FloatingWebBridge bridge, String functionName, String params) {
        this.bridge = bridge;
        this.functionName = functionName;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same call is made whichever button was pressed, because the value of which is not
        // read.
        FloatingWebBridge.handleDialogClick(this.bridge, functionName, params);
    }

}
