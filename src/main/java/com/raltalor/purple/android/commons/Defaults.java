/*
 * Final class with no members, so it holds no values and cannot be subclassed.
 */
package com.raltalor.purple.android.commons;

public final class Defaults {
}
