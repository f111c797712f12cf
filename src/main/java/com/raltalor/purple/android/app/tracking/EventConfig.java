/*
 * Holds an optional enabled flag and a map of named string templates, read from JSON by Gson
 * through the serialized field names and carried across processes as a Parcelable. merge layers
 * several instances so that a later non-null flag and later template keys win. Getters return
 * read-only views and setters copy their input, so callers cannot mutate the backing map.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class EventConfig implements Parcelable {

    /**
     * Null means unset, so merge keeps an earlier value when a later config leaves this null.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("templates")
    private Map<String, String> templates = new HashMap<>();

    public EventConfig() {
    }

    /**
     * Reads in the exact order that writeToParcel writes: the flag, then the entry count, then
     * that many key and value string pairs.
     */
    protected EventConfig(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int templatesSize = in.readInt();
        this.templates = new HashMap<>(templatesSize);
        for (int i = 0; i < templatesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.templates.put(key, value);
        }
    }

    public static final Creator<EventConfig> CREATOR = new Creator<EventConfig>() {
        @Override
        public EventConfig createFromParcel(Parcel in) {
            return new EventConfig(in);
        }

        @Override
        public EventConfig[] newArray(int size) {
            return new EventConfig[size];
        }
    };

    /**
     * Example: A{enabled=true, {a:1}} followed by B{enabled=null, {a:2, b:3}} gives enabled=true
     * and {a:2, b:3}. A null array and null elements are skipped, so merge() with no arguments
     * yields enabled=null and empty templates.
     */
    public static EventConfig merge(@Nullable EventConfig... eventConfigs) {
        EventConfig merged = new EventConfig();
        Map<String, String> mergedEventConfigTemplates = new HashMap<>();
        if (eventConfigs != null) {
            for (EventConfig eventConfig : eventConfigs) {
                if (eventConfig != null) {
                    Boolean enabled = eventConfig.getEnabled();
                    if (enabled != null) {
                        merged.setEnabled(enabled);
                    }
                    mergedEventConfigTemplates.putAll(eventConfig.getTemplates());
                }
            }
        }
        merged.setTemplates(mergedEventConfigTemplates);
        return merged;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns a read-only view of the current map; setTemplates replaces the map, so a view taken
     * earlier goes on showing the old entries.
     */
    public Map<String, String> getTemplates() {
        return Collections.unmodifiableMap(templates);
    }

    /**
     * Stores a copy; a null argument throws NullPointerException from the HashMap copy
     * constructor.
     */
    public void setTemplates(Map<String, String> templates) {
        this.templates = new HashMap<>(templates);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventConfig that = (EventConfig) o;

        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        return templates != null ? templates.equals(that.templates) : that.templates == null;

    }

    @Override
    public int hashCode() {
        int result = enabled != null ? enabled.hashCode() : 0;
        result = 31 * result + (templates != null ? templates.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor; writeValue also accepts a null flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enabled);
        dest.writeInt(templates.size());
        for (Map.Entry<String, String> entry : templates.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
