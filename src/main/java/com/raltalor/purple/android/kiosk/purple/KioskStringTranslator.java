package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.util.AppUtils;

/**
 * Translates template text by turning newlines into br tags.
 */
class KioskStringTranslator implements com.d.a.ah {

    @Override
    public String a(final String key) {
        return AppUtils.replaceNewlinesWithBr(key);
    }

}
