/*
 * Tracking event named PRESENTER_STORYTELLING_SCENE that carries the scene name under SCENE_NAME.
 */
package com.raltalor.purple.android.presenter.storytelling.events;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

public class SceneEvent extends EventPresenterTracking {

    public SceneEvent(String sceneName) {
        super("PRESENTER_STORYTELLING_SCENE");
        putParameter("SCENE_NAME", sceneName);
    }
}
