/*
 * Mirrors raw resource ids from R.raw as int constants with the same names, for opening each raw
 * file as a byte stream, for example with Resources.openRawResource. A raw resource's name is its
 * file name without the extension, so two raw files that differ only by extension cannot both
 * exist. Removing a raw file stops this class from compiling until its entry is removed as well.
 */
package com.raltalor.purple.storytellingengine.android;

public final class RawIds {
    public static final int arimo = R.raw.arimo;

    public static final int arimob = R.raw.arimob;

    public static final int arimobi = R.raw.arimobi;

    public static final int arimoi = R.raw.arimoi;

    public static final int cmaps = R.raw.cmaps;

    public static final int cmyk_rgb = R.raw.cmyk_rgb;

    public static final int cousine = R.raw.cousine;

    public static final int cousineb = R.raw.cousineb;

    public static final int cousinebi = R.raw.cousinebi;

    public static final int cousinei = R.raw.cousinei;

    public static final int event_listener = R.raw.event_listener;

    public static final int event_listener_interceptor = R.raw.event_listener_interceptor;

    public static final int licenses_storytelling_engine = R.raw.licenses_storytelling_engine;

    public static final int purple_js_interface = R.raw.purple_js_interface;

    public static final int rdf013 = R.raw.rdf013;

    public static final int symbol = R.raw.symbol;

    public static final int tinos = R.raw.tinos;

    public static final int tinosb = R.raw.tinosb;

    public static final int tinosbi = R.raw.tinosbi;

    public static final int tinosi = R.raw.tinosi;

    public static final int umaps = R.raw.umaps;
}
