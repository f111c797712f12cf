/*
 * Turns a JSON object with a pageId key into a page jump action, and throws
 * IllegalArgumentException when the key is absent.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import org.json.JSONObject;

public class JumpToPageActionFactory implements ActionFactory {

    public static final String PAGE_ID = "pageId";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        if (!jsonObject.has(PAGE_ID)) {
            throw new IllegalArgumentException("Value of page id is missing.");
        }

        // optString turns a non-string value into text, so "pageId": 7 gives the page id "7".
        final String pageId = jsonObject.optString(PAGE_ID);

        final STJumpToPageAction action = new STJumpToPageAction();
        action.setPageId(pageId);

        return action;
    }
}
