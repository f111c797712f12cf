/*
 * Declares how an animation is driven: start, stop, pause and resume, speed and delay settings,
 * and the view it is attached to.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.view.View;

public interface AnimationController {

    public void start();

    public void setSpeed(float speed);

    public void setDelay(long delay);

    public void attachTo(View view);

    public void stop();

    public void pause();

    public void resume();

    public boolean isRunning();

}
