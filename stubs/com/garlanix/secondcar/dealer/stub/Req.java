/*
 * Plain stand-in for the dealer's servers (not the real service): one request as a handler sees it.
 */
package com.garlanix.secondcar.dealer.stub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The path, the parameters (query string, url-encoded form fields and multipart text parts) and
 * the uploaded files of one request, plus the logged-in account its token names.
 */
public final class Req {

    /** One uploaded multipart file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, Part> files;
    private final DealerServer server;

    Req(DealerServer server, String method, String path, Map<String, String> params, Map<String, Part> files) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
    }

    static Req from(DealerServer server, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Part> files = new LinkedHashMap<>();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                // A repeated query name keeps only its first value here (HttpUrl.queryParameter),
                // and a form or multipart field of the same name put later replaces it, although
                // HTTP lets a name repeat.
                params.put(name, url.queryParameter(name));
            }
        }
        String contentType = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, boundaryOf(contentType), params, files);
        }
        return new Req(server, request.getMethod(), DealerServer.normalize(url != null ? url.encodedPath() : request.getPath()),
                params, files);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter, or a failure "缺少参数" when it is missing or empty. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.Failure(Reply.FAIL, "缺少参数" + name);
        }
        return value.trim();
    }

    public DealerStore store() {
        return server.store();
    }

    /** http://127.0.0.1:port of the stand-in, for URLs it hands out (images, downloads). */
    public String baseUrl() {
        return server.url();
    }

    /** The account whose current token this request carries, or null. */
    public Account user() {
        return store().accountByToken(param("token"));
    }

    /**
     * The logged-in account. A token the account had before its latest login answers 700 (logged
     * in on another device); no valid token answers 701 (not logged in).
     */
    public Account requireUser() {
        Account account = user();
        if (account != null) {
            return account;
        }
        if (store().accountByOldToken(param("token")) != null) {
            throw new Reply.Failure(Reply.SINGLE_LOGIN, "您的账号已在其他设备登录，请重新登录");
        }
        throw new Reply.Failure(Reply.NO_LOGIN, "请先登录");
    }

    private static void parseForm(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // A repeated form field keeps only its last value, so a handler never sees more than
            // one value per name.
            params.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Part> files) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd > 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[end - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                addPart(headers, content, params, files);
            }
            pos = next;
        }
    }

    private static void addPart(String headers, byte[] content, Map<String, String> params, Map<String, Part> files) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                // Only quoted attribute values are read, so a part whose name is an unquoted token
                // gets no name and is dropped, although multipart form data allows unquoted
                // tokens.
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        // A part counts as a file only when it has a filename or an image or octet-stream type;
        // any other part is kept as UTF-8 text, whatever charset it declares.
        if (fileName != null || (type != null && (type.startsWith("image/") || type.startsWith("application/octet-stream")))) {
            files.put(name, new Part(name, fileName, type, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        String key = attr + "=\"";
        int at = -1;
        int from = 0;
        while ((at = header.indexOf(key, from)) >= 0) {
            // "filename" also contains "name": take a match that starts an attribute.
            char before = at == 0 ? ';' : header.charAt(at - 1);
            if (before == ';' || before == ' ') {
                break;
            }
            from = at + 1;
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length();
        int end = header.indexOf('"', start);
        return end < 0 ? header.substring(start) : header.substring(start, end);
    }

    private static int skipCrlf(byte[] body, int at) {
        if (at + 1 < body.length && body[at] == '\r' && body[at + 1] == '\n') {
            return at + 2;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
