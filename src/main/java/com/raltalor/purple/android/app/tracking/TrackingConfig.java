/*
 * Maps service keys to TrackingServiceConfig and is Parcelable so it can be passed between Android
 * components. merge folds several configs key by key and calls TrackingServiceConfig.merge when a
 * key repeats; fromMap wraps an existing map. The services map is copied on every set and exposed
 * read-only, so the map itself is never shared for writing.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class TrackingConfig implements Parcelable {

    /**
     * Starts empty so that getServices, merge and writeToParcel work on a default-constructed
     * instance.
     */
    private Map<String, TrackingServiceConfig> services = new HashMap<>();

    public TrackingConfig() {
    }

    /**
     * Reads the entry count, then a key string and a TrackingServiceConfig for each entry,
     * mirroring writeToParcel.
     */
    protected TrackingConfig(Parcel in) {
        int servicesSize = in.readInt();
        this.services = new HashMap<>(servicesSize);
        for (int i = 0; i < servicesSize; i++) {
            String key = in.readString();
            TrackingServiceConfig value = in.readParcelable(TrackingServiceConfig.class.getClassLoader());
            this.services.put(key, value);
        }
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<TrackingConfig> CREATOR = new Creator<TrackingConfig>() {
        @Override
        public TrackingConfig createFromParcel(Parcel in) {
            return new TrackingConfig(in);
        }

        @Override
        public TrackingConfig[] newArray(int size) {
            return new TrackingConfig[size];
        }
    };

    /**
     * Builds a config that holds a copy of the given map; a null map throws from the HashMap copy
     * constructor.
     */
    public static TrackingConfig fromMap(Map<String, TrackingServiceConfig> servicesMap) {
        TrackingConfig trackingConfig = new TrackingConfig();
        trackingConfig.setServices(servicesMap);
        return trackingConfig;
    }

    /**
     * A null array is skipped, but the elements are not null-checked, so each config passed must
     * be non-null. Example: {x: S1} followed by {x: S2, y: S3} gives x =
     * TrackingServiceConfig.merge(S1, S2) and y = S3 itself.
     */
    public static TrackingConfig merge(@Nullable TrackingConfig... trackingConfigs) {
        TrackingConfig mergedTrackingConfig = new TrackingConfig();
        Map<String, TrackingServiceConfig> mergedTrackingConfigServices = new HashMap<>();
        if (trackingConfigs != null) {
            for (TrackingConfig trackingConfig : trackingConfigs) {
                Map<String, TrackingServiceConfig> trackingServiceConfigs = trackingConfig.getServices();
                for (Map.Entry<String, TrackingServiceConfig> trackingServiceConfigEntry : trackingServiceConfigs.entrySet()) {
                    String serviceKey = trackingServiceConfigEntry.getKey();
                    TrackingServiceConfig trackingServiceConfig = trackingServiceConfigEntry.getValue();
                    // A key seen only once keeps its original TrackingServiceConfig instance by
                    // reference, so later changes made through its setters show in both configs.
                    if (mergedTrackingConfigServices.containsKey(serviceKey)) {
                        TrackingServiceConfig previousTrackingServiceConfig = mergedTrackingConfigServices.get(serviceKey);
                        mergedTrackingConfigServices.put(serviceKey, TrackingServiceConfig.merge(previousTrackingServiceConfig, trackingServiceConfig));
                    } else {
                        mergedTrackingConfigServices.put(serviceKey, trackingServiceConfig);
                    }
                }
            }
        }
        mergedTrackingConfig.setServices(mergedTrackingConfigServices);
        return mergedTrackingConfig;
    }

    public Map<String, TrackingServiceConfig> getServices() {
        return Collections.unmodifiableMap(services);
    }

    /**
     * Copies the map; a null argument is not accepted.
     */
    public void setServices(Map<String, TrackingServiceConfig> services) {
        this.services = new HashMap<>(services);
    }

    /**
     * Equality and the hash code below depend only on the services map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingConfig that = (TrackingConfig) o;

        return services != null ? services.equals(that.services) : that.services == null;

    }

    @Override
    public int hashCode() {
        return services != null ? services.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor: the count first, then the key
     * and parcelable pairs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(services.size());
        for (Map.Entry<String, TrackingServiceConfig> entry : services.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }
}
