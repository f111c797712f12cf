package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that holds other widgets (a scene or a popup). Children are kept in document order,
 * which is also their drawing order.
 */
public abstract class STWidgetContainer extends STWidget {

    protected final List<STWidget> children = new ArrayList<>();

    protected STWidgetContainer() {
    }

    /**
     * Parcelled children lose their parent reference, so each is pointed at this container again.
     */
    protected STWidgetContainer(Parcel in) {
        super(in);
        // Appends to the final list, which is still empty at this point.
        in.readList(children, STWidget.class.getClassLoader());
        for (STWidget child : children) {
            child.setParent(this);
        }
    }

    /**
     * The live list; the parser adds to it while it builds the model.
     */
    public List<STWidget> getChildren() {
        return children;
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
        // Children compare in order, so the same children in a different order make containers
        // unequal.
        return children.equals(((STWidgetContainer) o).children);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + children.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Children go after the STWidget fields, the order the Parcel constructor reads them.
        dest.writeList(children);
    }
}
