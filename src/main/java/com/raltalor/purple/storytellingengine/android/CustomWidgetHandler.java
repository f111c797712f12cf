/*
 * Contract for one custom widget type: createWidget builds an instance, then configure applies one
 * XML configuration element to it.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.STWidget;

import org.w3c.dom.Node;

public abstract class CustomWidgetHandler {

    public abstract STWidget createWidget();

    public abstract void configure(STWidget widget, Node configuration);
}
