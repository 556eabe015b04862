/*
 * Runs one of four background jobs picked by type, casting source to what each job needs. Type 0
 * returns the Wi-Fi connection info and type 2 the active network info for a Context. Type 1
 * returns a string from the AlipayHelper client, and any other type flushes a StreamHolder. As a
 * Callable it can run on an executor, with the caller reading the result from a future.
 */
package com.cynovia.project;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
    public final int type;
    public final Object source;
    public CallableDispatcher(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        int type = this.type;
        switch (type) {
            case 0: {
                Context context = (Context) source;
                return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            }
            case 1: {
                Context context = (Context) source;
                // Locking on AlipayHelper.class serialises init and the client call across
                // threads.
                synchronized (com.cynovia.project.AlipayHelper.class) {
                    if (context == null) {
                        throw new RuntimeException("Context is null");
                    }
                    // Must run off the main thread. A null context or a main-thread call throws
                    // before init runs.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot be called from the main thread");
                    }
                    com.cynovia.project.AlipayHelper.init();
                    com.alipay.sdk.m.b.b alipayHelper = com.cynovia.project.AlipayHelper.client;
                    // A missing client, or any exception from it, yields null instead of an error.
                    if (alipayHelper != null) {
                        try {
                            String apdid = alipayHelper.a(context);
                            return apdid;
                        } catch (Exception e) {
                        }
                    }
                    return null;
                }
            }
            case 2: {
                Context context = (Context) source;
                return ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            }
            default: {
                // Locks the holder while flushing. The stream is reset and offset set back to 0
                // only when needsReset reports true after the flush, and a null stream skips both.
                // This branch returns null.
                synchronized ((StreamHolder) source) {
                    if (((StreamHolder) source).stream != null) {
                        ((StreamHolder) source).flushBuffer();
                        if (((StreamHolder) source).needsReset()) {
                            ((StreamHolder) source).reset();
                            ((StreamHolder) source).offset = 0;
                        }
                    }
                    return null;
                }
            }
        }
    }
}
