/*
 * One typed navigation structure of a bundle: an optional type string, which
 * ContentBundle.findNavigation matches case-insensitively, and a list of top-level NavigationNode
 * entries. The Parcel carries the type first, then the nodes, and the constructor reads them in
 * that order into the list the field initializer created. getNodes returns a read-only view, and
 * setNodes stores a copy.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Navigation implements Parcelable {

    public static final Parcelable.Creator<Navigation> CREATOR = new NavigationCreator();

    @Attribute(name = "type", required = false)
    private String type;

    @ElementList(name = "navigationNode", inline = true, required = false)
    private List<NavigationNode> nodes = new ArrayList<NavigationNode>();

    public Navigation() {
    }

    Navigation(Parcel in) {
        type = in.readString();
        in.readTypedList(nodes, NavigationNode.CREATOR);
    }

    public List<NavigationNode> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public void setNodes(List<NavigationNode> nodes) {
        this.nodes = new ArrayList<NavigationNode>(nodes);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeTypedList(nodes);
    }
}
