/*
 * Empty public class with no fields or methods; it holds no state.
 */
package com.raltalor.purple.android.kiosk.purple;

public class KioskEmptyBase {

}
