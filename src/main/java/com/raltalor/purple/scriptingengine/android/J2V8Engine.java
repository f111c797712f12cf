/*
 * Wraps a J2V8 runtime as a JsEngine. The constructor creates the runtime and installs two global
 * objects, _ste and console, which receive registered Java callbacks. Scripts run through
 * loadScript, and global functions are called by name with Java arguments. destroy releases every
 * handle this class holds.
 */
package com.raltalor.purple.scriptingengine.android;

import android.content.Context;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;

import java.util.Arrays;

public class J2V8Engine implements JsEngine {

    private final V8Object mV8SteObject;

    private final V8Object mV8ConsoleObject;

    private V8 mV8Runtime;

    private final Context mAndroidContext;

    J2V8Engine(Context androidContext) {
        mAndroidContext = androidContext;

        // The app's data directory is passed to the runtime, and no global alias is set.
        mV8Runtime = V8.createV8Runtime(null, mAndroidContext.getApplicationInfo().dataDir);

        mV8SteObject = new V8Object(mV8Runtime);
        mV8Runtime.add("_ste", mV8SteObject);

        mV8ConsoleObject = new V8Object(mV8Runtime);
        mV8Runtime.add("console", mV8ConsoleObject);
    }

    @Override
    public void loadScript(String script) {
        mV8Runtime.executeVoidScript(script);
    }

    @Override
    public void registerCallbackMethod(Object object, String jsFunctionName, String jsName, Class<?>[] parameterTypes) {
        // Only the names log and error go on console, so scripts call console.log or
        // console.error; any other name is attached to _ste.
        if (jsFunctionName.equals("log") || jsFunctionName.equals("error")) {
            mV8ConsoleObject.registerJavaMethod(object, jsFunctionName, jsName, parameterTypes);
        } else {
            mV8SteObject.registerJavaMethod(object, jsFunctionName, jsName, parameterTypes);
        }
    }

    @Override
    public void executeJsFunction(String functionName, Object[] parameterValues) {
        // The global must hold a function. Its handle and the converted argument array are both
        // released after the call, once the JavaScript has run.
        V8Function v8Function = (V8Function) mV8Runtime.getObject(functionName);
        V8Array parameters = V8ObjectUtils.toV8Array(mV8Runtime, Arrays.asList(parameterValues));
        v8Function.call(mV8Runtime, parameters);
        v8Function.release();
        parameters.release();
    }

    @Override
    public void destroy() {
        // The child objects are released before the runtime that owns them.
        mV8SteObject.release();
        mV8ConsoleObject.release();
        mV8Runtime.release();
    }
}
