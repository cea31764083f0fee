/*
 * Plain stand-in for the dealer's servers (not the real service): the answers it sends.
 */
package com.garlanix.secondcar.dealer.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP answer. JSON answers have the ResponseJson shape the app parses:
 * {"status": 200, "msg": "...", "data": ...}; 200 is success (network/ResponseStatus), 700 means
 * logged in elsewhere, 701 not logged in, 730 user disabled; other codes are plain failures whose
 * msg the app shows.
 */
public final class Reply {

    public static final int OK = 200;
    public static final int FAIL = 400;
    public static final int NOT_FOUND = 404;
    public static final int SINGLE_LOGIN = 700;
    public static final int NO_LOGIN = 701;
    public static final int USER_DISABLE = 730;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int httpCode;
    final String contentType;
    final byte[] body;

    private Reply(int httpCode, String contentType, byte[] body) {
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with data. */
    public static Reply ok(Object data) {
        return status(OK, "操作成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return status(OK, msg, data);
    }

    /** Failure with a message the app shows (status 400). */
    public static Reply fail(String msg) {
        return status(FAIL, msg, null);
    }

    public static Reply fail(int status, String msg) {
        return status(status, msg, null);
    }

    public static Reply status(int status, String msg, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", status);
        json.put("msg", msg);
        if (data != null) {
            json.put("data", data);
        }
        return json(json);
    }

    /** Any JSON body, for answers that are not in the status/msg/data shape. */
    public static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A page of a list in the BaseListResponse.BaseListBean shape: total, pageNo, pageCount,
     * pageSize, list. pageNo starts at 1.
     */
    public static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int total = all.size();
        int from = Math.min((pageNo - 1) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", total);
        page.put("pageNo", pageNo);
        page.put("pageCount", (total + pageSize - 1) / pageSize);
        page.put("pageSize", pageSize);
        page.put("list", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    /** A page read from the request's pageNo and pageSize. */
    public static Map<String, Object> page(List<?> all, Req req) {
        return page(all, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
    }

    /** The whole list as one page. */
    public static Map<String, Object> onePage(List<?> all) {
        return page(all == null ? Collections.emptyList() : all, 1, Math.max(1, all == null ? 1 : all.size()));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 404 for a path the stand-in does not serve. */
    public static Reply notServed(String path) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", NOT_FOUND);
        json.put("msg", "stand-in server has no handler for " + path);
        return new Reply(404, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Thrown by handlers to answer with an error. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(int status, String msg) {
            super(msg);
            this.reply = Reply.fail(status, msg);
        }
    }
}
