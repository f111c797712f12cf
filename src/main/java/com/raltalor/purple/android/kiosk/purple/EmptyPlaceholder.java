/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.raltalor.purple.android.kiosk.purple;

class EmptyPlaceholder {
}
