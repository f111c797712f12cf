/*
 * Declares an empty package-private class with no members.
 */
package com.raltalor.purple.android.app.purple.initialization;

class InitializationUtils {
}
