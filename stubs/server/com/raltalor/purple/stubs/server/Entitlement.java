// Stand-in server written for this project: it answers the app's backend calls on 127.0.0.1 from
// the data files in stubs/data. It is not the real backend.
package com.raltalor.purple.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The entitlement endpoints: logs the users of entitlement.json in (by name and password, or by
 * name alone for users without a password), verifies the access tokens it issued and logs them
 * out. An issued token also goes into the server's set of access tokens until its logout.
 * Errors answer with the app's error body {@code {"errorCode":n,"errorMessage":"..."}}: 2 unknown
 * user, 3 user deactivated, 4 unknown token, 5 wrong password, 8 missing parameter.
 */
class Entitlement {

    private final File data;

    private final Set<String> accessTokens;

    private final Gson gson = new Gson();

    /** The user name each issued token belongs to. */
    private final Map<String, String> usersByToken = new ConcurrentHashMap<>();

    Entitlement(final File data, final Set<String> accessTokens) {
        this.data = data;
        this.accessTokens = accessTokens;
    }

    Entitlement register(final HttpServer server) {
        server.createContext("/v3/entitlement/login", this::login);
        server.createContext("/v3/entitlement/verifyLogin", this::verifyLogin);
        server.createContext("/v2/entitlement/logout", this::logout);
        return this;
    }

    /** The entry of the active user a token was issued to, or null for an unknown token or a deactivated user. */
    JsonObject userOf(final String token) throws IOException {
        final String name = token == null ? null : usersByToken.get(token);
        final JsonObject user = name == null ? null : user(name);
        return user != null && isActive(user) ? user : null;
    }

    private void login(final HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        final Map<String, String> form = form(exchange);
        final String name = form.get("username");
        final String password = form.get("password");
        if (name == null || name.trim().isEmpty()) {
            error(exchange, 400, 8, "The user name is missing");
            return;
        }
        final JsonObject user = user(name.trim());
        if (user == null) {
            error(exchange, 401, 2, "Unknown user");
            return;
        }
        if (user.has("password")) {
            if (password == null) {
                error(exchange, 400, 8, "The password is missing");
                return;
            }
            if (!user.get("password").getAsString().equals(password)) {
                error(exchange, 401, 5, "Wrong password");
                return;
            }
        } else if (password != null) {
            // a user without password signs in by name alone
            error(exchange, 401, 5, "Wrong password");
            return;
        }
        if (!isActive(user)) {
            error(exchange, 401, 3, "The user is deactivated");
            return;
        }
        final String token = UUID.randomUUID().toString();
        usersByToken.put(token, name.trim());
        accessTokens.add(token);
        answer(exchange, token, user);
    }

    private void verifyLogin(final HttpExchange exchange) throws IOException {
        final String token = StandInServer.query(exchange).get("accessToken");
        if (token == null || token.isEmpty()) {
            error(exchange, 400, 8, "The access token is missing");
            return;
        }
        final JsonObject user = userOf(token);
        if (user == null) {
            forget(token);
            error(exchange, 403, 4, "Unknown access token");
            return;
        }
        answer(exchange, token, user);
    }

    private void logout(final HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        final String token = form(exchange).get("accessToken");
        if (token == null || token.isEmpty()) {
            error(exchange, 400, 8, "The access token is missing");
            return;
        }
        forget(token);
        StandInServer.send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    private void forget(final String token) {
        usersByToken.remove(token);
        accessTokens.remove(token);
    }

    private void answer(final HttpExchange exchange, final String token, final JsonObject user) throws IOException {
        final JsonObject response = new JsonObject();
        response.addProperty("accessToken", token);
        // a user without roles gets a reply without them, as the real service may send
        if (user.has("roles")) {
            response.add("roles", user.getAsJsonArray("roles"));
        }
        StandInServer.send(exchange, 200, "application/json", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private void error(final HttpExchange exchange, final int status, final int code, final String message) throws IOException {
        final JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        StandInServer.send(exchange, status, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isActive(final JsonObject user) {
        return !user.has("active") || user.get("active").getAsBoolean();
    }

    private JsonObject user(final String name) throws IOException {
        final JsonElement user = users().get(name);
        return user != null && user.isJsonObject() ? user.getAsJsonObject() : null;
    }

    private JsonObject users() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, "entitlement.json").toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class).getAsJsonObject("users");
        }
    }

    /** The fields of a form-encoded request body; the first value wins where a key repeats. */
    static Map<String, String> form(final HttpExchange exchange) throws IOException {
        final byte[] body = readAll(exchange);
        final Map<String, String> result = new LinkedHashMap<>();
        final String raw = new String(body, StandardCharsets.UTF_8);
        if (!raw.isEmpty()) {
            for (final String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                result.putIfAbsent(key, value);
            }
        }
        return result;
    }

    private static byte[] readAll(final HttpExchange exchange) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }
}
