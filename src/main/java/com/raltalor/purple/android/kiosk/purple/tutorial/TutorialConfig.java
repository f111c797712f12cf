package com.raltalor.purple.android.kiosk.purple.tutorial;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The steps of the channel feed tutorial, read from {@code onboarding_channel_overview.json}:
 * <pre>
 * {"phone":  [{"title": "..", "text": "..", "x": 0.5, "y": 0.4}, ...],
 *  "tablet": [ ... ]}
 * </pre>
 * Each step shows a title and a text and points at the spot (x, y), given as fractions of the
 * screen's width and height. A device takes the list for its kind; a tablet without its own list
 * uses the phone list.
 */
public class TutorialConfig implements Parcelable {

    public static final Parcelable.Creator<TutorialConfig> CREATOR = new Parcelable.Creator<TutorialConfig>() {
        @Override
        public TutorialConfig createFromParcel(final Parcel source) {
            return new TutorialConfig(source);
        }

        @Override
        public TutorialConfig[] newArray(final int size) {
            return new TutorialConfig[size];
        }
    };

    private final List<Step> steps;

    /**
     * Keeps the given list itself, without copying; getSteps only wraps it read-only, so a caller
     * who changes the list later changes this config.
     */
    TutorialConfig(@Nonnull final List<Step> steps) {
        this.steps = steps;
    }

    /**
     * Reads the steps in the order writeToParcel wrote them.
     */
    TutorialConfig(final Parcel in) {
        this.steps = in.createTypedArrayList(Step.CREATOR);
    }

    /**
     * @throws JSONException when the text is not such a config or has no step for the device
     */
    @Nonnull
    public static TutorialConfig fromJson(final String json, final boolean tablet) throws JSONException {
        final JSONObject root = new JSONObject(json);
        // optJSONArray gives null when "tablet" is missing or not an array, and then the phone
        // list is used. A phone never reads "tablet". A present but empty tablet list is not
        // replaced and ends in the exception below.
        JSONArray array = tablet ? root.optJSONArray("tablet") : null;
        if (array == null) {
            // Throws JSONException when "phone" is missing or not an array.
            array = root.getJSONArray("phone");
        }
        final List<Step> steps = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Throws JSONException when an entry is not an object, so one bad step fails the whole
            // config.
            final JSONObject step = array.getJSONObject(i);
            // A missing title or text becomes empty, and a missing coordinate becomes 0.5, the
            // middle of the screen. The doubles are narrowed to float, and values outside 0..1 are
            // kept unchecked.
            steps.add(new Step(step.optString("title", ""), step.optString("text", ""),
                    (float) step.optDouble("x", 0.5), (float) step.optDouble("y", 0.5)));
        }
        // Callers may rely on at least one step, so an empty list is rejected rather than
        // returned.
        if (steps.isEmpty()) {
            throw new JSONException("The tutorial has no steps");
        }
        return new TutorialConfig(steps);
    }

    @Nonnull
    public List<Step> getSteps() {
        // A read-only view of the live list, not a copy.
        return Collections.unmodifiableList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(steps);
    }

    /**
     * One step of the tutorial: what it says and where it points.
     */
    public static class Step implements Parcelable {

        public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
            @Override
            public Step createFromParcel(final Parcel source) {
                // Must read title, text, x, y in exactly the order writeToParcel writes them.
                return new Step(source.readString(), source.readString(), source.readFloat(), source.readFloat());
            }

            @Override
            public Step[] newArray(final int size) {
                return new Step[size];
            }
        };

        private final String title;

        private final String text;

        private final float x;

        private final float y;

        Step(final String title, final String text, final float x, final float y) {
            this.title = title;
            this.text = text;
            this.x = x;
            this.y = y;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        /** Horizontal position of the target as a fraction of the screen width. */
        public float getX() {
            return x;
        }

        /** Vertical position of the target as a fraction of the screen height. */
        public float getY() {
            return y;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Keep this order in step with createFromParcel; a mismatch swaps or corrupts fields.
            dest.writeString(title);
            dest.writeString(text);
            dest.writeFloat(x);
            dest.writeFloat(y);
        }
    }
}
