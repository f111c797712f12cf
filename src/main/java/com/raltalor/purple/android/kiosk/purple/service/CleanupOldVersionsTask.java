/*
 * Background task started when a download finishes. It deletes every stored version of a content
 * package except the one just installed, working through the owning manager's content manager.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import com.google.common.collect.Iterables;
import com.raltalor.purple.android.commons.SafeAsyncTask;
import com.raltalor.purple.android.content.ContentPackage;

import java.util.Set;

class CleanupOldVersionsTask extends SafeAsyncTask {

    final ContentIssueManager owner;
    private final ContentPackage contentPackage;

    CleanupOldVersionsTask(ContentIssueManager owner, ContentPackage contentPackage) {
        this.owner = owner;
        this.contentPackage = contentPackage;
    }

    @Override
    public Void call() throws Exception {
        return removeOtherVersions();
    }

    public Void removeOtherVersions() throws Exception {
        String key = contentPackage.getIdentifier();
        Set<Integer> versions = owner.contentManager.getVersions(key);
        int version = contentPackage.getVersion();
        if (!Iterables.isEmpty(versions)) {
            // Set.remove takes an Object, so the int is boxed and removed by value. For example,
            // stored versions {3, 4, 5} with package version 5 leave {3, 4} to delete.
            versions.remove(version);
            for (Integer toDelete : versions) {
                owner.contentManager.deleteContentVersion(key, toDelete);
            }
        }
        return null;
    }
}
