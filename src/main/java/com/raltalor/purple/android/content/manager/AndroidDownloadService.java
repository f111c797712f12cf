/*
 * Runs content package downloads as a bound Android service, holding each request in concurrent
 * maps keyed by content ID while tasks run on a fixed pool of two download threads and a single
 * post-processing thread. onCreate must run before any other call, since it builds the executors,
 * the listener chain and the connectivity hookup, and fetches the manager singleton. The manager
 * reaches this instance through the binder, registers itself via onPackageEvent and then feeds
 * packages to onPackageAdded. Download events reach the registered listeners through
 * contentListener, a MainThreadContentPackageListener wrapping the composite listenerRegistry.
 */
package com.raltalor.purple.android.content.manager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl;
import com.raltalor.purple.android.content.CompositeContentPackageListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageListener;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.MainThreadContentPackageListener;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A service which handles the download related functionality of content packages like managing active downloads
 * and post-processing.
 * <p>
 * {@link ContentPackage} instances can be added via {@link #onPackageAdded(ContentPackage)}; listeners registered
 * via {@link #onPackageEvent(ContentPackageListener)} receive the events of the download chain.
 */
public class AndroidDownloadService extends Service implements NetworkListener, ContentDownloadListener {

    static final Logger logger = LoggerFactory.getLogger(AndroidDownloadService.class);

    private static final int processorCount = Runtime.getRuntime().availableProcessors();

    /**
     * Returned from onBind; the manager checks for an AndroidDownloadBinder and calls getService
     * on it to get this instance.
     */
    private final IBinder binder = new AndroidDownloadBinder(this);

    /**
     * Null until onCreate; every event raised here goes through it rather than straight to
     * listenerRegistry.
     */
    ContentPackageListener contentListener;

    /**
     * Supplies the file processor that each new PackageDownloadTask receives.
     */
    AndroidContentManager contentManager;

    /**
     * Keyed by content ID alone, not version, so at most one download per ID is tracked here:
     * after a request for version 3 of an ID, a request for version 4 of the same ID is ignored
     * while the first is still listed.
     */
    final Map<String, PackageDownloadTask> activeDownloads = new ConcurrentHashMap<>();

    final Map<String, PackageDownloadTask> pendingDownloads = new ConcurrentHashMap<>();

    final Map<String, PackageSuccessTask> queuedPostProcessing = new ConcurrentHashMap<>();

    final Map<String, PackageSuccessTask> activePostProcessing = new ConcurrentHashMap<>();

    /**
     * Keyed by content ID only, unlike the manager's own state store, which keys by ID and
     * version.
     */
    final Map<String, DownloadState> downloadStates = new ConcurrentHashMap<>();

    private ExecutorService downloadExecutor;

    private CompositeContentPackageListener listenerRegistry;

    ExecutorService postProcessingExecutor;

    private PowerManager powerManager;

    private WifiManager wifiManager;

    private ConnectivityManager connectivityManager;

    private ConnectivityService connectivityService;

    private PowerManager.WakeLock wakeLock;

    private WifiManager.WifiLock wifiLock;

    public static Intent intentFor(final Context context) {
        return new Intent(context, AndroidDownloadService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only two downloads run at once; tasks submitted beyond that wait in the executor's
        // queue.
        this.downloadExecutor = Executors.newFixedThreadPool(2, new DownloadThreadFactory(this));
        this.postProcessingExecutor = Executors.newSingleThreadExecutor();
        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Synchronized singleton access, so the manager is created at most once even when the
        // service starts first.
        this.contentManager = AndroidContentManager.getOrCreateInstance(getApplication());
        this.listenerRegistry = new CompositeContentPackageListener();
        this.contentListener = new MainThreadContentPackageListener(this.listenerRegistry);
        this.connectivityService = new ConnectivityServiceImpl(this, this.connectivityManager);
        this.connectivityService.addNetworkListener(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // If the system kills a started service it is not recreated; the service's lifetime comes
        // from the manager's binding.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        this.downloadExecutor.shutdown();
        // Releases the locks so a teardown during a download does not leave the device or the WiFi
        // radio held awake.
        releaseWakeLock();
        releaseWifiLock();
        super.onDestroy();
    }

    @Override
    public void onPackageAdded(final ContentPackage contentPackage) {
        // A request whose ID is already active or pending is dropped, even if it carries a
        // different version.
        if (isDownloadActive(contentPackage)) {
            logger.info("Ignoring download request for content package {}", contentPackage);
        } else {
            final String contentId = contentPackage.getIdentifier();
            final PackageDownloadTask task = new PackageDownloadTask(this, this, contentPackage, this.contentManager.getListener());
            // The task is registered and marked QUEUED before it is submitted, so a removal or a
            // duplicate request arriving meanwhile already finds it.
            this.activeDownloads.put(contentId, task);
            this.downloadStates.put(contentId, DownloadState.QUEUED);
            this.contentListener.onDownloadQueued(contentPackage);
            task.executeOnExecutor(this.downloadExecutor);
        }
    }

    @Override
    public void onPackageRemoved(final String contentId) {
        // Does nothing for an ID in none of the four maps, so repeated removals are harmless.
        if (isDownloadActive(contentId) || this.queuedPostProcessing.containsKey(contentId)
                || this.activePostProcessing.containsKey(contentId)) {
            // if it is pending, kill it easily
            if (pendingDownloads.containsKey(contentId)) {
                // Pending tasks are dropped without any listener event.
                this.pendingDownloads.remove(contentId).cancelDownload();
            } else {
                // if it is active, kill it and mark it as done
                if (this.activeDownloads.containsKey(contentId)) {
                    final PackageDownloadTask task = this.activeDownloads.remove(contentId);
                    task.cancelDownload();
                    // The manager marks the removed download UNAVAILABLE in its registry.
                    this.contentListener.onDownloadRemoved(task.contentPackage);
                    // if it is queued for post processing
                } else {
                    if (this.queuedPostProcessing.containsKey(contentId)) {
                        final PackageSuccessTask remove = this.queuedPostProcessing.remove(contentId);
                        // Interrupts the post-processing task if it has started; the reported
                        // progress of 100 marks the download itself as complete.
                        remove.cancel(true);
                        // The manager turns this into INCOMPLETE registry state and CANCELED
                        // download state.
                        this.contentListener.onDownloadCanceled(remove.contentPackage, 100);
                        // if it is active or not found for post processing
                    } else {
                        logger.debug("No active download or queued post-processing found for content package with id {}", contentId);
                        // Post-processing that is already running is left to finish.
                        if (this.activePostProcessing.containsKey(contentId)) {
                            logger.debug("Active post-processing action found for content package with id {}, not cancelling", contentId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPackageEvent(final ContentPackageListener contentPackageListener) {
        this.listenerRegistry.addListener(contentPackageListener);
    }

    @Override
    public void onPackageUpdate(final ContentPackageListener contentPackageListener) {
        this.listenerRegistry.removeListener(contentPackageListener);
    }

    @Override
    public void onSyncComplete() {
        // Copies the keys first because onPackageRemoved removes entries from the map being
        // iterated.
        final LinkedHashSet<String> active = new LinkedHashSet<>(this.activeDownloads.keySet());
        for (final String contentId : active) {
            onPackageRemoved(contentId);
        }
        // Pending downloads are removed after the active ones, each from its own snapshot.
        final LinkedHashSet<String> pending = new LinkedHashSet<>(this.pendingDownloads.keySet());
        for (final String contentId : pending) {
            onPackageRemoved(contentId);
        }
    }

    @Override
    public void onNetworkChanged(final NetworkType networkType) {
    }

    @Override
    public void onNetworkLost() {
    }

    private boolean isDownloadActive(final ContentPackage contentPackage) {
        return isDownloadActive(contentPackage.getIdentifier());
    }

    /**
     * Counts pending and active downloads but not post-processing, so an ID whose download has
     * moved on to post-processing can be queued again.
     */
    private boolean isDownloadActive(final String contentId) {
        return this.activeDownloads.containsKey(contentId) || this.pendingDownloads.containsKey(contentId);
    }

    /**
     * Synchronized so concurrent download threads create and acquire at most one lock; once the
     * lock exists, later calls do nothing.
     */
    final synchronized void acquireWifiLock() {
        if (this.wifiLock == null) {
            this.wifiLock = this.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ContentPackageDownloadTaskWifiLock");
            this.wifiLock.acquire();
        }
    }

    final synchronized void releaseWifiLock() {
        // Checking isHeld avoids releasing a lock that is not held, which Android rejects with an
        // exception.
        if (this.wifiLock != null && this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    final synchronized void acquireWakeLock() {
        // A partial wake lock keeps the CPU running while the screen may turn off.
        if (this.wakeLock == null) {
            this.wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AndroidDownloadServiceWakeLock");
            this.wakeLock.acquire();
        }
    }

    final synchronized void releaseWakeLock() {
        // Same guard as for the WiFi lock, since releasing an unheld wake lock also throws.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }
}
