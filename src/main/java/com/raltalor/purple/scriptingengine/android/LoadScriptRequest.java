/*
 * Payload for LOAD_SCRIPT; on a load failure the error is shown, or queued until a storytelling
 * engine is set.
 */
package com.raltalor.purple.scriptingengine.android;

class LoadScriptRequest {

    final ScriptEngineImpl engine;
    private final String script;

    public LoadScriptRequest(final ScriptEngineImpl engine, final String script) {
        this.engine = engine;
        this.script = script;
    }

    public String getScript() {
        return script;
    }
}
