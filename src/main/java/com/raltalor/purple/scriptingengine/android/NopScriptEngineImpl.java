/*
 * A ScriptEngine that runs no scripts but still drives its listener lifecycle. init at once
 * reports onReady, and destroy reports onDestroy, both on the calling thread. Listeners join or
 * leave a concurrent set at any time. The storytelling engine, script loading and function calls
 * are accepted and ignored.
 */
package com.raltalor.purple.scriptingengine.android;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NopScriptEngineImpl implements ScriptEngine {

    /**
     * A copy-on-write set ignores duplicate listeners and can be changed while it is being
     * iterated.
     */
    private final Set<ScriptEngineListener> mScriptEngineListeners = new CopyOnWriteArraySet<>();

    @Override
    public void init() {
        notifyOnReady();
    }

    @Override
    public void destroy() {
        notifyOnDestroy();
    }

    @Override
    public void setCurrentStorytellingEngine(StorytellingEngine storytellingEngine) {
    }

    @Override
    public void loadGlobalScript(String globalScript) {
    }

    @Override
    public void executeJsFunction(String jsFunctionName, Object[] parameterValues) {
    }

    @Override
    public void addListener(ScriptEngineListener scriptEngineListener) {
        mScriptEngineListeners.add(scriptEngineListener);
    }

    @Override
    public void removeListener(ScriptEngineListener scriptEngineListener) {
        mScriptEngineListeners.remove(scriptEngineListener);
    }

    @Override
    public void notifyOnReady() {
        // Listeners are notified from a snapshot, so a listener that adds or removes listeners
        // inside its callback does not change this loop.
        Set<ScriptEngineListener> storytellingEngineListenersCopy =
                Collections.synchronizedSet(new HashSet<>(mScriptEngineListeners));
        for (ScriptEngineListener listener : storytellingEngineListenersCopy) {
            listener.onReady(this);
        }
    }

    @Override
    public void notifyOnDestroy() {
        Set<ScriptEngineListener> storytellingEngineListenersCopy =
                Collections.synchronizedSet(new HashSet<>(mScriptEngineListeners));
        for (ScriptEngineListener listener : storytellingEngineListenersCopy) {
            listener.onDestroy(this);
        }
    }
}
