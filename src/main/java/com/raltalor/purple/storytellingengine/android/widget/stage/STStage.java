/*
 * Models a stage widget: an ordered list of scenes with an id-keyed map beside it, plus
 * transitions, scrolling options, zoom limits, a content offset and a loop flag. Scenes enter
 * through addScene or the Parcel constructor, and both fill the list and the map together. Getters
 * return read-only views, so callers cannot change the list without the map. findSceneDeep also
 * reaches stages nested inside scenes. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, after the superclass's own data.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.widget.STClickableWidget;
import com.raltalor.purple.storytellingengine.android.widget.STWidget;
import com.raltalor.purple.storytellingengine.android.widget.StorytellingMetaInfo;
import com.raltalor.purple.storytellingengine.android.widget.popup.STPopup;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STAbstractTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STStage extends STClickableWidget
{
    /**
     * Android looks up this public static CREATOR field to rebuild stages from a Parcel.
     */
    public static final Parcelable.Creator<STStage> CREATOR = new StageCreator();
    /**
     * Maps scene id to scene. With duplicate ids the map keeps the last scene added, while the
     * scene list keeps every one.
     */
    private final Map<String, STScene> sceneMap;

    private List<STScene> scenes;
    private List<STAbstractTransition> transitions;
    private ScrollingOptions scrollingOptions;
    private boolean magnificationAllowed;
    private float minZoomFactor;
    private float maxZoomFactor;
    private StorytellingMetaInfo metaInfo;
    private int contentsPositionX;
    private int contentsPositionY;
    private boolean loopScenes;

    /**
     * Starts with no scenes or transitions, no scrolling options, and both zoom factors at 1.
     */
    public STStage()
    {
        metaInfo = new StorytellingMetaInfo();
        sceneMap = new HashMap<String, STScene>();
        scenes = new ArrayList<STScene>();
        transitions = new ArrayList<STAbstractTransition>();
        this.minZoomFactor = 1;
        this.maxZoomFactor = 1;
    }

    protected STStage(Parcel in)
    {
        super(in);
        metaInfo = new StorytellingMetaInfo();
        // sceneMap is not in the parcel; it is rebuilt from the scenes below, as addScene would.
        sceneMap = new HashMap<>();
        scenes = new ArrayList<>();
        in.readTypedList(scenes, STScene.CREATOR);
        for (STScene scene : scenes)
        {
            // Each restored scene is attached to this stage as its parent before it is indexed by
            // id.
            scene.setParent(this);
            sceneMap.put(scene.getId(), scene);
        }
        transitions = new ArrayList<>();
        // This must match writeList in writeToParcel. The class loader of STAbstractTransition
        // resolves the concrete transition classes.
        in.readList(transitions, STAbstractTransition.class.getClassLoader());
        scrollingOptions = in.readParcelable(ScrollingOptions.class.getClassLoader());
        // Booleans travel as one byte, and any non-zero value reads back as true.
        magnificationAllowed = in.readByte() != 0;
        minZoomFactor = in.readFloat();
        maxZoomFactor = in.readFloat();
        metaInfo = in.readParcelable(StorytellingMetaInfo.class.getClassLoader());
        contentsPositionX = in.readInt();
        contentsPositionY = in.readInt();
        loopScenes = in.readByte() != 0;
    }

    /**
     * Two stages are equal only when they have the same runtime class, equal superclass state and
     * equal fields. Floats go through Float.compare, so NaN equals NaN but 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }
        STStage stStage = (STStage) o;
        return magnificationAllowed == stStage.magnificationAllowed && Float.compare(stStage.minZoomFactor, minZoomFactor) == 0 &&
                Float.compare(stStage.maxZoomFactor, maxZoomFactor) == 0 && contentsPositionX == stStage.contentsPositionX &&
                contentsPositionY == stStage.contentsPositionY && loopScenes == stStage.loopScenes &&
                (scenes != null ? scenes.equals(stStage.scenes) : stStage.scenes == null) &&
                (transitions != null ? transitions.equals(stStage.transitions)
                        : stStage.transitions == null) &&
                (scrollingOptions != null ? scrollingOptions.equals(stStage.scrollingOptions)
                        : stStage.scrollingOptions == null) &&
                (metaInfo != null ? metaInfo.equals(stStage.metaInfo) : stStage.metaInfo == null) &&
                (sceneMap != null ? sceneMap.equals(stStage.sceneMap) : stStage.sceneMap == null);
    }

    /**
     * Folds the same fields as equals into one value, multiplying by 31 at each step, so equal
     * stages get equal hashes.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (scenes != null ? scenes.hashCode() : 0);
        result = 31 * result + (transitions != null ? transitions.hashCode() : 0);
        result = 31 * result + (scrollingOptions != null ? scrollingOptions.hashCode() : 0);
        result = 31 * result + (magnificationAllowed ? 1 : 0);
        // Both 0.0 and -0.0 contribute 0, because -0.0 != +0.0f is false. Stages that equals
        // separates may share a hash this way, but equal stages still agree.
        result = 31 * result + (minZoomFactor != +0.0f ? Float.floatToIntBits(minZoomFactor) : 0);
        result = 31 * result + (maxZoomFactor != +0.0f ? Float.floatToIntBits(maxZoomFactor) : 0);
        result = 31 * result + contentsPositionX;
        result = 31 * result + contentsPositionY;
        result = 31 * result + (loopScenes ? 1 : 0);
        result = 31 * result + (metaInfo != null ? metaInfo.hashCode() : 0);
        result = 31 * result + (sceneMap != null ? sceneMap.hashCode() : 0);
        return result;
    }

    @Override
    public String getType()
    {
        return "stage";
    }

    /**
     * Adding two scenes with the same id keeps both in the list, but only the later one in the
     * map.
     */
    public void addScene(STScene scene)
    {
        scenes.add(scene);
        sceneMap.put(scene.getId(), scene);
    }

    /**
     * Scans the list rather than the map, so with duplicate ids it returns the first scene added,
     * whereas getSceneMap holds the last. A null or empty id returns null without scanning.
     */
    public STScene findSceneById(String sceneId)
    {
        if (!TextUtils.isEmpty(sceneId))
        {
            for (STScene scene : scenes)
            {
                if (scene.getId().equals(sceneId))
                {
                    return scene;
                }
            }
        }
        return null;
    }

    // Also searches stages nested in scenes, directly or as the first child of a popup.
    public STScene findSceneDeep(String sceneId)
    {
        // Searches depth-first in scene order, and each scene's id is checked before its children
        // are searched. For example, with scenes [a, b] where scene a holds a nested stage that
        // has its own scene b, the nested b is returned before the top-level b.
        if (!TextUtils.isEmpty(sceneId))
        {
            for (STScene scene : scenes)
            {
                if (sceneId.equals(scene.getId()))
                {
                    return scene;
                }
                for (STWidget widget : scene.getChildren())
                {
                    STStage nestedStage = null;
                    // Only the first child of a popup is searched, and only when that child is a
                    // stage.
                    if (widget instanceof STPopup)
                    {
                        STPopup popup = (STPopup) widget;
                        if (!popup.getChildren().isEmpty())
                        {
                            STWidget child = popup.getChildren().get(0);
                            if (child instanceof STStage)
                            {
                                nestedStage = (STStage) child;
                            }
                        }
                    }
                    else if (widget instanceof STStage)
                    {
                        nestedStage = (STStage) widget;
                    }
                    if (nestedStage != null)
                    {
                        // A miss in the nested stage returns null, so the search moves on to the
                        // remaining children and scenes.
                        STScene deep = nestedStage.findSceneDeep(sceneId);
                        if (deep != null)
                        {
                            return deep;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The parent field comes from the superclass; a stage with no parent is the root.
     */
    public boolean isRoot()
    {
        return parent == null;
    }

    /**
     * The unmodifiable view is live, so it reflects scenes added later through addScene.
     */
    public List<STScene> getScenes()
    {
        return Collections.unmodifiableList(scenes);
    }

    public Map<String, STScene> getSceneMap()
    {
        return Collections.unmodifiableMap(sceneMap);
    }

    public List<STAbstractTransition> getTransitions()
    {
        return Collections.unmodifiableList(transitions);
    }

    /**
     * Transitions can only be appended; this class has no method to remove them.
     */
    public void addTransition(STAbstractTransition transition)
    {
        transitions.add(transition);
    }

    public void setScrollingOptions(ScrollingOptions scrollingOptions)
    {
        this.scrollingOptions = scrollingOptions;
    }

    public ScrollingOptions getScrollingOptions()
    {
        return scrollingOptions;
    }

    public boolean isMagnificationAllowed()
    {
        return magnificationAllowed;
    }

    public void setMagnificationAllowed(boolean magnificationAllowed)
    {
        this.magnificationAllowed = magnificationAllowed;
    }

    public float getMinZoomFactor()
    {
        return minZoomFactor;
    }

    public void setMinZoomFactor(float minZoomFactor)
    {
        this.minZoomFactor = minZoomFactor;
    }

    public float getMaxZoomFactor()
    {
        return maxZoomFactor;
    }

    public void setMaxZoomFactor(float maxZoomFactor)
    {
        this.maxZoomFactor = maxZoomFactor;
    }

    public StorytellingMetaInfo getMetaInfo()
    {
        return metaInfo;
    }

    public int getContentsPositionX()
    {
        return contentsPositionX;
    }

    public void setContentsPositionX(int contentsPositionX)
    {
        this.contentsPositionX = contentsPositionX;
    }

    public int getContentsPositionY()
    {
        return contentsPositionY;
    }

    public void setContentsPositionY(int contentsPositionY)
    {
        this.contentsPositionY = contentsPositionY;
    }

    public boolean isLoopScenes()
    {
        return loopScenes;
    }

    public void setLoopScenes(boolean loopScenes)
    {
        this.loopScenes = loopScenes;
    }

    /**
     * The order here must match the Parcel constructor: scenes, transitions, scrolling options,
     * magnification, min and max zoom, meta info, X, Y, loop. sceneMap is not written and is
     * rebuilt from the scenes on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(scenes);
        dest.writeList(transitions);
        // scrollingOptions may be null here; writeParcelable accepts null, and readParcelable then
        // returns null.
        dest.writeParcelable(scrollingOptions, flags);
        dest.writeByte((byte) (magnificationAllowed ? 1 : 0));
        dest.writeFloat(minZoomFactor);
        dest.writeFloat(maxZoomFactor);
        dest.writeParcelable(metaInfo, flags);
        dest.writeInt(contentsPositionX);
        dest.writeInt(contentsPositionY);
        dest.writeByte((byte) (loopScenes ? 1 : 0));
    }
}
