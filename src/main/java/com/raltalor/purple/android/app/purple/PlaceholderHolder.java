/*
 * Empty package-private class with no fields or methods.
 */
package com.raltalor.purple.android.app.purple;

class PlaceholderHolder {
}
