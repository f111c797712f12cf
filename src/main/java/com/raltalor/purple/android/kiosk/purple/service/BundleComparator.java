/*
 * Orders content bundles by page count, largest first, through one shared stateless instance used
 * when sorting bundles for a package.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;

import java.util.Comparator;

final class BundleComparator implements Comparator {

    private static final BundleComparator INSTANCE = new BundleComparator();

    private BundleComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ContentBundle lbundle = ((ContentBundle) lhs);
        ContentBundle rbundle = ((ContentBundle) rhs);
        int leftPages = lbundle.getNumberOfPages();
        int rightPages = rbundle.getNumberOfPages();
        // This is a reversed comparison: 10 pages against 4 gives -1, so the 10-page bundle sorts
        // first. Equal counts give 0 and keep their order under the stable Collections.sort.
        return (leftPages < rightPages) ? 1 : (leftPages == rightPages) ? 0 : -1;
    }
}
