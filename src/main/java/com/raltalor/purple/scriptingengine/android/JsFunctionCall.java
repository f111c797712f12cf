/*
 * Payload for EXECUTE_JS_FUNCTION; handleMessage calls the JS function by name with these args,
 * and an exception is logged and reported through ScriptAPI.error.
 */
package com.raltalor.purple.scriptingengine.android;

class JsFunctionCall {

    final ScriptEngineImpl engine;
    private final String name;

    private final Object[] args;

    public JsFunctionCall(final ScriptEngineImpl engine, final String name, final Object[] args) {
        this.engine = engine;
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public Object[] getArgs() {
        return args;
    }
}
