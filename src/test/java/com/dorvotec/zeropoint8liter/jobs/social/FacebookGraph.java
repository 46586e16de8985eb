package com.dorvotec.zeropoint8liter.jobs.social;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Facebook's answers for the Graph requests the Facebook SDK sends from the test JVM: each
 * https request to graph.facebook.com is answered with the JSON a test put under its path
 * (e.g. "/me/"), or with a Graph error when there is none. Every other https request goes to
 * the JVM's own handler.
 */
public final class FacebookGraph {

    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static boolean installed;

    public static synchronized void install() throws Exception {
        answers.clear();
        if (installed) return;
        final URL plain = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws java.io.IOException {
                if (!"graph.facebook.com".equals(u.getHost())) return new URL(plain, u.toString()).openConnection();
                return new Answer(u);
            }
        });
        installed = true;
    }

    private static final class Answer extends HttpURLConnection {
        private final String body;

        Answer(URL u) {
            super(u);
            String path = u.getPath().replaceFirst("^/v[0-9.]+", "").replaceAll("/+", "/");
            String found = answers.get(path);
            responseCode = found == null ? 400 : 200;
            body = found != null ? found : "{\"error\":{\"message\":\"no answer\",\"type\":\"GraphMethodException\",\"code\":100}}";
        }

        @Override public void connect() { connected = true; }
        @Override public void disconnect() { }
        @Override public boolean usingProxy() { return false; }
        @Override public int getResponseCode() { return responseCode; }
        @Override public String getContentType() { return "application/json"; }
        @Override public InputStream getInputStream() throws java.io.IOException {
            if (responseCode >= 400) throw new java.io.FileNotFoundException(url.toString());
            return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        }
        @Override public InputStream getErrorStream() {
            return responseCode >= 400 ? new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)) : null;
        }
        @Override public java.io.OutputStream getOutputStream() { return new java.io.ByteArrayOutputStream(); }
    }
}
