package com.raltalor.purple.android.commons.mvp;

/**
 * Marker for the view side of a model-view-presenter pair: the object a {@link MvpPresenter}
 * attaches to while it is on screen.
 */
public interface MvpView {
}
