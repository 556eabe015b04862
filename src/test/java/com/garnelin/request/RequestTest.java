package com.garnelin.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.request.FormRequest;
import com.garnelin.request.request.JsonUrlRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * JSON and form requests through garnelin.request against a local server: the answer's data and
 * message reach the callback on the main thread, and an answer whose code isn't 1 reaches
 * onFailed with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {

    private HttpServer server;
    private String base;
    private String result;

    private final IRequestCallback callback = new IRequestCallback() {
        @Override
        public void onSuccess(RequestCode requestCode, String message, String data) {
            result = requestCode + " " + message + " " + data;
        }

        @Override
        public void onFailed(RequestCode requestCode, String message) {
            result = requestCode + " " + message;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with code 1 unless the body asks for a refusal; the data echoes what was sent.
        server.createContext("/json", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = body.contains("refuse") ? 0 : 1;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            answer(exchange, "{\"code\":" + code + ",\"msg\":\"" + type + "\",\"data\":" + body + "}");
        });
        server.createContext("/form", exchange -> {
            Map<String, String> fields = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=");
                fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            answer(exchange, "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"user\":\"" + fields.get("user") + "\"},\"status\":1}");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String r = result;
        result = null;
        return r;
    }

    @Test
    public void jsonRequest() throws Exception {
        JsonUrlRequest request = JsonUrlRequest.getInstance();
        request.init(RuntimeEnvironment.getApplication(), base + "/");
        request.request(base + "/json", "{\"user\":\"player1\"}", Collections.emptyMap(), callback);
        assertEquals("Success application/json;charset=utf-8 {\"user\":\"player1\"}", awaitResult());

        request.request(base + "/json", "{\"user\":\"refuse\"}", Collections.emptyMap(), callback);
        assertEquals("Failed application/json;charset=utf-8", awaitResult());
    }

    @Test
    public void formRequest() throws Exception {
        FormRequest request = FormRequest.getInstance();
        request.init(RuntimeEnvironment.getApplication(), base + "/");
        request.request(base + "/form", Collections.singletonMap("user", "player 1"), Collections.emptyMap(), callback);
        assertEquals("Success ok {\"user\":\"player 1\"}", awaitResult());
    }
}
