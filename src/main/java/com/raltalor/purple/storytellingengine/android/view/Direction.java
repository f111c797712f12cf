/*
 * Swipe directions that SwipeTracker records on each axis.
 */
package com.raltalor.purple.storytellingengine.android.view;

enum Direction {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP
}
