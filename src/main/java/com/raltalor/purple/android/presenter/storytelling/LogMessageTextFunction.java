package com.raltalor.purple.android.presenter.storytelling;

import com.google.common.base.Function;
import com.raltalor.purple.storytellingengine.android.StorytellingLog;

import javax.annotation.Nullable;

/**
 * Maps an engine log message to its text, e.g. to list the missing fonts of a page.
 */
final class LogMessageTextFunction implements Function<StorytellingLog.LogMessage, String> {

    @Nullable
    @Override
    public String apply(@Nullable StorytellingLog.LogMessage message) {
        // A null message maps to null rather than throwing, so mapped lists may contain nulls.
        return message == null ? null : message.getMessage();
    }
}
