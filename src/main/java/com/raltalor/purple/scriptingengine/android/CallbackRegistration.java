/*
 * Carries one REGISTER_CALLBACK request on the engine Handler queue; handleMessage passes the
 * three values, with the ScriptAPI instance, to the JS engine.
 */
package com.raltalor.purple.scriptingengine.android;

class CallbackRegistration {

    final ScriptEngineImpl engine;
    private final String methodName;
    private final String jsName;
    private final Class<?>[] parameterTypes;

    /**
     * registerCallbackClass sends the same Java method name as both methodName and jsName.
     */
    public CallbackRegistration(final ScriptEngineImpl engine, final String methodName, final String jsName, final Class[] parameterTypes) {
        this.engine = engine;
        this.methodName = methodName;
        this.jsName = jsName;
        this.parameterTypes = parameterTypes;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getJsName() {
        return jsName;
    }

    public Class<?>[] getParameterTypes() {
        return parameterTypes;
    }
}
