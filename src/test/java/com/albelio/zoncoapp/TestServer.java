package com.albelio.zoncoapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One local server for the whole run, since RetrofitClient keeps the base URL it first sees. It
 * answers by path and records each request as "METHOD /path body".
 */
public final class TestServer {

    public static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    /** Starts the server once, points the app at it, and forgets earlier answers and requests. */
    public static void reset() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                    MockResponse answer = answers.get(request.getPath());
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            Constants.BASE_URL = server.url("/").toString();
        }
        answers.clear();
        requests.clear();
    }

    public static void answer(String path, String body) {
        answers.put("/" + path, new MockResponse().setBody(body));
    }

    public static String url(String path) {
        return Constants.BASE_URL + path;
    }

    /** Runs the main looper until done holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
