// Replacement written for this project: the J2V8 classes the scripting engine uses, handing on to Mozilla Rhino (org.mozilla:rhino), since J2V8 is not served.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptableObject;

/**
 * A JavaScript runtime: a Rhino context entered on the creating thread with a standard global
 * scope. Like a J2V8 runtime it is used from that one thread only, and release() frees it.
 */
public class V8 extends V8Object {

    private final Context context;

    private final ScriptableObject globalScope;

    private V8(Context context, ScriptableObject globalScope) {
        super(globalScope);
        this.context = context;
        this.globalScope = globalScope;
        this.runtime = this;
    }

    /**
     * Creates a runtime on the current thread. A global alias makes the global object reachable
     * under that name too; the temp directory (where J2V8 unpacks its native library) is not
     * needed by Rhino.
     */
    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        Context context = ContextFactory.getGlobal().enterContext();
        // Interpreted mode works on every platform, including Android where no bytecode can be
        // generated.
        context.setOptimizationLevel(-1);
        context.setLanguageVersion(Context.VERSION_ES6);
        ScriptableObject scope = context.initStandardObjects();
        if (globalAlias != null) {
            ScriptableObject.putProperty(scope, globalAlias, scope);
        }
        return new V8(context, scope);
    }

    Context getContext() {
        checkReleased();
        return context;
    }

    ScriptableObject getGlobalScope() {
        return globalScope;
    }

    /**
     * Sets a property of the global object.
     */
    public void add(String key, V8Object value) {
        checkReleased();
        ScriptableObject.putProperty(globalScope, key, value.getScriptable());
    }

    /**
     * Runs a script in the global scope and drops its result.
     */
    public void executeVoidScript(String script) {
        checkReleased();
        context.evaluateString(globalScope, script, "script", 1, null);
    }

    /**
     * Returns the global property with the given name: a {@link V8Function} for a function, a
     * {@link V8Array} for an array, a {@link V8Object} otherwise (an empty one for undefined).
     */
    public V8Object getObject(String key) {
        checkReleased();
        // A string, number or boolean comes back undefined here; J2V8 throws V8ResultUndefined
        // instead.
        return wrap(this, ScriptableObject.getProperty(globalScope, key));
    }

    /**
     * Creates an array of JavaScript values converted from the given Java values (used by
     * V8ObjectUtils).
     */
    public V8Array newArray(Object[] values) {
        checkReleased();
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = Context.javaToJS(values[i], globalScope);
        }
        return new V8Array(this, (NativeArray) context.newArray(globalScope, converted));
    }

    /**
     * Leaves the Rhino context; must run on the thread that created the runtime.
     */
    @Override
    public void release() {
        // Unlike J2V8, objects still unreleased in the runtime do not make this throw.
        if (!isReleased()) {
            super.release();
            Context.exit();
        }
    }
}
