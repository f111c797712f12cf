package com.raltalor.purple.storytellingengine.android;

/**
 * Each field copies the R.styleable value of the same name when this class is initialised, like
 * the id holders; the attribute set is declared in res/values/attrs.xml.
 */
public final class Styleable {

    /**
     * Array of attribute ids. Each FlipView_ constant below is an index into it, used to read a
     * TypedArray obtained with this array.
     */
    public static final int[] FlipView = R.styleable.FlipView;

    public static final int FlipView_duration = R.styleable.FlipView_duration;

    public static final int FlipView_interpolation = R.styleable.FlipView_interpolation;

    public static final int FlipView_back_image = R.styleable.FlipView_back_image;

    public static final int FlipView_forward_image = R.styleable.FlipView_forward_image;

    public static final int FlipView_reversable = R.styleable.FlipView_reversable;

    private Styleable() {
    }
}
