/*
 * Parcelable action that stores the name of a script function to call. isNavigation returns false,
 * so the action stays inside the engine instead of going to the host. Its parcel form is the base
 * fields followed by the script string.
 */
package com.raltalor.purple.storytellingengine.android.widget.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Action that calls a global JavaScript function of the page's script engine by its name.
 */
public class STScriptAction extends StorytellingAction {

    public static final Parcelable.Creator<STScriptAction> CREATOR = new Parcelable.Creator<STScriptAction>() {
        @Override
        public STScriptAction createFromParcel(Parcel in) {
            return new STScriptAction(in);
        }

        @Override
        public STScriptAction[] newArray(int size) {
            return new STScriptAction[size];
        }
    };

    private String script;

    public STScriptAction() {
    }

    /**
     * Reads the script after the base fields, the order writeToParcel uses. Unlike
     * STJumpToPageAction, setting the script does not change the inherited name.
     */
    protected STScriptAction(Parcel in) {
        super(in);
        script = in.readString();
    }

    @Override
    public boolean isNavigation() {
        return false;
    }

    /**
     * Returns the name of the JavaScript function to call.
     */
    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(script);
    }

    @Override
    public String toString() {
        return "STScriptAction{script='" + script + "'}";
    }
}
