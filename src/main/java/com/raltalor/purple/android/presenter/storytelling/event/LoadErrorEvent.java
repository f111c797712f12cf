package com.raltalor.purple.android.presenter.storytelling.event;

/**
 * Posted on the storytelling presenter bus when a page's stage file could not be loaded.
 */
public class LoadErrorEvent {
}
