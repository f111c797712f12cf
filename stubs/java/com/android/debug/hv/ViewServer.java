// Replacement written for this project (not Romain Guy's ViewServer, which is no Maven artifact): only the members the app calls.
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of the windows (activities and views) an app exposes to the hierarchy viewer, and of
 * the window that has focus. The original also serves them to the viewer over a local socket; this
 * replacement keeps the registry only and opens no socket.
 */
public class ViewServer {

    private static ViewServer instance;

    /**
     * Registered windows: an activity or a view, with its name.
     */
    private final Map<Object, String> windows = new LinkedHashMap<>();

    private Object focusedWindow;

    private ViewServer() {
    }

    /**
     * @param context any context of the app
     *
     * @return the one instance of the app
     */
    public static synchronized ViewServer get(final Context context) {
        // Unlike the public ViewServer, get here ignores the context and starts no server.
        if (instance == null) {
            instance = new ViewServer();
        }
        return instance;
    }

    /**
     * Adds the window of the activity, named after its class. The activity's views are not
     * touched, so this may be called before its content is set.
     */
    public synchronized void addWindow(final Activity activity) {
        windows.put(activity, activity.getClass().getCanonicalName() + "/" + Integer.toHexString(activity.hashCode()));
    }

    public synchronized void addWindow(final View view, final String name) {
        windows.put(view, name);
    }

    public synchronized void removeWindow(final Activity activity) {
        removeKey(activity);
    }

    public synchronized void removeWindow(final View view) {
        removeKey(view);
    }

    public synchronized void setFocusedWindow(final Activity activity) {
        focusedWindow = activity;
    }

    private void removeKey(final Object window) {
        windows.remove(window);
        if (focusedWindow == window) {
            focusedWindow = null;
        }
    }
}
