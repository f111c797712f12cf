/*
 * Wraps one STScene reference, set once at construction and never reassigned, and hands it back
 * through its getter.
 */
package com.raltalor.purple.android.presenter.storytelling.model;

import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;

public class SceneHolder {

    private final STScene scene;

    public SceneHolder(STScene scene) {
        this.scene = scene;
    }

    public STScene getScene() {
        return scene;
    }

}
