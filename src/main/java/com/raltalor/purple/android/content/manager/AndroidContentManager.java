package com.raltalor.purple.android.content.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.commons.KeyboardUtils;
import com.raltalor.purple.android.content.ContentFileProcessor;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageListener;
import com.raltalor.purple.android.content.ContentPackageState;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.PackageContent;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android implementation of {@link ContentManager}.
 */
public class AndroidContentManager implements ServiceConnection, ContentManager, ContentPackageListener {

    private static final Logger log = LoggerFactory.getLogger(AndroidContentManager.class);

    /**
     * Lazily created by getOrCreateInstance under the class lock; the download service also calls
     * it, so both sides share one manager.
     */
    private static AndroidContentManager instance = null;

    /**
     * A handler for jobs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The application instance.
     */
    private final Application application;

    /**
     * A receiver listening to connection changes like network availability or switching between WiFi and mobile.
     */
    private final AndroidContentManager$ConnectionChangeReceiver connectivityChangeReceiver;

    /**
     * A set of listeners registered by {@link #addListener(ContentManagerListener)} and removed by
     * {@link #removeListener(ContentManagerListener)}.
     */
    private final Set<ContentManagerListener> listeners;

    /**
     * A state manager which keeps track of the download state.
     */
    private final ContentDownloadStateManager downloadStateManager;

    /**
     * A registry of the known content packages and their versions.
     */
    private final PackageStore packageRegistry;

    /**
     * An optional callback to a {@link ContentFileProcessor}.
     */
    private ContentFileProcessor callback;

    /**
     * A list of pending packages whose downloads should be started.
     */
    private final List<ContentPackage> pendingPackages;

    /**
     * The download service controlling the download of content packages.
     */
    @Nullable
    private ContentDownloadListener downloadService;

