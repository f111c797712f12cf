/*
 * Abstract base tying EventData's name and parameter storage to the ActionEvent type; subclasses
 * pass their name to the protected constructor.
 */
package com.raltalor.purple.android.app.tracking.base.data.action;

import com.raltalor.purple.android.app.tracking.action.ActionEvent;
import com.raltalor.purple.android.app.tracking.base.data.EventData;

public abstract class ActionEventData extends EventData implements ActionEvent {

    protected ActionEventData(String name) {
        super(name);
    }

}
