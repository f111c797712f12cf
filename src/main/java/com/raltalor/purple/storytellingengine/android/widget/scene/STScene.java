package com.raltalor.purple.storytellingengine.android.widget.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.STWidgetContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a scene in a page.
 */
public class STScene extends STWidgetContainer {

    //region variables

    /**
     * The scenes duration in seconds.
     */
    private float duration;

    /**
     * The signal inputs of this scene.
     */
    private final List<STSignalInput> signalInputs;

    //endregion

    //region initialization

    /**
     * Creates a new scene.
     */
    public STScene() {
        // Parcelled scenes get their list from createTypedArrayList instead of this constructor.
        signalInputs = new ArrayList<>();
    }

    @Override
    public String getType() {
        return "scene";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        STScene stScene = (STScene) o;

        // Float.compare keeps NaN equal to itself and separates 0.0 from -0.0, consistent with
        // hashCode.
        if (Float.compare(stScene.duration, duration) != 0) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (signalInputs != null) {
            return signalInputs.equals(stScene.signalInputs);
        }
        else {
            return stScene.signalInputs == null;
        }

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // +0.0 contributes 0; other values contribute their raw float bits.
        result = 31 * result + (duration != +0.0f ? Float.floatToIntBits(duration) : 0);
        result = 31 * result + (signalInputs != null ? signalInputs.hashCode() : 0);
        return result;
    }

    //endregion

    //region properties

    /**
     * Gets the scenes duration in milliseconds.
     *
     * @return The scenes duration in milliseconds.
     */
    @SuppressWarnings("unused")
    public long getDurationMillis() {
        // Seconds are truncated toward zero after scaling; 1.5f gives 1500 and 0.0004f gives 0.
        return (long) (duration * 1000);
    }

    /**
     * Sets the scenes duration in seconds.
     *
     * @param duration The duration, in seconds.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Gets all signal inputs of this scene.
     *
     * @return The signal inputs.
     */
    public List<STSignalInput> getSignalInputs() {
        // Read-only view; the list can be changed only through addSignalInput.
        return Collections.unmodifiableList(signalInputs);
    }

    /**
     * Adds a new signal input.
     *
     * @param signalInput A signal input.
     */
    public void addSignalInput(STSignalInput signalInput) {
        this.signalInputs.add(signalInput);
    }

    //endregion

    //region parcelling

    protected STScene(Parcel in) {
        super(in);
        // Duration then signal inputs, matching writeToParcel; the superclass part is read first.
        duration = in.readFloat();
        signalInputs = in.createTypedArrayList(STSignalInput.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(duration);
        dest.writeTypedList(signalInputs);
    }

    public static final Parcelable.Creator<STScene> CREATOR = new Parcelable.Creator<STScene>() {
        public STScene createFromParcel(Parcel in) {
            return new STScene(in);
        }

        public STScene[] newArray(int size) {
            return new STScene[size];
        }
    };

    //endregion
}
