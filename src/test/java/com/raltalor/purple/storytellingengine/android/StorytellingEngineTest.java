package com.raltalor.purple.storytellingengine.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.scriptingengine.android.ScriptEngineImpl;
import com.raltalor.purple.scriptingengine.android.ScriptEngineListener;
import com.raltalor.purple.storytellingengine.android.layout.FitInsideLayout;
import com.raltalor.purple.storytellingengine.android.provider.FileContentProvider;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class StorytellingEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AppHost host = new AppHost();
    private final List<String> events = new ArrayList<>();
    private final List<StorytellingAction> actions = new ArrayList<>();

    private final EngineListener listener = new EngineListener() {
        public void onEngineLoaded(StorytellingEngine e) { events.add("loaded"); }
        public void onStageLoaded(STStage s) { events.add("stage"); }
        public void onSceneLoaded(STScene s) { events.add("scene"); }
        public void onEngineError(String m, StorytellingEngine e) { events.add("loading"); }
        public void onLoadError(String m, Exception e) { events.add("error " + e); e.printStackTrace(); }
        public void onEngineStarted(StorytellingEngine e) { events.add("started"); }
        public void onEngineStopped(StorytellingEngine e) { events.add("stopped"); }
        public void onEngineResumed(StorytellingEngine e) { events.add("resumed"); }
        public void onEnginePaused(StorytellingEngine e) { events.add("destroyed"); }
    };
    private final ActionHandler handler = actions::add;

    static final String STAGE = "<stage id=\"page\" width=\"768\" height=\"1024\"><meta version=\"1\" creator=\"test\"/>\n"
            + "<scene id=\"s1\" duration=\"0\">\n"
            + "<rect id=\"box\" x=\"0\" y=\"0\" width=\"768\" height=\"100\"><style backgroundColor=\"#FF0000\"/></rect>\n"
            + "<image id=\"picture\" x=\"84\" y=\"120\" width=\"600\" height=\"400\" imageURL=\"img/p1.png\"/>\n"
            + "<textFrame id=\"headline\" x=\"84\" y=\"560\" width=\"600\" height=\"120\"><p>Cover</p></textFrame>\n"
            + "<rect id=\"button\" x=\"84\" y=\"900\" width=\"200\" height=\"80\"><style backgroundColor=\"#0000FF\"/><activate><scriptAction jsFunction=\"openInfo\"/></activate></rect>\n"
            + "<rect id=\"next\" x=\"484\" y=\"900\" width=\"200\" height=\"80\"><activate><jumpToPage pageID=\"iss1-p2\"/></activate></rect>\n"
            + "<rect id=\"opener\" x=\"300\" y=\"900\" width=\"100\" height=\"80\"><activate><togglePopup popupID=\"info\"/></activate></rect>\n"
            + "<popup id=\"info\" x=\"100\" y=\"200\" width=\"400\" height=\"300\" backgroundColor=\"#80000000\">\n"
            + "<textFrame id=\"note\" x=\"20\" y=\"20\" width=\"360\" height=\"100\"><p>Details</p></textFrame></popup>\n"
            + "</scene></stage>";

    static final String GLOBAL = "function openInfo() {\n"
            + " var p = ste.getElementById('picture');\n"
            + " ste.setState('pictureX', p.positionX);\n"
            + " ste.fireEvent({actionType: 'TogglePopup', popupId: 'info'});\n"
            + "}\n"
            + "function broken() { undefinedThing.call(); }\n";

    @Test
    public void rendersSamplePage() throws Exception {
        File dir = folder.newFolder("content");
        Files.write(new File(dir, "page.xml").toPath(), STAGE.getBytes(StandardCharsets.UTF_8));
        new File(dir, "img").mkdirs();
        Files.copy(new File("stubs/data/content/iss1/img/p1.png").toPath(), new File(dir, "img/p1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScriptEngine scripts = new ScriptEngineImpl(activity, "test/issue");
        scripts.addListener(new ScriptEngineListener() {
            public void onReady(ScriptEngine e) { e.loadGlobalScript(GLOBAL); }
            public void onDestroy(ScriptEngine e) { }
        });
        scripts.init();
        StorytellingConfig config = new ConfigBuilder().setContentProvider(new FileContentProvider(dir.getAbsolutePath()))
                .setLayoutStrategy(new FitInsideLayout()).setEngineListener(listener).setLoadListener(handler).setScriptEngine(scripts).build();
        StorytellingEngine engine = ActivityEngineRegistry.forActivity(activity).getOrCreateEngine(config);
        scripts.setCurrentStorytellingEngine(engine);
        activity.setContentView(engine.getView());
        engine.loadFile("page.xml");
        assertTrue(events.toString(), host.runUntil(h -> events.contains("loaded") || events.stream().anyMatch(s -> s.startsWith("error")), 5000));
        engine.start();
        host.runFor(300);
        System.out.println(events);
        dump(engine.getView(), 0);
        engine.getView().findViewWithTag("button").performClick();
        host.runFor(1000);
        dump(engine.getView(), 0);
        System.out.println("prefs " + activity.getSharedPreferences("test_issue", 0).getAll());
        engine.getView().findViewWithTag("next").performClick();
        System.out.println("actions " + actions);
        engine.getView().findViewWithTag("opener").performClick();
        host.runFor(1000);
        System.out.println("after opener " + engine.getView().findViewWithTag("info").getVisibility());
        scripts.executeJsFunction("broken", new Object[0]);
        host.runFor(500);
        System.out.println("log " + engine.getLog().getMessages());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(384, 512, android.graphics.Bitmap.Config.ARGB_8888);
        engine.getView().draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/engines-shot.png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        sb.append(v.getClass().getSimpleName()).append(" tag=").append(v.getTag()).append(" vis=").append(v.getVisibility())
                .append(" at ").append(loc[0]).append(',').append(loc[1]).append(" size ").append(v.getWidth()).append('x').append(v.getHeight()).append(" a=").append(v.getAlpha());
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}
