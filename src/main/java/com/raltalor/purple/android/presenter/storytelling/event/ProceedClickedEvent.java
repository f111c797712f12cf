package com.raltalor.purple.android.presenter.storytelling.event;

/**
 * Posted on the storytelling presenter bus when the user taps "proceed" (purchase or download) on
 * the suggestion overlay of a preview page.
 */
public class ProceedClickedEvent {
}
