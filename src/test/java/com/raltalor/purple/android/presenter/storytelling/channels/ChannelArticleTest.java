/*
 * Runs the app under Robolectric against a local server that serves a temporary copy of the
 * project's stub data, after splicing one extra channel publication into its kiosk.xml. setUp
 * copies the data, patches the XML, starts the server, launches the app and waits until the kiosk
 * has loaded the spliced article. Each test opens that article through KioskContext.openContent
 * with channel arguments, then polls host.runUntil until the expected activity, text, fragment or
 * issue state appears. The helpers look up the article, the fragments and the page text afresh on
 * every call, so each poll sees the current state.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleApplication;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.ArticleUpdateAvailableDialogFragment;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A channel article opens in the reader with the channel presenter, which downloads the article's
 * package from the stand-in server and shows its first page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ChannelArticleTest {

    /**
     * Upper bound for every host.runUntil wait in this class.
     */
    private static final long TIMEOUT = 20000;

    /** A channel publication with one article, whose package is made from the summer issue's folder. */
    private static final String CHANNEL = "  <publication publicationId=\"news\" index=\"2\" version=\"1\" currentIssueId=\"art1\" printSubscriptionEnabled=\"false\" freeConsumable=\"false\" freeConsumptionDays=\"0\">\n"
            + "    <displayData displayName=\"Purple News\" name=\"purple-news\" locale=\"en\" thumbnailURL=\"img/pub1.png\"/>\n"
            + "    <issue issueId=\"art1\" index=\"0\" version=\"1\" pubDate=\"2017-01-01T12:00:00+0100\" paid=\"false\" locked=\"false\" productId=\"\" tags=\"sea\">\n"
            + "      <displayData displayName=\"Lighthouses\" name=\"art1\" displayDescription=\"Beaches and lighthouses\" thumbnailURL=\"img/iss2.png\"/>\n"
            + "      <contentBundle contentBundleId=\"art1-b1\" version=\"1\" content=\"iss2\"/>\n"
            + "    </issue>\n"
            + "    <properties><property name=\"channel\" value=\"true\"/></properties>\n"
            + "  </publication>\n";

    /**
     * Gives each test its own folder, removed afterwards, so the kiosk.xml rewrite in one test
     * cannot reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    /**
     * Root of the copied data the server is started on; kept so a test can rewrite kiosk.xml on
     * disk while the server runs.
     */
    private File data;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // The steps run in this order: copy the data, splice the publication in, start the server,
        // then launch the app, so the first kiosk sync already sees the channel.
        data = copyOfProjectData();
        final Path kiosk = new File(data, "kiosk.xml").toPath();
        final String xml = new String(Files.readAllBytes(kiosk), StandardCharsets.UTF_8);
        // The closing tag is replaced with the publication followed by the tag, which makes the
        // publication the kiosk's last child; if the file had no "</kiosk>" nothing would change
        // and the wait below would time out.
        Files.write(kiosk, xml.replace("</kiosk>", CHANNEL + "</kiosk>").getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data).start();
        host.start(AppHost.launcherIntent());
        // article() returning non-null means the kiosk has parsed the patched XML and found issue
        // art1.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && article() != null, TIMEOUT));
    }

    @After
    public void tearDown() {
        // The copied data needs no cleanup here because the TemporaryFolder rule removes it.
        server.stop();
    }

    @Test
    public void channelArticleOpensWithTheChannelPresenterAndShowsItsFirstPage() {
        final Issue article = article();
        // Checks that the spliced publication is recognised as a channel one before the channel
        // open path is exercised.
        assertTrue(IssueUtils.isChannelIssue(article));

        // As the channel feed opens an article.
        assertTrue(kioskContext().openContent(article.getStorageKey(), article.getVersion(), article.getDisplayName2(),
                IssueUtils.createChannelArguments(article, null, true)));

        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), TIMEOUT));
        // The article's bundle names the summer issue's content, so this text shows that the
        // package was fetched and its first page rendered.
        assertTrue(host.runUntil(h -> pageText().contains("Welcome to the summer issue"), TIMEOUT));
        final PurplePresenterActivity activity = host.find(PurplePresenterActivity.class);
        assertTrue(activity.getPresenterContext().getContentPresenter() instanceof ChannelContentPresenter);
        // find also searches nested child fragment managers, so the loader is found even when it
        // is not a top-level fragment.
        assertTrue(find(activity.getSupportFragmentManager().getFragments(), ChannelArticleContentLoaderFragment.class) != null);
    }

    @Test
    public void outdatedArticleOffWifiAsksBeforeItDownloadsTheUpdate() throws Exception {
        final IssueContentManager issues = kioskContext().getIssueContentManager();
        // Version 1 must be on the device first: only a local CURRENT copy can later become
        // OUTDATED.
        issues.downloadIssue(article());
        assertTrue(host.runUntil(h -> issues.getIssueState(article()) == IssueState.CURRENT, TIMEOUT));
        // The server publishes version 2 of the article; the kiosk syncs it.
        final Path kiosk = new File(data, "kiosk.xml").toPath();
        final String xml = new String(Files.readAllBytes(kiosk), StandardCharsets.UTF_8);
        // Both the issue version and the bundle version go from 1 to 2; the search strings must
        // match CHANNEL exactly, or nothing is replaced and the wait at the refresh times out.
        Files.write(kiosk, xml.replace("<issue issueId=\"art1\" index=\"0\" version=\"1\"", "<issue issueId=\"art1\" index=\"0\" version=\"2\"")
                .replace("contentBundleId=\"art1-b1\" version=\"1\"", "contentBundleId=\"art1-b1\" version=\"2\"").getBytes(StandardCharsets.UTF_8));
        kioskContext().getKioskManager().refresh();
        // Waits until the synced kiosk reports version 2 and the downloaded copy is therefore
        // outdated.
        assertTrue(host.runUntil(h -> article().getVersion() == 2 && issues.getIssueState(article()) == IssueState.OUTDATED, TIMEOUT));
        final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow makes the active network a connected mobile one, so the app sees no wifi when
        // the article opens; this has to happen before openContent.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        final Issue article = article();
        assertTrue(kioskContext().openContent(article.getStorageKey(), article.getVersion(), article.getDisplayName2(),
                IssueUtils.createChannelArguments(article, null, true)));

        // The three checks short-circuit in order, so the dialog is read only once the fragment
        // exists and has created it.
        assertTrue(host.runUntil(h -> updateDialog() != null && updateDialog().getDialog() != null && updateDialog().getDialog().isShowing(), TIMEOUT));
        final AlertDialog dialog = (AlertDialog) updateDialog().getDialog();
        // After the neutral button is pressed, the test expects the update to download and the
        // state to return to CURRENT.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());

        assertTrue(host.runUntil(h -> issues.getIssueState(article()) == IssueState.CURRENT, TIMEOUT));
    }

    /**
     * Returns null at whichever step is missing (activity, loader or dialog), so it can be polled
     * before the screen exists without throwing; the dialog is looked up by TAG in the loader's
     * child fragment manager.
     */
    private ArticleUpdateAvailableDialogFragment updateDialog() {
        final PurplePresenterActivity activity = host.find(PurplePresenterActivity.class);
        final ChannelArticleContentLoaderFragment loader = activity == null ? null
                : find(activity.getSupportFragmentManager().getFragments(), ChannelArticleContentLoaderFragment.class);
        return loader == null ? null
                : (ArticleUpdateAvailableDialogFragment) loader.getChildFragmentManager().findFragmentByTag(ArticleUpdateAvailableDialogFragment.TAG);
    }

    /**
     * Walks up from the working directory until a folder containing stubs/data is found, then
     * copies that tree into the temporary folder.
     */
    private File copyOfProjectData() throws IOException {
        File dir = new File("").getAbsoluteFile();
        while (!new File(dir, "stubs/data").isDirectory()) {
            dir = dir.getParentFile();
        }
        final Path from = new File(dir, "stubs/data").toPath();
        final Path to = folder.newFolder("data").toPath();
        // Files.walk lists a directory before its contents, so every directory is created before
        // its files are copied; the root itself resolves to the already existing target folder.
        try (Stream<Path> paths = Files.walk(from)) {
            for (final Path path : (Iterable<Path>) paths::iterator) {
                final Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
        return to.toFile();
    }

    /**
     * article() handles a null result here, which covers polls that run before the app has a kiosk
     * context.
     */
    private static KioskContext kioskContext() {
        return ((PurpleApplication) RuntimeEnvironment.getApplication()).getKioskContext();
    }

    /**
     * Searches every publication's issues for id art1, returning null when the kiosk is not loaded
     * or has no such issue; callers invoke it on every poll instead of caching it, so each check
     * reads the kiosk as it is now.
     */
    private static Issue article() {
        final KioskContext context = kioskContext();
        final Kiosk kiosk = context == null ? null : (Kiosk) context.getKioskManager().getKiosk();
        if (kiosk != null) {
            for (final Publication publication : kiosk.getPublications()) {
                for (final Issue issue : publication.getIssues()) {
                    if (issue.getId().equals("art1")) {
                        return issue;
                    }
                }
            }
        }
        return null;
    }

    /** The texts the reader shows. */
    private String pageText() {
        // Joins the text of every TextView under the issue pager, one per line, and returns an
        // empty string while the pager or its view is missing.
        final PurplePresenterActivity activity = host.find(PurplePresenterActivity.class);
        final IssuePagerFragment pager = find(activity.getSupportFragmentManager().getFragments(), IssuePagerFragment.class);
        final StringBuilder text = new StringBuilder();
        if (pager != null && pager.getView() != null) {
            collectText(pager.getView(), text);
        }
        return text.toString();
    }

    /**
     * Depth-first search that tests each fragment before its children and descends only into added
     * fragments; the first match in list order wins, and null means none was found.
     */
    private static <T extends Fragment> T find(final List<Fragment> fragments, final Class<T> type) {
        for (final Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                final T child = find(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that appends every TextView regardless of visibility, so a title "A" above a
     * body "B" yields "A\nB\n".
     */
    private static void collectText(final View view, final StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
