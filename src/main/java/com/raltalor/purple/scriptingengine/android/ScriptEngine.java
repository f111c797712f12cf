/*
 * Contract for a script runtime that also runs JS functions: init and destroy bracket its life, it
 * binds to a storytelling engine, loads global page scripts and notifies listeners of ready and
 * destroy.
 */
package com.raltalor.purple.scriptingengine.android;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.js.JsFunctionExecutor;

public interface ScriptEngine extends JsFunctionExecutor {

	void init();

	void destroy();

	void setCurrentStorytellingEngine(final StorytellingEngine storytellingEngine);

	void addListener(final ScriptEngineListener listener);

	void removeListener(final ScriptEngineListener listener);

	void loadGlobalScript(final String pageScript);

	void notifyOnReady();

	void notifyOnDestroy();

}
