/*
 * Sends a POST with a UTF-8 body and signature headers. It returns either the body and the
 * nonceStr and signature headers of a 200 response, or an HttpResponse holding the exception and a
 * numeric code. sendPost opens the connection and configures it through applySslSettings or
 * applyPlainSettings, both of which start with applyCommonHeaders. It then writes the body, reads
 * the response, and disconnects in finally once a connection exists. The class is also its own
 * X509TrustManager, which passes each check on to the platform default trust manager.
 */
package com.cynovia.project;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClient implements X509TrustManager {
    public static final AppHostnameVerifier hostnameVerifier = new AppHostnameVerifier();

    /**
     * str is the URL, str2 the request body, and map supplies the nonceStr and signature request
     * headers. A null map throws inside applyCommonHeaders and ends up as code 3 through the
     * generic catch.
     */
    public static HttpResponse sendPost(String str, String str2, Map map) {
        DebugLog.trace();
        Objects.toString(map);
        DebugLog.trace();
        DebugLog.trace();
        // Both start empty (bArr has zero length), so a non-200 status returns HttpResponse with
        // an empty map and an empty array instead of an error.
        HashMap hashMap = new HashMap();
        byte[] bArr = new byte[0];
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(str);
            if (str.equalsIgnoreCase("https")) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpURLConnection = httpsURLConnection;
                applySslSettings(httpsURLConnection, map);
            } else {
                HttpURLConnection httpURLConnection2 = (HttpURLConnection) url.openConnection();
                httpURLConnection = httpURLConnection2;
                applyPlainSettings(httpURLConnection2, map);
            }
            httpURLConnection.setRequestMethod("POST");
            // The settings helpers must call setDoOutput before this connect, or getOutputStream
            // below would throw. A null or empty body is skipped, so the POST then has no payload.
            httpURLConnection.connect();
            if (!(str2 == null || str2.length() == 0)) {
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
                bufferedWriter.write(str2);
                bufferedWriter.flush();
                bufferedWriter.close();
            }
            if (httpURLConnection.getResponseCode() == 200) {
                Map headerFields = httpURLConnection.getHeaderFields();
                // Only the first value of each header is kept, and a missing header leaves its key
                // out of the map.
                if (headerFields.get("nonceStr") != null) {
                    hashMap.put("nonceStr", (String) ((List) headerFields.get("nonceStr")).get(0));
                }
                if (headerFields.get("signature") != null) {
                    hashMap.put("signature", (String) ((List) headerFields.get("signature")).get(0));
                }
                DebugLog.trace();
                String contentEncoding = httpURLConnection.getContentEncoding();
                InputStream inputStream = httpURLConnection.getInputStream();
                // applyCommonHeaders asks for gzip, so a gzip Content-Encoding wraps the stream in
                // a decompressor. Any other encoding is read unchanged.
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Each pass appends only the count actually read, so a short final read such as
                // 452 bytes adds no stale bytes from the buffer.
                byte[] bArr2 = new byte[1024];
                while (true) {
                    int read = bufferedInputStream.read(bArr2);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr2, 0, read);
                }
                bArr = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
            } else {
                // Any other status, including other 2xx codes, falls through to the empty result.
                httpURLConnection.getResponseCode();
                DebugLog.trace();
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            // ConnectException maps to code 1 and SocketTimeoutException to 2. These catches must
            // come before the IOException catch, their supertype, or Java rejects them as
            // unreachable.
            return new HttpResponse(e, 1);
        } catch (SocketTimeoutException e2) {
            e2.printStackTrace();
            return new HttpResponse(e2, 2);
        } catch (MalformedURLException e3) {
            e3.getMessage();
            DebugLog.trace();
            e3.printStackTrace();
            // Every remaining failure maps to code 3, including malformed URLs, other I/O errors,
            // TLS setup errors and runtime exceptions.
            return new HttpResponse(e3, 3);
        } catch (IOException e4) {
            e4.getMessage();
            DebugLog.trace();
            e4.printStackTrace();
            return new HttpResponse(e4, 3);
        } catch (NoSuchAlgorithmException e5) {
            e5.getMessage();
            DebugLog.trace();
            e5.printStackTrace();
            return new HttpResponse(e5, 3);
        } catch (KeyManagementException e6) {
            e6.printStackTrace();
            return new HttpResponse(e6, 3);
        } catch (Exception e7) {
            e7.printStackTrace();
            return new HttpResponse(e7, 3);
        } finally {
            // No connection exists when the URL could not be opened
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Reached only when no exception was caught.
        return new HttpResponse(hashMap, bArr);
    }

    /**
     * Applies the common headers first, then builds a new SSLContext whose only trust manager is a
     * fresh HttpClient, so certificate checks run through checkServerTrusted below. It also
     * replaces the hostname verifier with the shared one. A new context is built for every HTTPS
     * request.
     */
    public static void applySslSettings(HttpsURLConnection httpsURLConnection, Map map) throws KeyManagementException, NoSuchAlgorithmException {
        applyCommonHeaders(httpsURLConnection, map);
        SSLContext instance = SSLContext.getInstance("SSL");
        TrustManager trustManager = new HttpClient();
        instance.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        httpsURLConnection.setHostnameVerifier(hostnameVerifier);
        httpsURLConnection.setSSLSocketFactory(instance.getSocketFactory());
        // doOutput must be true before connect so that sendPost can write the body.
        httpsURLConnection.setDoInput(true);
        httpsURLConnection.setDoOutput(true);
        httpsURLConnection.setUseCaches(false);
    }

    /**
     * Sets the same connection flags as the TLS path but leaves the socket factory and hostname
     * verifier alone.
     */
    public static void applyPlainSettings(HttpURLConnection httpURLConnection, Map map) {
        applyCommonHeaders(httpURLConnection, map);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setUseCaches(false);
    }

    /**
     * Both timeouts are 30000 milliseconds. nonceStr and signature are copied from the caller's
     * map, which must be non-null.
     */
    public static void applyCommonHeaders(HttpURLConnection httpURLConnection, Map map) {
        httpURLConnection.setReadTimeout(30000);
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
        httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        httpURLConnection.setRequestProperty("signType", "1");
        httpURLConnection.setRequestProperty("nonceStr", (String) map.get("nonceStr"));
        httpURLConnection.setRequestProperty("signature", (String) map.get("signature"));
    }

    // Trust decisions are left to the platform's default trust store
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            // A null KeyStore makes the factory load the system default CA set, and the first
            // X509TrustManager it lists is returned. Factory errors, or finding none, come back as
            // CertificateException, so callers see an ordinary certificate failure.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // A new factory is built on every check; the default manager is never cached.
        defaultTrustManager().checkClientTrusted(x509CertificateArr, str);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // If the default manager rejects the chain it throws CertificateException, which aborts
        // the handshake.
        defaultTrustManager().checkServerTrusted(x509CertificateArr, str);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
