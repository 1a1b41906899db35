/*
 * Stand-in for the app's REST back end (the server that api/FitAppsService calls), which cannot be
 * had here. It serves every FitAppsService endpoint from memory, per user (by the Authorization
 * token), on 127.0.0.1. Tests start it and point the "fitapps.api.url" system property at url().
 */
package com.bridetor.fitnessplan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class FitAppsServer {

    /** Dates come in as the app writes them and go out as the app parses them. */
    private static final String DATE_IN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ", DATE_OUT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static class Account {
        final int id;
        final String email;
        JsonObject settings, food;
        final List<JsonObject> histories = new ArrayList<>(), transactions = new ArrayList<>(), levels = new ArrayList<>();

        Account(int id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokensByIdToken = new HashMap<>();
    /** Ids below 1000 are the app's catalog levels, which a real back end holds in the same level table. */
    private int nextId = 1000;
    private Headers lastHeaders;
    private HttpServer server;
    private int port;

    /** Binds a free port, or after stop() the same port again, keeping what is stored. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The headers of the last request served. */
    public synchronized Headers lastHeaders() {
        return lastHeaders;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        lastHeaders = ex.getRequestHeaders();
        String path = ex.getRequestURI().getPath().substring(1);
        String route = ex.getRequestMethod() + " " + path;
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonElement reply = null;
        int status = 401;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null || !auth.startsWith("Bearer ") ? null : auth.substring(7);
        if (route.equals("GET site/register")) {
            reply = register(query.get("token"));
        } else if (accounts.containsKey(token)) {
            reply = serve(accounts.get(token), token, route, query, ex);
            status = 404;
        }
        byte[] body = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(reply == null ? status : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A Google ID token (a JWT) with an email claim gets a user; the same ID token gets the same user. */
    private JsonElement register(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!claims.has("email")) {
            return null;
        }
        String token = tokensByIdToken.get(idToken);
        if (token == null || !accounts.containsKey(token)) {
            token = UUID.randomUUID().toString();
            tokensByIdToken.put(idToken, token);
            accounts.put(token, new Account(nextId++, claims.get("email").getAsString()));
        }
        Account a = accounts.get(token);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("email", a.email);
        user.addProperty("token", token);
        return user;
    }

    private JsonElement serve(Account a, String token, String route, Map<String, String> query, HttpExchange ex) throws IOException {
        switch (route) {
            case "GET user-settings/view":
                return a.settings;
            case "PUT user-settings/update":
                return a.settings = body(ex);
            case "GET food-history/view":
                return a.food;
            case "PUT food-history/update":
                return a.food = body(ex);
            case "GET user-stat/view":
                int earned = 0, spent = 0;
                for (JsonObject t : a.transactions) {
                    int points = t.get("points").getAsInt();
                    if (points > 0) earned += points; else spent -= points;
                }
                JsonObject stat = new JsonObject();
                stat.addProperty("earned", earned);
                stat.addProperty("spent", spent);
                return stat;
            case "GET history":
                JsonArray list = new JsonArray();
                for (JsonObject h : a.histories) {
                    String date = h.get("date").getAsString();
                    String start = query.get("start"), end = query.get("end");
                    if (!h.get("archived").getAsBoolean() && (start == null || date.compareTo(start) >= 0)
                            && (end == null || date.substring(0, Math.min(date.length(), end.length())).compareTo(end) <= 0)) {
                        list.add(h);
                    }
                }
                return list;
            case "POST history/create":
                return add(a.histories, body(ex));
            case "POST history/archive":
                return archive(a.histories, query.get("id"));
            case "GET transaction/view":
                return gson.toJsonTree(a.transactions);
            case "POST transaction/create":
                return add(a.transactions, body(ex));
            case "GET level":
                JsonArray levels = new JsonArray();
                for (JsonObject l : a.levels) {
                    if (!l.get("archived").getAsBoolean()) levels.add(l);
                }
                return levels;
            case "POST level/create":
                return add(a.levels, body(ex));
            case "POST level/archive":
                return archive(a.levels, query.get("id"));
            case "POST user/delete":
                accounts.remove(token);
                return new JsonPrimitive(true);
            case "GET user/synced":
                return new JsonPrimitive(a.histories.size() + a.transactions.size() + a.levels.size());
            default:
                return null;
        }
    }

    private JsonObject add(List<JsonObject> items, JsonObject item) {
        item.addProperty("id", nextId++);
        item.addProperty("archived", false);
        if (item.has("date")) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(DATE_IN, Locale.ENGLISH), out = new SimpleDateFormat(DATE_OUT, Locale.ENGLISH);
                out.setTimeZone(TimeZone.getTimeZone("UTC"));
                item.addProperty("date", out.format(in.parse(item.get("date").getAsString())));
            } catch (ParseException e) {
                return null;
            }
        }
        items.add(item);
        return item;
    }

    private JsonElement archive(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (String.valueOf(item.get("id")).equals(id)) {
                item.addProperty("archived", true);
                return item;
            }
        }
        return null;
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }
}
