/*
 * Stands in for the maker's account, licence and service server (the API base URL that the app's
 * settings name). A plain HTTP server on 127.0.0.1 that answers every path the
 * com.galsario.api.request classes call, with the status codes and XML their steps parse.
 * Accounts made by POST user live in memory and are the ones POST verify and Basic auth accept;
 * licence, promo code and purchase calls are always refused. Start it by hand with
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.galsario.stub.server.AccountServer -Dexec.arguments=8080
 */
package com.galsario.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountServer {
    public static final String BASE_PATH = "/api/";

    /** Paths served without Basic auth: the requests that turn auth off. */
    private static final List<String> PUBLIC = Arrays.asList("user", "verify", "reset", "echo", "session",
            "activate", "initpassword", "useActivationCode", "checkActivationCode");

    private final HttpServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> services = new ConcurrentHashMap<>();
    private final AtomicInteger nextService = new AtomicInteger(1);

    /** Port 0 picks a free port; see getPort(). */
    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Account server stand-in at " + server.getBaseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What BaseRequest.setApiBaseUrl takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String first = path.split("/")[0];
            if (!PUBLIC.contains(first) && !authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                reply(ex, 401, error("Authentication required"));
                return;
            }
            answer(ex, method + " " + first, path, p);
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String call, String path, Map<String, String> p) throws IOException {
        String tail = path.contains("/") ? path.substring(path.indexOf('/') + 1) : "";
        switch (call) {
            case "POST user": {
                String email = p.get("email");
                String password = p.get("password");
                if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                    reply(ex, 422, error("Email and password can't be blank"));
                } else if (!password.equals(p.get("password_confirmation"))) {
                    reply(ex, 422, error("Password doesn't match confirmation"));
                } else if (accounts.putIfAbsent(email, password) != null) {
                    reply(ex, 422, error("Email has already been taken"));
                } else {
                    reply(ex, 200, user(email));
                }
                break;
            }
            case "POST verify": {
                String password = accounts.get(String.valueOf(p.get("email")));
                if (password == null) {
                    reply(ex, 404, error("No account for this email"));
                } else if (!password.equals(p.get("password"))) {
                    reply(ex, 401, error("Invalid email or password"));
                } else {
                    reply(ex, 200, user(p.get("email")));
                }
                break;
            }
            case "GET reset":
                if (accounts.containsKey(String.valueOf(p.get("email")))) {
                    reply(ex, 200, null);
                } else {
                    reply(ex, 404, error("No account for this email"));
                }
                break;
            case "PUT useActivationCode":
            case "GET checkActivationCode":
            case "PUT usePromoCode":
            case "POST getPromoCode":
            case "GET checkPromoCode":
            case "PUT activate":
            case "POST initpassword":
                reply(ex, 403, error("Code not accepted"));
                break;
            case "POST purchase":
                reply(ex, 403, error("Purchase not accepted"));
                break;
            case "GET features":
                reply(ex, 200, "<entryList/>");
                break;
            case "POST service": {
                String id = String.valueOf(nextService.getAndIncrement());
                services.put(id, String.valueOf(p.get("mode")));
                reply(ex, 200, subscription(id));
                break;
            }
            case "PUT service":
                reply(ex, services.containsKey(String.valueOf(p.get("token"))) ? 200 : 404, null);
                break;
            case "GET service":
                reply(ex, services.containsKey(tail) ? 200 : 404, services.containsKey(tail) ? subscription(tail) : null);
                break;
            case "DELETE service":
                reply(ex, services.remove(tail) != null ? 200 : 404, null);
                break;
            case "GET relay":
                reply(ex, 200, "<relay a=\"127.0.0.1\" d=\"" + getPort() + "\"/>");
                break;
            case "GET relaysrc":
                reply(ex, 200, "<remoteList><relay a=\"127.0.0.1\" c=\"" + esc(p.get("id")) + "\" d=\"" + getPort() + "\"/></remoteList>");
                break;
            case "GET servers.xml":
                reply(ex, 200, "<statusReport><status/><items/></statusReport>");
                break;
            case "GET getpolicy":
                reply(ex, 200, "<policy a=\"default\" b=\"none\"/>");
                break;
            case "GET group": {
                String id = tail.endsWith(".xml") ? tail.substring(0, tail.length() - 4) : tail;
                reply(ex, 200, "<deviceInfo2 a=\"" + esc(id) + "\" b=\"" + esc(id) + "\" c=\"0\" d=\"1\" e=\"\" f=\"0\" g=\"down\" h=\"\"><n/></deviceInfo2>");
                break;
            }
            case "GET teams":
                reply(ex, 200, "<teams spid=\"\" stb_permission=\"no\"/>");
                break;
            case "GET echo":
                reply(ex, 200, esc(tail));
                break;
            case "PUT server":
            case "POST src":
            case "DELETE rmsrs":
            case "PUT remotewake":
            case "POST session":
                reply(ex, 200, null);
                break;
            default:
                reply(ex, 404, error("Not found"));
        }
    }

    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        return credentials.length == 2 && credentials[1].equals(accounts.get(credentials[0]));
    }

    private static String user(String email) {
        return "<user active=\"yes\" email=\"" + esc(email) + "\" phone=\"\"/>";
    }

    private static String subscription(String id) {
        return "<subscription label=\"" + id + "\" level=\"1\"/>";
    }

    private static String error(String message) {
        return "<diagnostics><error>" + esc(message) + "</error></diagnostics>";
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange ex, int status, String xml) throws IOException {
        byte[] bytes = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> params = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
