/*
 * Serves as the Mustache escaper. It only turns newlines in values into <br> tags, so markup
 * inside values reaches the HTML unescaped.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.util.AppUtils;

class KioskStringTranslator implements com.samskivert.mustache.Mustache.Escaper {

    @Override
    public String escape(final String key) {
        return AppUtils.replaceNewlinesWithBr(key);
    }

}
