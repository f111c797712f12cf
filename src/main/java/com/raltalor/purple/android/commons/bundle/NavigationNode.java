/*
 * Describes one node of a navigation tree. The XML supplies the target URL, icons, enabled state,
 * locale-keyed titles and child nodes; localized names, hints and an identifier have no XML
 * mapping and are set through setters. Children are NavigationNode objects themselves, so both XML
 * parsing and parceling recurse through the tree. Each map crosses the Parcel as a count followed
 * by key/value string pairs, and the Parcel constructor must read every field in the order
 * writeToParcel writes it.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NavigationNode implements Parcelable {

    public static final Parcelable.Creator<NavigationNode> CREATOR = new NavigationNodeCreator();

    @Attribute(name = "targetURL", required = true)
    private String targetUrl;

    @Element(name = "iconURL", required = false)
    private String iconUrl;

    @Element(name = "activeIconURL", required = false)
    private String activeIconUrl;

    /**
     * Starts as true, so a node built with the no-arg constructor counts as enabled until a value
     * is set.
     */
    @Attribute(name = "enabled", required = false)
    private boolean enabled = true;

    @ElementMap(inline = true, attribute = true, entry = "title", key = "locale", required = false)
    private Map<String, String> titles = new HashMap<String, String>();

    /**
     * Not inline: the child nodes sit inside a wrapping children element.
     */
    @ElementList(name = "children", required = false)
    private List<NavigationNode> children = new ArrayList<NavigationNode>();

    /**
     * No XML annotation, so only setLocalizedNames or a Parcel fill it; the same holds for
     * localizedHints and identifier.
     */
    private Map<String, String> localizedNames = new HashMap<String, String>();

    private Map<String, String> localizedHints = new HashMap<String, String>();

    @Attribute(name = "access", required = false)
    private String access;

    private String identifier;

    public NavigationNode() {
        // will be deserialized
    }

    protected NavigationNode(Parcel in) {
        targetUrl = in.readString();
        iconUrl = in.readString();
        activeIconUrl = in.readString();
        enabled = in.readByte() != 0;
        // Presizes the map to the written count; e.g. a written 2 is followed by two key/value
        // string pairs, read in order.
        int titlesCount = in.readInt();
        titles = new HashMap<String, String>(titlesCount);
        for (int i = 0; i < titlesCount; i++) {
            String key = in.readString();
            String value = in.readString();
            titles.put(key, value);
        }
        // Recurses through CREATOR for each child, matching writeTypedList in writeToParcel.
        children = in.createTypedArrayList(NavigationNode.CREATOR);
        int localizedNamesCount = in.readInt();
        localizedNames = new HashMap<String, String>(localizedNamesCount);
        for (int i = 0; i < localizedNamesCount; i++) {
            String key = in.readString();
            String value = in.readString();
            localizedNames.put(key, value);
        }
        int localizedHintsCount = in.readInt();
        localizedHints = new HashMap<String, String>(localizedHintsCount);
        for (int i = 0; i < localizedHintsCount; i++) {
            String key = in.readString();
            String value = in.readString();
            localizedHints.put(key, value);
        }
        identifier = in.readString();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActiveIconUrl() {
        return activeIconUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Read-only view of the live map, not a snapshot; setTitles replaces the backing map instead
     * of changing it.
     */
    public Map<String, String> getTitles() {
        return Collections.unmodifiableMap(titles);
    }

    /**
     * Copies the argument; a null map throws NullPointerException from the HashMap copy
     * constructor.
     */
    public void setTitles(Map<String, String> titles) {
        this.titles = new HashMap<String, String>(titles);
    }

    public Map<String, String> getLocalizedNames() {
        return Collections.unmodifiableMap(localizedNames);
    }

    public void setLocalizedNames(Map<String, String> localizedNames) {
        this.localizedNames = new HashMap<String, String>(localizedNames);
    }

    public Map<String, String> getLocalizedHints() {
        return Collections.unmodifiableMap(localizedHints);
    }

    public void setLocalizedHints(Map<String, String> localizedHints) {
        this.localizedHints = new HashMap<String, String>(localizedHints);
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAccess() {
        return access;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetUrl);
        dest.writeString(iconUrl);
        dest.writeString(activeIconUrl);
        dest.writeByte((byte) (enabled ? 1 : 0));
        // The count goes first so the constructor knows how many pairs to read; e.g. titles
        // {en=Home} writes 1, "en", "Home". Null keys or values pass through writeString and read
        // back as null.
        dest.writeInt(titles.size());
        for (Map.Entry<String, String> entry : titles.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Writes each child with its own writeToParcel, so the whole subtree is nested in this
        // Parcel.
        dest.writeTypedList(children);
        dest.writeInt(localizedNames.size());
        for (Map.Entry<String, String> entry : localizedNames.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(localizedHints.size());
        for (Map.Entry<String, String> entry : localizedHints.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(identifier);
    }
}
