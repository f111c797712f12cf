/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.raltalor.purple.storytellingengine.android;

class PlaceholderStub {
}
