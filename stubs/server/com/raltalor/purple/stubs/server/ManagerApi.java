// Stand-in server written for this project: the manager backend's API (login, accounts,
// publications, issues, versions, preview kiosks, notes, attachments, page status) from
// stubs/data/manager.json. It is not the real backend.
package com.raltalor.purple.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The manager backend: a login checks the users of manager.json and issues a session id, which
 * every other call must carry and which only reaches the accounts of its user. Notes, attachments
 * and page states start from the data file and change in memory while the server runs.
 */
class ManagerApi {

    /** The preview kiosk's dates, in the pattern the app's manager XML parser reads. */
    private static final DateTimeFormatter KIOSK_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");

    private final Gson gson = new Gson();

    private final String baseUrl;

    private final File data;

    private final ContentPackages packages;

    private final JsonObject manager;

    /** Session id → e-mail of the user who logged in. */
    private final Map<String, String> sessions = new HashMap<>();

    private final AtomicInteger noteIds = new AtomicInteger();

    ManagerApi(final File data, final String baseUrl) throws IOException {
        this.data = data;
        this.baseUrl = baseUrl;
        this.packages = new ContentPackages(new File(data, "content"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, "manager.json").toPath()), StandardCharsets.UTF_8)) {
            this.manager = gson.fromJson(reader, JsonObject.class);
        }
    }

    /** Whether the data folder has a manager.json to serve. */
    static boolean hasData(final File data) {
        return new File(data, "manager.json").isFile();
    }

    void register(final HttpServer server) {
        server.createContext("/auth/login", exchange -> handle(exchange, this::login));
        server.createContext("/account/", exchange -> handle(exchange, this::account));
        server.createContext("/publication/listissues", exchange -> handle(exchange, this::issues));
        server.createContext("/issue/listversions", exchange -> handle(exchange, this::versions));
        server.createContext("/version/kiosk.xml", exchange -> handle(exchange, this::versionKiosk));
        server.createContext("/collaboration/", exchange -> handle(exchange, this::collaboration));
        server.createContext("/preview/", exchange -> handle(exchange, this::previewContent));
    }

    /** A call that failed with an HTTP status. */
    private static final class Failure extends Exception {
        final int status;

        Failure(final int status, final String message) {
            super(message);
            this.status = status;
        }
    }

    private interface Handler {
        void handle(HttpExchange exchange, Map<String, String> params) throws IOException, Failure;
    }

    private void handle(final HttpExchange exchange, final Handler handler) throws IOException {
        final Map<String, String> params = StandInServer.query(exchange);
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(form(exchange));
        }
        try {
            synchronized (this) {
                handler.handle(exchange, params);
            }
        } catch (final Failure failure) {
            StandInServer.send(exchange, failure.status, "text/plain", failure.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- login and the catalogue ----

    private void login(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        if (!"POST".equals(exchange.getRequestMethod())) {
            throw new Failure(405, "POST only");
        }
        final JsonObject user = find(manager.getAsJsonArray("users"), "email", params.get("email"));
        if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
            throw new Failure(401, "Wrong e-mail or password");
        }
        final String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user.get("email").getAsString());
        final JsonObject info = new JsonObject();
        info.addProperty("sessionID", sessionId);
        json(exchange, info);
    }

    private void account(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        final JsonObject user = user(params);
        final String path = exchange.getRequestURI().getPath();
        if (path.equals("/account/list")) {
            final JsonArray accounts = new JsonArray();
            for (final JsonElement id : user.getAsJsonArray("accounts")) {
                final JsonObject account = find(manager.getAsJsonArray("accounts"), "id", id.getAsString());
                accounts.add(pick(account, "id", "name"));
            }
            json(exchange, accounts);
        } else if (path.equals("/account/publications")) {
            final JsonObject account = accountOf(user, params.get("id"));
            final JsonArray publications = new JsonArray();
            for (final JsonElement id : account.getAsJsonArray("publications")) {
                final JsonObject publication = find(manager.getAsJsonArray("publications"), "id", id.getAsString());
                final JsonObject entry = pick(publication, "id", "name");
                entry.addProperty("issues", Integer.toString(publication.getAsJsonArray("issues").size()));
                publications.add(entry);
            }
            json(exchange, publications);
        } else {
            throw new Failure(404, "No such call");
        }
    }

    private void issues(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        final JsonObject publication = publicationOf(user(params), params.get("publicationId"));
        final JsonArray issues = new JsonArray();
        for (final JsonElement id : publication.getAsJsonArray("issues")) {
            issues.add(pick(find(manager.getAsJsonArray("issues"), "id", id.getAsString()), "id", "name", "active", "createdAt", "workspaceEnabled"));
        }
        json(exchange, issues);
    }

    private void versions(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        final JsonObject issue = issueOf(user(params), params.get("issueId"));
        final JsonArray versions = new JsonArray();
        for (final JsonElement version : issue.getAsJsonArray("versions")) {
            versions.add(pick(version.getAsJsonObject(), "id", "number", "created", "active", "preview"));
        }
        json(exchange, versions);
    }

    /** The kiosk of one issue version: its publication with the issue whose package is that version's content. */
    private void versionKiosk(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        final JsonObject user = user(params);
        final String versionId = params.get("versionId");
        for (final JsonElement element : manager.getAsJsonArray("issues")) {
            final JsonObject issue = element.getAsJsonObject();
            final JsonObject version = find(issue.getAsJsonArray("versions"), "id", versionId);
            if (version != null) {
                issueOf(user, issue.get("id").getAsString());
                final LocalDate created = LocalDate.parse(version.get("created").getAsString());
                final String content = version.has("content") ? version.get("content").getAsString() : null;
                xml(exchange, previewKiosk(issue, version.get("number").getAsInt(), content, created, params.get("sessionID")));
                return;
            }
        }
        throw new Failure(404, "No such version");
    }

    /** A preview package: the content folder's package, for a known session only. */
    private void previewContent(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        user(params);
        final String name = exchange.getRequestURI().getPath().substring("/preview/".length());
        final String content = name.endsWith(".pkar") ? name.substring(0, name.length() - 5) : "";
        if (!packages.exists(content)) {
            throw new Failure(404, "No such package");
        }
        StandInServer.sendFile(exchange, packages.archive(content), "application/octet-stream");
    }

    // ---- the workspace ----

    private void collaboration(final HttpExchange exchange, final Map<String, String> params) throws IOException, Failure {
        final JsonObject issue = issueOf(user(params), params.get("issueID"));
        final JsonObject workspace = issue.getAsJsonObject("workspace");
        if (workspace == null || !issue.get("workspaceEnabled").getAsBoolean()) {
            throw new Failure(404, "The issue has no workspace");
        }
        final String call = exchange.getRequestURI().getPath().substring("/collaboration/".length());
        final boolean post = "POST".equals(exchange.getRequestMethod());
        switch (call) {
            case "tags/list":
                final JsonArray tags = new JsonArray();
                for (final JsonElement tag : workspace.getAsJsonArray("tags")) {
                    tags.add(pick(tag.getAsJsonObject(), "label", "createdAt"));
                }
                final JsonObject history = new JsonObject();
                history.add("versionList", tags);
                json(exchange, history);
                return;
            case "preview/kiosk.xml":
                workspaceKiosk(exchange, params, issue, workspace);
                return;
            case "model/status":
                json(exchange, page(workspace, params.get("id")));
                return;
            case "model/approve":
            case "model/forreview":
            case "model/revoke":
                requirePost(post);
                json(exchange, changeStatus(workspace, params.get("id"), call.substring("model/".length()), sessions.get(params.get("sessionID"))));
                return;
            case "notes/list":
                json(exchange, notes(workspace, params.get("reference"), params.get("parentId") == null ? "" : params.get("parentId")));
                return;
            case "notes/create":
                requirePost(post);
                json(exchange, createNote(workspace, params));
                return;
            case "notes/update":
                requirePost(post);
                json(exchange, updateNote(workspace, params));
                return;
            case "notes/delete":
                requirePost(post);
                workspace.getAsJsonArray("notes").remove(note(workspace, params.get("id")));
                json(exchange, new JsonObject());
                return;
            case "attachments/list":
                final JsonArray attachments = new JsonArray();
                for (final JsonElement attachment : workspace.getAsJsonArray("attachments")) {
                    if (attachment.getAsJsonObject().get("reference").getAsString().equals(params.get("reference"))) {
                        attachments.add(pick(attachment.getAsJsonObject(), "name", "type"));
                    }
                }
                json(exchange, attachments);
                return;
            case "attachments/download":
                final JsonObject file = attachment(workspace, params.get("reference"), params.get("name"));
                StandInServer.sendFile(exchange, new File(data, file.get("file").getAsString()), file.get("type").getAsString());
                return;
            case "attachments/delete":
                requirePost(post);
                workspace.getAsJsonArray("attachments").remove(attachment(workspace, params.get("reference"), params.get("name")));
                json(exchange, new JsonObject());
                return;
            default:
                throw new Failure(404, "No such call");
        }
    }

    /** The workspace's kiosk as it stands now (empty tag) or as of a tag. */
    private void workspaceKiosk(final HttpExchange exchange, final Map<String, String> params, final JsonObject issue, final JsonObject workspace) throws IOException, Failure {
        final String tag = params.get("versionTag") == null ? "" : params.get("versionTag");
        String content = workspace.get("content").getAsString();
        LocalDate created = LocalDate.now();
        if (!tag.isEmpty()) {
            final JsonObject version = find(workspace.getAsJsonArray("tags"), "label", tag);
            if (version == null) {
                throw new Failure(404, "No such tag");
            }
            content = version.get("content").getAsString();
            created = java.time.Instant.ofEpochMilli(version.get("createdAt").getAsLong()).atZone(ZoneId.of("UTC")).toLocalDate();
        }
        xml(exchange, previewKiosk(issue, 0, content, created, params.get("sessionID")));
    }

    private JsonObject page(final JsonObject workspace, final String pageId) throws Failure {
        if (pageId == null || pageId.isEmpty()) {
            throw new Failure(400, "No page id");
        }
        final JsonObject state = pageState(workspace, pageId);
        final JsonObject page = new JsonObject();
        page.addProperty("status", state.get("status").getAsString());
        if (state.has("lockedBy")) {
            page.addProperty("lockedBy", state.get("lockedBy").getAsString());
        }
        page.addProperty("notesTitle", "Notes (" + notes(workspace, pageId, "").size() + ")");
        int attachments = 0;
        for (final JsonElement attachment : workspace.getAsJsonArray("attachments")) {
            if (attachment.getAsJsonObject().get("reference").getAsString().equals(pageId)) {
                attachments++;
            }
        }
        page.addProperty("attachmentsTitle", "Attachments (" + attachments + ")");
        return page;
    }

    private static JsonObject pageState(final JsonObject workspace, final String pageId) {
        final JsonObject pages = workspace.getAsJsonObject("pages");
        if (!pages.has(pageId)) {
            final JsonObject free = new JsonObject();
            free.addProperty("status", "free");
            pages.add(pageId, free);
        }
        return pages.getAsJsonObject(pageId);
    }

    /**
     * Approve, for review or revoke: a page locked by someone else can't change; an approved page
     * must be revoked before it goes back to review.
     */
    private JsonObject changeStatus(final JsonObject workspace, final String pageId, final String action, final String email) throws Failure {
        page(workspace, pageId);
        final JsonObject state = pageState(workspace, pageId);
        final String status = state.get("status").getAsString();
        if ("locked".equals(status) && !email.equals(state.get("lockedBy").getAsString())) {
            throw new Failure(423, "The page is locked by " + state.get("lockedBy").getAsString());
        }
        final String next;
        if ("approve".equals(action)) {
            next = "approved";
        } else if ("forreview".equals(action)) {
            if ("approved".equals(status)) {
                throw new Failure(409, "An approved page must be revoked first");
            }
            next = "review";
        } else {
            next = "free";
        }
        state.addProperty("status", next);
        state.remove("lockedBy");
        return page(workspace, pageId);
    }

    private static JsonArray notes(final JsonObject workspace, final String reference, final String parentId) {
        final JsonArray notes = new JsonArray();
        for (final JsonElement element : workspace.getAsJsonArray("notes")) {
            final JsonObject note = element.getAsJsonObject();
            if (note.get("reference").getAsString().equals(reference) && note.get("parentId").getAsString().equals(parentId)) {
                notes.add(pick(note, "id", "createdAt", "content"));
            }
        }
        return notes;
    }

    private JsonObject createNote(final JsonObject workspace, final Map<String, String> params) throws Failure {
        final String content = params.get("content");
        final String reference = params.get("reference");
        if (content == null || content.trim().isEmpty() || reference == null || reference.isEmpty()) {
            throw new Failure(400, "A note needs a text and a page");
        }
        final JsonObject note = new JsonObject();
        note.addProperty("id", "note-new-" + noteIds.incrementAndGet());
        note.addProperty("reference", reference);
        note.addProperty("parentId", params.get("parentId") == null ? "" : params.get("parentId"));
        note.addProperty("createdAt", System.currentTimeMillis());
        note.addProperty("content", content);
        workspace.getAsJsonArray("notes").add(note);
        return pick(note, "id", "createdAt", "content");
    }

    private JsonObject updateNote(final JsonObject workspace, final Map<String, String> params) throws Failure {
        final JsonObject note = note(workspace, params.get("id"));
        final String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Failure(400, "A note needs a text");
        }
        if (!note.get("reference").getAsString().equals(params.get("reference"))) {
            throw new Failure(404, "No such note on this page");
        }
        note.addProperty("content", content);
        return pick(note, "id", "createdAt", "content");
    }

    private static JsonObject note(final JsonObject workspace, final String id) throws Failure {
        final JsonObject note = find(workspace.getAsJsonArray("notes"), "id", id);
        if (note == null) {
            throw new Failure(404, "No such note");
        }
        return note;
    }

    private static JsonObject attachment(final JsonObject workspace, final String reference, final String name) throws Failure {
        for (final JsonElement element : workspace.getAsJsonArray("attachments")) {
            final JsonObject attachment = element.getAsJsonObject();
            if (attachment.get("reference").getAsString().equals(reference) && attachment.get("name").getAsString().equals(name)) {
                return attachment;
            }
        }
        throw new Failure(404, "No such attachment");
    }

    // ---- access ----

    private JsonObject user(final Map<String, String> params) throws Failure {
        final String email = sessions.get(params.get("sessionID"));
        if (email == null) {
            throw new Failure(401, "Unknown session");
        }
        return find(manager.getAsJsonArray("users"), "email", email);
    }

    private JsonObject accountOf(final JsonObject user, final String accountId) throws Failure {
        for (final JsonElement id : user.getAsJsonArray("accounts")) {
            if (id.getAsString().equals(accountId)) {
                return find(manager.getAsJsonArray("accounts"), "id", accountId);
            }
        }
        throw new Failure(403, "No access to this account");
    }

    private JsonObject publicationOf(final JsonObject user, final String publicationId) throws Failure {
        for (final JsonElement accountId : user.getAsJsonArray("accounts")) {
            final JsonObject account = find(manager.getAsJsonArray("accounts"), "id", accountId.getAsString());
            for (final JsonElement id : account.getAsJsonArray("publications")) {
                if (id.getAsString().equals(publicationId)) {
                    return find(manager.getAsJsonArray("publications"), "id", publicationId);
                }
            }
        }
        throw new Failure(403, "No access to this publication");
    }

    private JsonObject issueOf(final JsonObject user, final String issueId) throws Failure {
        final JsonObject publication = publicationOfIssue(issueId);
        if (publication == null) {
            throw new Failure(404, "No such issue");
        }
        publicationOf(user, publication.get("id").getAsString());
        return find(manager.getAsJsonArray("issues"), "id", issueId);
    }

    private JsonObject publicationOfIssue(final String issueId) {
        for (final JsonElement element : manager.getAsJsonArray("publications")) {
            for (final JsonElement id : element.getAsJsonObject().getAsJsonArray("issues")) {
                if (id.getAsString().equals(issueId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- output ----

    /**
     * A kiosk with the issue's publication and the issue, whose one package is the content
     * folder's; without a content folder (a version nothing was uploaded for) the issue has none.
     */
    private byte[] previewKiosk(final JsonObject issue, final int version, final String content, final LocalDate created, final String sessionId) throws IOException {
        final JsonObject publication = publicationOfIssue(issue.get("id").getAsString());
        final File archive = content == null ? null : packages.archive(content);
        try {
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            final Element kiosk = document.createElement("kiosk");
            document.appendChild(kiosk);
            final Element pub = child(kiosk, "publication", "publicationId", publication.get("id").getAsString(), "index", "0", "version", "1",
                    "currentIssueId", issue.get("id").getAsString());
            child(pub, "displayData", "displayName", publication.get("name").getAsString(), "name", publication.get("id").getAsString(),
                    "locale", "en", "thumbnailURL", baseUrl + publication.get("thumbnail").getAsString());
            final String pages = Integer.toString(content == null ? 0 : packages.pageCount(content));
            final String length = Long.toString(archive == null ? 0 : archive.length());
            final Element iss = child(pub, "issue", "issueId", issue.get("id").getAsString(), "index", "0", "version", Integer.toString(version),
                    "pubDate", KIOSK_DATE.format(created.atTime(12, 0).atZone(ZoneId.of("Europe/Berlin"))), "paid", "false", "locked", "false",
                    "productId", "", "contentLength", length, "numberOfPages", pages);
            child(iss, "displayData", "displayName", issue.get("name").getAsString(), "name", issue.get("id").getAsString(),
                    "displayDescription", issue.get("description").getAsString(), "thumbnailURL", baseUrl + issue.get("thumbnail").getAsString());
            if (content != null) {
                child(iss, "contentBundle", "contentBundleId", issue.get("id").getAsString() + "-" + version, "version", Integer.toString(version),
                        "url", baseUrl + "preview/" + content + ".pkar?sessionID=" + sessionId, "contentLength", length, "numberOfPages", pages);
            }
            final ByteArrayOutputStream xml = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            return xml.toByteArray();
        } catch (final ParserConfigurationException | TransformerException e) {
            throw new IOException(e);
        }
    }

    private static Element child(final Element parent, final String name, final String... attributes) {
        final Element element = parent.getOwnerDocument().createElement(name);
        for (int i = 0; i < attributes.length; i += 2) {
            element.setAttribute(attributes[i], attributes[i + 1]);
        }
        parent.appendChild(element);
        return element;
    }

    private void json(final HttpExchange exchange, final JsonElement body) throws IOException {
        StandInServer.send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void xml(final HttpExchange exchange, final byte[] body) throws IOException {
        StandInServer.send(exchange, 200, "application/xml", body);
    }

    private static void requirePost(final boolean post) throws Failure {
        if (!post) {
            throw new Failure(405, "POST only");
        }
    }

    private static JsonObject find(final JsonArray array, final String key, final String value) {
        if (value == null) {
            return null;
        }
        for (final JsonElement element : array) {
            if (element.getAsJsonObject().has(key) && value.equals(element.getAsJsonObject().get(key).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(final JsonObject source, final String... keys) {
        final JsonObject result = new JsonObject();
        for (final String key : keys) {
            if (source.has(key)) {
                result.add(key, source.get(key));
            }
        }
        return result;
    }

    /** The url-encoded form of a POST body. */
    private static Map<String, String> form(final HttpExchange exchange) throws IOException {
        final Map<String, String> result = new LinkedHashMap<>();
        final String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        for (final String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            final int eq = pair.indexOf('=');
            final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }

    private static byte[] readAll(final HttpExchange exchange) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = exchange.getRequestBody().read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
