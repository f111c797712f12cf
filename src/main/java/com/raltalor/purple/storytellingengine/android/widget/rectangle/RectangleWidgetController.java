package com.raltalor.purple.storytellingengine.android.widget.rectangle;

import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;

import javax.annotation.Nullable;

/**
 * Controller of a rectangle: a plain view that shows the widget's style (fill, border and shadow,
 * set up by the base class).
 */
public class RectangleWidgetController extends AbstractWidgetController<STRectangle, View> {

    public RectangleWidgetController(StorytellingEngine engine, STRectangle widget,
                                     @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    /**
     * A rectangle has no content beyond its style, so it is loaded at once.
     */
    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        loader.onContentLoaded();
    }

    @Override
    protected void releaseResources() {
        // The style drawable stays with the view; there is nothing else to free.
    }
}
