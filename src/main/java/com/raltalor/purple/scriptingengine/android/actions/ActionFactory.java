/*
 * Declares the contract for turning one JSON action description into a StorytellingAction.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import org.json.JSONObject;

public interface ActionFactory {

    StorytellingAction createActionFromJson(JSONObject jsonObject);
}
