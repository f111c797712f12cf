// Stand-in server written for this project: the web pages the app opens in its in-app browser and
// links to. It is not the real backend.
package com.raltalor.purple.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Serves the HTML pages and their images under stubs/data/pages at /pages/.
 */
class WebPages {

    private final File root;

    WebPages(final File data) {
        this.root = new File(data, "pages");
    }

    void register(final HttpServer server) {
        server.createContext("/pages/", this::page);
    }

    /** The file under pages/ the path names; 404 for anything missing or outside that folder. */
    private void page(final HttpExchange exchange) throws IOException {
        final String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        final File file = new File(root, name);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            StandInServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        final String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".css") ? "text/css" : "application/octet-stream";
        StandInServer.send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }
}
