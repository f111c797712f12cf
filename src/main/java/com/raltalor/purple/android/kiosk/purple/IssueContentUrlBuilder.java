package com.raltalor.purple.android.kiosk.purple;

import android.net.Uri;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;

/**
 * Builds the download URL of an issue's content, including the parameters that prove access.
 */
public interface IssueContentUrlBuilder {

    /**
     * Takes the issue and one of its content entries; the URL is built for that entry.
     */
    Uri buildUrl(BaseIssue issue, IssueContent content);
}
