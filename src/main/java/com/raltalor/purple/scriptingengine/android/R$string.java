/*
 * Integer resource ids for the scripting version and scripting SCM version strings.
 */
package com.raltalor.purple.scriptingengine.android;

public final class R$string {
    public static final int scripting_scm_version = 2131165262;
    public static final int scripting_version = 2131165261;
}
