/*
 * Names the eight slide animation resource ids from R.anim: one in and one out for each of four
 * edges.
 */
package com.raltalor.purple.android.commons;

import com.raltalor.purple.android.app.purple.R;

/**
 * The slide animations of activity transitions.
 */
public final class AnimResources {

    /**
     * The slide-in ids share their edge names with SLIDE_IN_LEFT, SLIDE_IN_TOP, SLIDE_IN_RIGHT and
     * SLIDE_IN_BOTTOM of TransitionType.
     */
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_in_top = R.anim.slide_in_top;
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_in_bottom = R.anim.slide_in_bottom;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int slide_out_top = R.anim.slide_out_top;
    public static final int slide_out_right = R.anim.slide_out_right;
    public static final int slide_out_bottom = R.anim.slide_out_bottom;

    private AnimResources() {
    }
}
