/*
 * Declares callbacks for a widget's animation lifecycle: entering, exiting, starting, stopping and
 * resetting, each receiving the affected STAbstractWidget.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;

public interface WidgetAnimationListener {

    public void onEnter(STAbstractWidget widget);

    public void onExit(STAbstractWidget widget);

    public void onStart(STAbstractWidget widget);

    public void onStop(STAbstractWidget widget);

    public void onReset(STAbstractWidget widget);

}
