/*
 * Moves issue content from an older directory layout under the app's external files directory into
 * the issue content manager, then deletes the old directories. Every top-level directory except
 * "content" and "bookmarks" is treated as an issue base, and each subdirectory inside it is named
 * by an issue UUID. Content is imported only when the kiosk knows that UUID, the version stored in
 * default shared preferences equals the issue's version, and the directory is not empty. The
 * subscriber receives one null item followed by completion, or onError if anything throws.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;

import rx.Observable;
import rx.Subscriber;

class OldContentMigration implements Observable.OnSubscribe {

    final PurpleKioskManager manager;
    final Kiosk kiosk;

    OldContentMigration(PurpleKioskManager pManager, Kiosk pKiosk) {
        manager = pManager;
        kiosk = pKiosk;
    }

    @Override
    public void call(Object pObject) {
        migrateOldContent((Subscriber<? super java.lang.Void>) pObject);
    }

    public void migrateOldContent(Subscriber<? super java.lang.Void> voidSubscriber) {
        try {
            final SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(manager.context.getApplicationContext());
            // directories other than "content" and "bookmarks"
            final IOFileFilter issueDirsFilter =
                    FileFilterUtils.and(FileFilterUtils.directoryFileFilter(), FileFilterUtils.and(FileFilterUtils.notFileFilter(FileFilterUtils.nameFileFilter("content")), FileFilterUtils.notFileFilter(FileFilterUtils.nameFileFilter("bookmarks"))));
            // getExternalFilesDir may return null when shared storage is unavailable; the
            // resulting NullPointerException is caught below and delivered as onError.
            final File[] issueDirs = manager.context.getExternalFilesDir(null).listFiles((FileFilter) issueDirsFilter);
            // listFiles returns null when the path is not a readable directory; in that case
            // nothing is migrated and the subscriber still completes.
            if (issueDirs != null) {
                for (final File issueDir : issueDirs) {
                    final IOFileFilter contentDirsFilter = FileFilterUtils.directoryFileFilter();
                    final File[] contentDirs = issueDir.listFiles((FileFilter) contentDirsFilter);
                    // When listing the content directories fails, neither the content nor the
                    // issue base directory is touched.
                    if (contentDirs != null) {
                        for (final File contentDir : contentDirs) {
                            final String issueUuid = contentDir.getName();
                            final BaseIssue issue = IssueUtils.findAnyIssue(kiosk, issueUuid);
                            // migrate issue content if version has not been changed
                            final boolean hasMatchingIssue = issue != null;
                            // A missing stored version reads as -1, so the issue is imported only
                            // if its own version is also -1. For example, a stored version 3
                            // against issue version 3 imports the content, while a stored 3
                            // against issue version 4 skips the import.
                            final int contentVersion = preferences.getInt(manager.versionKey(issueUuid), -1);
                            final boolean hasSameIssueContentVersion = hasMatchingIssue && contentVersion == issue.getVersion();
                            final boolean hasIssueContent = contentDir.list().length > 0;
                            if (hasSameIssueContentVersion && hasIssueContent) {
                                PurpleKioskManager.logger.debug("Migrate old issue content");
                                manager.issueContentManager.importIssue(issue, contentDir);
                            }
                            // delete old content directory
                            PurpleKioskManager.logger.debug("Delete old issue directory: {}", contentDir);
                            // The directory is deleted whether or not it was imported, so
                            // importIssue must be finished with contentDir before this line.
                            // deleteQuietly deletes recursively and returns false instead of
                            // throwing, so a failure is only logged and the loop continues.
                            final boolean deleteSuccessful = FileUtils.deleteQuietly(contentDir);
                            if (!deleteSuccessful) {
                                PurpleKioskManager.logger.warn("Could not delete directory: {}", contentDir);
                            }
                        }
                        // delete old issue base directory
                        final boolean deleteBaseSuccessful = FileUtils.deleteQuietly(issueDir);
                        // The base directory is removed recursively, including any content
                        // directory whose own delete failed above.
                        if (!deleteBaseSuccessful) {
                            PurpleKioskManager.logger.warn("Could not delete directory: {}", issueDir);
                        }
                    }
                }
            }
            // The single null item is the only value a Void stream can carry; it signals that the
            // migration has finished.
            voidSubscriber.onNext(null);
            voidSubscriber.onCompleted();
        } catch (Exception e) {
            voidSubscriber.onError(e);
        }
    }
}
