package com.raltalor.purple.android.app.purple.connect.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Composer connect from its deep link: the stand-in's composer is discovered over Bonjour on the
 * loopback address, and its issue is downloaded and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposerConnectTest {

    private StandInServer server;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void discoveredComposerIssueDownloadsAndOpens() {
        host.start(AppHost.deepLink("purple://app/composer/connect/open"));
        final boolean discovered = host.runUntil(h -> composers() != null && composers().getChildCount() > 0, 30000);
        assertTrue(host.screenText(), discovered);

        composers().performItemClick(composers().getChildAt(0), 0, composers().getItemIdAtPosition(0));

        final Intent reader = host.runUntilStarted(PurplePresenterActivity.class, 30000);
        assertNotNull(host.screenText(), reader);
        assertEquals(ComposerConnectFragment.previewKey, reader.getStringExtra("EXTRA_CONTENT_ID"));
        assertEquals(3, reader.getIntExtra("EXTRA_CONTENT_VERSION", 0));
    }

    private ListView composers() {
        final View list = host.current() == null ? null : host.current().findViewById(ViewIds.list_composer);
        return list instanceof ListView ? (ListView) list : null;
    }
}
