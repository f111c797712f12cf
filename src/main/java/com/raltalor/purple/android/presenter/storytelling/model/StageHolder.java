/*
 * Wraps one STStage reference, set once at construction and never reassigned, and hands it back
 * through its getter.
 */
package com.raltalor.purple.android.presenter.storytelling.model;

import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

public class StageHolder {

    private final STStage stage;

    public StageHolder(STStage stage) {
        this.stage = stage;
    }

    public STStage getStage() {
        return stage;
    }

}
