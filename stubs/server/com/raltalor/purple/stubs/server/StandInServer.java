// Stand-in server written for this project: it answers the app's backend calls on 127.0.0.1 from
// the data files in stubs/data. It is not the real backend.
package com.raltalor.purple.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import java.util.zip.ZipOutputStream;

/**
 * Serves the app status, the app resources, the device registration, the kiosk catalogue, the
 * content packages and the images from stubs/data.
 */
public class StandInServer {

    /** The port the app's base_url names. */
    public static final int PORT = 18080;

    private final File data;

    private final Gson gson = new Gson();

    private final List<String> registeredTokens = Collections.synchronizedList(new ArrayList<String>());

    private final ContentPackages packages;

    private final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<String>());

    private HttpServer server;

    private Subscriptions subscriptions;

    public StandInServer(final File data) {
        this.data = data;
        this.packages = new ContentPackages(new File(data, "content"));
    }

    /** Finds stubs/data from the project's root or below it. */
    public static StandInServer fromProject() {
        File dir = new File("").getAbsoluteFile();
        while (dir != null && !new File(dir, "stubs/data").isDirectory()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/data not found");
        }
        return new StandInServer(new File(dir, "stubs/data"));
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/status/app", this::appStatus);
        server.createContext("/resources.zip", this::resources);
        server.createContext("/deviceregistration", this::deviceRegistration);
        server.createContext("/kiosk.xml", this::kiosk);
        server.createContext("/content/", this::content);
        server.createContext("/img/", this::image);
        new WebPages(data).register(server);
        if (ManagerApi.hasData(data)) new ManagerApi(data, baseUrl()).register(server);
        ComposerService.register(server, data, PORT);
        final Entitlement entitlement = new Entitlement(data, accessTokens).register(server);
        subscriptions = new Subscriptions(data, entitlement).register(server);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    /** The folder the answers come from. */
    public File dataFolder() {
        return data;
    }

    /** The push tokens registered so far, in order. */
    public List<String> registeredTokens() {
        return new ArrayList<>(registeredTokens);
    }

    /** 200 with the app's config, 403 for an unknown app, 426 with the update URL below its minimum version. */
    private void appStatus(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = query(exchange);
        final JsonObject apps = readJson("apps.json");
        final String appId = query.get("appId");
        if (appId == null || !apps.has(appId)) {
            send(exchange, 403, "text/plain", "Unknown app".getBytes(StandardCharsets.UTF_8));
            return;
        }
        final JsonObject app = apps.getAsJsonObject(appId);
        final String version = query.get("version");
        if (version == null || compareVersions(version, app.get("minimumVersion").getAsString()) < 0) {
            send(exchange, 426, "text/plain", app.get("updateUrl").getAsString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        final JsonObject config = app.getAsJsonObject("config").deepCopy();
        config.addProperty("resourcesUrl", baseUrl() + "resources.zip");
        send(exchange, 200, "application/json", gson.toJson(config).getBytes(StandardCharsets.UTF_8));
    }

    /** The folders under stubs/data/resources (default, de, ...) zipped as they stand. */
    private void resources(final HttpExchange exchange) throws IOException {
        final File root = new File(data, "resources");
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, root, "");
        }
        send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    private void addToZip(final ZipOutputStream zip, final File dir, final String prefix) throws IOException {
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (final File file : files) {
            final String name = prefix + file.getName();
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
                addToZip(zip, file, name + "/");
            } else {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private void deviceRegistration(final HttpExchange exchange) throws IOException {
        final String token = query(exchange).get("token");
        if (!"POST".equals(exchange.getRequestMethod()) || token == null || token.isEmpty()) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        registeredTokens.add(token);
        send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    /** kiosk.xml with absolute URLs and the built packages' sizes; the tags query keeps the issues with one of the tags. */
    private void kiosk(final HttpExchange exchange) throws IOException {
        final String tags = query(exchange).get("tags");
        final Set<String> wanted = new HashSet<>();
        if (tags != null && !tags.trim().isEmpty()) {
            for (final String tag : tags.split(",")) {
                wanted.add(tag.trim());
            }
        }
        try {
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(data, "kiosk.xml"));
            for (final Element issue : elements(document, "issue")) {
                final Set<String> issueTags = new HashSet<>(java.util.Arrays.asList(issue.getAttribute("tags").split(",")));
                issue.removeAttribute("tags");
                if (!wanted.isEmpty() && Collections.disjoint(wanted, issueTags)) {
                    issue.getParentNode().removeChild(issue);
                    continue;
                }
                long issueLength = 0;
                int issuePages = 0;
                for (final Element bundle : elements(issue, "contentBundle")) {
                    final String content = bundle.getAttribute("content");
                    bundle.removeAttribute("content");
                    final File archive = packages.archive(content);
                    bundle.setAttribute("url", baseUrl() + "content/" + content + ".pkar");
                    bundle.setAttribute("contentLength", Long.toString(archive.length()));
                    bundle.setAttribute("numberOfPages", Integer.toString(packages.pageCount(content)));
                    issueLength += archive.length();
                    issuePages += packages.pageCount(content);
                }
                issue.setAttribute("contentLength", Long.toString(issueLength));
                issue.setAttribute("numberOfPages", Integer.toString(issuePages));
            }
            for (final Element displayData : elements(document, "displayData")) {
                if (!displayData.getAttribute("thumbnailURL").startsWith("http")) {
                    displayData.setAttribute("thumbnailURL", baseUrl() + displayData.getAttribute("thumbnailURL"));
                }
            }
            final ByteArrayOutputStream xml = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            send(exchange, 200, "application/xml", xml.toByteArray());
        } catch (final javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | javax.xml.transform.TransformerException e) {
            throw new IOException(e);
        }
    }

    /** A content package; a paid issue's package needs a receipt that unlocks it (an access token or a subscription code), else 402 (none) or 403 (refused). */
    private void content(final HttpExchange exchange) throws IOException {
        final String name = exchange.getRequestURI().getPath().substring("/content/".length());
        if (!name.endsWith(".pkar") || !packages.exists(name.substring(0, name.length() - 5))) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        final String content = name.substring(0, name.length() - 5);
        if (isPaid(content)) {
            final Map<String, String> query = query(exchange);
            final String receipt = query.get("receipt");
            if (receipt == null || receipt.isEmpty()) {
                send(exchange, 402, "text/plain", new byte[0]);
                return;
            }
            if (!subscriptions.unlocks(query.get("providerType"), receipt, content)) {
                send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
        }
        sendFile(exchange, packages.archive(content), "application/octet-stream");
    }

    private boolean isPaid(final String content) throws IOException {
        try {
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(data, "kiosk.xml"));
            for (final Element bundle : elements(document, "contentBundle")) {
                if (content.equals(bundle.getAttribute("content"))) {
                    return "true".equals(((Element) bundle.getParentNode()).getAttribute("paid"));
                }
            }
            return false;
        } catch (final javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
    }

    private void image(final HttpExchange exchange) throws IOException {
        final File file = new File(data, exchange.getRequestURI().getPath().substring(1));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(data, "img").getCanonicalPath())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        sendFile(exchange, file, "image/png");
    }

    /** The file, or from the start of a "Range: bytes=n-" request on with 206. */
    static void sendFile(final HttpExchange exchange, final File file, final String type) throws IOException {
        final byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(file.lastModified()), ZoneOffset.UTC)));
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        final String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            final int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, type, new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(exchange, 206, type, java.util.Arrays.copyOfRange(bytes, from, bytes.length));
            return;
        }
        send(exchange, 200, type, bytes);
    }

    private static List<Element> elements(final Node root, final String tag) {
        final NodeList nodes = root instanceof Document ? ((Document) root).getElementsByTagName(tag) : ((Element) root).getElementsByTagName(tag);
        final List<Element> result = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    static int compareVersions(final String left, final String right) {
        final String[] a = left.split("\\.");
        final String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            final int x = i < a.length ? parseOrZero(a[i]) : 0;
            final int y = i < b.length ? parseOrZero(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parseOrZero(final String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (final NumberFormatException e) {
            return 0;
        }
    }

    JsonObject readJson(final String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, name).toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    /** The query parameters; the first value wins where a key repeats. */
    static Map<String, String> query(final HttpExchange exchange) {
        final Map<String, String> result = new LinkedHashMap<>();
        final String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (final String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                try {
                    final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    result.putIfAbsent(key, value);
                } catch (final java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    static void send(final HttpExchange exchange, final int status, final String type, final byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
