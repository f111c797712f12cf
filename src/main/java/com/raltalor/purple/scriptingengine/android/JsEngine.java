/*
 * A JavaScript runtime that loads scripts, exposes Java callbacks, calls global functions and is
 * finally destroyed.
 */
package com.raltalor.purple.scriptingengine.android;

public interface JsEngine {

    void loadScript(String script);

    void registerCallbackMethod(Object object, String jsFunctionName, String jsName, Class<?>[] parameterTypes);

    void executeJsFunction(String functionName, Object[] parameterValues);

    void destroy();
}
