/*
 * Holds the integer resource id of the raw resource named ste.
 */
package com.raltalor.purple.scriptingengine.android;

public final class R$raw {
    public static final int ste = 2131099705;
}
