package com.raltalor.purple.android.kiosk.purple.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The channel feed from the app's start in channel mode (kiosk_channels_enabled, switched on
 * for tests under the private-use language qab): the channel publication of the stand-in's
 * kiosk.xml shows as a page of article teasers, and a tap opens the article in the reader with the
 * channel presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+qab-w411dp-h731dp-xxhdpi")
public class KioskChannelFeedFragmentTest {

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedShowsTheArticlesOfTheChannel() {
        app.start();

        // Waits for exactly three teasers, so a feed still filling in is not checked too early.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> articleTitles().size() == 3, KioskApp.TIMEOUT));
        // A list, not a set, so the expected string also fixes the feed order.
        assertEquals("[Night market opens, Ferry timetable, Cycling path finished]", articleTitles().toString());
        assertEquals("Purple News", app.host.find(PurpleKioskActivity.class).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tappedArticleOpensInTheReaderWithTheChannelPresenter() {
        app.start();
        app.host.runUntil(h -> articleTitles().size() == 3, KioskApp.TIMEOUT);

        // Index 1 is the second teaser in feed order, Ferry timetable by the order the other test
        // expects.
        articles().get(1).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.current() instanceof PurplePresenterActivity, KioskApp.TIMEOUT));
        // The reader activity's own intent carries the content id and presenter it was started
        // with.
        final Intent started = app.host.current().getIntent();
        assertEquals("pub3/news2", started.getStringExtra("EXTRA_CONTENT_ID"));
        assertEquals("ChannelContentPresenter", started.getStringExtra("EXTRA_CONTENT_PRESENTER"));
        // The reader fetches the article's package and shows its page.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.screenText().contains("The island ferries sail every hour from May on."), KioskApp.TIMEOUT));
    }

    /** The article teasers of the shown channel, in the order of the feed. */
    private List<View> articles() {
        final List<View> articles = new ArrayList<>();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), articles);
        }
        return articles;
    }

    private List<String> articleTitles() {
        final List<String> titles = new ArrayList<>();
        for (final View article : articles()) {
            titles.add(((TextView) article.findViewById(ViewIds.txt_article_title)).getText().toString());
        }
        return titles;
    }

    private static void collect(final View view, final List<View> articles) {
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // findViewById also matches when the title sits deep inside the view, so the parent check
        // is what picks the row views of the list and not their containers.
        if (view.findViewById(ViewIds.txt_article_title) != null && view.getParent() instanceof org.lucasr.twowayview.widget.TwoWayView) {
            // A matched teaser is not searched further, so a teaser is never added twice.
            articles.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), articles);
            }
        }
    }
}
