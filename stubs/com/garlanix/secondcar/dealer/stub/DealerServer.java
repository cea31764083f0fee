/*
 * Plain stand-in for the dealer's servers (not the real service): an okhttp MockWebServer on
 * 127.0.0.1 that answers the paths of network/ApiServer from what it keeps in memory.
 */
package com.garlanix.secondcar.dealer.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The stand-in for the dealer's API hosts. {@link #start()} starts one shared instance (later
 * calls return it) and points the app's base URL settings at it:
 * <ul>
 * <li>{@value #PROP_API_URL} (ApiManager.getApiServer, default http://dealer-api.example)</li>
 * <li>{@value #PROP_VALUATION_API_URL} (ApiManager.getApiServerJzg, default http://valuation-api.example)</li>
 * <li>{@value #PROP_PARTNER_API_URL} (ApiManager.getApiServerGcw, default http://partner-api.example)</li>
 * </ul>
 * ApiManager reads them when it first builds each service, so start the server before the app's
 * first request. Each area of the app registers its paths in {@link #installPaths()}, one class
 * per area with a static {@code install(DealerServer)}.
 */
public final class DealerServer {

    public static final String PROP_API_URL = "dealer.apiUrl";
    public static final String PROP_VALUATION_API_URL = "dealer.valuationApiUrl";
    public static final String PROP_PARTNER_API_URL = "dealer.partnerApiUrl";

    private static DealerServer sInstance;
    /** The port of the last server, taken again after stop() so cached base URLs stay valid. */
    private static int sLastPort;

    private final MockWebServer mServer = new MockWebServer();
    private final DealerStore mStore = new DealerStore();
    private final Map<String, Handler> mPaths = new ConcurrentHashMap<>();
    private final Map<String, Handler> mPrefixes = new ConcurrentHashMap<>();
    private final List<Req> mCalls = Collections.synchronizedList(new ArrayList<Req>());
    private String mUrl;

    private DealerServer() {
        installPaths();
    }

    /** The paths of each area of the app. */
    private void installPaths() {
        AccountPaths.install(this);
        AreaPaths.install(this);
        HomePaths.install(this);
        MessagePaths.install(this);
        UpdatePaths.install(this);
        FilePaths.install(this);
        MinePaths.install(this);
        MarketingPaths.install(this);
        OrgPermPaths.install(this);
        PayPaths.install(this);
        QueryPaths.install(this);
        StockPaths.install(this);
        RecordPaths.install(this);
        CarStylePaths.install(this);
        ValuationPaths.install(this);
        BuySellPaths.install(this);
        DealerAuthPaths.install(this);
        CarSourcePaths.install(this);
        CluePaths.install(this);
        PreciseValuationPaths.install(this);
        AgentOrderPaths.install(this);
    }

    /**
     * Starts the shared server on 127.0.0.1 (once), sets the base URL properties to it and returns
     * it.
     */
    public static synchronized DealerServer start() {
        if (sInstance == null) {
            DealerServer server = new DealerServer();
            server.listen();
            sInstance = server;
        }
        sInstance.setProperties();
        return sInstance;
    }

    /** The running server, or null before {@link #start()}. */
    public static synchronized DealerServer get() {
        return sInstance;
    }

    /**
     * Stops the shared server; a later start() starts a new one, on the same port when it is free
     * (ApiManager keeps the base URL it read first). Between tests prefer {@link #reset()}.
     */
    public static synchronized void stop() {
        if (sInstance != null) {
            try {
                sInstance.mServer.shutdown();
            } catch (IOException ignored) {
            }
            sInstance = null;
        }
    }

    private void listen() {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            try {
                mServer.start(local, sLastPort);
            } catch (IOException busy) {
                if (sLastPort == 0) {
                    throw busy;
                }
                mServer.start(local, 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        sLastPort = mServer.getPort();
        mUrl = "http://127.0.0.1:" + sLastPort;
    }

    private void setProperties() {
        System.setProperty(PROP_API_URL, mUrl);
        System.setProperty(PROP_VALUATION_API_URL, mUrl);
        System.setProperty(PROP_PARTNER_API_URL, mUrl);
        // The H5 pages' host (JzgMainActivity, JzgH5ReportActivity; default http://h5.example).
        System.setProperty("dealer.h5Url", mUrl);
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return mUrl;
    }

    public DealerStore store() {
        return mStore;
    }

    /** Forgets everything posted and every call; the seeded data comes back. */
    public void reset() {
        mStore.clear();
        mCalls.clear();
    }

    /** Serves one path (as written in ApiServer; a leading slash and spaces do not matter). */
    public DealerServer on(String path, Handler handler) {
        mPaths.put(normalize(path), handler);
        return this;
    }

    /** Serves every path that starts with the prefix, when no exact path matches. */
    public DealerServer onPrefix(String prefix, Handler handler) {
        mPrefixes.put(normalize(prefix), handler);
        return this;
    }

    /** The parameters of every call made to the path so far, oldest first. */
    public List<Map<String, String>> calls(String path) {
        String p = normalize(path);
        List<Map<String, String>> result = new ArrayList<>();
        synchronized (mCalls) {
            for (Req r : mCalls) {
                if (r.path.equals(p)) {
                    result.add(r.params);
                }
            }
        }
        return result;
    }

    /** The last SMS code sent to the phone for login (what the user would read on the phone). */
    public String lastSmsCode(String phone) {
        return mStore.lastSmsCode(phone, AccountPaths.SMS_LOGIN);
    }

    static String normalize(String path) {
        String p = path == null ? "/" : path.trim();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        return p;
    }

    private MockResponse answer(RecordedRequest request) {
        Req req = Req.from(this, request);
        mCalls.add(req);
        Handler handler = mPaths.get(req.path);
        if (handler == null) {
            String best = null;
            for (String prefix : mPrefixes.keySet()) {
                if (req.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            handler = best == null ? null : mPrefixes.get(best);
        }
        Reply reply;
        if (handler == null) {
            System.err.println("[dealer stand-in] no handler for " + req.method + " " + req.path);
            reply = Reply.notServed(req.path);
        } else {
            try {
                reply = handler.handle(req);
            } catch (Reply.Failure f) {
                reply = f.reply;
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.fail(500, "服务器错误：" + e);
            }
        }
        return new MockResponse()
                .setResponseCode(reply.httpCode)
                .setHeader("Content-Type", reply.contentType)
                .setBody(new Buffer().write(reply.body));
    }

    /** Small helper for handlers: an ordered map from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }
}
