/*
 * Exercises the library's JSON, form and download clients against a JDK HttpServer on a free local
 * port. setUp registers handlers whose answers drive each case. The shared callback writes a
 * one-line summary into result, and awaitResult polls that field while idling the main looper so
 * callbacks posted there can run. The dropped flag makes the first ranged GET of /file break off
 * and later ones finish, so the download test sees an error first and a resumed completion second.
 */
package com.garnelin.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garnelin.request.interfaces.IDownloadCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.request.DownloadRequest;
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

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JSON and form requests through garnelin.request against a local server: the answer's data and
 * message reach the callback on the main thread, and an answer whose code isn't 1 reaches
 * onFailed with the server's message. A download that breaks off is reported once and resumes
 * from the bytes it saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {

    /**
     * All zeros until the download test fills it from a seeded Random; /file serves slices of it,
     * and the saved file is compared against it.
     */
    private static final byte[] FILE = new byte[1000];
    private HttpServer server;
    /**
     * False in each new test instance; set after the first ranged GET, so only that one is cut
     * short.
     */
    private boolean dropped;
    private String base;
    /**
     * Written by the callback, then read and cleared by awaitResult; null means no answer has
     * arrived yet.
     */
    private String result;

    /**
     * Joins code, message and data (or code and message on failure) with single spaces, so a test
     * compares one string.
     */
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
        // Port 0 lets the OS pick a free port; base is built from the real port once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with code 1 unless the body asks for a refusal; the data echoes what was sent.
        server.createContext("/json", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = body.contains("refuse") ? 0 : 1;
            // msg carries the request's Content-Type, so the test can check the header the JSON
            // client sent, for example application/json;charset=utf-8.
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            answer(exchange, "{\"code\":" + code + ",\"msg\":\"" + type + "\",\"data\":" + body + "}");
        });
        server.createContext("/form", exchange -> {
            Map<String, String> fields = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=");
                // Splits each field on '=' and URL-decodes the value, so player+1 or player%201
                // both come back as player 1.
                fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            // Unlike the flat /json answer, code and msg sit inside a nested state object; the
            // test's expected Success ok shows the form client reads them from there.
            answer(exchange, "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"user\":\"" + fields.get("user") + "\"},\"status\":1}");
        });
        // Answers HTML with status 200, so any failure can only come from reading the body.
        server.createContext("/bad", exchange -> answer(exchange, "<html>busy</html>"));
        // A 1000-byte file served in ranges; the first range breaks off after 400 bytes, as a dropped network does.
        server.createContext("/file", exchange -> {
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(FILE.length));
                // A HEAD request gets only the total length, and -1 means no response body
                // follows.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Takes the start offset from a header such as bytes=400-, which gives 400.
            int start = Integer.parseInt(exchange.getRequestHeaders().getFirst("Range").replaceAll("bytes=(\\d+)-.*", "$1"));
            // Promises the whole remainder, so sending only 400 bytes and then closing leaves the
            // client with a short body.
            exchange.sendResponseHeaders(206, FILE.length - start);
            OutputStream out = exchange.getResponseBody();
            // First call: 400 bytes from offset 0. Later calls: the rest, for example 600 bytes
            // from offset 400.
            out.write(FILE, start, dropped ? FILE.length - start : 400);
            out.flush();
            dropped = true;
            exchange.close();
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

    /**
     * Polls up to 500 times at 10 ms (about 5 s), idling the main looper each round so posted
     * callbacks can set result. It then clears result for the next request.
     */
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
        // The refused answer has code 0, so onFailed receives the server's message, which is the
        // Content-Type.
        assertEquals("Failed application/json;charset=utf-8", awaitResult());
    }

    @Test
    public void aDownloadThatDropsIsReportedOnceAndResumesFromWhatItSaved() throws Exception {
        // Seed 7 makes the file's content the same on every run.
        new Random(7).nextBytes(FILE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.apk");
        List<String> events = new CopyOnWriteArrayList<>();
        IDownloadCallback downloadCallback = new IDownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onProgress(long totalBytes, long currentBytes) {
            }

            @Override
            public void onDownloadComplete() {
                events.add("complete");
            }

            @Override
            public void onDownloadError(String errorMsg) {
                events.add("error");
            }
        };
        DownloadRequest request = DownloadRequest.getInstance();
        request.init(RuntimeEnvironment.getApplication(), base + "/");

        request.download(base + "/file", file.getPath(), downloadCallback);
        // Runs the main looper for about a second with no early exit, so a second error report
        // would also be caught.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList("error"), events);
        // Only the 400 bytes received before the break are kept on disk.
        assertEquals(400, file.length());

        events.clear();
        // A second call on the same path must pick up at byte 400; the handler then sends the
        // remaining 600 bytes.
        request.download(base + "/file", file.getPath(), downloadCallback);
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList("complete"), events);
        assertArrayEquals(FILE, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void formRequest() throws Exception {
        FormRequest request = FormRequest.getInstance();
        request.init(RuntimeEnvironment.getApplication(), base + "/");
        request.request(base + "/form", Collections.singletonMap("user", "player 1"), Collections.emptyMap(), callback);
        assertEquals("Success ok {\"user\":\"player 1\"}", awaitResult());

        // An answer that doesn't parse still reaches the callback as a failure.
        request.request(base + "/bad", Collections.singletonMap("user", "player 1"), Collections.emptyMap(), callback);
        // Only the first word is checked, since the test does not pin the failure message for
        // unparsable HTML.
        assertEquals("Failed", awaitResult().split(" ")[0]);
    }
}
