package com.cynovia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in host for the backends the app calls: one HTTPS server in this JVM on 127.0.0.1:443
 * (TLS from Conscrypt, key from target/tls), routing each request by its Host header to the
 * backend registered for it. Names reach it through src/test/hosts. The server outlives
 * Robolectric's class loaders, so it is kept in the system properties and only its handler is
 * replaced.
 */
public final class HttpsStandIn {

    /** A backend: answers one request for its hosts. */
    public interface Backend {
        String answer(String host, String path, String body, Map<String, String> headers) throws Exception;
    }

    private static final Map<String, Backend> backends = new ConcurrentHashMap<>();

    private HttpsStandIn() {
    }

    /** Routes hosts ending with suffix to backend, starting the server if it isn't up. */
    public static synchronized void register(String suffix, Backend backend) throws Exception {
        backends.put(suffix, backend);
        HttpsServer server = (HttpsServer) System.getProperties().get("standin.server");
        if (server == null) {
            // Another build on this machine may hold the port for a while: wait for it.
            for (int tries = 0; server == null; tries++) {
                try {
                    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                } catch (BindException e) {
                    if (tries == 120) {
                        throw e;
                    }
                    Thread.sleep(1000);
                }
            }
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.start();
            System.getProperties().put("standin.server", server);
        } else {
            server.removeContext("/");
        }
        server.createContext("/", HttpsStandIn::handle);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/tls/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "Conscrypt");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new ConcurrentHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        String answer = null;
        int status = 404;
        for (Map.Entry<String, Backend> e : backends.entrySet()) {
            if (host.endsWith(e.getKey())) {
                try {
                    answer = e.getValue().answer(host, exchange.getRequestURI().getPath().substring(1), body, headers);
                    status = 200;
                } catch (Exception ex) {
                    answer = ex.toString();
                    status = 500;
                }
                break;
            }
        }
        byte[] bytes = (answer == null ? "no backend for " + host : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
