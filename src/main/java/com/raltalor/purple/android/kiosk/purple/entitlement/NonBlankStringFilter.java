/*
 * RxJava filter that keeps a string only when UriUtils.isHttpUrl accepts it. The test is for an
 * HTTP URL, not just for non-blank text.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.util.UriUtils;

public class NonBlankStringFilter implements rx.functions.Func1 {
    @Override
    public Object call(Object value) {
        return isNotBlank((String) value);
    }

    public Boolean isNotBlank(String value) {
        return Boolean.valueOf(UriUtils.isHttpUrl(value));
    }
}
