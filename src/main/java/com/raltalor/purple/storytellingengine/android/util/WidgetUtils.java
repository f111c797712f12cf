package com.raltalor.purple.storytellingengine.android.util;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.raltalor.purple.storytellingengine.android.layout.ActualSizeLayout;
import com.raltalor.purple.storytellingengine.android.layout.FitContainerLayout;
import com.raltalor.purple.storytellingengine.android.layout.FitInsideLayout;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.layout.MagazineLayout;
import com.raltalor.purple.storytellingengine.android.layout.PdfLayout;
import com.raltalor.purple.storytellingengine.android.view.ZoomablePagingScrollView;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.STWidget;
import com.raltalor.purple.storytellingengine.android.widget.StorytellingMetaInfo;
import com.raltalor.purple.storytellingengine.android.widget.WidgetContainerController;
import com.raltalor.purple.storytellingengine.android.widget.popup.PopupController;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Common helpers for dealing with widgets.
 *
 */
public final class WidgetUtils {

  private WidgetUtils() {
    // prevent instantiation
  }

  /**
   * Creates a layout strategy for a given content mode.
   *
   * @param contentMode The content mode.
   *
   * @return The corresponding layout strategy.
   */
  public static LayoutStrategy createLayoutStrategy(@NonNull final String contentMode) {

    LayoutStrategy layoutStrategy;

    // Case-insensitive; any other mode, including an unknown one, falls back to ActualSizeLayout.
    if ("magazine".equalsIgnoreCase(contentMode)) {

      layoutStrategy = new MagazineLayout();

    } else if ("fit_container".equalsIgnoreCase(contentMode)) {

      // FitContainerLayout extends MagazineLayout, so it keeps the width-based scale.
      layoutStrategy = new FitContainerLayout();

    } else if ("pdf".equalsIgnoreCase(contentMode)) {

      layoutStrategy = new PdfLayout();

    } else if ("fit_inside".equalsIgnoreCase(contentMode)) {

      layoutStrategy = new FitInsideLayout();

    } else {

      layoutStrategy = new ActualSizeLayout();

    }

    return layoutStrategy;
  }

  /**
   * Gets all ancestor scenes for a given {@link STScene}.
   *
   * @param widget A scene to collect the ancestors for.
   *
   * @return A stack with the scene and all its ancestor scenes, the outermost one on top.
   */
  public static Deque<STScene> getAncestorScenes(final STScene widget) {
    STAbstractWidget currentWidget = widget;
    Deque<STScene> result = new ArrayDeque<STScene>();
    // Push puts each outer scene on top, so popping goes from the outermost scene down to the
    // given one.
    result.push(widget);
    while (currentWidget.getParent() != null) {
      // Non-scene ancestors are walked through but not collected.
      if (currentWidget.getParent() instanceof STScene) {
        result.push((STScene) currentWidget.getParent());
      }
      currentWidget = currentWidget.getParent();
    }
    return result;
  }

