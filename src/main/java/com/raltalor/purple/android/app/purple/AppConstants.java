/*
 * An empty final class that declares no constants or methods.
 */
package com.raltalor.purple.android.app.purple;

public final class AppConstants {
}
