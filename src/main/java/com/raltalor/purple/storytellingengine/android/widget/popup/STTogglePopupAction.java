/*
 * Describes an action that names a popup by its id. Setting the id also copies it into the
 * inherited name. Equality and hashing look only at the popup id. Parcelling appends the id after
 * the superclass data, and CREATOR rebuilds the action from it.
 */
package com.raltalor.purple.storytellingengine.android.widget.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

/**
 * This action provides a field for a popup's id.
 */
public class STTogglePopupAction extends StorytellingAction {

    /**
     * The id of the popup widget.
     */
    private String popupId;

    public STTogglePopupAction() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match. After that check, only popupId decides the result, and
        // inherited fields are not compared.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        STTogglePopupAction that = (STTogglePopupAction) o;

        //noinspection SimplifiableIfStatement
        if (popupId != null) {
            // Two actions whose ids are both null count as equal.
            return popupId.equals(that.popupId);
        }
        else {
            return that.popupId == null;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal actions always share a hash. A null id
        // hashes to 0.
        return popupId != null ? popupId.hashCode() : 0;
    }

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
        // Keeps the inherited name equal to the popup id. Writing the field directly skips this.
        name = popupId;
    }

    @Override
    public boolean isNavigation() {
        // Always false, so a popup toggle is never treated as navigation.
        return false;
    }

    //region Parcel

    protected STTogglePopupAction(Parcel in) {
        super(in);
        // Read after the superclass data, in the order writeToParcel wrote it.
        popupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(popupId);
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<STTogglePopupAction> CREATOR = new Parcelable.Creator<STTogglePopupAction>() {
        @Override
        public STTogglePopupAction createFromParcel(Parcel in) {
            return new STTogglePopupAction(in);
        }

        @Override
        public STTogglePopupAction[] newArray(int size) {
            return new STTogglePopupAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    //endregion
}
