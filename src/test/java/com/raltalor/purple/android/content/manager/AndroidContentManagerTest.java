/*
 * Tests downloads through the app's AndroidContentManager, fed by a JDK HttpServer on the loopback
 * address. The server answers cover.png with PAYLOAD and status 200, and paid.pkar with status 402
 * and no body. Each test builds a version-3 package whose single content points at one of these
 * paths, calls download, and waits in awaitState for the expected DownloadState. It then checks
 * the file stored under getVersionFile and the package state, while a listener records every new
 * state into states.
 */
package com.raltalor.purple.android.content.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raltalor.purple.android.content.ConnectionType;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageState;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.purple.host.AppHost;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Downloads packages through AndroidContentManager and AndroidDownloadService from an HTTP server on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidContentManagerTest {

    /**
     * 13 bytes, the body served for cover.png and what a finished download must store byte for
     * byte.
     */
    private static final byte[] PAYLOAD = "issue content".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;

    private final AppHost host = new AppHost();

    private ContentManager contentManager;

    /**
     * Filled by the listener in event order; tests only ask whether a state appeared.
     */
    private final List<DownloadState> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which contentPackage reads back to build the
        // URIs; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/content/cover.png", exchange -> {
            // Sending the exact length sets Content-Length, so the client knows where the body
            // ends.
            exchange.sendResponseHeaders(200, PAYLOAD.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(PAYLOAD);
            }
        });
        server.createContext("/content/paid.pkar", exchange -> {
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(402, -1);
            exchange.close();
        });
        server.start();

        // The app's own content manager, bound to its download service by the host.
        final Application application = RuntimeEnvironment.getApplication();
        contentManager = AndroidContentManager.getInstance(application);
        // The manager is fetched first, so there is a service binding for the host to connect.
        host.connectBoundServices();
        contentManager.addListener(new ContentManagerListener() {
            @Override
            public void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime) {
            }

            @Override
            public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState, DownloadState newState, Object extra) {
                // Only the new state is kept; the old state and extra are ignored.
                states.add(newState);
            }

            @Override
            public void onContentDeleted(String contentId) {
            }

            @Override
            public void onContentVersionDeleted(String contentId, int version) {
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadStoresThePackageAndReportsFinished() throws Exception {
        contentManager.download(contentPackage("issue-1", "cover.png"));

        // Finishing is the precondition for reading the file; the checks below would race the
        // download otherwise.
        awaitState("issue-1", DownloadState.FINISHED);
        final File stored = new File(contentManager.getVersionFile("issue-1", 3), "cover.png");
        assertArrayEquals(PAYLOAD, Files.readAllBytes(stored.toPath()));
        assertEquals(ContentPackageState.CURRENT, contentManager.getPackageState("issue-1", 3));
        // Checks that the download passed through QUEUED before finishing.
        assertTrue(states.contains(DownloadState.QUEUED));
    }

    @Test
    public void refusedDownloadFails() throws Exception {
        contentManager.download(contentPackage("issue-2", "paid.pkar"));

        awaitState("issue-2", DownloadState.FAILED);
        assertEquals(ContentPackageState.ERROR, contentManager.getPackageState("issue-2", 3));
        // A refused download must leave no file behind under the version folder.
        assertFalse(new File(contentManager.getVersionFile("issue-2", 3), "paid.pkar").exists());
        // FINISHED must never be reported for a refused download, not even briefly.
        assertFalse(states.contains(DownloadState.FINISHED));
    }

    @Test
    public void resumedDownloadAnsweredWithTheWholeFileReplacesThePartialOne() throws Exception {
        // The first bytes of a download that stopped; the server ignores the Range request.
        final File stored = new File(contentManager.getVersionFile("issue-3", 3), "cover.png");
        stored.getParentFile().mkdirs();
        // Writes the first 5 bytes, "issue", as the partial file that the download finds already
        // stored.
        Files.write(stored.toPath(), Arrays.copyOf(PAYLOAD, 5));

        // The expected size is set to the full 13 bytes, unlike the other tests, which pass -1.
        contentManager.download(contentPackage("issue-3", "cover.png", PAYLOAD.length));

        awaitState("issue-3", DownloadState.FINISHED);
        // The result must be exactly the 13-byte payload, not the 5 partial bytes followed by the
        // whole body.
        assertArrayEquals(PAYLOAD, Files.readAllBytes(stored.toPath()));
    }

    private ContentPackage contentPackage(final String id, final String file) {
        return contentPackage(id, file, -1);
    }

    private ContentPackage contentPackage(final String id, final String file, final long expectedSize) {
        // The package and its one content share the identifier and version 3, which is the version
        // getVersionFile, getPackageState and getDownloadState are asked about.
        return ContentPackage.builder()
                .setIdentifier(id)
                .setDisplayName(id)
                .setVersion(3)
                .setConnectionType(ConnectionType.WIFI)
                .addContent(PackageContent.builder()
                        .setIdentifier(id)
                        .setUri("http://127.0.0.1:" + server.getAddress().getPort() + "/content/" + file)
                        .setVersion(3)
                        .setExpectedSize(expectedSize)
                        .build())
                .build();
    }

    private void awaitState(final String id, final DownloadState expected) throws InterruptedException {
        // The deadline is wall-clock time, because the HTTP transfer runs on other threads that
        // host.step alone does not drive.
        final long deadline = System.currentTimeMillis() + 10000;
        while (contentManager.getDownloadState(id, 3) != expected && System.currentTimeMillis() < deadline) {
            host.step();
            // The short sleep gives the server and download threads time between host steps.
            Thread.sleep(20);
        }
        // Repeats the check after the loop, so a timeout fails with the state actually reached.
        assertEquals(expected, contentManager.getDownloadState(id, 3));
    }
}