  /**
   * Gets the stage controllers for a given scene controller. If a scene
   * contains a popup, the popup's stage controllers are included in the
   * result.
   */
  public static List<StageController> getStageControllers(final SceneController sceneController) {
    List<StageController> result = new ArrayList<>();
    for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller : sceneController.getControllers().values()) {
      // For popups only their direct stage children are taken; a stage nested deeper in a popup is
      // not found.
      if (controller instanceof PopupController) {
        Map popupControllers = ((PopupController) controller).getControllers();
        // The empty check only skips the loop; an empty map yields nothing either way.
        if (!popupControllers.isEmpty()) {
          for (AbstractWidgetController popupContentController : (Collection<AbstractWidgetController>) popupControllers.values()) {
            if (popupContentController instanceof StageController) {
              result.add((StageController) popupContentController);
            }
          }
        }
      } else {
        if (controller instanceof StageController) {
          result.add((StageController) controller);
        }
      }
    }
    return result;
  }

  /**
   * Returns the {@link StorytellingMetaInfo} of a {@link STStage}
   *
   * @param widget on which to find the {@link StorytellingMetaInfo }
   * @return {@link StorytellingMetaInfo } of the top level {@link STStage}
   */
  public static StorytellingMetaInfo getMetaInfo(STAbstractWidget widget) {
    STAbstractWidget topLevelStage = widget;
    // Walks up to the root; a tree whose root is not a stage throws below.
    while (topLevelStage.getParent() != null) {
      topLevelStage = topLevelStage.getParent();
    }
    if (topLevelStage instanceof STStage) {
      return ((STStage) topLevelStage).getMetaInfo();
    } else {
      // Throws rather than returning null so a detached widget fails at once.
      throw new IllegalStateException("Root widget is not a STStage");
    }
  }

  /**
   * Recursively traverses the widget hierarchy of the given {@link AbstractWidgetController} to find a
   * sub-widget controller with the matching widget id.
   *
   * @param root          The root controller. Has to be either a {@link WidgetContainerController} or
   *                      a {@link StageController} in order to perform a more complex search.
   * @param widgetName The ID name of the element.
   * @return The controller matching the ID or null if no controller with the given ID could be found.
   */
  public static AbstractWidgetController<? extends STAbstractWidget, ? extends View> findControllerByName(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> root, final String widgetName) {
    // if we got a direct hit on the id, we are done; a widget without an id is none of the named.
    if (root.getWidget().getId() != null && root.getWidget().getId().equals(widgetName)) {
      return root;
    }

    // if the widget does not have the desired id attribute
    // we have to check its children
    if (root instanceof WidgetContainerController) {
      // Depth-first, so the first match in map iteration order wins among children.
      for (AbstractWidgetController state : (Collection<AbstractWidgetController>) ((WidgetContainerController) root).getControllers().values()) {

        final AbstractWidgetController<? extends STAbstractWidget, ? extends View> found = findControllerByName(state, widgetName);

        if (found != null) {
          return found;
        }
      }
    } else if (root instanceof StageController) {
      // Stages are searched through their scene map, not a controller map.
      for (final SceneController sceneController : ((StageController) root).getSceneMap().values()) {
        final AbstractWidgetController<? extends STAbstractWidget, ? extends View> found = findControllerByName(sceneController, widgetName);
        if (found != null) {
          return found;
        }
      }
    }

    // if we end up here only the leaves are processed.
    // they do not have the desired id so we return nothing.
    return null;
  }

  /**
   * Recursively traverses the widget hierarchy of the given {@link AbstractWidgetController} to find all sub-widgets controller with the given widget name.
   *
   * @param root          The root controller. Has to be either a {@link WidgetContainerController}, a {@link StageController} or
   *                      a {@link SceneController} in order to perform a more complex search.
   * @param widgetName    The name of the element.
   * @param controllerMap The list collecting the controllers.
   * @return The given list with all controllers matching the name added.
   */
  public static List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> collectControllersByName(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> root, final String widgetName, final List controllerMap) {
    // A parent is added before its descendants.
    if (root.getWidget().getName().equals(widgetName)) {
      controllerMap.add(root);
    }
    // check the children as well
    if (root instanceof WidgetContainerController) {
      for (AbstractWidgetController controller : (Collection<AbstractWidgetController>) ((WidgetContainerController) root).getControllers().values()) {
        // The same list is filled in place and returned, so callers may pass an existing list to
        // add to.
        collectControllersByName(controller, widgetName, controllerMap);
      }
    } else if (root instanceof StageController) {
      for (SceneController sceneController : ((StageController) root).getSceneMap().values()) {
        collectControllersByName(sceneController, widgetName, controllerMap);
      }
    }
    return controllerMap;
  }

  /**
   * Recursively traverses the widget hierarchy of the given {@link AbstractWidgetController} to find all sub-widgets controller with the given widget tag.
   *
   * @param root          The root controller. Has to be either a {@link WidgetContainerController}, a {@link StageController} or
   *                      a {@link SceneController} in order to perform a more complex search.
   * @param widgetTag     The tag name (widget type) of the element.
   * @param controllerMap The list collecting the controllers.
   * @return The given list with all controllers matching the tag added.
   */
  public static List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> collectControllersByTag(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> root, final String widgetTag, final List controllerMap) {
    if (root.getWidget().getWidgetType().equals(widgetTag)) {
      controllerMap.add(root);
    }
    // check the children as well
    if (root instanceof WidgetContainerController) {
      for (AbstractWidgetController controller : (Collection<AbstractWidgetController>) ((WidgetContainerController) root).getControllers().values()) {
        collectControllersByTag(controller, widgetTag, controllerMap);
      }
    } else if (root instanceof StageController) {
      for (SceneController sceneController : ((StageController) root).getSceneMap().values()) {
        collectControllersByTag(sceneController, widgetTag, controllerMap);
      }
    }
    return controllerMap;
  }

  /**
   * Recursively traverses the widget hierarchy of the given {@link STAbstractWidget} to find a
   * {@link STAbstractWidget} with the matching id.
   *
   * @param root The root widget. Has to be either a {@link STStage}, a {@link STScene} in order to perform a more complex search.
   * @param name The name of the widget.
   * @return The widget matching the ID or null if no widget with the given ID could be found.
   */
  public static STAbstractWidget findWidgetByName(final STAbstractWidget root, final String name) {
    // if we got a direct hit on the id, we are done.
    if (name.equals(root.getId())) {
      // The name is tested first, so a null widget id gives no match rather than an exception, but
      // a null name throws.
      return root;
    }

    // if the widget does not have the desired id attribute
    // we have to check its children
    if (root instanceof STStage) {
      for (STScene scene : ((STStage) root).getScenes()) {
        final STAbstractWidget found = findWidgetByName(scene, name);
        if (found != null) {
          return found;
        }
      }
    }
    // A plain if and not else-if, so a widget that is both a stage and a scene has both kinds of
    // children searched.
    if (root instanceof STScene) {
      for (STWidget widget : ((STScene) root).getChildren()) {
        final STAbstractWidget found = findWidgetByName(widget, name);
        if (found != null) {
          return found;
        }
      }
    }

    // if we end up here only the leaves are processed.
    // they do not have the desired id so we return nothing.
    return null;
  }

  /**
   * Gets the parent {@link STScene} for a widget.
   *
   * @param widget A widget contained in a scene.
   *
   * @return The related parent scene or {@code null} in case the widget is not
   * contained in a scene.
   */
  public static STScene getParentScene(final STAbstractWidget widget) {
    // Starts at the parent, so a scene passed in returns its enclosing scene, not itself.
    STAbstractWidget parent = widget.getParent();
    if (parent != null) {
      // Returns the nearest scene, not the outermost one.
      while (parent != null) {
        if (parent instanceof STScene) {
          return (STScene) parent;
        }
        parent = parent.getParent();
      }
    }
    return null;
  }

  /**
   * Retrieves all scroll views which enclose a given view.
   *
   * @param view The given sub-view.
   * @return The list of scroll views.
   */
  public static List<ZoomablePagingScrollView> getEnclosingScrollViews(final View view) {
    List<ZoomablePagingScrollView> result = new ArrayList<>();
    ViewParent parent = view.getParent();
    // The result runs from the innermost scroll view outward.
    while (parent != null) {
      if (parent instanceof ZoomablePagingScrollView) {
        result.add((ZoomablePagingScrollView) parent);
      }
      parent = parent.getParent();
    }
    return result;
  }

  /**
   * Only direct children are returned: container controllers give their child controllers, stages
   * give their scene controllers, and any other controller gives an empty list.
   */
  public static List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> getChildControllers(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
    List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> result = new ArrayList<>();
    if (controller instanceof WidgetContainerController) {
      for (AbstractWidgetController child : (Collection<AbstractWidgetController>) ((WidgetContainerController) controller).getControllers().values()) {
        result.add(child);
      }
    } else if (controller instanceof StageController) {
      for (SceneController sceneController : ((StageController) controller).getSceneMap().values()) {
        result.add(sceneController);
      }
    }
    return result;
  }
}
