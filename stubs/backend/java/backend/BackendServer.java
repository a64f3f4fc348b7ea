/*
 * The stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers every endpoint AppModelHttpClient calls from an in-memory
 * state seeded from /backend/data.json, and serves the images it hands out.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@link #start(int)} binds it on 127.0.0.1; the app appends endpoint names
 * to {@link #baseUrl()}. Every endpoint answers HTTP 200 with a JSON object
 * {"status","message","data"} (status "0" on success), GET and POST alike (query string,
 * x-www-form-urlencoded or multipart/form-data). Lists are paged by "Page" (from 1) with
 * {@link #PAGE_SIZE} items; past the end "data" is []. Besides the endpoints it serves
 * {@code img/<name>.png} (a generated solid PNG for any name), {@code upload/...} (files stored by
 * the upload endpoints) and {@code page/...} (a tiny HTML page for the links in its data).
 *
 * <p>What the stand-in holds can be read back, for checks after a write (each returns a copy; ids
 * are the decimal strings the app sends):
 * <ul>
 * <li>{@link #account(String)}: a member account's fields by name, or null;</li>
 * <li>{@link #accountIdOf(String)}: the id of the account with a login name, or null;</li>
 * <li>{@link #comments(String, String)}: the comment texts of an item, newest first;</li>
 * <li>{@link #reportCount(String)}: how often a supply or wanted post was reported;</li>
 * <li>{@link #productIdsOf(String)}: the product ids of a company, newest first;</li>
 * <li>{@link #product(String)}: a product's fields by name, or null;</li>
 * <li>{@link #supplyIds(String)}: the ids of the supply ("0") or wanted ("1") posts, newest first;</li>
 * <li>{@link #uploadedUrls()}: the URLs of the files stored by the upload endpoints;</li>
 * <li>{@link #requestLog()}: each request's method and URL, as a server's access log keeps them.</li>
 * </ul>
 */
public final class BackendServer {

