package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.scriptingengine.android.ScriptEngine;

import rx.functions.Action1;

/**
 * Runs the loaded global script of the issue in the scripting engine that became ready.
 */
final class ScriptEngineAction implements Action1<String> {

    private final IssuePagerPresenter presenter;

    /**
     * The engine is fixed at creation, so the script always runs in the engine that became ready,
     * not one looked up later.
     */
    private final ScriptEngine engine;

    private ScriptEngineAction(IssuePagerPresenter presenter, ScriptEngine engine) {
        this.presenter = presenter;
        this.engine = engine;
    }

    public static Action1<String> of(IssuePagerPresenter presenter, ScriptEngine engine) {
        return new ScriptEngineAction(presenter, engine);
    }

    @Override
    public void call(String source) {
        presenter.runGlobalScript(engine, source);
    }
}
