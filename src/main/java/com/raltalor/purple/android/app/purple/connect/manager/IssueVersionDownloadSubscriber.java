/*
 * Turns each Issue emitted by the version download stream into either a download or a preview of
 * one chosen version entry. onNext hands the Issue to download. download stops with an
 * empty-content dialog when the issue has no contents. Otherwise it asks the fragment's content
 * manager for this version's stored state, then either builds a content package and shows a
 * download progress dialog, or opens the preview directly. Errors are only logged.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.net.Uri;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;
import com.raltalor.purple.android.content.ConnectionType;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageBuilder;
import com.raltalor.purple.android.content.ContentPackageState;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;

import rx.Subscriber;

/**
 * The {@link Subscriber} for starting downloads for issue versions.
 */
class IssueVersionDownloadSubscriber extends Subscriber<Issue> {

    /**
     * Supplies the content manager, URL builder, issue name and child fragment manager that
     * download reads.
     */
    final PurpleManagerIssueVersionsFragment fragment;

    /**
     * The version being fetched; its number becomes the package and content version.
     */
    final IssueVersionEntry entry;

    /**
     * Constructor
     * 
     * @param fragment
     *            the fragment that is subscribed to the download action
     * @param entry
     *            the issue version to download
     */
    IssueVersionDownloadSubscriber(PurpleManagerIssueVersionsFragment fragment, IssueVersionEntry entry) {
        super();
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onCompleted() {
        // do nothing on completed
    }

    @Override
    public void onError(Throwable e) {
        // Only logs; neither a dialog nor a preview is started on failure.
        PurpleManagerIssueVersionsFragment.LOG.error("Could not download the issue version: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(Issue issue) {
        download(issue);
    }

    /**
     * Downloads the issue entry
     * 
     * @param issue
     *            {@link Issue} to download
     */
    public void download(Issue issue) {
        if (issue.getIssueContents().isEmpty()) {
            PurpleManagerEmptyContentDialogFragment.newInstance(
                    fragment.getString(PurpleResourceIds.manager_connect_presenter_empty_content_headline_android),
                    fragment.getString(PurpleResourceIds.manager_connect_presenter_empty_content_issue_android)).show(
                    fragment.getChildFragmentManager(), PurpleManagerEmptyContentDialogFragment.TAG);
            return;
        }
        String issueIdentifier = issue.getStorageKey();
        // The state is looked up by storage key and version number, so each version of an issue
        // has its own state. For example, an active entry whose state is outside unavailableStates
        // is previewed, an active entry whose state is inside it is downloaded, and an inactive
        // entry is downloaded whatever its state.
        ContentPackageState currentState = fragment.contentManager.getPackageState(issueIdentifier, entry.getNumber());
        // download unless the package state allows an active version to be previewed directly
        if (PurpleManagerIssueVersionsFragment.unavailableStates.contains(currentState) || !entry.isActive()) {

            // The display name comes from the fragment's issue rather than the emitted one, and
            // the connection type is set to WIFI.
            ContentPackageBuilder packageBuilder = ContentPackage.builder().setIdentifier(issueIdentifier)
                    .setDisplayName(fragment.issue.getName()).setVersion(entry.getNumber())
                    .setConnectionType(ConnectionType.WIFI);

            for (IssueContent content : issue.getIssueContents()) {
                Uri.Builder builder = fragment.requestUrlBuilder.buildUrl(content.getUrl());
                // Each content keeps its own id, gets a URL built by the fragment's request URL
                // builder and carries the entry's version number with an expected size of -1.
                PackageContent packageContent = PackageContent.builder().setIdentifier(content.getId())
                        .setUri(builder.toString()).setVersion(entry.getNumber()).setExpectedSize(-1L).build();
                packageBuilder.addContent(packageContent);
            }
            DownloadProgressDialogFragment.newInstance(packageBuilder.build(), issueIdentifier, false).show(
                    fragment.getChildFragmentManager(), DownloadProgressDialogFragment.TAG);
        }
        else {
            fragment.startPreviewActivity(issueIdentifier, entry.getNumber(), fragment.issue.getName());
        }
    }

}
