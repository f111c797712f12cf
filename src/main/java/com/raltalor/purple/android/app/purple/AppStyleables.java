package com.raltalor.purple.android.app.purple;

/**
 * Holds the styleable attribute arrays and indexes of the app's own custom views; the values come
 * from the generated {@link R} table.
 */
public final class AppStyleables {

    public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;

    /**
     * Index into the ScrimInsetsView array, valid only for a TypedArray obtained with that same
     * array.
     */
    public static final int ScrimInsetsView_appInsetForeground = R.styleable.ScrimInsetsView_appInsetForeground;

    private AppStyleables() {
    }
}
