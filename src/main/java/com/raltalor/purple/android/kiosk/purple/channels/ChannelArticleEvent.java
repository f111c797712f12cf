/*
 * Carries one Issue, fixed at construction, to ChannelArticleSubscriber, which passes it to the
 * channel feed fragment.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

public class ChannelArticleEvent {

    private final Issue issue;

    public ChannelArticleEvent(final Issue issue) {
        this.issue = issue;
    }

    public Issue getIssue() {
        return issue;
    }
}
