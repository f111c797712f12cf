package com.raltalor.purple.scriptingengine.android;

/**
 * Listener for the {@link ScriptEngine}
 */
public interface ScriptEngineListener {

    /**
     * Callback method for the case that the ScriptEngine is ready.
     *
     * @param pScriptEngine The ScriptEngine that is ready.
     */
    void onReady(ScriptEngine pScriptEngine);

    /**
     * Callback for the case, that the ScriptEngine has been destroyed.
     *
     * @param pScriptEngine The ScriptEngine that was destroyed
     */
    void onDestroy(ScriptEngine pScriptEngine);
}
