// Replacement written for this project: the J2V8 classes the scripting engine uses, handing on to Mozilla Rhino (org.mozilla:rhino), since J2V8 is not served.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import java.util.List;

/**
 * Conversions from Java collections to JavaScript values.
 */
public final class V8ObjectUtils {

    private V8ObjectUtils() {
    }

    /**
     * Creates a JavaScript array holding the list's elements converted to JavaScript values.
     */
    public static V8Array toV8Array(V8 v8, List<?> list) {
        return v8.newArray(list.toArray());
    }
}
