package com.syvetor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.PropertyStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfig;

/**
 * Stand-in for the app's own server: the server of the game behind this app (app config and info, device activation,
 * user info and login, coins/withdraw, ad positions, bidding, statistics), which is not rebuilt here. A small HTTP
 * server on 127.0.0.1 (JDK only) that the start command and the tests start; no run calls the host the code names.
 *
 * <p>The app reaches it through its own host setting: {@link #pointAppHere()} switches the debug host
 * ({@link PropertyStore#setHost}), which NetRequestParams / NetUrlUtils read when the app's debug switch
 * ({@code unnamed.AppConfig.isEnabled()}) is on; otherwise the app keeps its default host.
 *
 * <p>Request paths and most JSON keys are hidden strings in the code (they decode to nothing), so requests can't be
 * told apart by path. Each request kind gets a handler that recognises its request by what the request shows
 * (method, content type, body shape or content) and answers in the shape the calling class parses:
 * <pre>
 *   StubServer server = StubServer.start();          // one per JVM, idempotent
 *   server.addHandler("ad position config",           // name, shown in the log
 *       request -&gt; request.isJsonObject() &amp;&amp; request.text().contains(...),   // which requests
 *       request -&gt; StubAnswer.json("{...}"));           // the answer
 *   server.enqueue(StubAnswer.serverError(500, "down")); // or: answer the next request, whatever it is
 *   StubRequest seen = server.takeRequest(5000);          // what the app sent (all requests are recorded)
 * </pre>
 * Handlers added later are asked first. A request no handler takes gets 404 (the app's error listener runs).
 * Handlers of the network layer itself are in {@link NetworkAnswers}.
 */
public final class StubServer {

    /** Decides whether a handler takes a request. */
    public interface Matcher {
        boolean matches(StubRequest request) throws Exception;
    }

    /** Builds the answer to a request. */
    public interface Handler {
        StubAnswer answer(StubRequest request) throws Exception;
    }

    private static final class Route {
        final String name;
        final Matcher matcher;
        final Handler handler;

        Route(String name, Matcher matcher, Handler handler) {
            this.name = name;
            this.matcher = matcher;
            this.handler = handler;
        }
    }

    private static StubServer shared;

    private final HttpServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final ConcurrentLinkedQueue<StubAnswer> queued = new ConcurrentLinkedQueue<>();
    private final BlockingQueue<StubRequest> received = new LinkedBlockingQueue<>();
    private final List<String> log = new CopyOnWriteArrayList<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        // the server's dispatcher thread takes the daemon flag of the thread that starts it: start it from a daemon
        // thread so that the stand-in never keeps the JVM alive
        Thread starter = new Thread(server::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the stand-in (once per JVM) with the handlers of each area, and returns it. */
    public static synchronized StubServer start() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("local server stand-in did not start", e);
            }
            NetworkAnswers.register(shared);
            FacadeAnswers.register(shared);
            LoginAnswers.register(shared);
            BiddingAnswers.register(shared);
            PayAnswers.register(shared);
        }
        return shared;
    }

    /** Base URL of the stand-in, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the app's host setting at this server. Returns whether the app now uses it (it does when the app's debug
     * switch is on; otherwise the code reads its default host).
     */
    public boolean pointAppHere() {
        PropertyStore.getInstance().setHost(url());
        return url().equals(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()));
    }

    /** Adds a handler; it is asked before the ones added earlier. */
    public void addHandler(String name, Matcher matcher, Handler handler) {
        routes.add(0, new Route(name, matcher, handler));
    }

    /** The next request (whatever it is) gets this answer, before any handler is asked. */
    public void enqueue(StubAnswer answer) {
        queued.add(answer);
    }

    /** The oldest recorded request not taken yet, waiting up to timeoutMs; null if none came. */
    public StubRequest takeRequest(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Forgets the recorded requests and queued answers. */
    public void reset() {
        received.clear();
        queued.clear();
    }

    /** One line per request served: the request and the handler that answered it. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    private void serve(HttpExchange exchange) throws IOException {
        StubRequest request = read(exchange);
        received.add(request);
        String by = "queued answer";
        StubAnswer answer = queued.poll();
        try {
            if (answer == null) {
                for (Route route : routes) {
                    if (route.matcher.matches(request)) {
                        answer = route.handler.answer(request);
                        by = route.name;
                        break;
                    }
                }
            }
            if (answer == null) {
                by = "no handler";
                answer = StubAnswer.text(404, "no stand-in answer for " + request);
            }
        } catch (Exception e) {
            by = by + " failed: " + e;
            answer = StubAnswer.text(500, String.valueOf(e));
        }
        log.add(request + " -> " + answer.status + " (" + by + ")");
        if (answer.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        }
        if ("HEAD".equals(request.method) || answer.body.length == 0) {
            exchange.sendResponseHeaders(answer.status, -1);
        } else {
            exchange.sendResponseHeaders(answer.status, answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private static StubRequest read(HttpExchange exchange) throws IOException {
        Map<String, List<String>> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), new ArrayList<>(header.getValue()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
        }
        return new StubRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), headers, body.toByteArray());
    }
}
