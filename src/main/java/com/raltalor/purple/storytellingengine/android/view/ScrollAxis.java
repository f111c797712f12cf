/*
 * The two scroll axes, plus NONE for neither.
 */
package com.raltalor.purple.storytellingengine.android.view;

enum ScrollAxis {
    NONE,
    HORIZONTAL,
    VERTICAL
}
