/*
 * Connects kiosk issues to the generic content manager. It turns an issue into a content package
 * of bundles and assets, then starts, cancels or deletes downloads by the issue's storage key. It
 * keeps the last known IssueState per storage key. refreshKiosk recomputes those states from
 * stored packages and downloads, while the download callbacks update them as transfers move on. A
 * finished download also triggers cleanup of other versions. The manager registers itself with the
 * content manager in its constructor and forwards every event to its own listeners.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import android.net.Uri;

import com.raltalor.purple.android.content.ConnectionType;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageBuilder;
import com.raltalor.purple.android.content.ContentPackageState;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.IssueContentUrlBuilder;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.XarPackageExtractor;
import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class ContentIssueManager implements ContentManagerListener, IssueContentManager {

    private static final Logger LOG = LoggerFactory.getLogger(ContentIssueManager.class);

    /**
     * Package-private so CleanupOldVersionsTask can list and delete versions through its owner.
     */
    final ContentManager contentManager;

    private final IssueContentUrlBuilder urlBuilder;

    /**
     * Holds one state per storage key, not per version. It is filled by refreshKiosk and
     * onDownloadStateChanged, and cleared per key by deleteIssueContent.
     */
    private final Map<String, IssueState> issueStates;

    /**
     * Receives the events this manager forwards from contentManager. As a HashSet, it registers a
     * listener added twice only once.
     */
    private final Set<ContentManagerListener> listeners;

    public ContentIssueManager(ContentManager contentManager,
                               KioskConfigurationManager kioskConfigurationManager,
                               IssueContentUrlBuilder urlBuilder) {
        this.contentManager = contentManager;
        this.urlBuilder = urlBuilder;
        this.issueStates = new HashMap<>();
        this.listeners = new HashSet<>();

        // The extractor is installed only when issue content extraction is enabled; otherwise no
        // file processor is set here.
        if (kioskConfigurationManager.isIssueContentExtractionEnabled()) {
            this.contentManager.setFileProcessor(new XarPackageExtractor());
        }

        // This registration routes download events into onDownloadStateChanged and the other
        // callbacks below, which keep issueStates current.
        this.contentManager.addListener(this);
    }

    @Override
    public void downloadIssue(@Nullable BaseIssue issue) {
        if (issue == null) {
            LOG.warn("Ignoring issue download request for null issue");
            return;
        }
        // The state is looked up per storage key and version, so each version of an issue is gated
        // separately.
        DownloadState state = contentManager.getDownloadState(issue.getStorageKey(),
                issue.getVersion());
        // Only a version that never started, was cancelled or failed may be downloaded. Any other
        // state, such as queued or in progress, is logged and ignored, so the same package is not
        // handed to contentManager twice.
        if (!EnumSet.of(DownloadState.NONE, DownloadState.CANCELED, DownloadState.FAILED).contains(state)) {
            LOG.warn("Ignoring issue download request for issue {} v: {} which is already " + "downloading (state: {})",
                    issue.getStorageKey(), issue.getVersion(), state);
            return;
        }
        // Describes every bundle and asset with its URL and expected size before the package goes
        // to contentManager.
        ContentPackage contentPackage = buildContentPackage(issue);
        contentManager.download(contentPackage);
    }

    @Override
    public void updateIssue(@Nullable BaseIssue issue) {
        if (issue == null) {
            LOG.warn("Ignoring update issue request for null issue");
            return;
        }
        // Updating downloads the issue's current version, so the same state check applies.
        downloadIssue(issue);
    }

    @Override
    public void stopIssue(@Nullable BaseIssue issue) {
        if (issue == null) {
            LOG.warn("Ignoring cancel issue download request for null issue");
            return;
        }
        // Cancels only the version the issue currently names; other stored versions are left as
        // they are.
        contentManager.cancelDownload(issue.getStorageKey(), issue.getVersion());
    }

    @Override
    public boolean deleteIssueContent(@Nullable BaseIssue issue) {
        if (issue == null) {
            return false;
        }
        // The cached state is dropped first, so getIssueState answers UNAVAILABLE at once without
        // waiting for a refresh.
        issueStates.remove(issue.getStorageKey());
        // Deletes by storage key alone, with no version, unlike the per-version delete in
        // CleanupOldVersionsTask. The method returns true for any non-null issue.
        contentManager.deleteContent(issue.getStorageKey());
        return true;
    }

    @Override
    public boolean isCurrent(@Nullable BaseIssue issue) {
        if ((issue != null) && issueStates.containsKey(issue.getStorageKey())) {
            final IssueState currentState = issueStates.get(issue.getStorageKey());
            // Only CURRENT counts; every other state, including download states, returns false.
            switch (currentState) {
                case CURRENT:
                    return true;
                case OUTDATED:
                case UNAVAILABLE:
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void addListener(@Nullable ContentManagerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(@Nullable ContentManagerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public IssueState getIssueState(@Nullable BaseIssue issue) {
        // A null issue and a key with no recorded state both read as UNAVAILABLE. One case is an
        // issue for which refreshKiosk found neither a stored package nor a download.
        if (issue == null || !issueStates.containsKey(issue.getStorageKey())) {
            return IssueState.UNAVAILABLE;
        }
        return issueStates.get(issue.getStorageKey());
    }

    @Override
    public Integer getIssueProgress(BaseIssue issue) {
        // Despite the name, the result is a version number: the highest stored version whose
        // package state is CURRENT, or -1 if none is. For example, stored versions {2, 3, 4} with
        // 3 and 4 CURRENT give 4.
        Set<Integer> versions = contentManager.getVersions(issue.getStorageKey());
        // toList emits one list even for an empty source, so toBlocking().first() yields an empty
        // list rather than failing when no version qualifies.
        List<Integer> goodVersions = Observable.from(versions)
                                               .filter(version -> isCurrentVersion(issue, version))
                                               .toList()
                                               .toBlocking()
                                               .first();
        return !goodVersions.isEmpty() ? Collections.max(goodVersions) : -1;
    }

    /**
     * Serves as the filter in getIssueProgress by comparing the package state of one stored
     * version with CURRENT.
     */
    Boolean isCurrentVersion(BaseIssue issue, Integer version) {
        return contentManager.getPackageState(issue.getStorageKey(),
                version) == ContentPackageState.CURRENT;
    }

    @Override
    public File getIssueFile(BaseIssue issue) {
        // Resolves the file of the issue's own version, not of the newest stored one.
        return contentManager.getVersionFile(issue.getStorageKey(), issue.getVersion());
    }

    @Override
    public void importIssue(BaseIssue issue, File importFile) {
        // Builds the same package description a download would use, so the import file is checked
        // against the issue's bundles and assets.
        ContentPackage contentPackage = buildContentPackage(issue);
        contentManager.isValid(contentPackage, importFile);
    }

    @Override
    public void refreshKiosk(Kiosk kiosk) {
        // Clearing first drops the states of issues no longer in the kiosk, so they read
        // UNAVAILABLE afterwards. The promo content and every issue and preview are then
        // recomputed from contentManager.
        issueStates.clear();
        updateIssueState(kiosk.getPromoContent());
        for (Publication publication : kiosk.getPublications()) {
            for (Issue issue : publication.getIssues()) {
                updateIssueState(issue);
                // A preview issue gets its own entry under its own storage key; a null preview is
                // skipped inside updateIssueState.
                updateIssueState(issue.getPreviewIssue());
            }
        }
    }

    @Override
    public void cancelAll() {
        contentManager.clear();
    }

    @Override
    public void installPackage(ContentPackage contentPackage) {
        contentManager.cancelDownload(contentPackage.getIdentifier(),
                contentPackage.getVersion());
    }

    @Override
    public void updateProgress(String identifier, int version) {
        contentManager.cancelDownload(identifier, version);
    }

    @Override
    public void onDownloadProgress(ContentPackage contentPackage, int percentCompleted,
                                   long bytesDownloaded, long totalBytesDownloaded) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (ContentManagerListener listener : new HashSet<>(listeners)) {
            listener.onDownloadProgress(contentPackage, percentCompleted, bytesDownloaded,
                    totalBytesDownloaded);
        }
    }

    @Override
    public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState previousState,
                                       DownloadState newState, Object extra) {
        // Events are keyed by package identifier, which buildContentPackage sets to the issue's
        // storage key. They therefore land on the same entry the issue methods read.
        String key = contentPackage.getIdentifier();
        // The issue state is updated before listeners are called, so a listener that asks
        // getIssueState already sees the new state. States without a case here, such as NONE,
        // leave the entry as it was.
        switch (newState) {
            case QUEUED:
                issueStates.put(key, IssueState.DOWNLOAD_QUEUED);
                break;
            case IN_PROGRESS:
                issueStates.put(key, IssueState.DOWNLOADING);
                break;
            case POST_PROCESSING:
                issueStates.put(key, IssueState.POST_PROCESSING);
                break;
            case FAILED:
                issueStates.put(key, IssueState.DOWNLOAD_FAILED);
                break;
            case CANCELED:
                issueStates.put(key, IssueState.DOWNLOAD_CANCELLED);
                break;
            // A finished download makes the issue CURRENT and starts a CleanupOldVersionsTask,
            // which deletes every other stored version under the same identifier.
            case FINISHED:
                issueStates.put(key, IssueState.CURRENT);
                CleanupOldVersionsTask task = new CleanupOldVersionsTask(this, contentPackage);
                task.execute2();
                break;
            default:
                break;
        }
        // Copied for the same reason as in onDownloadProgress.
        final Set<ContentManagerListener> targets = new HashSet<>(listeners);
        for (ContentManagerListener listener : targets) {
            listener.onDownloadStateChanged(contentPackage, previousState, newState, extra);
        }
    }

    @Override
    public void onContentDeleted(String identifier) {
        // Only forwards the event; the issueStates entry for a key is removed by
        // deleteIssueContent, not here.
        final Set<ContentManagerListener> targets = new HashSet<>(listeners);
        for (ContentManagerListener listener : targets) {
            listener.onContentDeleted(identifier);
        }
    }

    @Override
    public void onContentVersionDeleted(String identifier, int version) {
        final Set<ContentManagerListener> targets = new HashSet<>(listeners);
        for (ContentManagerListener listener : targets) {
            listener.onContentVersionDeleted(identifier, version);
        }
    }

    /**
     * Derives one IssueState from the stored package of the issue's current version, and falls
     * back to its download state when no complete package is stored.
     */
    private void updateIssueState(@Nullable BaseIssue issue) {
        if (issue == null) {
            return;
        }
        String identifier = issue.getStorageKey();
        int version = issue.getVersion();
        ContentPackageState contentPackageState = contentManager.getPackageState(identifier, version);
        switch (contentPackageState) {
            case CURRENT:
                issueStates.put(identifier, IssueState.CURRENT);
                return;
            case OUTDATED:
                issueStates.put(identifier, IssueState.OUTDATED);
                return;
            // INCOMPLETE has no break: it records DOWNLOAD_CANCELLED and then runs the download
            // check below. That check overwrites the value for QUEUED, IN_PROGRESS,
            // POST_PROCESSING or FAILED, and keeps it for NONE or FINISHED.
            case INCOMPLETE:
                issueStates.put(identifier, IssueState.DOWNLOAD_CANCELLED);
            case UNAVAILABLE:
                DownloadState downloadState = contentManager.getDownloadState(identifier, version);
                switch (downloadState) {
                    case QUEUED:
                        issueStates.put(identifier, IssueState.DOWNLOAD_QUEUED);
                        break;
                    case IN_PROGRESS:
                        issueStates.put(identifier, IssueState.DOWNLOADING);
                        break;
                    case POST_PROCESSING:
                        issueStates.put(identifier, IssueState.POST_PROCESSING);
                        break;
                    case FAILED:
                        issueStates.put(identifier, IssueState.DOWNLOAD_FAILED);
                        break;
                    case CANCELED:
                        issueStates.put(identifier, IssueState.DOWNLOAD_CANCELLED);
                        break;
                    // For UNAVAILABLE with no download, no entry is added, so getIssueState
                    // reports UNAVAILABLE for the issue.
                    case NONE:
                    case FINISHED:
                    default:
                        break;
                }
                break;
            case ERROR:
                issueStates.put(identifier, IssueState.DOWNLOAD_FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * The package identifier and version come from the issue, and the connection type is WIFI for
     * every issue package.
     */
    private ContentPackage buildContentPackage(BaseIssue baseIssue) {
        String issueId = baseIssue.getStorageKey();
        ContentPackageBuilder builder = ContentPackage.builder()
                                                      .setIdentifier(issueId)
                                                      .setDisplayName(baseIssue.getDisplayName())
                                                      .setVersion(baseIssue.getVersion())
                                                      .setConnectionType(ConnectionType.WIFI);
        List<ContentBundle> contentBundles = baseIssue.getContentBundles();
        // Bundles are sorted on a copy, so the issue's own list keeps its order. BundleComparator
        // puts the bundle with the most pages first.
        List<ContentBundle> sortedBundles = new ArrayList<>(contentBundles);
        Collections.sort(sortedBundles, BundleComparator.getInstance());
        List<Asset> assets = baseIssue.getAssets();
        // Sorted bundles come first, then assets in the order the issue lists them. Each item
        // becomes one PackageContent in that order.
        List<IssueContent> content = new LinkedList<>();
        content.addAll(sortedBundles);
        content.addAll(assets);
        for (IssueContent issueContent : content) {
            Uri uri = buildContentUrl(baseIssue, issueContent);
            // Each entry carries the item's own id and version, its URL from urlBuilder, and its
            // content length as the expected size.
            PackageContent packageContent = PackageContent.builder()
                                                          .setIdentifier(issueContent.getId())
                                                          .setUri(uri.toString())
                                                          .setVersion(issueContent.getVersion())
                                                          .setExpectedSize(issueContent.getContentLength())
                                                          .build();
            builder.addContent(packageContent);
        }
        return builder.build();
    }

    private Uri buildContentUrl(BaseIssue issue, IssueContent content) {
        return urlBuilder.buildUrl(issue, content);
    }
}
