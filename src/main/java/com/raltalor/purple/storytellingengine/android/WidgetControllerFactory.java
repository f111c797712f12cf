/*
 * Maps widget model classes to controller classes and builds controllers by reflection.
 * createController looks up the widget's exact runtime class and calls the controller constructor
 * that takes the engine, that widget class and a parent controller. It then registers the new
 * controller with the engine. Defaults for the built-in widget types are registered in the
 * constructor, and registerController adds a mapping or replaces one. A class with no mapping, or
 * any failure while building, yields null.
 */
package com.raltalor.purple.storytellingengine.android;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.image.STImage;
import com.raltalor.purple.storytellingengine.android.widget.image.ImageWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.AudioWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudio;
import com.raltalor.purple.storytellingengine.android.widget.media.video.STVideo;
import com.raltalor.purple.storytellingengine.android.widget.media.video.VideoWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.pdf.PdfWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.pdf.STPdfWidget;
import com.raltalor.purple.storytellingengine.android.widget.popup.PopupController;
import com.raltalor.purple.storytellingengine.android.widget.popup.STPopup;
import com.raltalor.purple.storytellingengine.android.widget.rectangle.RectangleWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.rectangle.STRectangle;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;
import com.raltalor.purple.storytellingengine.android.widget.text.STTextWidget;
import com.raltalor.purple.storytellingengine.android.widget.text.TextWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.webview.STWebView;
import com.raltalor.purple.storytellingengine.android.widget.webview.WebViewWidgetController;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetControllerFactory {

    private static final Logger logger = LoggerFactory.getLogger(WidgetControllerFactory.class);

    /**
     * Keyed by the exact widget class with no superclass lookup, so a subclass of a mapped widget
     * has no controller until it is registered itself.
     */
    private final Map<Class<? extends STAbstractWidget>, Class<? extends AbstractWidgetController<? extends STAbstractWidget, ? extends View>>> controllerTypes = new HashMap<>();

    public WidgetControllerFactory() {
        // Defaults go in before any caller can register, so a caller's registerController for a
        // built-in widget class replaces the default.
        registerDefaultControllers();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <W extends STAbstractWidget> AbstractWidgetController<W, ? extends View> createController(final StorytellingEngine engine, final W widget, final AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentWidgetController) {
        AbstractWidgetController<W, ? extends View> controller = null;
        Class<? extends AbstractWidgetController<? extends STAbstractWidget, ? extends View>> controllerClass = controllerTypes.get(widget.getClass());
        // A class with no mapping returns null without logging anything.
        if (controllerClass != null) {
            try {
                // getConstructor matches only a public constructor whose second parameter type is
                // exactly the widget's runtime class, e.g. StageController(StorytellingEngine,
                // STStage, AbstractWidgetController); a constructor that declares a supertype
                // there does not match.
                controller = (AbstractWidgetController<W, ? extends View>) controllerClass.getConstructor(
                        StorytellingEngine.class,
                        widget.getClass(),
                        AbstractWidgetController.class
                ).newInstance(engine, widget, parentWidgetController);
                // Registration happens only after construction succeeds; an exception from either
                // step is caught below.
                engine.registerWidgetController(controller);
            } catch (Exception e) {
                // An exception thrown inside the constructor arrives wrapped by reflection; it is
                // logged with the widget, and the caller gets null instead of an exception.
                logger.error("Failed to instantiate controller for widget {}:", widget, e);
                controller = null;
            }
        }

        return controller;
    }

    /**
     * The generic bounds tie the controller type to its widget type at compile time, and the
     * unchecked cast in createController relies on this. A second call for the same widget class
     * replaces the earlier mapping.
     */
    public <W extends STAbstractWidget, V extends View> void registerController(final Class<W> widgetClass, final Class<? extends AbstractWidgetController<W, V>> abstractWidgetControllerClass) {
        controllerTypes.put(widgetClass, abstractWidgetControllerClass);
    }

    /**
     * Registers ten built-in widget types, each with its own controller class.
     */
    private void registerDefaultControllers() {
        registerController(STStage.class, StageController.class);
        registerController(STScene.class, SceneController.class);
        registerController(STRectangle.class, RectangleWidgetController.class);
        registerController(STPopup.class, PopupController.class);
        registerController(STImage.class, ImageWidgetController.class);
        registerController(STTextWidget.class, TextWidgetController.class);
        registerController(STWebView.class, WebViewWidgetController.class);
        registerController(STAudio.class, AudioWidgetController.class);
        registerController(STVideo.class, VideoWidgetController.class);
        registerController(STPdfWidget.class, PdfWidgetController.class);
    }
}
