// Part of the stand-in for the app's backend (see BackendServer): one request as the server reads
// it: host and path from the absolute URL of a proxied request, and the fields from the query,
// the path ("/key/value" pairs after the endpoint), a form-encoded body or a multipart body.
package com.evbemex.aoe.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {

    static final String API_HOST = "api.example";

    String url;
    String host;
    String path;
    /** The first two path segments of an API request, e.g. "/match/readMatch". */
    String endpoint;
    /** The app's older API writes its URLs with a double slash ("http://api.example//club/listClub"). */
    boolean old;
    final Map<String, String> f = new LinkedHashMap<>();
    /** File parts of a multipart body, in order. */
    final List<byte[]> files = new ArrayList<>();

    boolean isApiHost() {
        return API_HOST.equals(host);
    }

    boolean isApi() {
        return isApiHost() && endpoint != null;
    }

    String token() {
        String t = f.get("token");
        return t != null ? t : f.get("apptoken");
    }

    /** The page a list request asks for, from 1. */
    int page() {
        return BackendServer.num(f.get("page"), 1);
    }

    /** Rows per page: page_size (the user search sends pageSize). */
    int size() {
        return BackendServer.num(f.containsKey("pageSize") ? f.get("pageSize") : f.get("page_size"), 10);
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        URI uri = ex.getRequestURI();
        r.host = uri.getHost();
        if (r.host == null) {
            String h = ex.getRequestHeaders().getFirst("Host");
            r.host = h == null ? "" : h.replaceAll(":\\d+$", "");
        }
        r.path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        r.old = r.path.startsWith("//");
        r.url = "http://" + r.host + r.path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        if (uri.getRawQuery() != null) {
            r.form(uri.getRawQuery());
        }
        String[] seg = r.path.replaceAll("/+$", "").replaceFirst("^/+", "").split("/", -1);
        if (seg.length >= 2 && !seg[1].contains(".")) {
            r.endpoint = "/" + seg[0] + "/" + seg[1];
            for (int i = 2; i + 1 < seg.length; i += 2) {
                r.f.put(decode(seg[i]), decode(seg[i + 1]));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            r.multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void form(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            f.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.add(content);
                f.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                f.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
