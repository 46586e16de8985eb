/*
 * Swaps the JVM's https handling for a wrapper connection whose only change is when chunked
 * streaming reaches the JDK connection. install sets a URL stream handler factory that, for https
 * only, opens a JDK connection and wraps it in AndroidHttps; other protocols get null, so the
 * JDK's own handlers serve them. setChunkedStreamingMode only records the length, and
 * getOutputStream hands it to the wrapped connection just before the body stream is requested. A
 * request that never asks for an output stream is therefore sent as if no streaming mode had been
 * set. The other overridden methods forward straight to the wrapped connection, which holds all
 * request and response state.
 */
package com.dorvotec.zeropoint8liter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * The host's https connections, as Android's HttpURLConnection behaves: a request that writes no
 * body is sent without one whatever its streaming mode. The JDK's connection refuses to read the
 * answer of a GET set to chunked streaming, which the Facebook SDK sets on every Graph request, so
 * here the mode is handed on only when a body is written. Everything else is the JDK's connection.
 */
final class AndroidHttps extends HttpsURLConnection {

    /** Installs the https handler once for this JVM (its URL factory can be set only once). */
    static synchronized void install() throws IOException {
        // The system property marks the factory as set for this JVM.
        // URL.setURLStreamHandlerFactory throws an Error on a second call, so later calls, such as
        // one from each new AppHost, return here. The method is synchronized so two callers cannot
        // both pass this check.
        if (System.getProperty("apphost.https") != null) return;
        // Made before the factory is set, so this URL keeps the JDK's built-in https handler; it
        // serves as the context that sends every wrapped connection to that handler.
        final URL jdk = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // A spec with the same protocol as its context URL takes the context's handler, so
                // this opens a JDK connection instead of calling back into this factory and
                // recursing.
                return new AndroidHttps(u, (HttpsURLConnection) new URL(jdk, u.toString()).openConnection());
            }
        });
        // Set only after the factory is in place, so a failed setURLStreamHandlerFactory leaves
        // the flag unset.
        System.setProperty("apphost.https", "android");
    }

    /**
     * The connection that does the actual work; the forwarding methods below read or change its
     * state, not the superclass's.
     */
    private final HttpsURLConnection jdk;
    /**
     * -1 means no chunked mode was asked for. Any value of 0 or more is passed on, and for 0 the
     * JDK uses its default chunk size.
     */
    private int chunk = -1;

    private AndroidHttps(URL url, HttpsURLConnection jdk) {
        super(url);
        this.jdk = jdk;
    }

    @Override public void setChunkedStreamingMode(int length) { chunk = length; }
    /**
     * Only this path carries the chunked mode to the JDK connection, so a GET that asked for
     * chunking but writes no body reads its answer as a plain request.
     */
    @Override public OutputStream getOutputStream() throws IOException {
        if (chunk >= 0) jdk.setChunkedStreamingMode(chunk);
        return jdk.getOutputStream();
    }

    /**
     * From here on each method forwards to the wrapped connection; getURL is not overridden and
     * returns the URL given to the constructor.
     */
    @Override public void setFixedLengthStreamingMode(int length) { jdk.setFixedLengthStreamingMode(length); }
    @Override public void setFixedLengthStreamingMode(long length) { jdk.setFixedLengthStreamingMode(length); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { jdk.setRequestMethod(method); }
    @Override public String getRequestMethod() { return jdk.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { jdk.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { jdk.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return jdk.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return jdk.getRequestProperties(); }
    @Override public void setConnectTimeout(int timeout) { jdk.setConnectTimeout(timeout); }
    @Override public int getConnectTimeout() { return jdk.getConnectTimeout(); }
    @Override public void setReadTimeout(int timeout) { jdk.setReadTimeout(timeout); }
    @Override public int getReadTimeout() { return jdk.getReadTimeout(); }
    @Override public void setDoInput(boolean in) { jdk.setDoInput(in); }
    @Override public void setDoOutput(boolean out) { jdk.setDoOutput(out); }
    @Override public boolean getDoOutput() { return jdk.getDoOutput(); }
    @Override public void setUseCaches(boolean use) { jdk.setUseCaches(use); }
    @Override public void setInstanceFollowRedirects(boolean follow) { jdk.setInstanceFollowRedirects(follow); }
    @Override public void setSSLSocketFactory(javax.net.ssl.SSLSocketFactory factory) { jdk.setSSLSocketFactory(factory); }
    @Override public void setHostnameVerifier(javax.net.ssl.HostnameVerifier verifier) { jdk.setHostnameVerifier(verifier); }
    @Override public void connect() throws IOException { jdk.connect(); }
    @Override public void disconnect() { jdk.disconnect(); }
    @Override public boolean usingProxy() { return jdk.usingProxy(); }
    @Override public InputStream getInputStream() throws IOException { return jdk.getInputStream(); }
    @Override public InputStream getErrorStream() { return jdk.getErrorStream(); }
    @Override public int getResponseCode() throws IOException { return jdk.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return jdk.getResponseMessage(); }
    @Override public String getHeaderField(String name) { return jdk.getHeaderField(name); }
    @Override public String getHeaderField(int n) { return jdk.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return jdk.getHeaderFieldKey(n); }
    @Override public Map<String, List<String>> getHeaderFields() { return jdk.getHeaderFields(); }
    @Override public String getContentType() { return jdk.getContentType(); }
    @Override public int getContentLength() { return jdk.getContentLength(); }
    @Override public String getContentEncoding() { return jdk.getContentEncoding(); }
    @Override public String getCipherSuite() { return jdk.getCipherSuite(); }
    @Override public Certificate[] getLocalCertificates() { return jdk.getLocalCertificates(); }
    @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return jdk.getServerCertificates(); }
}
