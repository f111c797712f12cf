/*
 * Tracking event named PRESENTER_STORYTELLING_STAGE that carries the stage name under STAGE_NAME.
 */
package com.raltalor.purple.android.presenter.storytelling.events;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

public class StageEvent extends EventPresenterTracking {

    public StageEvent(String stageName) {
        super("PRESENTER_STORYTELLING_STAGE");
        putParameter("STAGE_NAME", stageName);
    }
}
