/*
 * Contract for the content of downloadable issues. Listeners observe it. Per-issue calls download,
 * update, stop or delete content and report its state, progress and file. Other calls import a
 * file, install a package, refresh a kiosk, push progress by issue id and cancel all work. Most
 * per-issue methods declare that they accept a null issue; getIssueProgress, getIssueFile and
 * importIssue do not.
 */
package com.raltalor.purple.android.kiosk;

import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import java.io.File;

import javax.annotation.Nullable;

public interface IssueContentManager {

    void addListener(@Nullable ContentManagerListener observer);

    void removeListener(@Nullable ContentManagerListener observer);

    void downloadIssue(@Nullable BaseIssue baseIssue);

    void updateIssue(@Nullable BaseIssue baseIssue);

    void stopIssue(@Nullable BaseIssue baseIssue);

    boolean isCurrent(@Nullable BaseIssue baseIssue);

    boolean deleteIssueContent(@Nullable BaseIssue baseIssue);

    IssueState getIssueState(@Nullable BaseIssue baseIssue);

    Integer getIssueProgress(BaseIssue baseIssue);

    File getIssueFile(BaseIssue baseIssue);

    void importIssue(BaseIssue issue, File file);

    void installPackage(ContentPackage contentPackage);

    void refreshKiosk(Kiosk kiosk);

    void updateProgress(String issueId, int progress);

    void cancelAll();
}
