/*
 * Package-private class with no fields, constructors or methods declared.
 */
package com.raltalor.purple.android.kiosk.purple.a;

class Placeholder {
}
