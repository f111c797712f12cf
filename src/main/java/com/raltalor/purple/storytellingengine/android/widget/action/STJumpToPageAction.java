/*
 * Holds a page-jump target as a parcelable action whose page id is kept both in its own field and
 * in the inherited name. isNavigation returns true, so the action counts among those that leave
 * the page. Parcelling writes the base fields first and then the page id.
 */
package com.raltalor.purple.storytellingengine.android.widget.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Navigation action that jumps to another page of the publication, named by its page id.
 */
public class STJumpToPageAction extends StorytellingAction {

    public static final Parcelable.Creator<STJumpToPageAction> CREATOR = new Parcelable.Creator<STJumpToPageAction>() {
        @Override
        public STJumpToPageAction createFromParcel(Parcel in) {
            return new STJumpToPageAction(in);
        }

        @Override
        public STJumpToPageAction[] newArray(int size) {
            return new STJumpToPageAction[size];
        }
    };

    private String pageId;

    public STJumpToPageAction() {
    }

    public STJumpToPageAction(String pageId) {
        setPageId(pageId);
    }

    /**
     * The base constructor must read name and enabled first because writeToParcel writes them
     * before pageId. pageId is then assigned directly, and name comes back from the base part of
     * the parcel.
     */
    protected STJumpToPageAction(Parcel in) {
        super(in);
        pageId = in.readString();
    }

    @Override
    public boolean isNavigation() {
        return true;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Also sets the inherited name to the page id.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
        this.name = pageId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pageId);
    }

    @Override
    public String toString() {
        return "STJumpToPageAction{pageId='" + pageId + "'}";
    }
}
