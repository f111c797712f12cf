/*
 * Switches scenes at once with no animation. doTransition fires the start event, hides the source,
 * shows the destination and fires the end event, all within one call.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transition that simply switches the source and destination scene.
 */
public class SwitchTransition extends AbstractTransition<STSwitchTransition> {
    private static final Logger logger = LoggerFactory.getLogger(SwitchTransition.class);

    public SwitchTransition(final STSwitchTransition model) {
        super(model);
    }

    @Override
    protected void doTransition(final StageView stageView, @Nonnull final SceneView fromSceneView, @Nonnull final SceneView toSceneView) {
        fireStartEvent();

        fromSceneView.setVisibility(View.INVISIBLE);
        toSceneView.setVisibility(View.VISIBLE);

        fireEndEvent();
    }

    /**
     * Left empty because the switch completes inside doTransition, so nothing is left running to
     * stop.
     */
    @Override
    public void cancel() {
    }
}
