/*
 * Stand-in for the app's own REST backend (hosts api, login, rest, payment, connect, the member
 * codes of GroupCodeHelper) and for the public address-lookup server www.juso.go.kr.
 * One in-memory HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy: every request
 * arrives in proxy form and is told apart by its Host. Operator data comes from data.json and
 * addresses.json in this folder; everything else is kept in memory (see Store).
 * It is the HTTPS proxy too, on a port of its own: a CONNECT to a social network's host (see
 * SnsHosts) is tunnelled to the same handler over TLS, with a certificate for those hosts made by
 * the JDK's keytool on first start; every other host is refused.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The social networks whose post pages this server answers, from the posts the Store keeps. */
    private static final Pattern SNS_HOST = Pattern.compile("(^|\\.)(weixin\\.qq|weibo|facebook|instagram|twitter)\\.(com|cn)$");

    /** The names the tunnel's certificate holds: the .com hosts SNS_HOST lets through. */
    private static final String SNS_NAMES = "dns:weibo.com,dns:*.weibo.com,dns:facebook.com,dns:*.facebook.com,dns:instagram.com,"
            + "dns:*.instagram.com,dns:*.weixin.qq.com,dns:twitter.com,dns:*.twitter.com";
    private static final String KEY_PASSWORD = "backend";

    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Store store;
    final LegacyHosts legacy;
    final RestHost rest;
    final PaymentHost payment;
    final Juso juso;

    private Backend(File dir) throws IOException {
        store = new Store(new File(dir, "data.json"));
        legacy = new LegacyHosts(store);
        rest = new RestHost(store);
        payment = new PaymentHost(store);
        juso = new Juso(new File(dir, "addresses.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", this::handle);
        tls.setExecutor(pool);
        tls.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptTunnels);
    }

    /** Starts a server on a free port of 127.0.0.1, reading its data files from stubs/backend. */
    public static Backend start() throws IOException {
        return start(dataDir());
    }

    public static Backend start(File dataDir) throws IOException {
        return new Backend(dataDir);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        close(tunnel);
        pool.shutdownNow();
    }

    /**
     * Points this JVM's HTTP and HTTPS proxy settings at the running server, so no request of the
     * app or its SDKs leaves this machine, and makes the JVM trust the tunnel's certificate.
     */
    public Backend useAsProxy() throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            // the JVM's default context may have read the trust store before this
            SSLContext trusting = SSLContext.getInstance("TLS");
            trusting.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
        } catch (Exception e) {
            throw new IOException(e);
        }
        return this;
    }

    // ------------------------------------------------------------------ the HTTPS tunnel

    /** The key store of the tunnel's certificate, made once for this JVM. */
    private static synchronized File keyStore() throws IOException {
        File store = new File(System.getProperty("java.io.tmpdir"), "backend-sns-" + ProcessHandle.current().pid() + ".p12");
        if (store.isFile()) return store;
        File keytool = new File(System.getProperty("java.home"), "bin/keytool");
        Process p = new ProcessBuilder(keytool.getPath(), "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "sns",
                "-dname", "CN=SNS stand-in", "-ext", "SAN=" + SNS_NAMES, "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD).redirectErrorStream(true).start();
        readAll(p.getInputStream());
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        store.deleteOnExit();
        return store;
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = new java.io.FileInputStream(keyStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEY_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> connect(client));
            } catch (Exception e) {
                return;
            }
        }
    }

    /** Answers one CONNECT: a social network's host is joined to the TLS server, any other refused. */
    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String[] request = readLine(in).split(" ");
            while (!readLine(in).isEmpty()) {
                // the request's headers
            }
            String host = request.length > 1 && request[0].equals("CONNECT") ? request[1].replaceFirst(":[0-9]+$", "") : "";
            OutputStream out = client.getOutputStream();
            if (!SNS_HOST.matcher(host.toLowerCase()).find()) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                close(client);
                return;
            }
            Socket server = new Socket("127.0.0.1", tls.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (Exception e) {
            close(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') line.append((char) c);
        if (c < 0 && line.length() == 0) throw new IOException("closed");
        return line.toString();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side went away
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static File dataDir() {
        String dir = System.getProperty("backend.dir");
        if (dir != null) return new File(dir);
        for (File f = new File("").getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File d = new File(f, "stubs/backend");
            if (new File(d, "data.json").isFile()) return d;
        }
        return new File("stubs/backend");
    }

    public static void main(String[] args) throws Exception {
        Backend b = start();
        System.out.println("backend listening on 127.0.0.1:" + b.getPort()
                + " (use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.getPort()
                + ", and for the social networks' https hosts -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + b.tunnel.getLocalPort() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex, store);
            res = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.text(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (res.body.length == 0) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, res.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
        ex.close();
    }

    private Res dispatch(Req req) throws Exception {
        String host = req.host;
        if (req.path.startsWith("/img/")) return Images.serve(store, req);
        if (host.contains("juso.go.kr")) return juso.handle(req);
        if (SNS_HOST.matcher(host).find()) return SnsHosts.handle(store, req);
        boolean envelope = host.contains(".api.") || host.startsWith("api.") || host.contains("login.");
        try {
            Object result;
            if (host.contains("login.")) result = legacy.login(req);
            else if (host.contains("api.")) {
                Res page = Pages.page(store, req);
                if (page != null) return page;
                result = legacy.api(req);
            } else if (host.contains("rest.")) {
                if (req.path.startsWith("/api-v200/rest/member/detail/codes")) return Res.json(store.data.memberCodes);
                result = rest.handle(req);
            } else if (host.contains("payment.")) {
                Res page = payment.page(req);
                if (page != null) return page;
                result = payment.handle(req);
            } else if (host.contains("connect.")) result = payment.connect(req);
            else return Res.text(404, "text/plain", "unknown host " + host);
            if (result == null) return Res.text(404, "text/plain", "no endpoint " + req.method + " " + req.path);
            if (result instanceof Res) return (Res) result;
            if (envelope) {
                return Res.json(U.o("status", U.o("code", "0000", "title", "", "msg", ""), "result", result));
            }
            return Res.json(result);
        } catch (Biz b) {
            if (envelope) return Res.json(U.o("status", U.o("code", b.code, "title", b.title, "msg", b.getMessage())));
            return Res.json(U.o("statusCode", b.code, "title", b.title, "message", b.getMessage()));
        }
    }

    // ------------------------------------------------------------------ request / response

    /** A business error: HTTP 200 carrying its result code. */
    static class Biz extends RuntimeException {
        final String code;
        final String title;

        Biz(String code, String msg) {
            this(code, "", msg);
        }

        Biz(String code, String title, String msg) {
            super(msg);
            this.code = code;
            this.title = title;
        }
    }

    static class Res {
        int status = 200;
        String type;
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        static Res json(Object o) {
            return text(200, "application/json; charset=UTF-8", GSON.toJson(o));
        }

        static Res text(int status, String type, String s) {
            return bytes(status, type, s.getBytes(StandardCharsets.UTF_8));
        }

        static Res bytes(int status, String type, byte[] b) {
            Res r = new Res();
            r.status = status;
            r.type = type;
            r.body = b;
            return r;
        }

        static Res html(String body) {
            return text(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>");
        }
    }

    static class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        final Store.Member member;
        final String token;
        private JsonObject json;
        private List<Part> parts;

        Req(HttpExchange ex, Store store) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String h = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", "");
            int colon = h.indexOf(':');
            host = (colon >= 0 ? h.substring(0, colon) : h).toLowerCase();
            path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
            parseForm(uri.getRawQuery(), query);
            body = readAll(ex.getRequestBody());
            String ct = header("content-type");
            if ("POST".equals(method) && ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), query);
            }
            token = header("x-08liter-token");
            member = store.memberByToken(token);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The baseline for absolute URLs handed to the app (same host it asked). */
        String base() {
            return "http://" + host;
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        Long qLong(String name) {
            return U.toLong(q(name));
        }

        int qInt(String name, int def) {
            Long v = qLong(name);
            return v == null ? def : v.intValue();
        }

        boolean qBool(String name) {
            return "true".equalsIgnoreCase(q(name));
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String j(String name) {
            return U.str(json(), name);
        }

        List<Part> parts() {
            if (parts == null) parts = Multipart.parse(header("content-type"), body);
            return parts;
        }

        /** Text of the multipart part with that name, or null. */
        String part(String name) {
            for (Part p : parts()) if (p.name.equals(name) && p.filename == null) return p.text();
            return null;
        }

        Part file(String name) {
            for (Part p : parts()) if (p.name.equals(name) && p.data.length > 0) return p;
            return null;
        }

        /** The caller, or NEED_TO_LOGIN. */
        Store.Member me() {
            if (member == null) throw new Biz("0006", "Login", "Please log in.");
            return member;
        }

        boolean is(String verb, String pattern) {
            return method.equals(verb) && match(pattern) != null;
        }

        /** Matches a path pattern like "/rest/v1/cart/product/{}" and returns the {} segments. */
        String[] match(String pattern) {
            String[] p = pattern.split("/", -1);
            String[] s = path.split("/", -1);
            if (p.length != s.length) {
                // a trailing slash on either side is tolerated
                if (!(p.length == s.length + 1 && p[p.length - 1].isEmpty())
                        && !(s.length == p.length + 1 && s[s.length - 1].isEmpty())) return null;
            }
            List<String> vars = new ArrayList<>();
            int n = Math.min(p.length, s.length);
            for (int i = 0; i < n; i++) {
                if (p[i].equals("{}")) vars.add(s[i]);
                else if (!p[i].equals(s[i])) return null;
            }
            return vars.toArray(new String[0]);
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                String v = eq < 0 ? "" : decode(kv.substring(eq + 1));
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String decode(String s) {
            try {
                // In standard form decoding '+' means a space, but here a '+' is kept as a literal
                // plus sign.
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** multipart/form-data, read leniently: the app's part names carry a filename hack. */
    static class Multipart {
        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
        private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            if (contentType == null) return parts;
            int b = contentType.indexOf("boundary=");
            if (b < 0) return parts;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition")) {
                        Matcher m = NAME.matcher(line);
                        p.name = m.find() ? m.group(1) : "";
                        Matcher f = FILE.matcher(line);
                        p.filename = f.find() ? f.group(1) : null;
                    } else if (lower.startsWith("content-type")) {
                        p.type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int end = next - 2; // CRLF before delimiter
                p.data = new byte[Math.max(0, end - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, p.data, 0, p.data.length);
                if (p.name != null) parts.add(p);
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
