// Replacement written for this project: the J2V8 classes the scripting engine uses, handing on to Mozilla Rhino (org.mozilla:rhino), since J2V8 is not served.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A JavaScript object of a runtime. Java methods can be registered on it as JavaScript
 * functions; after release() it must not be used.
 */
public class V8Object {

    protected V8 runtime;

    private Scriptable scriptable;

    private boolean released;

    /**
     * Creates a new empty object in the given runtime.
     */
    public V8Object(V8 runtime) {
        this.runtime = runtime;
        this.scriptable = runtime.getContext().newObject(runtime.getGlobalScope());
    }

    V8Object(V8 runtime, Scriptable scriptable) {
        this.runtime = runtime;
        this.scriptable = scriptable;
    }

    V8Object(Scriptable scriptable) {
        this.scriptable = scriptable;
    }

    Scriptable getScriptable() {
        checkReleased();
        return scriptable;
    }

    /**
     * Whether this stands for undefined (no object behind it).
     */
    public boolean isUndefined() {
        return scriptable == null;
    }

    /**
     * Makes the public method {@code javaMethodName} with the given parameter types of the
     * receiver callable from JavaScript as {@code jsFunctionName} on this object. JavaScript
     * arguments are converted to the parameter types; whole numbers arrive as Integer where
     * the parameter is Object, like with V8.
     */
    public V8Object registerJavaMethod(final Object receiver, String javaMethodName, String jsFunctionName,
                                       Class<?>[] parameterTypes) {
        checkReleased();
        final Method method;
        try {
            method = receiver.getClass().getMethod(javaMethodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No public method " + javaMethodName + " on " + receiver.getClass(), e);
        }
        final V8 owner = runtime;
        BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Class<?>[] types = method.getParameterTypes();
                Object[] javaArgs = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    javaArgs[i] = toJava(owner, i < args.length ? args[i] : null, types[i]);
                }
                try {
                    Object result = method.invoke(receiver, javaArgs);
                    return method.getReturnType() == Void.TYPE ? Undefined.instance : Context.javaToJS(result, scope);
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }

            @Override
            public int getArity() {
                return method.getParameterTypes().length;
            }
        };
        function.setParentScope(owner.getGlobalScope());
        function.setPrototype(ScriptableObject.getFunctionPrototype(owner.getGlobalScope()));
        ScriptableObject.putProperty(scriptable, jsFunctionName, function);
        return this;
    }

    /**
     * Frees the object; using it afterwards throws IllegalStateException.
     */
    public void release() {
        released = true;
        scriptable = null;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Only release is checked; J2V8 also rejects calls from a thread other than the runtime's, and
     * nothing here does.
     */
    protected void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
    }

    /**
     * Converts a JavaScript value to the given Java parameter type.
     */
    static Object toJava(V8 runtime, Object value, Class<?> type) {
        boolean missing = value == null || value instanceof Undefined;
        if (value instanceof Wrapper) {
            value = ((Wrapper) value).unwrap();
        }
        if (type == String.class) {
            return missing ? null : Context.toString(value);
        } else if (type == Integer.TYPE || type == Integer.class) {
            return missing ? (type.isPrimitive() ? 0 : null) : (int) Context.toNumber(value);
        } else if (type == Long.TYPE || type == Long.class) {
            return missing ? (type.isPrimitive() ? 0L : null) : (long) Context.toNumber(value);
        } else if (type == Double.TYPE || type == Double.class) {
            return missing ? (type.isPrimitive() ? 0d : null) : Context.toNumber(value);
        } else if (type == Float.TYPE || type == Float.class) {
            return missing ? (type.isPrimitive() ? 0f : null) : (float) Context.toNumber(value);
        } else if (type == Boolean.TYPE || type == Boolean.class) {
            return missing ? (type.isPrimitive() ? Boolean.FALSE : null) : Context.toBoolean(value);
        }
        if (missing) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && Math.abs(number) <= Integer.MAX_VALUE) {
                return (int) number;
            }
            return number;
        }
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof Scriptable) {
            return wrap(runtime, value);
        }
        return value;
    }

    /**
     * Wraps a JavaScript value as function, array or object.
     */
    static V8Object wrap(V8 runtime, Object value) {
        if (value instanceof Function) {
            return new V8Function(runtime, (Function) value);
        } else if (value instanceof NativeArray) {
            return new V8Array(runtime, (NativeArray) value);
        } else if (value instanceof Scriptable) {
            return new V8Object(runtime, (Scriptable) value);
        }
        return new V8Object(runtime, (Scriptable) null);
    }
}
