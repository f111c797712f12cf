package com.raltalor.purple.android.presenter.storytelling;

/**
 * What a storytelling presenter shows: kiosk issues (layout strategy from the configured fit
 * strategy, app menu open) or channel articles (magazine layout, no channel feed menu entry).
 */
public enum PresenterMode {
    /**
     * Reordering these constants changes their ordinal() values and compareTo order.
     */
    KIOSK,
    CHANNEL
}
