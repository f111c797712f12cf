/*
 * Handler message codes; ScriptEngineImpl sends ordinal() as what and decodes it via values().
 */
package com.raltalor.purple.scriptingengine.android;

enum EngineAction {
    INIT_ENGINE,
    REGISTER_CALLBACK,
    LOAD_SCRIPT,
    EXECUTE_JS_FUNCTION,
    TERMINATE_ENGINE
}