    /**
     * Create a {@link AndroidContentManager}.
     *
     * @param application An {@link Application}.
     */
    private AndroidContentManager(final Application application) {
        // Order matters: the service binding at the end may call back into this object, so every
        // field must already be assigned.
        this.application = application;
        this.connectivityChangeReceiver = new AndroidContentManager$ConnectionChangeReceiver(this);
        this.application.registerReceiver(this.connectivityChangeReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Synchronized because listeners are added and removed from callers on any thread while
        // events iterate over the set.
        this.listeners = Collections.synchronizedSet(new HashSet<ContentManagerListener>());
        this.downloadStateManager = new ContentDownloadStateManager(application);
        this.packageRegistry = new PackageStore(this);
        this.pendingPackages = new ArrayList<>();
        // Throws if binding fails, which aborts construction and leaves the singleton unset so a
        // later call retries.
        bindDownloadService(application);
    }

    /**
     * Returns the singleton instance.
     *
     * @param application An {@link Application} which is required for service binding etc.
     * @return The singleton instance.
     */
    public static synchronized ContentManager getInstance(final Application application) {
        return getOrCreateInstance(application);
    }

    /**
     * Package-private twin of getInstance returning the concrete type, used by the download
     * service to reach the same instance.
     */
    static synchronized AndroidContentManager getOrCreateInstance(final Application application) {
        if (instance == null) {
            instance = new AndroidContentManager(application);
        }
        return instance;
    }

    @Override
    public Set<Integer> getVersions(final String contentId) {
        // Only purely numeric subdirectories count as versions; a directory named "3" yields
        // version 3.
        final File contentIdDir = getContentIdDir(contentId);
        final Set<Integer> versions = new HashSet<>();
        if (contentIdDir.exists() && contentIdDir.isDirectory()) {
            final File[] files = contentIdDir.listFiles((FileFilter) org.apache.commons.io.filefilter.FileFilterUtils.and(
                    org.apache.commons.io.filefilter.FileFilterUtils.directoryFileFilter(), new org.apache.commons.io.filefilter.RegexFileFilter("\\d+")));
            if (files != null) {
                for (final File versionDir : files) {
                    final String versionName = versionDir.getName();
                    try {
                        final int version = Integer.parseInt(versionName);
                        versions.add(version);
                    } catch (final NumberFormatException x) {
                        log.warn("Invalid version {} for contentId {}", versionName, contentId);
                    }
                }
            }
        }
        // Empty when the content directory is missing or holds no numeric subdirectories.
        return versions;
    }

    @Override
    public void download(final @Nonnull ContentPackage cp) {
        log.info("downloadOrUpdate[contentPackage={}", cp);
        // The package is registered even when the service is not bound yet, so state queries see
        // it immediately.
        this.packageRegistry.addPackage(cp);
        if (this.downloadService != null) {
            this.downloadService.onPackageAdded(cp);
        } else {
            log.warn("Could not start download for {} because download service is unavailable", cp);
            // Held until onServiceConnected drains the list; repeated calls while unbound queue
            // the same package more than once.
            this.pendingPackages.add(cp);
        }
    }

    @Override
    public void startDownload(final String contentId, final int version) {
        // Only a queued or in-progress download is passed to the service; other states do nothing.
        log.info("cancelDownload[contentId={}", contentId);
        final EnumSet<DownloadState> downloadStates =
                EnumSet.of(DownloadState.QUEUED, DownloadState.IN_PROGRESS);
        if (downloadStates.contains(this.downloadStateManager.getState(contentId, version))) {
            if (this.downloadService != null) {
                this.downloadService.onPackageRemoved(contentId);
            } else {
                log.warn("Could not cancel download for {} because download service is unavailable", contentId);
            }
        }
    }

    @Override
    public void clear() {
        if (this.downloadService != null) {
            this.downloadService.onSyncComplete();
        }
    }

    @Override
    public void deleteContent(final String contentId) {
        final File contentIdDir = getContentIdDir(contentId);
        // Content is deleted first; registry and download state are cleared and listeners notified
        // only when the deletion reports success.
        if (org.apache.commons.io.FileUtils.deleteQuietly(contentIdDir)) {
            final PackageVersions packageVersions = this.packageRegistry.getPackage(contentId);
            if (packageVersions != null) {
                // Iterates over a copy because removeVersion changes the set being walked.
                for (final Integer version : new HashSet<>(packageVersions.getVersions())) {
                    this.downloadStateManager.clearState(contentId, version);
                    this.packageRegistry.removeVersion(contentId, version);
                }
            }
            for (final ContentManagerListener listener : copyListeners()) {
                listener.onContentDeleted(contentId);
            }
        }
    }

    @Override
    public void deleteContentVersion(final String contentId, final int version) {
        final File dir = getVersionFile(contentId, version);
        // Returns quietly for a version directory that does not exist, so listeners are not told
        // about nothing.
        if (dir.exists() && dir.isDirectory() && org.apache.commons.io.FileUtils.deleteQuietly(dir)) {
            this.downloadStateManager.clearState(contentId, version);
            this.packageRegistry.removeVersion(contentId, version);
            for (final ContentManagerListener listener : copyListeners()) {
                listener.onContentVersionDeleted(contentId, version);
            }
        }
    }

    @Override
    public File getPackageFile(final String contentId) {
        final PackageVersions packageVersions = this.packageRegistry.getPackage(contentId);
        if (packageVersions != null) {
            final Set<Integer> versions = packageVersions.getVersions();
            // Collections.max throws NoSuchElementException if the registry holds the id with an
            // empty version set.
            final int maxVersion = Collections.max(versions);
            return getVersionFile(contentId, maxVersion);
        }
        return null;
    }

    @Override
    public File getVersionFile(final String contentId, final int version) {
        return getVersionDir(contentId, version);
    }

    @Override
    public ContentPackageState getPackageState(final String contentId, final int version) {
        ContentPackageState state = ContentPackageState.UNAVAILABLE;
        final PackageVersions packageVersions = this.packageRegistry.getPackage(contentId);
        if (packageVersions != null) {
            final ContentPackage contentPackage = packageVersions.getPackage(version);
            // does the content package exist
            if (contentPackage != null) {
                // A stored state takes precedence; the file system is checked only when none was
                // stored.
                state = contentPackage.getState();
                // if the stored state is null we have to read the state from the file system
                if (state == null) {
                    boolean allContentsExist = true;
                    boolean allContentsHaveCorrectSize = true;
                    boolean atLeastOneContentExists = false;
                    // now look for each content file(s) in the file system
                    final File versionDir = getVersionDir(contentId, version);
                    for (final PackageContent packageContent : contentPackage.getContents()) {
                        final String fileName = packageContent.getFileName();
                        final File contentFile = new File(versionDir, fileName);
                        if (contentFile.exists()) {
                            // content exists so check file size if expected file size is available
                            final long expectedFileSize = packageContent.getExpectedSize();
                            // An expected size of -1 means unknown, and then any length passes.
                            if (expectedFileSize != -1 && contentFile.length() != expectedFileSize) {
                                allContentsHaveCorrectSize = false;
                            }
                            atLeastOneContentExists = true;
                        } else {
                            // content file does not exist so check for the existence of a .completed file
                            final boolean completionMarkerExists = hasCompletionMarker(versionDir, fileName);
                            if (!completionMarkerExists) {
                                allContentsExist = false;
                            }
                        }
                    }
                    // Example: 3 contents, 2 present with correct size and 1 with neither file nor
                    // marker gives INCOMPLETE; no file and no marker at all stays UNAVAILABLE.
                    if (allContentsExist && allContentsHaveCorrectSize) {
                        // if all content files exist or are marked as completed and if file sizes are valid we have the current version
                        state = ContentPackageState.CURRENT;
                    } else if (allContentsExist || atLeastOneContentExists) {
                        // if all content files exist but sizes differ, or if at least one content file exists,
                        // we have an incomplete version
                        state = ContentPackageState.INCOMPLETE;
                    }
                }
            } else {
                // the content package does not exist in this specific version at all
                // but maybe in another version
                final Set<Integer> versions = packageVersions.getVersions();
                // Integer compared to int below, so it is unboxed and compared by value.
                final Integer maxVersion = Collections.max(versions);
                // is the version that was requested not the highest one, so maybe outdated
                if (maxVersion != version) {
                    // if the content package in the highest version is current, we know that the requested version is outdated
                    final ContentPackage maxContentPackage = packageVersions.getPackage(maxVersion);
                    if (maxContentPackage != null && maxContentPackage.getState() == ContentPackageState.CURRENT) {
                        state = ContentPackageState.OUTDATED;
                    } else {
                        // When the highest version is not CURRENT the requested version stays
                        // UNAVAILABLE and the stale download state of the highest version is
                        // reset.
                        this.downloadStateManager.clearState(contentId, maxVersion);
                    }
                }
            }
        }
        return state;
    }

    private boolean hasCompletionMarker(final File parent, final String fileName) {
        // Example: "issue.pdf" is marked by "issue.pdf.completed" in the same directory.
        final String completedFileName = fileName.concat(".completed");
        return new File(parent, completedFileName).exists();
    }

    @Override
    public @NonNull DownloadState getDownloadState(final String contentId, final int version) {

        final DownloadState state = this.downloadStateManager.getState(contentId, version);

        // A FINISHED state is only trusted if the version directory still exists on disk;
        // otherwise it is reset so callers can download again.
        if (state == DownloadState.FINISHED) {
            final File versionFile = this.getVersionFile(contentId, version);
            final boolean exists = versionFile != null && versionFile.exists() && versionFile.isDirectory();
            // For a directory, File.length is platform-dependent, so a zero here resets the state
            // even when the directory exists.
            final boolean invalidFile = versionFile == null || versionFile.length() == 0;
            if (!exists || invalidFile) {
                this.downloadStateManager.clearState(contentId, version);
                return DownloadState.NONE;
            }
        }

        return state;
    }

    @Override
    public void setFileProcessor(final ContentFileProcessor callback) {
        this.callback = callback;
    }

    @Override
    public boolean isValid(final ContentPackage cp, final File file) {
        boolean success = true;
        final File versionDir = getVersionFile(cp.getIdentifier(), cp.getVersion());
        // Creates the target version directory before moving files into it; the mkdirs result is
        // ignored and existence checked next.
        versionDir.mkdirs();
        if (versionDir.exists()) {
            // A null listing, as for a non-directory, skips registration but still returns true.
            final File[] files = file.listFiles();
            if (files != null) {
                for (final File sourceFile : files) {
                    try {
                        // Moves each entry of the source into the version directory; the first
                        // failure stops the loop and later entries stay in place.
                        org.apache.commons.io.FileUtils.moveToDirectory(sourceFile, versionDir, true);
                    } catch (final IOException x) {
                        log.warn("Could not move {} to {}", sourceFile, versionDir);
                        success = false;
                        break;
                    }
                }
                if (success) {
                    this.packageRegistry.addPackage(cp);
                    this.packageRegistry.setState(cp.getIdentifier(), cp.getVersion(), ContentPackageState.CURRENT);
                    // Listeners are notified on the main thread, because this method can run on a
                    // worker thread.
                    this.mainHandler.post(PackageFinishedRunnable.create(this, cp));
                }
            }
        }
        return success;
    }

    /**
     * Marks the {@code contentPackage} as finished and notifies the registered listeners.
     *
     * @param contentPackage A {@link ContentPackage}.
     */
    void markFinished(final ContentPackage contentPackage) {
        notifyStateChanged(contentPackage, DownloadState.FINISHED, null);
    }

    public long getAvailableStorage() {
        // Bytes usable by this app on the volume holding the content root.
        return getContentRoot().getUsableSpace();
    }

    @Override
    public void cancelDownload(final String contentId, final int version) {
        // Only local state is reset; the running download in the service is not stopped here.
        this.downloadStateManager.clearState(contentId, version);
        this.packageRegistry.setState(contentId, version, ContentPackageState.UNAVAILABLE);
    }

    @Override
    public void removeListener(final ContentManagerListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void addListener(final ContentManagerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        log.debug("onServiceConnected[name={}, service={}]", name, service);
        if (service instanceof AndroidDownloadBinder) {
            this.downloadService = ((AndroidDownloadBinder) service).getService();
            // Registers this manager for download events before pending packages are sent, so
            // their queued events are not missed.
            this.downloadService.onPackageEvent(this);
            // copy to avoid ConcurrentModificationExceptions
            final ArrayList<ContentPackage> temp = new ArrayList<>(this.pendingPackages);
            // Cleared before forwarding so packages added during the loop are kept for the next
            // connection instead of being lost.
            this.pendingPackages.clear();
            for (final ContentPackage contentPackage : temp) {
                this.downloadService.onPackageAdded(contentPackage);
            }
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        log.debug("onServiceDisconnected[name={}]", name);
        // Assumes a prior connection; downloadService is null if the service disconnects before
        // ever connecting.
        this.downloadService.onPackageUpdate(this);
        this.downloadService = null;
    }

    @Override
    public void onDownloadQueued(final ContentPackage contentPackage) {
        notifyStateChanged(contentPackage, DownloadState.QUEUED, null);
    }

    @Override
    public void onDownloadStarted(final ContentPackage contentPackage) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        this.packageRegistry.setState(contentId, version, ContentPackageState.INCOMPLETE);
        // Maps service callbacks to download states; each callback names a different state and all
        // must be kept in step with the service.
        notifyStateChanged(contentPackage, DownloadState.IN_PROGRESS, null);
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage,
                                   final int percentage, final long loaded, final long total) {
        notifyProgress(contentPackage, percentage, loaded, total);
    }

    @Override
    public void onPostProcessingStarted(final ContentPackage contentPackage) {
        // Download completion is reported as POST_PROCESSING; FINISHED follows from
        // onPostProcessingSucceeded or markFinished.
        this.notifyStateChanged(contentPackage, DownloadState.POST_PROCESSING, null);
    }

    @Override
    public void onPostProcessingSucceeded(final ContentPackage contentPackage) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        this.packageRegistry.setState(contentId, version, ContentPackageState.CURRENT);
        notifyStateChanged(contentPackage, DownloadState.FINISHED, null);
    }

    @Override
    public void onDownloadFailed(final ContentPackage contentPackage, final Exception exception) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        this.packageRegistry.setState(contentId, version, ContentPackageState.ERROR);
        notifyStateChanged(contentPackage, DownloadState.FAILED, exception);
    }

