/*
 * Hostname check that passes each call to the platform's current default HttpsURLConnection
 * verifier, read fresh on every verify, and adds no rules of its own.
 */
package com.cynovia.project;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 支付库 HTTPS 的主机名校验，交给系统默认的校验
 */
public final class AppHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
