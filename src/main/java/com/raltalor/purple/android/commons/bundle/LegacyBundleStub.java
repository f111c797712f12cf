package com.raltalor.purple.android.commons.bundle;

/**
 * Empty class with no members and no behaviour.
 */
class LegacyBundleStub {
}
