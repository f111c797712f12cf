/*
 * Drives the app on a Robolectric phone screen from launch through the category chooser, the
 * kiosk, each drawer entry, search, preview, purchase sign-in, subscriptions, the reader and a
 * saved bookmark, tapping each control at the centre of its visible part. After each screen
 * appears, check settles it and walks its view tree, recording in faults every visible view whose
 * id is a static int of ViewIds that has no size, is clipped outside a scrolling parent, has no
 * words, is shorter than one line, or is an image button without an image. Faults collect rather
 * than fail at once, so one run reports every screen, and the test fails at the end with them all.
 * touch and settle advance the host's clock so animations and posted work can run.
 */
package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.SearchView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.KioskPurchaseIssueFragment;
import com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewActivity;
import com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a phone of 360 by 740 dp, followed by touches at the places the
 * controls are drawn: each view the code looks up that shows has a size, lies on the screen (or in
 * a part that scrolls) and takes the touch that leads on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneWalkTest {

    private StandInServer server;

    /**
     * Built once for each test instance, and host is read from it right after, so every step
     * drives that same host object.
     */
    private final KioskApp app = new KioskApp();

    private final AppHost host = app.host;

    /** The faults found on the screens walked through, one line each. */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, which JUnit runs even when the test
        // fails.
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachWayInFromTheStartIsShownAndTakesItsTouch() {
        host.leaveFirstRunCategoryToTest().start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> app.categoryChooser() != null, KioskApp.TIMEOUT));
        touch(check("category chooser", dialog()).findViewById(ViewIds.btn_select_category));
        // screenText is the assertion message, so a timeout shows what was on screen; the kiosk is
        // checked only once four issue cards show.
        assertTrue(host.screenText(), host.runUntil(h -> KioskApp.isSynced() && cards() == 4, KioskApp.TIMEOUT));
        check("kiosk", screen());
        touch(screen().findViewById(ViewIds.action_spinner_publications));
        // Choosing an entry must also close the drop-down, which the next line checks on the
        // latest popup.
        touch(text(check("publications", popup()), "All issues"));
        assertFalse(popupShowing());

        openDrawer();
        touch(text(screen(), "Bookmarks"));
        assertTrue(host.runUntil(h -> h.fragment(BookmarksFragment.class) != null, 5000));
        check("bookmarks", screen());
        host.back();

        openDrawer();
        touch(text(screen(), "App info"));
        assertTrue(host.runUntil(h -> h.isShowing(AppInfoActivity.class), 5000));
        touch(check("app info", screen()).findViewById(ViewIds.notice_name));
        assertTrue(host.runUntil(h -> dialog() != null, 5000));
        check("licence", dialog());
        // The licence dialog is dismissed directly; back then leaves app info, and closeDrawer
        // closes the drawer that stayed open beneath it.
        ShadowDialog.getLatestDialog().dismiss();
        host.back();
        closeDrawer();

        openDrawer();
        touch(text(screen(), "Settings"));
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 5000));
        // The state is read before the tap, so the check holds whichever way the stored setting
        // starts.
        final CompoundButton toggle = (CompoundButton) check("settings", screen()).findViewById(ViewIds.toggle);
        final boolean wasOn = toggle.isChecked();
        touch(toggle);
        assertTrue(toggle.isChecked() != wasOn);
        host.back();
        closeDrawer();

        openDrawer();
        touch(screen().findViewById(ViewIds.search_button));
        ((SearchView) screen().findViewById(ViewIds.edit_search_field)).setQuery("magnolias", true);
        // Both the search fragment and a result text must appear, so the check waits for the
        // results and not just the empty screen.
        assertTrue(host.runUntil(h -> h.fragment(KioskSearchFragment.class) != null && findText(screen(), "Gardens") != null, KioskApp.TIMEOUT));
        check("search", screen());
        host.back();

        touch(text(screen(), "Alps"));
        assertTrue(host.runUntil(h -> h.isShowing(KioskIssuePreviewActivity.class), 5000));
        check("preview", screen());
        host.back();

        // near finds the control inside the card that holds this title, not the first such button
        // in the window.
        touch(near("Autumn Special", ViewIds.btn_issue_control));
        assertTrue(host.runUntil(h -> h.fragment(KioskPurchaseIssueFragment.class) != null, 5000));
        ((EditText) check("purchase", screen()).findViewById(ViewIds.edit_username)).setText("reader");
        ((EditText) screen().findViewById(ViewIds.edit_password)).setText("wrong");
        touch(screen().findViewById(ViewIds.btn_entitlement_login_logout));
        assertTrue(host.runUntil(h -> dialog() != null, KioskApp.TIMEOUT));
        check("sign-in failed", dialog());
        ShadowDialog.getLatestDialog().dismiss();
        host.back();

        touch(near("Autumn Special", ViewIds.btn_issue_subscribe));
        assertTrue(host.runUntil(h -> h.fragment(KioskManageSubscriptionsFragment.class) != null, 5000));
        check("subscriptions", screen());
        host.back();

        // The first tap changes the card; the walk waits until the same button's text reads Open,
        // ignoring case, before the second tap opens the reader.
        touch(near("Alps", ViewIds.btn_issue_control));
        assertTrue(host.runUntil(h -> "Open".equalsIgnoreCase(near("Alps", ViewIds.btn_issue_control).getText().toString()), KioskApp.TIMEOUT));
        touch(near("Alps", ViewIds.btn_issue_control));
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), KioskApp.TIMEOUT));
        host.runFor(3000);
        touch(check("reader", screen()).findViewById(ViewIds.menu_open_toc));
        check("contents", popup());
        // Taps the second row (index 1) of the contents list; choosing a row must close the
        // contents popup.
        touch(((ViewGroup) popup().findViewById(ViewIds.list_toc)).getChildAt(1));
        assertFalse(popupShowing());
        // The bookmark set here is what the later Bookmarks screen must list, with a title whose
        // tap opens the reader again.
        touch(screen().findViewById(ViewIds.menu_toggle_bookmark));
        host.back();

        openDrawer();
        touch(text(screen(), "Bookmarks"));
        assertTrue(host.runUntil(h -> h.fragment(BookmarksFragment.class) != null, 5000));
        touch(check("bookmark", screen()).findViewById(ViewIds.txt_title));
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), KioskApp.TIMEOUT));

        // All faults from every screen are reported together, one per line.
        if (!faults.isEmpty()) {
            fail(String.join("\n", faults));
        }
    }

    private void openDrawer() {
        touch(screen().findViewById(ViewIds.left_side_panel_button));
        check("drawer", screen());
    }

    /** The back key closes the drawer that stayed open under the screen its entry opened. */
    private void closeDrawer() {
        // The drawer is fetched before back so the same view can be checked afterwards; the first
        // assertion makes sure back closes a drawer instead of leaving the screen.
        final DrawerLayout drawer = (DrawerLayout) screen().findViewById(ViewIds.drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        host.back();
        // The drawer slides only while it is drawn, so it must be settled before its visibility is
        // checked.
        settle(screen());
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    /** The current activity's window. */
    private View screen() {
        // The decor view, so lookups reach the whole window, the drawer included.
        return host.current().getWindow().getDecorView();
    }

    /** The window of the showing popup (a drop-down, the contents). */
    private static View popup() {
        // Asserting first stops a dismissed earlier popup from being returned; the content view's
        // root is the popup's own window root.
        assertTrue(popupShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
    }

    private static boolean popupShowing() {
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** The window of the showing dialog, or null. */
    private static View dialog() {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Null once the latest dialog is dismissed, so waiting on a non-null result waits for a
        // new dialog.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private int cards() {
        final List<View> found = new ArrayList<>();
        collect(screen(), ViewIds.kiosk_issue_info, found);
        return found.size();
    }

    private static void collect(final View view, final int id, final List<View> found) {
        // A match is added before its children are searched, and only views that are shown count,
        // so hidden cards are not counted.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown view with the given text in the window. */
    private View text(final View root, final String text) {
        final View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("No text " + text + " on\n" + host.screenText());
        }
        return found;
    }

    private static View findText(final View view, final String text) {
        // Depth-first in child order; the first shown TextView whose text matches exactly, case
        // included, wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with the given id in the nearest parent of the given text that holds one. */
    private TextView near(final String text, final int id) {
        // Climbs from the text's view; the first ancestor holding the id wins, and the loop ends
        // at the window root, whose parent is not a View. The found view must be a TextView or the
        // cast fails.
        for (View scope = text(screen(), text); scope.getParent() instanceof View; ) {
            scope = (View) scope.getParent();
            if (scope.findViewById(id) != null) {
                return (TextView) scope.findViewById(id);
            }
        }
        throw new AssertionError("Nothing near " + text);
    }

    /**
     * Lets the window's animations end (a drawer slides on while it is drawn) and checks each view
     * the code looks up that shows in it.
     */
    private View check(final String screen, final View root) {
        settle(root);
        check(screen, root, false);
        return root;
    }

    /** Runs the window's animations to their end: a drawer or a scroll moves on only while it is drawn. */
    private void settle(final View root) {
        // Four rounds of 250 ms, each drawing the window into a new bitmap of its size;
        // Bitmap.createBitmap throws if the root has not been laid out and has zero width or
        // height.
        for (int i = 0; i < 4; i++) {
            host.runFor(250);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void check(final String screen, final View view, final boolean scrolls) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (USED.contains(view.getId())) {
            final Rect place = place(view);
            final Rect shown = new Rect();
            final String name = screen + ": " + view.getResources().getResourceEntryName(view.getId());
            // Only the first matching rule is reported for a view. A zero-size group is allowed
            // when it has no visible child, because an empty container may take no room.
            if ((view.getWidth() == 0 || view.getHeight() == 0) && !(view instanceof ViewGroup && !showsChild((ViewGroup) view))) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolls && view.getWidth() > 0 && view.getHeight() > 0 && (!view.getGlobalVisibleRect(shown) || !shown.equals(place))) {
                faults.add(name + " at " + place.toShortString() + " shows only " + shown.toShortString());
            } else if ((view instanceof EditText || view instanceof Button && !(view instanceof CompoundButton)) && TextUtils.isEmpty(((TextView) view).getText())
                    && TextUtils.isEmpty(((TextView) view).getHint())) {
                faults.add(name + " has no word");
            } else if (view instanceof TextView && view.getHeight() < ((TextView) view).getLineHeight()) {
                faults.add(name + " is " + view.getHeight() + " px high for a line of " + ((TextView) view).getLineHeight() + " px");
            } else if (view instanceof ImageButton && ((ImageButton) view).getDrawable() == null) {
                faults.add(name + " has no image");
            }
        }
        // Once true it stays true for the whole subtree, so children of lists, recyclers, scroll
        // views and pagers skip the clip rule; the scroller itself is checked with its parent's
        // flag.
        final boolean inScroller = scrolls || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof ViewPager;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(screen, ((ViewGroup) view).getChildAt(i), inScroller);
        }
    }

    private static boolean showsChild(final ViewGroup group) {
        // Looks only at direct children and their visibility flag.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Window coordinates plus the view's own size, for comparison with its visible rect.
     */
    private static Rect place(final View view) {
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap at the middle of the part of the view that shows, through its window. */
    private void touch(final View view) {
        if (view != null) {
            // Settling first lets the view reach its final place before its visible part is
            // measured.
            settle(view.getRootView());
        }
        final Rect shown = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("Nothing to touch: " + view + " on\n" + host.screenText());
        }
        final long now = SystemClock.uptimeMillis();
        // Down and up land at the same point, the up 100 ms later; both are sent to the window
        // root so hit-testing picks the target as for a real tap, and a view covering the centre
        // would take the touch instead. A shown rect of (0,0,1080,168) is tapped at (540,84).
        for (final int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            final MotionEvent event = MotionEvent.obtain(now, now + (action == MotionEvent.ACTION_UP ? 100 : 0), action,
                    shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Gives click handlers, transitions and posted work a second of clock before the next
        // step.
        host.runFor(1000);
    }

    /** The ids the code looks views up by. */
    private static final Set<Integer> USED = new HashSet<>();

    static {
        for (final Field field : ViewIds.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    // Any access failure is rethrown, so the class fails to load instead of
                    // silently skipping an id.
                    USED.add(field.getInt(null));
                } catch (final IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
