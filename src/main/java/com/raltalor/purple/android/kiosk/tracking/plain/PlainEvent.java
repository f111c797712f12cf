package com.raltalor.purple.android.kiosk.tracking.plain;

import com.raltalor.purple.android.app.tracking.view.ErrorEvent;
import com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent;

/**
 * A kiosk screen event (kiosk, publication, preview, ...): a name and its parameters, trackable
 * both as a viewed screen and as a kiosk event.
 */
public interface PlainEvent extends IssueViewEvent, ErrorEvent {

}
