package com.raltalor.purple.scriptingengine.android;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
