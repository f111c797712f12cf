// Replacement written for this project: the J2V8 classes the scripting engine uses, handing on to Mozilla Rhino (org.mozilla:rhino), since J2V8 is not served.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * A JavaScript function of a runtime.
 */
public class V8Function extends V8Object {

    V8Function(V8 runtime, Function function) {
        super(runtime, function);
    }

    /**
     * Calls the function with the receiver as "this" and returns its result as a Java value
     * (null for undefined).
     */
    public Object call(V8Object receiver, V8Array parameters) {
        Function function = (Function) getScriptable();
        Scriptable thisObject = receiver != null ? receiver.getScriptable() : runtime.getGlobalScope();
        Object[] args = parameters != null ? parameters.toArray() : new Object[0];
        Object result = function.call(runtime.getContext(), runtime.getGlobalScope(), thisObject, args);
        return result instanceof Undefined ? null : toJava(runtime, result, Object.class);
    }
}
