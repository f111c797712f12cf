package com.raltalor.purple.android.kiosk.tracking.issueview;

import com.raltalor.purple.android.app.tracking.action.ActionEvent;

/**
 * An event of the kiosk (issue opened, downloaded, purchased, ...) handed to the
 * {@link com.raltalor.purple.android.kiosk.KioskTrackingService}; it is tracked as an action.
 */
public interface IssueViewEvent extends ActionEvent {

}
