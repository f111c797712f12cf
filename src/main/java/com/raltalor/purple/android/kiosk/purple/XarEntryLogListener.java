/*
 * Stateless extraction listener that logs each extracted archive entry at trace level through
 * XarPackageExtractor's logger. A single shared instance is returned by getInstance.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.xar.XarEntry;
import com.raltalor.xar.XarEntry.OnEntryExtractedListener;

final class XarEntryLogListener implements OnEntryExtractedListener {

    private static final XarEntryLogListener INSTANCE = new XarEntryLogListener();

    private XarEntryLogListener() {
        // singleton
    }

    public static OnEntryExtractedListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEntryExtracted(final XarEntry xarEntry) {
        XarPackageExtractor.logger.trace("Extracted {}", xarEntry);
    }
}
