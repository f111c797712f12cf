/*
 * Orders PKPages by their page count, ascending. BundleMerger uses it to pick the largest list as
 * the master.
 */
package com.raltalor.purple.android.commons.bundle;

import de.artifacts.purplekit.PKPages;

import java.util.Comparator;

class PagesCountComparator implements Comparator<PKPages> {

	/**
	 * Boxing and compareTo give -1, 0 or 1, so no subtraction overflow can occur.
	 */
	public int comparePages(PKPages lhs, PKPages rhs) {
		return Integer.valueOf(lhs.getCount()).compareTo(
				Integer.valueOf(rhs.getCount()));
	}

	@Override
	public int compare(PKPages lhs, PKPages rhs) {
		return comparePages(lhs, rhs);
	}

}
