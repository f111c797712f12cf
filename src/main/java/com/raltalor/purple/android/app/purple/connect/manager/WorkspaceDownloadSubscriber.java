/*
 * Turns each Issue emitted by the workspace download stream into a content package and shows a
 * download progress dialog for it; errors are only logged. Unlike the issue version path there is
 * no state lookup and no preview choice, so every emitted Issue starts a download.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.net.Uri;

import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.content.ConnectionType;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageBuilder;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;

import rx.Subscriber;

/**
 * The {@link Subscriber} for starting downloads for workspace versions.
 */
class WorkspaceDownloadSubscriber extends Subscriber<Issue> {

    /**
     * Supplies the URL builder and the child fragment manager that hosts the progress dialog.
     */
    final PurpleManagerWorkspaceFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment
     *            the fragment that is subscribed to the download action
     */
    WorkspaceDownloadSubscriber(PurpleManagerWorkspaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // do nothing on completed
    }

    @Override
    public void onError(Throwable e) {
        PurpleManagerWorkspaceFragment.logger6.error("Could not download the workspace version: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(Issue issue) {
        download(issue);
    }

    /**
     * Downloads the workspace entry
     * 
     * @param issue
     *            {@link Issue} to download
     */
    public void download(Issue issue) {
        String issueIdentifier = issue.getStorageKey();

        // The workspace package and each of its contents use version 0, and the display name comes
        // from the emitted issue itself.
        ContentPackageBuilder packageBuilder = ContentPackage.builder().setIdentifier(issueIdentifier)
                .setDisplayName(issue.getDisplayName()).setVersion(0).setConnectionType(ConnectionType.WIFI);

        for (IssueContent content : issue.getIssueContents()) {
            // Each content URL is built through the fragment's URL builder, and the content keeps
            // its own id as its identifier.
            Uri.Builder builder = fragment.urlBuilder.buildUrl(content.getUrl());
            PackageContent packageContent = PackageContent.builder().setIdentifier(content.getId())
                    .setUri(builder.toString()).setVersion(0).setExpectedSize(-1L).build();
            packageBuilder.addContent(packageContent);
        }
        DownloadProgressDialogFragment.newInstance(packageBuilder.build(), issueIdentifier, false).show(
                fragment.getChildFragmentManager(), DownloadProgressDialogFragment.TAG);
    }

}
