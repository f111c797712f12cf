/*
 * Shared stateless filename filter that accepts the names XarPackageExtractor.isIndexFile
 * recognises: pages.xml, toc.xml, text.css and bundle.xml, in any letter case.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.io.File;
import java.io.FilenameFilter;

final class IndexFileFilter implements FilenameFilter {

    private static final IndexFileFilter INSTANCE = new IndexFileFilter();

    private IndexFileFilter() {
        // singleton
    }

    public static FilenameFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        return XarPackageExtractor.isIndexFile(name);
    }
}
