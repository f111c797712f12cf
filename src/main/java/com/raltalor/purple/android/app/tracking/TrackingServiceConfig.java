/*
 * Describes one tracking service's rules: four optional default-on flags for events, views,
 * purchases and attributes, plus four maps from a name to an EventConfig. Gson fills the fields by
 * their serialized names, and the class round-trips through a Parcel field by field. merge layers
 * several configs so that later non-null flags win, and combines each map by name, with
 * EventConfig.merge settling names that occur more than once. The is accessors turn an unset flag
 * into false, while the get accessors keep null so merge can tell unset apart from false.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class TrackingServiceConfig implements Parcelable {

    /**
     * Each flag is tri-state: null means unset, which merge skips and the matching is accessor
     * reports as false; all four flags follow this rule.
     */
    @SerializedName("eventsEnabledByDefault")
    private Boolean eventsEnabledByDefault;
    @SerializedName("viewsEnabledByDefault")
    private Boolean viewsEnabledByDefault;
    @SerializedName("purchasesEnabledByDefault")
    private Boolean purchasesEnabledByDefault;
    @SerializedName("attributesEnabledByDefault")
    private Boolean attributesEnabledByDefault;
    /**
     * Both constructors fill the four maps with empty HashMaps, and each setter stores a fresh
     * copy of its argument.
     */
    @SerializedName("events")
    private Map<String, EventConfig> events;
    @SerializedName("views")
    private Map<String, EventConfig> views;
    @SerializedName("purchases")
    private Map<String, EventConfig> purchases;
    @SerializedName("attributes")
    private Map<String, EventConfig> attributes;

    /**
     * Starting with empty maps lets the getters, merge and writeToParcel iterate a fresh instance
     * without null checks.
     */
    public TrackingServiceConfig() {
        events = new HashMap<>();
        views = new HashMap<>();
        purchases = new HashMap<>();
        attributes = new HashMap<>();
    }

    /**
     * Reads in the order that writeToParcel writes: the four flags, then the events, views,
     * purchases and attributes sections, each a count followed by that many name and EventConfig
     * pairs. The empty maps set first are replaced by sized maps as each section is read.
     */
    protected TrackingServiceConfig(Parcel in) {
        events = new HashMap<>();
        views = new HashMap<>();
        purchases = new HashMap<>();
        attributes = new HashMap<>();
        // readValue returns null for a flag that was written as null, so the unset state survives
        // the round trip.
        this.eventsEnabledByDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.viewsEnabledByDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.purchasesEnabledByDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.attributesEnabledByDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A count of 2 is followed by name1, config1, name2, config2; reading one item too few or
        // too many would shift every later section.
        int eventsSize = in.readInt();
        this.events = new HashMap<>(eventsSize);
        for (int i = 0; i < eventsSize; i++) {
            String key = in.readString();
            EventConfig value = in.readParcelable(EventConfig.class.getClassLoader());
            this.events.put(key, value);
        }
        // Views are the second section and use the same count-then-pairs layout as events.
        int viewsSize = in.readInt();
        this.views = new HashMap<>(viewsSize);
        for (int i = 0; i < viewsSize; i++) {
            String key = in.readString();
            EventConfig value = in.readParcelable(EventConfig.class.getClassLoader());
            this.views.put(key, value);
        }
        // Purchases come third; this position must match writeToParcel.
        int purchaseSize = in.readInt();
        this.purchases = new HashMap<>(purchaseSize);
        for (int i = 0; i < purchaseSize; i++) {
            String key = in.readString();
            EventConfig value = in.readParcelable(EventConfig.class.getClassLoader());
            this.purchases.put(key, value);
        }
        // Attributes are the last section in the parcel.
        int attributesSize = in.readInt();
        this.attributes = new HashMap<>(attributesSize);
        for (int i = 0; i < attributesSize; i++) {
            String key = in.readString();
            EventConfig value = in.readParcelable(EventConfig.class.getClassLoader());
            this.attributes.put(key, value);
        }
    }

    /**
     * Android uses this public static CREATOR to rebuild instances, including those nested inside
     * TrackingConfig.
     */
    public static final Creator<TrackingServiceConfig> CREATOR = new Creator<TrackingServiceConfig>() {
        @Override
        public TrackingServiceConfig createFromParcel(Parcel in) {
            return new TrackingServiceConfig(in);
        }

        @Override
        public TrackingServiceConfig[] newArray(int size) {
            return new TrackingServiceConfig[size];
        }
    };

    /**
     * Example: A{eventsEnabledByDefault=true, events{login: E1}} followed by
     * B{eventsEnabledByDefault=null, viewsEnabledByDefault=false, events{login: E2, buy: E3}}
     * gives eventsEnabledByDefault=true, viewsEnabledByDefault=false, null purchase and attribute
     * flags, and events{login: EventConfig.merge(E1, E2), buy: E3}. A null array and null elements
     * are skipped, so merge() with no arguments returns all flags null and four empty maps.
     */
    public static TrackingServiceConfig merge(@Nullable TrackingServiceConfig... trackingServiceConfigs) {
        // Flags are written straight onto the result, while the maps are built in local HashMaps
        // and installed at the end.
        TrackingServiceConfig mergedConfig = new TrackingServiceConfig();
        Map<String, EventConfig> mergedEvents = new HashMap<>();
        Map<String, EventConfig> mergedViews = new HashMap<>();
        Map<String, EventConfig> mergedPurchases = new HashMap<>();
        Map<String, EventConfig> mergedAttributes = new HashMap<>();
        if (trackingServiceConfigs != null) {
            for (TrackingServiceConfig config : trackingServiceConfigs) {
                if (config != null) {
                    // A flag is overwritten only by a non-null value, so the last config that sets
                    // it decides it.
                    Boolean eventsEnabledByDefault = config.getEventsEnabledByDefault();
                    if (eventsEnabledByDefault != null) {
                        mergedConfig.setEventsEnabledByDefault(eventsEnabledByDefault);
                    }
                    Boolean viewsEnabledByDefault = config.getViewsEnabledByDefault();
                    if (viewsEnabledByDefault != null) {
                        mergedConfig.setViewsEnabledByDefault(viewsEnabledByDefault);
                    }
                    Boolean purchasesEnabledByDefault = config.getPurchasesEnabledByDefault();
                    if (purchasesEnabledByDefault != null) {
                        mergedConfig.setPurchasesEnabledByDefault(purchasesEnabledByDefault);
                    }
                    Boolean attributesEnabledByDefault = config.getAttributesEnabledByDefault();
                    if (attributesEnabledByDefault != null) {
                        mergedConfig.setAttributesEnabledByDefault(attributesEnabledByDefault);
                    }
                    // A name seen once keeps the caller's EventConfig instance by reference; on a
                    // repeat, EventConfig.merge builds a new object from the stored and new
                    // values, and since that method skips null arguments, a null value in a map is
                    // tolerated.
                    for (Map.Entry<String, EventConfig> stringEventConfigEntry : config.getEvents().entrySet()) {
                        String eventName = stringEventConfigEntry.getKey();
                        EventConfig newEventConfig = stringEventConfigEntry.getValue();
                        if (mergedEvents.containsKey(eventName)) {
                            EventConfig previousMergedEventConfig = mergedEvents.get(eventName);
                            mergedEvents.put(eventName, EventConfig.merge(previousMergedEventConfig, newEventConfig));
                        } else {
                            mergedEvents.put(eventName, newEventConfig);
                        }
                    }
                    // Views use the same per-name rule as events.
                    for (Map.Entry<String, EventConfig> stringEventConfigEntry : config.getViews().entrySet()) {
                        String viewName = stringEventConfigEntry.getKey();
                        EventConfig newViewConfig = stringEventConfigEntry.getValue();
                        if (mergedViews.containsKey(viewName)) {
                            EventConfig previousMergedViewConfig = mergedViews.get(viewName);
                            mergedViews.put(viewName, EventConfig.merge(previousMergedViewConfig, newViewConfig));
                        } else {
                            mergedViews.put(viewName, newViewConfig);
                        }
                    }
                    // Purchases use the same per-name rule as events.
                    for (Map.Entry<String, EventConfig> stringEventConfigEntry : config.getPurchases().entrySet()) {
                        String purchaseName = stringEventConfigEntry.getKey();
                        EventConfig newPurchaseConfig = stringEventConfigEntry.getValue();
                        if (mergedPurchases.containsKey(purchaseName)) {
                            EventConfig previousMergedPurchaseConfig = mergedPurchases.get(purchaseName);
                            mergedPurchases.put(purchaseName, EventConfig.merge(previousMergedPurchaseConfig, newPurchaseConfig));
                        } else {
                            mergedPurchases.put(purchaseName, newPurchaseConfig);
                        }
                    }
                    // Attributes use the same per-name rule as events.
                    for (Map.Entry<String, EventConfig> stringEventConfigEntry : config.getAttributes().entrySet()) {
                        String attributeName = stringEventConfigEntry.getKey();
                        EventConfig newAttributeConfig = stringEventConfigEntry.getValue();
                        if (mergedAttributes.containsKey(attributeName)) {
                            EventConfig previousMergedAttributeConfig = mergedAttributes.get(attributeName);
                            mergedAttributes.put(attributeName, EventConfig.merge(previousMergedAttributeConfig, newAttributeConfig));
                        } else {
                            mergedAttributes.put(attributeName, newAttributeConfig);
                        }
                    }
                }
            }
        }
        // Each setter copies its local map, so the result does not keep references to these
        // working maps.
        mergedConfig.setEvents(mergedEvents);
        mergedConfig.setViews(mergedViews);
        mergedConfig.setPurchases(mergedPurchases);
        mergedConfig.setAttributes(mergedAttributes);
        return mergedConfig;
    }

    /**
     * Null and false both give false here; only an explicit true enables the default. For example,
     * an unset flag gives false and Boolean.TRUE gives true.
     */
    public boolean isEventsEnabledByDefault() {
        return eventsEnabledByDefault != null && eventsEnabledByDefault;
    }

    public boolean isViewsEnabledByDefault() {
        return viewsEnabledByDefault != null && viewsEnabledByDefault;
    }

    public boolean isPurchasesEnabledByDefault() {
        return purchasesEnabledByDefault != null && purchasesEnabledByDefault;
    }

    public boolean isAttributesEnabledByDefault() {
        return attributesEnabledByDefault != null && attributesEnabledByDefault;
    }

    /**
     * Returns the raw tri-state value, which merge relies on to skip unset flags.
     */
    public Boolean getEventsEnabledByDefault() {
        return eventsEnabledByDefault;
    }

    public void setEventsEnabledByDefault(Boolean eventsEnabledByDefault) {
        this.eventsEnabledByDefault = eventsEnabledByDefault;
    }

    public Boolean getViewsEnabledByDefault() {
        return viewsEnabledByDefault;
    }

    public void setViewsEnabledByDefault(Boolean viewsEnabledByDefault) {
        this.viewsEnabledByDefault = viewsEnabledByDefault;
    }

    public Boolean getPurchasesEnabledByDefault() {
        return purchasesEnabledByDefault;
    }

    public void setPurchasesEnabledByDefault(Boolean purchasesEnabledByDefault) {
        this.purchasesEnabledByDefault = purchasesEnabledByDefault;
    }

    public Boolean getAttributesEnabledByDefault() {
        return attributesEnabledByDefault;
    }

    public void setAttributesEnabledByDefault(Boolean attributesEnabledByDefault) {
        this.attributesEnabledByDefault = attributesEnabledByDefault;
    }

    /**
     * Returns a read-only view of the current map; a later setEvents replaces the map, so a view
     * returned earlier keeps showing the old entries. The other three map getters behave the same
     * way.
     */
    public Map<String, EventConfig> getEvents() {
        return Collections.unmodifiableMap(events);
    }

    /**
     * Stores a copy, so later changes to the argument do not reach this config; a null argument
     * throws NullPointerException from the HashMap copy constructor.
     */
    public void setEvents(Map<String, EventConfig> events) {
        this.events = new HashMap<>(events);
    }

    public Map<String, EventConfig> getViews() {
        return Collections.unmodifiableMap(views);
    }

    public void setViews(Map<String, EventConfig> views) {
        this.views = new HashMap<>(views);
    }

    public Map<String, EventConfig> getPurchases() {
        return Collections.unmodifiableMap(purchases);
    }

    public void setPurchases(Map<String, EventConfig> purchases) {
        this.purchases = new HashMap<>(purchases);
    }

    public Map<String, EventConfig> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public void setAttributes(Map<String, EventConfig> attributes) {
        this.attributes = new HashMap<>(attributes);
    }

    /**
     * Two configs are equal only when they are of the same class and all four flags, null
     * included, and all four maps compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingServiceConfig that = (TrackingServiceConfig) o;

        if (eventsEnabledByDefault != null ? !eventsEnabledByDefault.equals(that.eventsEnabledByDefault) : that.eventsEnabledByDefault != null)
            return false;
        if (viewsEnabledByDefault != null ? !viewsEnabledByDefault.equals(that.viewsEnabledByDefault) : that.viewsEnabledByDefault != null)
            return false;
        if (purchasesEnabledByDefault != null ? !purchasesEnabledByDefault.equals(that.purchasesEnabledByDefault) : that.purchasesEnabledByDefault != null)
            return false;
        if (attributesEnabledByDefault != null ? !attributesEnabledByDefault.equals(that.attributesEnabledByDefault) : that.attributesEnabledByDefault != null)
            return false;
        if (events != null ? !events.equals(that.events) : that.events != null) return false;
        if (views != null ? !views.equals(that.views) : that.views != null) return false;
        if (purchases != null ? !purchases.equals(that.purchases) : that.purchases != null) return false;
        return attributes != null ? attributes.equals(that.attributes) : that.attributes == null;

    }

    /**
     * Combines the same eight fields as equals, using the multiplier 31, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = eventsEnabledByDefault != null ? eventsEnabledByDefault.hashCode() : 0;
        result = 31 * result + (viewsEnabledByDefault != null ? viewsEnabledByDefault.hashCode() : 0);
        result = 31 * result + (purchasesEnabledByDefault != null ? purchasesEnabledByDefault.hashCode() : 0);
        result = 31 * result + (attributesEnabledByDefault != null ? attributesEnabledByDefault.hashCode() : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        result = 31 * result + (views != null ? views.hashCode() : 0);
        result = 31 * result + (purchases != null ? purchases.hashCode() : 0);
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        return result;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: the four flags through writeValue, which accepts null, then each map as its size
     * followed by name and EventConfig pairs, in the order events, views, purchases, attributes,
     * exactly as the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(eventsEnabledByDefault);
        dest.writeValue(viewsEnabledByDefault);
        dest.writeValue(purchasesEnabledByDefault);
        dest.writeValue(attributesEnabledByDefault);
        dest.writeInt(events.size());
        for (Map.Entry<String, EventConfig> entry : events.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(views.size());
        for (Map.Entry<String, EventConfig> entry : views.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(purchases.size());
        for (Map.Entry<String, EventConfig> entry : purchases.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(attributes.size());
        for (Map.Entry<String, EventConfig> entry : attributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }
}
