/*
 * Defers firing a storytelling action: the factory captures the API object, the action and a
 * script string, and run passes the action and script to ScriptAPI.fireAction on whatever thread
 * executes it.
 */
package com.raltalor.purple.scriptingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

final class FireEventRunnable implements Runnable {

    private final ScriptAPI api;
    private final StorytellingAction action;
    private final String script;

    private FireEventRunnable(final ScriptAPI api, final StorytellingAction action, final String script) {
        this.api = api;
        this.action = action;
        this.script = script;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static Runnable create(ScriptAPI api, StorytellingAction action, String script) {
        return new FireEventRunnable(api, action, script);
    }

    @Override
    public void run() {
        api.fireAction(action, script);
    }
}
