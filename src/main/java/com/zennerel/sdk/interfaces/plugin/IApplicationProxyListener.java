/*
 * Contract for hooks into application-level events: attaching the base context, creation,
 * configuration change and termination, each given the Application involved.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IApplicationProxyListener {

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application, Context base, Bundle savedInstanceState);

    void onProxyConfigurationChanged(Application application, Configuration config);

    void onProxyTerminate(Application application);
}
