// Replacement written for this project: the J2V8 classes the scripting engine uses, handing on to Mozilla Rhino (org.mozilla:rhino), since J2V8 is not served.
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

/**
 * A JavaScript array of a runtime, e.g. the arguments of a function call.
 */
public class V8Array extends V8Object {

    V8Array(V8 runtime, NativeArray array) {
        super(runtime, array);
    }

    /**
     * The elements as JavaScript values.
     */
    Object[] toArray() {
        Scriptable array = getScriptable();
        return array instanceof NativeArray ? ((NativeArray) array).toArray() : new Object[0];
    }
}
