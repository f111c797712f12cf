/*
 * Runs the storytelling engine and the script engine together inside a Robolectric activity, as
 * the reader does. start() registers a script listener that loads the given global scripts and
 * then a marker script. It initialises the script engine, builds an engine over a content folder,
 * loads the page, and waits until both the engine's loaded event and the marker's
 * shared-preference entry appear. Only after that does it start the engine and make it the script
 * engine's current one. Views are found by widget id as their tag, and their places are compared
 * in pixels relative to the engine's view. A few tests check the saved-state byte format, the
 * easing curves and the bitmap loader on their own.
 */
package com.raltalor.purple.storytellingengine.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.scriptingengine.android.ScriptEngineImpl;
import com.raltalor.purple.scriptingengine.android.ScriptEngineListener;
import com.raltalor.purple.storytellingengine.android.graphics.AssetBitmapLoader;
import com.raltalor.purple.storytellingengine.android.layout.FitInsideLayout;
import com.raltalor.purple.storytellingengine.android.provider.FileContentProvider;
import com.raltalor.purple.storytellingengine.android.util.AnimationHelper;
import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.msgpack.core.MessagePacker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the storytelling engine and the script engine as the reader does: a page's stage XML is
 * loaded from a content folder, rendered into an activity (a 384 x 512 px screen, so a 768 x 1024
 * stage fits at half size), started, tapped; the issue's global.js runs in the script engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class StorytellingEngineTest {

    /**
     * Limit passed to every runUntil poll in this class.
     */
    private static final long TIMEOUT = 5000;

    /** A stage with text, image, rectangle, a popup and buttons with a script and plain actions. */
    private static final String STAGE = "<stage id=\"page\" width=\"768\" height=\"1024\"><meta version=\"1\" creator=\"test\"/>"
            + "<scene id=\"scene\" duration=\"0\">"
            + "<rect id=\"bar\" x=\"0\" y=\"0\" width=\"768\" height=\"100\"><style backgroundColor=\"#FF0000\"/></rect>"
            + "<image id=\"picture\" x=\"84\" y=\"120\" width=\"600\" height=\"400\" imageURL=\"img/p1.png\"/>"
            + "<textFrame id=\"headline\" x=\"84\" y=\"560\" width=\"600\" height=\"120\"><p>Cover</p></textFrame>"
            + "<rect id=\"script-button\" x=\"84\" y=\"900\" width=\"200\" height=\"80\"><activate><scriptAction jsFunction=\"openInfo\"/></activate></rect>"
            + "<rect id=\"toggle-button\" x=\"300\" y=\"900\" width=\"100\" height=\"80\"><activate><togglePopup popupID=\"info\"/></activate></rect>"
            + "<rect id=\"next-button\" x=\"484\" y=\"900\" width=\"200\" height=\"80\"><activate><jumpToPage pageID=\"p2\"/></activate></rect>"
            + "<rect id=\"broken-button\" x=\"0\" y=\"1000\" width=\"100\" height=\"24\"><activate><scriptAction jsFunction=\"broken\"/></activate></rect>"
            + "<popup id=\"info\" x=\"100\" y=\"200\" width=\"400\" height=\"300\" backgroundColor=\"#80000000\">"
            + "<textFrame id=\"note\" x=\"20\" y=\"20\" width=\"360\" height=\"100\"><p>Details</p></textFrame></popup>"
            + "</scene></stage>";

    /** Reads a widget through _ste, keeps one of its properties and opens the popup through _ste. */
    private static final String GLOBAL_JS = "function openInfo() {\n"
            + "    var picture = JSON.parse(_ste.getElementById('picture'));\n"
            + "    _ste.setState('pictureX', picture.positionX);\n"
            + "    _ste.fireEvent(JSON.stringify({actionType: 'TogglePopup', popupId: 'info'}));\n"
            + "}\n"
            + "function broken() { return missing.value; }\n";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final AppHost host = new AppHost();

    /**
     * Engine callbacks append here while the test thread reads it, so a copy-on-write list is
     * used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Read right after a tap with no polling, so the tests rely on the handler being called while
     * the click runs.
     */
    private final List<StorytellingAction> actions = new ArrayList<>();

    // The config holds listener and handler weakly: the test keeps them.
    private final EngineListener listener = new RecordingListener();

    /**
     * Receives the actions the engine passes on, such as a jump to another page.
     */
    private final ActionHandler handler = actions::add;

    private Activity activity;

    private ScriptEngine scripts;

    /**
     * Set only once start() has called init, so tearDown does not destroy a script engine that
     * never ran, as in missingPageIsReportedAsLoadError.
     */
    private boolean scriptsStarted;

    private StorytellingEngine engine;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        scripts = new ScriptEngineImpl(activity, "test/issue");
    }

    @After
    public void tearDown() {
        if (scriptsStarted) {
            scripts.destroy();
        }
    }

    @Test
    public void samplePageOfTheStandInIssueRendersAndRunsItsActionsAndScripts() throws Exception {
        final File issue = new File("stubs/data/content/iss1");
        start(issue, "page1.xml", read(new File(issue, "global.js")));
        assertEquals("Cover", text("headline"));
        // The issue page puts the picture at the same half-size place as the class's own stage.
        assertPlace("picture", 42, 60, 300, 200);

        // "In this issue" runs showContents() of global.js, which opens the contents popup.
        tap("contents-button");
        assertTrue(host.runUntil(h -> isShown("contents"), TIMEOUT));
        assertEquals(Boolean.TRUE, prefs().get("contentsShown"));
        // Its "Close" button toggles it again.
        tap("contents-close");
        assertTrue(host.runUntil(h -> !isShown("contents"), TIMEOUT));

        tap("next-button");
        // The jump names the target page exactly as iss1-p2, the first action handed over.
        assertEquals("iss1-p2", ((STJumpToPageAction) actions.get(0)).getPageId());
    }

    @Test
    public void sampleStageRendersItsViewsAtTheirPlaces() throws Exception {
        startOwnStage();
        // The listener's "stage", "scene" and "started" events must all have been recorded by the
        // time start() returns.
        assertTrue(events.toString(), events.contains("stage") && events.contains("scene") && events.contains("started"));
        // Stage units at half size.
        assertPlace("bar", 0, 0, 384, 50);
        // Stage 84,120 600x400 halved gives 42,60 300x200.
        assertPlace("picture", 42, 60, 300, 200);
        assertNotNull(((ImageView) view("picture")).getDrawable());
        // 84,560 600x120 halved gives 42,280 300x60.
        assertPlace("headline", 42, 280, 300, 60);
        assertEquals("Cover", text("headline"));
        // 84,900 200x80 halved gives 42,450 100x40.
        assertPlace("script-button", 42, 450, 100, 40);
        // A popup stays closed until an action opens it.
        assertFalse(isShown("info"));
    }

    @Test
    public void jumpToPageAndTogglePopupActionsTakeEffect() throws Exception {
        startOwnStage();
        tap("toggle-button");
        assertTrue(host.runUntil(h -> isShown("info"), TIMEOUT));
        // The popup's frame and its text at the stage scale.
        assertPlace("note", 60, 110, 180, 50);
        tap("toggle-button");
        assertTrue(host.runUntil(h -> !isShown("info"), TIMEOUT));

        // A jump to another page leaves the page: the engine hands it to the reader.
        tap("next-button");
        assertEquals(1, actions.size());
        assertEquals("p2", ((STJumpToPageAction) actions.get(0)).getPageId());
    }

    @Test
    public void globalScriptChangesAWidgetThroughSte() throws Exception {
        startOwnStage();
        tap("script-button");
        assertTrue(host.runUntil(h -> isShown("info"), TIMEOUT));
        // The script read the picture's place from _ste.getElementById.
        assertEquals(42, prefs().get("pictureX"));
    }

    @Test
    public void scriptErrorsAreReportedNotThrown() throws Exception {
        // A second global script that does not parse is reported once the page's engine is set.
        start(ownStage(), "page.xml", GLOBAL_JS, "function unfinished( {");
        assertTrue(host.runUntil(h -> hasError("Could not load the script"), TIMEOUT));

        // broken() reads an undefined variable, so the call fails inside the script.
        tap("broken-button");
        assertTrue(host.runUntil(h -> hasError("Could not execute the function: broken"), TIMEOUT));
        // The page goes on: the engine runs and a later action still works.
        assertTrue(engine.isPlaying());
        tap("toggle-button");
        assertTrue(host.runUntil(h -> isShown("info"), TIMEOUT));
    }

    @Test
    public void scriptedActionWithoutItsTargetIsReported() throws Exception {
        startOwnStage();
        // The event lacks a popupId, so no action can be built from it and the popup stays closed.
        scripts.loadGlobalScript("function openNothing() { ste.fireEvent({actionType: 'TogglePopup'}); }");
        scripts.executeJsFunction("openNothing", new Object[0]);
        assertTrue(host.runUntil(h -> hasError("The action could not be created"), TIMEOUT));
        assertFalse(isShown("info"));
    }

    @Test
    public void missingPageIsReportedAsLoadError() throws Exception {
        engine = createEngine(ownStage());
        // The engine is built but never started; the missing file is reported through onLoadError
        // with a message that starts with the page name.
        engine.loadFile("nothing.xml");
        assertTrue(host.runUntil(h -> events.stream().anyMatch(e -> e.startsWith("error nothing.xml")), TIMEOUT));
        // A failed load leaves the engine without a stage controller.
        assertEquals(null, engine.getStageController());
    }

    @Test
    public void alertClosedWithBackLetsTheScriptGoOn() throws Exception {
        startOwnStage();
        // afterAlert is set by the statement after the alert call, so it shows whether the script
        // got past the alert.
        scripts.loadGlobalScript("function note() { ste.alert('Note', 'Saved'); _ste.setState('afterAlert', true); }");
        scripts.executeJsFunction("note", new Object[0]);
        assertTrue(host.runUntil(h -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), TIMEOUT));

        // The reader leaves the alert with the back key instead of its button.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        // Polls for afterAlert to show that closing the alert with the back key lets the script
        // continue.
        assertTrue(host.runUntil(h -> Boolean.TRUE.equals(prefs().get("afterAlert")), TIMEOUT));
    }

    @Test
    public void secondTapBeforeAFadeThroughTransitionStartsMovesOnWithoutFailing() throws Exception {
        final File dir = ownStage();
        // Three full-stage scenes linked by a tap-triggered fade through black; two quick taps
        // should end on s3.
        Files.write(new File(dir, "fade.xml").toPath(), ("<stage id=\"fade-stage\" width=\"768\" height=\"1024\"><meta version=\"1\" creator=\"test\"/>"
                + "<fadeThroughColorTransition trigger=\"tap\" fadeInTime=\"0.2\" fadeOutTime=\"0.2\" color=\"#000000\"/>"
                + "<scene id=\"s1\" duration=\"0\"><rect id=\"r1\" x=\"0\" y=\"0\" width=\"768\" height=\"1024\"/></scene>"
                + "<scene id=\"s2\" duration=\"0\"><rect id=\"r2\" x=\"0\" y=\"0\" width=\"768\" height=\"1024\"/></scene>"
                + "<scene id=\"s3\" duration=\"0\"><rect id=\"r3\" x=\"0\" y=\"0\" width=\"768\" height=\"1024\"/></scene>"
                + "</stage>").getBytes(StandardCharsets.UTF_8));
        start(dir, "fade.xml");
        // The second tap cancels the first transition before its overlay is laid out and started.
        tap("fade-stage");
        tap("fade-stage");
        // s3 visible and s2 hidden means the second tap skipped past s2 and did not leave both
        // scenes shown.
        assertTrue(host.runUntil(h -> isShown("s3") && !isShown("s2"), TIMEOUT));
        assertTrue(engine.isPlaying());
    }

    @Test
    public void savedStateWithANullEntryOrAnUnknownExtensionIsRestored() throws Exception {
        final StorytellingState saved = new StorytellingState();
        saved.putLong("page", 3);
        // A null string value is kept as a key, so hasKey stays true after the round trip.
        saved.putString("scene", null);
        final StorytellingState restored = StorytellingState.fromBytes(saved.toBytes());
        assertEquals(3, restored.getLong("page", -1));
        assertTrue(restored.hasKey("scene"));

        // A state with an extension type this version does not know, then a known key.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The packer comes from StorytellingState's own messagePack, so the bytes use the same
        // format as toBytes; the map is written as a flat sequence of key and value.
        final MessagePacker packer = StorytellingState.messagePack.newPacker(out);
        packer.packString("future");
        // An extension value of type 7 with a 3-byte payload, which fromBytes is expected to skip
        // along with its key.
        packer.packExtensionTypeHeader((byte) 7, 3);
        packer.writePayload(new byte[] {1, 2, 3});
        packer.packString("page");
        packer.packLong(5);
        packer.close();
        final StorytellingState foreign = StorytellingState.fromBytes(out.toByteArray());
        // The key after the skipped entry is still read, so skipping does not lose the reader's
        // place in the stream.
        assertEquals(5, foreign.getLong("page", -1));
        assertFalse(foreign.hasKey("future"));
    }

    @Test
    public void restoredStateEqualsTheSavedOne() throws Exception {
        final StorytellingState zoom = new StorytellingState();
        zoom.putFloat("scale", 1.5f);
        final StorytellingState saved = new StorytellingState();
        saved.putLong("page", 3);
        saved.putState("zoom", zoom);
        final StorytellingState restored = StorytellingState.fromBytes(saved.toBytes());
        // Equality and hash code take in the nested zoom state, so an equal round trip also gives
        // equal hashes.
        assertEquals(saved, restored);
        assertEquals(saved.hashCode(), restored.hashCode());
        restored.putLong("page", 4);
        // Changing one value after the round trip makes the two states unequal again.
        assertNotEquals(saved, restored);
    }

    @Test
    public void easeInStartsSlowlyAndEaseOutEndsSlowly() {
        // At a quarter of the time, ease-in has covered less than a quarter of the change and
        // ease-out more.
        assertTrue(AnimationHelper.interpolatorFor("ease-in").getInterpolation(0.25f) < 0.25f);
        assertTrue(AnimationHelper.interpolatorFor("ease-out").getInterpolation(0.25f) > 0.25f);
    }

    @Test
    public void imageLoadedWithinSquareBoundsKeepsItsAspectRatio() throws Exception {
        startOwnStage();
        // The engine's widget registry hands out its bitmap loader under this name.
        final AssetBitmapLoader loader = engine.getWidget("bitmapLoadingService");
        // img/p1.png is 120 x 80.
        final Bitmap bitmap = ((BitmapDrawable) loader.loadDrawable("img/p1.png", 60, 60)).getBitmap();
        // 120x80 scaled to fit within 60x60 uses min(60/120, 60/80) = 0.5 and gives 60x40.
        assertEquals("60x40", bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private File ownStage() throws IOException {
        final File dir = new File(folder.getRoot(), "content");
        // Built only once per test's temporary folder, so a second call such as start(ownStage(),
        // ...) after fade.xml was written reuses the folder unchanged.
        if (!dir.isDirectory()) {
            Files.createDirectories(new File(dir, "img").toPath());
            Files.write(new File(dir, "page.xml").toPath(), STAGE.getBytes(StandardCharsets.UTF_8));
            Files.copy(new File("stubs/data/content/iss1/img/p1.png").toPath(), new File(dir, "img/p1.png").toPath());
        }
        return dir;
    }

    private void startOwnStage() throws IOException {
        start(ownStage(), "page.xml", GLOBAL_JS);
    }

    /**
     * As the reader: the script engine loads the issue's global script when ready, the page's
     * engine loads the page, is shown and started, and becomes the script engine's current one.
     */
    private void start(final File content, final String page, final String... globalScripts) {
        // Registered before init so that onReady cannot fire before the listener is in place.
        scripts.addListener(new ScriptEngineListener() {
            @Override
            public void onReady(final ScriptEngine ready) {
                for (final String script : globalScripts) {
                    // The scripts load in the given order, so a script that fails to parse comes
                    // after the ones before it have loaded.
                    ready.loadGlobalScript(script);
                }
                // Runs after them on the script engine's thread: tells the test they are loaded.
                ready.loadGlobalScript("_ste.setState('loaded', true);");
            }

            @Override
            public void onDestroy(final ScriptEngine destroyed) {
            }
        });
        scripts.init();
        scriptsStarted = true;
        engine = createEngine(content);
        engine.loadFile(page);
        // Waiting for both signals makes sure the page and the global scripts are ready before the
        // engine starts.
        assertTrue(events.toString(), host.runUntil(h -> events.contains("loaded") && prefs().containsKey("loaded"), TIMEOUT));
        engine.start();
        // Set after start; the reported script errors in scriptErrorsAreReportedNotThrown appear
        // only once the engine is set here.
        scripts.setCurrentStorytellingEngine(engine);
        // Gives the posted layout and start work a short time to run before the test looks at
        // views.
        host.runFor(100);
    }

    private StorytellingEngine createEngine(final File content) {
        final StorytellingConfig config = new ConfigBuilder()
                .setContentProvider(new FileContentProvider(content.getAbsolutePath()))
                .setLayoutStrategy(new FitInsideLayout())
                .setEngineListener(listener)
                .setActionHandler(handler)
                .setScriptEngine(scripts)
                .build();
        // The registry keeps engines per activity and builds one from this config when none
        // exists.
        final StorytellingEngine created = ActivityEngineRegistry.forActivity(activity).getOrCreateEngine(config);
        // Putting the engine's view into the activity gives its views a layout, which the size and
        // place checks need.
        activity.setContentView(created.getView());
        return created;
    }

    private View view(final String widgetId) {
        final View view = engine.getView().findViewWithTag(widgetId);
        assertNotNull(widgetId, view);
        return view;
    }

    private void tap(final String widgetId) {
        // performClick returns true only when a click listener ran, so the assert also proves the
        // widget reacts to taps.
        assertTrue(widgetId, view(widgetId).performClick());
    }

    private boolean isShown(final String widgetId) {
        // isShown is true only when the view and every ancestor are visible, so a view inside a
        // closed popup counts as hidden.
        return view(widgetId).isShown();
    }

    private String text(final String widgetId) {
        return ((TextView) view(widgetId)).getText().toString();
    }

    /** Place and size of a widget's view on the engine's view, in pixels. */
    private void assertPlace(final String widgetId, final int x, final int y, final int width, final int height) {
        final int[] root = new int[2];
        engine.getView().getLocationInWindow(root);
        final View view = view(widgetId);
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        assertEquals(widgetId, x + "," + y + " " + width + "x" + height,
                (at[0] - root[0]) + "," + (at[1] - root[1]) + " " + view.getWidth() + "x" + view.getHeight());
    }

    private boolean hasError(final String text) {
        // An entry matches only when its full text carries the [ERROR] level and its message
        // contains the given words.
        return engine.getLog().getMessages().stream().anyMatch(m -> m.toString().contains("[ERROR]") && m.getMessage().contains(text));
    }

    private java.util.Map<String, ?> prefs() {
        // Mode 0 is MODE_PRIVATE; the tests expect values set through _ste.setState to show up in
        // this preferences file.
        return activity.getSharedPreferences("test_issue", 0).getAll();
    }

    private static String read(final File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Records the engine's callbacks by what they report (see StorytellingEngineImpl.setState). */
    private class RecordingListener implements EngineListener {

        @Override
        public void onEngineLoaded(final StorytellingEngine storytellingEngine) {
            // "loaded" is the event start() waits for before it starts the engine.
            events.add("loaded");
        }

        @Override
        public void onStageLoaded(final STStage stage) {
            events.add("stage");
        }

        @Override
        public void onSceneLoaded(final STScene scene) {
            events.add("scene");
        }

        @Override
        public void onEngineLoading(final String message, final StorytellingEngine storytellingEngine) {
            events.add("loading");
        }

        @Override
        public void onLoadError(final String message, final Exception e) {
            // The message is kept after "error " so a test can match the failed page's name.
            events.add("error " + message);
        }

        @Override
        public void onEngineStarted(final StorytellingEngine storytellingEngine) {
            events.add("started");
        }

        @Override
        public void onEnginePaused(final StorytellingEngine storytellingEngine) {
            events.add("paused");
        }

        @Override
        public void onEngineStopped(final StorytellingEngine storytellingEngine) {
            events.add("stopped");
        }

        @Override
        public void onEngineDestroyed(final StorytellingEngine storytellingEngine) {
            events.add("destroyed");
        }
    }
}