    /** Items per page of every paged list. */
    public static final int PAGE_SIZE = Endpoints.PAGE_SIZE;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state;
    private final Endpoints endpoints;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
    private final List<String> requestLog = new ArrayList<String>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = new State(baseUrl);
        endpoints = new Endpoints(state);
        executor = Executors.newFixedThreadPool(8, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on 127.0.0.1 at port (0 = a free port), freshly seeded. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** Runs a stand-in at the port args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/"; endpoint names are appended to it. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /* ------------------------------------------------------------------------------------- */
    // read-only view of the state
    /* ------------------------------------------------------------------------------------- */

    /**
     * A member account's fields, keyed as the account details answer names them (AccountID,
     * AccountUser, AccountUserName, AccountUserLinkName, UserLinkTelNum, UserLinkMoblieNum,
     * AccountUserLinkEmail, UserLinkAddress, AccountUserDesc, UserCompanyLogo, CompanyTypeID,
     * CompanyTypeName), plus AccountUserPwd (plain); null for an unknown id.
     */
    public Map<String, String> account(String accountId) {
        synchronized (state) {
            State.Account a = state.accounts.get(number(accountId));
            if (a == null) {
                return null;
            }
            Map<String, String> fields = new LinkedHashMap<String, String>();
            fields.put("AccountID", String.valueOf(a.id));
            fields.put("AccountUser", a.user);
            fields.put("AccountUserPwd", a.password);
            fields.put("AccountUserName", a.name);
            fields.put("AccountUserLinkName", a.linkName);
            fields.put("UserLinkTelNum", a.tel);
            fields.put("UserLinkMoblieNum", a.mobile);
            fields.put("AccountUserLinkEmail", a.email);
            fields.put("UserLinkAddress", a.address);
            fields.put("AccountUserDesc", a.desc);
            fields.put("UserCompanyLogo", a.logo);
            fields.put("CompanyTypeID", String.valueOf(a.type));
            State.Named type = state.companyType(a.type);
            fields.put("CompanyTypeName", type == null ? "" : type.name);
            return fields;
        }
    }

    /** The id of the account whose login name (AccountUser) is user, or null. */
    public String accountIdOf(String user) {
        synchronized (state) {
            State.Account a = state.accountByUser(user);
            return a == null ? null : String.valueOf(a.id);
        }
    }

    /**
     * The texts of the comments on one item, newest first. kind is "news", "product", "supply" or
     * "weibo"; itemId the item's id.
     */
    public List<String> comments(String kind, String itemId) {
        synchronized (state) {
            List<String> texts = new ArrayList<String>();
            Integer item = number(itemId);
            if (item != null) {
                for (State.Comment c : state.commentsOf(kind, item)) {
                    texts.add(c.text);
                }
            }
            return texts;
        }
    }

    /** How often the supply or wanted post was reported (0 for an unknown id). */
    public int reportCount(String supplyId) {
        synchronized (state) {
            State.Supply s = state.supply.get(number(supplyId));
            return s == null ? 0 : s.reports;
        }
    }

    /** The ids of the products of a company (member account), newest first. */
    public List<String> productIdsOf(String accountId) {
        synchronized (state) {
            List<String> ids = new ArrayList<String>();
            Integer account = number(accountId);
            if (account != null) {
                for (State.Product p : state.productsOf(account)) {
                    ids.add(String.valueOf(p.id));
                }
            }
            return ids;
        }
    }

    /**
     * A product's fields (ProductID, ProductName, ProductPrice, ProductDesc, AccountID,
     * CategoryID = its deepest category, ProductImage_1..n), or null for an unknown id.
     */
    public Map<String, String> product(String productId) {
        synchronized (state) {
            State.Product p = state.products.get(number(productId));
            if (p == null) {
                return null;
            }
            Map<String, String> fields = new LinkedHashMap<String, String>();
            fields.put("ProductID", String.valueOf(p.id));
            fields.put("ProductName", p.name);
            fields.put("ProductPrice", p.price);
            fields.put("ProductDesc", p.desc);
            fields.put("AccountID", String.valueOf(p.account));
            fields.put("CategoryID", String.valueOf(p.category));
            for (int i = 0; i < p.images.size(); i++) {
                fields.put("ProductImage_" + (i + 1), p.images.get(i));
            }
            return fields;
        }
    }

    /** The ids of the supply ("0") or wanted ("1") posts, newest first. */
    public List<String> supplyIds(String messageType) {
        synchronized (state) {
            List<State.Supply> list = new ArrayList<State.Supply>();
            for (State.Supply s : state.supply.values()) {
                if (s.type.equals(messageType)) {
                    list.add(s);
                }
            }
            State.sortNewest(list, s -> s.time, s -> s.id);
            List<String> ids = new ArrayList<String>();
            for (State.Supply s : list) {
                ids.add(String.valueOf(s.id));
            }
            return ids;
        }
    }

    /** The URLs of the files stored by the upload endpoints, oldest first. */
    public List<String> uploadedUrls() {
        synchronized (state) {
            List<String> urls = new ArrayList<String>();
            for (String path : state.uploads.keySet()) {
                urls.add(baseUrl + path);
            }
            return urls;
        }
    }

    /** "METHOD /path?query" of each request so far, oldest first. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<String>(requestLog);
        }
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /* ------------------------------------------------------------------------------------- */
    // HTTP
    /* ------------------------------------------------------------------------------------- */

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (requestLog) {
            requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/") && path.endsWith(".png")) {
                String name = path.substring(4, path.length() - 4);
                byte[] png = pictures.computeIfAbsent(name, Png::solid);
                send(exchange, "image/png", png);
            } else if (path.startsWith("upload/")) {
                State.Upload upload;
                synchronized (state) {
                    upload = state.uploads.get(path);
                }
                if (upload == null) {
                    sendJson(exchange, Endpoints.failure(Endpoints.NOT_FOUND, "no upload at " + path));
                } else {
                    send(exchange, upload.contentType, upload.data);
                }
            } else if (path.startsWith("page/")) {
                String html = "<html><head><title>" + escape(path) + "</title></head><body><p>"
                        + escape(path) + "</p></body></html>";
                send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = new HashMap<String, String>();
                Map<String, Multipart.FilePart> files = new HashMap<String, Multipart.FilePart>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(exchange.getRequestBody());
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                String boundary = Multipart.boundary(contentType);
                if (boundary != null) {
                    Multipart.parse(body, boundary, params, files);
                } else if (body.length > 0) {
                    parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
                }
                JsonObject answer;
                synchronized (state) {
                    answer = endpoints.call(path, new Endpoints.Request(params, files));
                }
                sendJson(exchange, answer);
            }
        } catch (RuntimeException e) {
            // Even a fault answers 200 with a JSON object: the app's HTTP client mishandles others.
            sendJson(exchange, Endpoints.failure("9", "stand-in fault: " + e));
        } finally {
            exchange.close();
        }
    }

    /** Adds the pairs of a query string or x-www-form-urlencoded body (UTF-8). */
    private static void parseForm(String encoded, Map<String, String> params)
            throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = exchange.getRequestMethod().toUpperCase(Locale.ROOT).equals("HEAD");
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
