/*
 * Orders PKTOC objects by entry count, ascending. BundleMerger uses it to pick the master TOC.
 */
package com.raltalor.purple.android.commons.bundle;

import de.artifacts.purplekit.PKTOC;

import java.util.Comparator;

class TocCountComparator implements Comparator<PKTOC> {

	/**
	 * Compares boxed counts, so the result is -1, 0 or 1.
	 */
	public int compareToc(PKTOC lhs, PKTOC rhs) {
		return Integer.valueOf(lhs.getCount()).compareTo(
				Integer.valueOf(rhs.getCount()));
	}

	@Override
	public int compare(PKTOC lhs, PKTOC rhs) {
		return compareToc(lhs, rhs);
	}

}
