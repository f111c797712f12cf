package com.raltalor.purple.scriptingengine.android;

public final class R {
}
