/*
 * Adapts a float attribute to an animatable Float property. The exposed value is the raw value
 * divided by scale, and subclasses supply the raw read and write.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.util.Property;

abstract class ScaledFloatProperty<T> extends Property<T, Float> {

    /**
     * Defaults to 1, so values pass through unchanged; a scale of 0 makes get divide by zero,
     * giving infinity or NaN.
     */
    private float scale = 1;

    ScaledFloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(T object) {
        return getScaledValue(object);
    }

    @Override
    public void set(T object, Float value) {
        setScaledValue(object, value);
    }

    public final void setScaledValue(T object, Float scaledValue) {
        // Example: with scale 2, setting 10 stores a raw 20, and get then returns 20 / 2 = 10.
        setRawValue(object, scaledValue * scale);
    }

    public final Float getScaledValue(T object) {
        return getRawValue(object) / scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    protected abstract float getRawValue(T object);

    public abstract void setRawValue(T object, float rawValue);

}
