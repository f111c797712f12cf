// Stand-in server written for this project: a composer on the local network, announced over
// Bonjour (JmDNS) on the loopback address. It is not the real composer.
package com.raltalor.purple.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves the composer's kiosk.xml (stubs/data/composer/kiosk.xml, its bundles without a URL, so
 * the app loads content.pkar next to it) and content.pkar (the package of the first bundle's
 * content folder) under /composer, and announces them as a {@code _purple-composer._tcp.local.}
 * service whose TXT record {@code path} names the kiosk.xml. The announcer is made once per JVM
 * and only on 127.0.0.1, so its multicast stays on this machine.
 */
class ComposerService {

    static final String SERVICE_TYPE = "_purple-composer._tcp.local.";

    static final String PATH = "/composer/kiosk.xml";

    private static JmDNS announcer;

    private final File data;

    private final ContentPackages packages;

    private ComposerService(final File data) {
        this.data = data;
        this.packages = new ContentPackages(new File(data, "content"));
    }

    /** Serves the composer's files on the server and announces it, when the data has a composer. */
    static void register(final HttpServer server, final File data, final int port) throws IOException {
        if (!new File(data, "composer/kiosk.xml").isFile()) {
            return;
        }
        final ComposerService composer = new ComposerService(data);
        server.createContext("/composer/", composer::handle);
        announce(port);
    }

    private static synchronized void announce(final int port) throws IOException {
        if (announcer == null) {
            announcer = JmDNS.create(InetAddress.getByName("127.0.0.1"), "purple-composer");
            announcer.registerService(ServiceInfo.create(SERVICE_TYPE, "Purple Composer", port, 0, 0,
                    Collections.singletonMap("path", PATH)));
        }
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (path.equals(PATH)) {
            StandInServer.send(exchange, 200, "application/xml", kiosk());
        } else if (path.equals("/composer/content.pkar")) {
            StandInServer.sendFile(exchange, packages.archive(content(read())), "application/octet-stream");
        } else {
            StandInServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The kiosk with each bundle's length and page count from its built package; the bundles keep no URL. */
    private byte[] kiosk() throws IOException {
        final Document document = read();
        final NodeList bundles = document.getElementsByTagName("contentBundle");
        for (int i = 0; i < bundles.getLength(); i++) {
            final Element bundle = (Element) bundles.item(i);
            final String content = bundle.getAttribute("content");
            bundle.removeAttribute("content");
            bundle.setAttribute("contentLength", Long.toString(packages.archive(content).length()));
            bundle.setAttribute("numberOfPages", Integer.toString(packages.pageCount(content)));
            final Element issue = (Element) bundle.getParentNode();
            issue.setAttribute("contentLength", Long.toString(packages.archive(content).length()));
            issue.setAttribute("numberOfPages", Integer.toString(packages.pageCount(content)));
        }
        try {
            final ByteArrayOutputStream xml = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            return xml.toByteArray();
        } catch (final TransformerException e) {
            throw new IOException(e);
        }
    }

    private static String content(final Document document) throws IOException {
        final NodeList bundles = document.getElementsByTagName("contentBundle");
        if (bundles.getLength() == 0) {
            throw new IOException("The composer's kiosk has no content");
        }
        return ((Element) bundles.item(0)).getAttribute("content");
    }

    private Document read() throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(data, "composer/kiosk.xml"));
        } catch (final ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
    }
}
