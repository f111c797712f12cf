// Stand-in server written for this project: it answers the app's backend calls on 127.0.0.1 from
// the data files in stubs/data. It is not the real backend.
package com.raltalor.purple.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The subscription status ({@code GET v3/subscription}) and the access check of the content
 * download, decided by the receipt's providerType: {@code subscriptionCode} receipts are the
 * comma-joined codes of subscriptions.json, {@code entitlement} receipts the access tokens of
 * logged-in users of entitlement.json. Each code or user names the publications it covers, and
 * so the issues of kiosk.xml it unlocks. Store receipts are refused: the store stand-in sells
 * nothing, so none can be verified.
 */
class Subscriptions {

    private final File data;

    private final Entitlement entitlement;

    private final Gson gson = new Gson();

    Subscriptions(final File data, final Entitlement entitlement) {
        this.data = data;
        this.entitlement = entitlement;
    }

    Subscriptions register(final HttpServer server) {
        server.createContext("/v3/subscription", this::status);
        return this;
    }

    /**
     * 402 without a receipt; for codes 200 with the issues the valid codes unlock and the rejected
     * codes as invalidReceiptPart; for a token 200 with its user's issues, 403 for a token of no
     * (active) user; 403 for store and unknown receipts.
     */
    private void status(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = StandInServer.query(exchange);
        final String receipt = query.get("receipt");
        if (receipt == null || receipt.trim().isEmpty()) {
            StandInServer.send(exchange, 402, "text/plain", new byte[0]);
            return;
        }
        final String providerType = query.get("providerType");
        final Set<String> publications = new LinkedHashSet<>();
        final List<String> rejected = new ArrayList<>();
        if ("subscriptionCode".equals(providerType)) {
            final JsonObject known = codes();
            for (final String code : codes(receipt)) {
                if (known.has(code)) {
                    publications.addAll(strings(known.getAsJsonObject(code).getAsJsonArray("publications")));
                } else {
                    rejected.add(code);
                }
            }
        } else if ("entitlement".equals(providerType)) {
            final JsonObject user = entitlement.userOf(receipt);
            if (user == null) {
                StandInServer.send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
            publications.addAll(strings(user.getAsJsonArray("publications")));
        } else {
            StandInServer.send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        final JsonArray issues = new JsonArray();
        for (final String issueId : issuesOf(publications)) {
            issues.add(issueId);
        }
        final JsonObject status = new JsonObject();
        status.addProperty("valid", !publications.isEmpty());
        status.add("availableIssues", issues);
        status.add("issueIds", issues);
        if (!rejected.isEmpty()) {
            status.addProperty("invalidReceiptPart", String.join(",", rejected));
        }
        StandInServer.send(exchange, 200, "application/json", gson.toJson(status).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Whether the receipt opens the content package: a valid code or the token of a logged-in
     * user whose subscription covers the publication of the package's issue.
     */
    boolean unlocks(final String providerType, final String receipt, final String content) throws IOException {
        final String publication = publicationOf(content);
        if (publication == null || receipt == null) {
            return false;
        }
        if ("subscriptionCode".equals(providerType)) {
            final JsonObject known = codes();
            for (final String code : codes(receipt)) {
                if (known.has(code) && strings(known.getAsJsonObject(code).getAsJsonArray("publications")).contains(publication)) {
                    return true;
                }
            }
            return false;
        }
        if ("entitlement".equals(providerType)) {
            final JsonObject user = entitlement.userOf(receipt);
            return user != null && strings(user.getAsJsonArray("publications")).contains(publication);
        }
        return false;
    }

    /** The codes of a receipt as the app sends them: comma-joined, HTML-encoded. */
    private static List<String> codes(final String receipt) {
        final List<String> codes = new ArrayList<>();
        for (final String code : receipt.split(",")) {
            final String plain = code.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&#39;", "'").replace("&amp;", "&").trim();
            if (!plain.isEmpty()) {
                codes.add(plain);
            }
        }
        return codes;
    }

    private JsonObject codes() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, "subscriptions.json").toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class).getAsJsonObject("codes");
        }
    }

    private static List<String> strings(final JsonArray array) {
        final List<String> result = new ArrayList<>();
        if (array != null) {
            for (final JsonElement element : array) {
                result.add(element.getAsString());
            }
        }
        return result;
    }

    /** The ids of the issues of the given publications in kiosk.xml. */
    private List<String> issuesOf(final Set<String> publications) throws IOException {
        final List<String> issues = new ArrayList<>();
        final NodeList nodes = kiosk().getElementsByTagName("publication");
        for (int i = 0; i < nodes.getLength(); i++) {
            final Element publication = (Element) nodes.item(i);
            if (publications.contains(publication.getAttribute("publicationId"))) {
                final NodeList issueNodes = publication.getElementsByTagName("issue");
                for (int j = 0; j < issueNodes.getLength(); j++) {
                    issues.add(((Element) issueNodes.item(j)).getAttribute("issueId"));
                }
            }
        }
        return issues;
    }

    /** The publication of the issue whose bundle is made from the given content folder, or null. */
    private String publicationOf(final String content) throws IOException {
        final NodeList bundles = kiosk().getElementsByTagName("contentBundle");
        for (int i = 0; i < bundles.getLength(); i++) {
            final Element bundle = (Element) bundles.item(i);
            if (content.equals(bundle.getAttribute("content"))) {
                Node node = bundle.getParentNode();
                while (node instanceof Element && !"publication".equals(node.getNodeName())) {
                    node = node.getParentNode();
                }
                return node instanceof Element ? ((Element) node).getAttribute("publicationId") : null;
            }
        }
        return null;
    }

    private Document kiosk() throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(data, "kiosk.xml"));
        } catch (final javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
    }
}
