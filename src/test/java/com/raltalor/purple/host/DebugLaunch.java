package com.raltalor.purple.host;

import com.raltalor.purple.android.app.purple.RoutingActivity;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scratch: the launcher with debug logs (not committed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class DebugLaunch {
    @Test
    public void start() throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", System.getProperty("purple.log", "debug"));
        final java.lang.reflect.Method init = Class.forName("org.slf4j.impl.SimpleLogger").getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);
        final StandInServer server = StandInServer.fromProject().start();
        try {
            final String uri = System.getProperty("purple.uri");
            final AppHost host = new AppHost().start(uri == null || uri.isEmpty() ? AppHost.launcherIntent() : AppHost.deepLink(uri));
            host.runUntil(h -> !(h.current() instanceof SplashActivity) && !(h.current() instanceof RoutingActivity), 15000);
            host.runFor(Long.getLong("purple.settle", 3000L));
            final Object ctx = ((com.raltalor.purple.android.app.purple.kiosk.KioskLauncher) org.robolectric.RuntimeEnvironment.getApplication()).getKioskContext();
            System.out.println("ctx=" + ctx);
            final java.lang.reflect.Field f = ctx.getClass().getDeclaredField("purpleKioskManager");
            f.setAccessible(true);
            final Object m = f.get(ctx);
            System.out.println("manager=" + m);
            if (m != null) {
                for (String n : new String[]{"kiosk", "syncInProgress", "categorySelectionStatus", "lastRefreshTime"}) {
                    final java.lang.reflect.Field g = m.getClass().getDeclaredField(n);
                    g.setAccessible(true);
                    System.out.println(n + "=" + g.get(m));
                }
            }
            if (m != null) {
                final com.raltalor.purple.android.kiosk.purple.model.database.Kiosk k = ((com.raltalor.purple.android.kiosk.purple.PurpleKioskManager) m).getKiosk();
                final com.raltalor.purple.android.kiosk.KioskPurchasesManager pm = ((com.raltalor.purple.android.kiosk.KioskContext) ctx).getPurchasesManager();
                if (k != null) for (com.raltalor.purple.android.kiosk.purple.model.database.Publication p : k.getPublications()) {
                    System.out.println("pub " + p.getId() + " " + p.getDisplayName() + " issues=" + p.getIssues().size());
                    for (com.raltalor.purple.android.kiosk.purple.model.database.Issue i : p.getIssues()) System.out.println("  issue " + i.getIssueId() + " avail=" + pm.isIssueAvailable(i));
                }
            }
            final android.support.v7.widget.RecyclerView rv = host.current().findViewById(com.raltalor.purple.android.app.purple.ViewIds.grid_issues);
            System.out.println("rv items=" + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + (rv == null ? -1 : rv.getChildCount()) + " size=" + (rv == null ? "" : rv.getWidth() + "x" + rv.getHeight()));
            System.out.println("=== screen ===");
            System.out.print(host.screenText());
            host.writeScreenshot(new File("target/screen.png"));
        } finally {
            server.stop();
        }
    }
}