    @Override
    public void onDownloadRemoved(final ContentPackage contentPackage) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        this.packageRegistry.setState(contentId, version, ContentPackageState.UNAVAILABLE);
    }

    @Override
    public void onDownloadCanceled(final ContentPackage contentPackage, final long progress) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        this.packageRegistry.setState(contentId, version, ContentPackageState.INCOMPLETE);
        notifyStateChanged(contentPackage, DownloadState.CANCELED, null);
    }

    /**
     * Binds to the download service.
     *
     * @param application An {@link Application}.
     * @throws RuntimeException If the service could not be bound to.
     */
    private void bindDownloadService(final Application application) {
        final Intent intent = AndroidDownloadService.intentFor(application);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection arrives later
        // through onServiceConnected.
        final boolean didBind = application.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!didBind) {
            log.warn("Could not bind to download service");
            throw new RuntimeException("Could not bind to download service");
        }
    }

    /**
     * Returns the "content" directory inside the external files directory, creating it if needed.
     *
     * @return {@link File} instance of the content root directory.
     */
    File getContentRoot() {
        // getExternalFilesDir may return null when external storage is unavailable, which puts
        // "content" relative to the process working directory.
        final File externalFilesDir = this.application.getExternalFilesDir(null);
        final File contentRoot = new File(externalFilesDir, "content");
        if (!contentRoot.exists()) {
            final boolean didCreateDir = contentRoot.mkdirs();
            if (!didCreateDir) {
                log.warn("Could not create external files content dir");
            }
        }
        // Called on every access, so the root stays hidden from the media scanner even if it was
        // recreated.
        KeyboardUtils.hideFromMediaScanner(contentRoot);
        return contentRoot;
    }

    private File getVersionDir(final String contentId, final int version) {
        final File contentIdDir = getContentIdDir(contentId);
        // Layout is content/<contentId>/<version>, e.g. content/mag1/7.
        return new File(contentIdDir, String.valueOf(version));
    }

    private File getContentIdDir(final String contentId) {
        return new File(getContentRoot(), contentId);
    }

    /**
     * @return An optional callback listener to a {@link ContentFileProcessor}.
     */
    @Nullable
    ContentFileProcessor getListener() {
        return this.callback;
    }

    /**
     * Delegates the state change from a content package to registered listeners.
     *
     * @param contentPackage A {@link ContentPackage} with a changed {@link DownloadState}.
     * @param state          The {@link DownloadState} to set.
     * @param exception      An optional exception.
     */
    private void notifyStateChanged(final ContentPackage contentPackage,
                                    final DownloadState state,
                                    final Object exception) {
        final String contentId = contentPackage.getIdentifier();
        final int version = contentPackage.getVersion();
        // The old state is read before overwriting so listeners receive both the previous and the
        // new value.
        final DownloadState oldState = this.downloadStateManager.getState(contentId, version);
        this.downloadStateManager.setState(contentId, version, state);
        for (final ContentManagerListener listener : copyListeners()) {
            listener.onDownloadStateChanged(contentPackage, oldState, state, exception);
        }
    }

    /**
     * Delegates the progress of a content package download to registered listeners.
     *
     * @param contentPackage A {@link ContentPackage}.
     * @param percentage     The last downloaded percentage.
     * @param loaded         The number of bytes loaded so far.
     * @param total          The total number of bytes of this download.
     */
    void notifyProgress(final ContentPackage contentPackage,
                        final int percentage, final long loaded, final long total) {
        for (final ContentManagerListener listener : copyListeners()) {
            listener.onDownloadProgress(contentPackage, percentage, loaded, total);
        }
    }

    /**
     * Copies the listeners under the set's lock, so listeners added or removed on other threads or
     * during notification do not disturb the iteration.
     */
    private Set<ContentManagerListener> copyListeners() {
        synchronized (this.listeners) {
            return new HashSet<>(this.listeners);
        }
    }
}
