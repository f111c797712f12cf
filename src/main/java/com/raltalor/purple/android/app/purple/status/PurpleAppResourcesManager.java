/*
 * Keeps the app's downloadable resources current and serves extracted files and asset fonts.
 * update picks one path under an atomic updating flag: download a newer archive, extract the
 * archive shipped in assets, extract the defaults, or report success. The first three paths wrap a
 * ResourceExtractTask subclass in an RxJava stream. Freshness compares three timestamps: remote
 * from the app config, shipped from a string resource, and stored in persistent data after the
 * last successful extraction. onDownloadResult, onShippedResult and onDefaultResult store the
 * timestamp and notify listeners. File lookups read filesDir/resources by locale, and typefaces
 * load from assets into a cache.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.KeyValueStore;
import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * {@link AppResourcesManager} that manages the resources provided by a purple
 * manager.
 */
public class PurpleAppResourcesManager implements AppResourcesManager {

    private static final Logger LOG = LoggerFactory.getLogger(PurpleAppResourcesManager.class);

    private final Context context;

    private final PersistentDataService dataService;

    private final Resources resources;

    /**
     * Claimed by update through compareAndSet and cleared by the finish, cancel, reset and clear
     * methods. While it is true, update returns an empty stream instead of starting a second task.
     */
    private final AtomicBoolean updating = new AtomicBoolean();

    private final AppConfigurationManager configurationManager;

    private final PurpleManagerRequestUrlBuilder requestUrlBuilder;

    private final AssetManager assets;

    private final ConnectivityService connectivityService;

    /**
     * Typefaces that loaded successfully, keyed by the requested font name rather than the asset
     * file name.
     */
    private final KeyValueStore<Typeface> typefaceCache;

    /**
     * Font names for which both the .ttf and the .otf load failed, so getTypeface never tries them
     * again.
     */
    private final Set<String> unavailableFonts = new HashSet<>();

    /**
     * Copy-on-write, so addListener can run while a notification loop is iterating.
     */
    private final Set<ResourcesUpdateListener> listeners;

    public PurpleAppResourcesManager(Context context, PersistentDataService dataService, AppConfigurationManager configurationManager, PurpleManagerRequestUrlBuilder requestUrlBuilder, ConnectivityService connectivityService) {
        this.context = context;
        this.dataService = dataService;
        this.configurationManager = configurationManager;
        this.requestUrlBuilder = requestUrlBuilder;
        this.connectivityService = connectivityService;
        this.resources = context.getResources();
        this.listeners = new CopyOnWriteArraySet<>();
        this.typefaceCache = new KeyValueStore<>();
        this.assets = context.getAssets();
    }

    /**
     * Observable.defer calls the callable's factory again on every subscription, so the update
     * decision is made at subscription time, not when this method is called.
     */
    @CheckReturnValue
    public Observable<ResourcesUpdateResult> observeUpdates() {
        return Observable.defer(ResourcesStatusCallable.create(this));
    }

    Observable update() {
        LOG.debug("update -> start");
        Observable observable;
        // compareAndSet claims the flag atomically, so when two callers race, only one builds a
        // real update stream.
        if (updating.compareAndSet(false, true)) {
            long localLastModified = getLocalLastModified();
            // The default of -1 applies when nothing has been extracted yet, so any shipped or
            // remote timestamp counts as newer.
            long storedLastModified = dataService.getLong("DYNAMIC_RESOURCES_LAST_MODIFIED", -1L);
            boolean shippedAvailable = hasShippedResources();
            if (connectivityService.isConnected()) {
                AppConfig config = configurationManager.getConfig();
                if (config != null) {
                    long remoteLastModified = config.getResourcesLastModified();
                    // Example: with stored -1, shipped 100 and remote 200, the app downloads
                    // because 200 beats both. With remote 50 and the archive shipped, 100 > -1
                    // selects the shipped branch instead. Equal timestamps never count as newer.
                    if (remoteLastModified > storedLastModified && remoteLastModified > localLastModified) {
                        LOG.debug("update -> online and remote newer than local (shipped + extracted)");
                        observable = downloadResources();
                    } else if (shippedAvailable && localLastModified > storedLastModified) {
                        LOG.debug("update -> online and shipped it newer than local");
                        observable = extractShipped();
                    } else if (remoteLastModified == 0) {
                        LOG.debug("update -> online and no resources online -> delete local");
                        observable = extractDefault();
                    }
                    else {
                        LOG.debug("update -> online and up-to-date");
                        // Already current: one success result is delivered on the main thread, and
                        // the terminate action runs after it completes.
                        observable = Observable.just(ResourcesUpdateResult.success())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(ManagerResetAction.create(this));
                    }
                } else {
                    // Without a config the remote timestamp is unknown, so only the shipped
                    // archive can bring in anything newer.
                    if (shippedAvailable && localLastModified > storedLastModified) {
                        LOG.debug("update -> online, no app config but not up-to-date");
                        observable = extractShipped();
                    } else {
                        LOG.debug("update -> online, no app config and up-to-date");
                        observable = Observable.just(ResourcesUpdateResult.success())
                            .doOnTerminate(ManagerStopAction.create(this));
                    }
                }
            } else {
                // Offline uses the same shipped-versus-stored test as the no-config branch.
                if (shippedAvailable && localLastModified > storedLastModified) {
                    LOG.debug("update -> offline and updates");
                    observable = extractShipped();
                }
                else {
                    LOG.debug("update -> offline and no updates");
                    observable = Observable.just(ResourcesUpdateResult.success()).observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(ManagerStartAction.create(this));
                }
            }
        } else {
            LOG.debug("update -> already updating");
            // An empty Observable completes without emitting, so a subscriber that loses the race
            // gets no result from this call.
            observable = Observable.empty();
        }
        return observable;
    }

    /**
     * The updating guard is cleared before notifying, so a listener that starts a new update from
     * its success callback is not turned away as already updating.
     */
    void onDownloadFinished() {
        updating.set(false);
        notifySuccess();
    }

    void onExtractFinished() {
        LOG.debug("update -> finished update");
        updating.set(false);
        notifySuccess();
    }

    void onUpdateFinished() {
        LOG.debug("update -> finished update");
        updating.set(false);
        notifySuccess();
    }

    /**
     * Fixed location filesDir/resources. ResourceExtractTask renames its temp folder to this same
     * path, so the two must stay in agreement.
     */
    public File getResourcesDir() {
        File filesDir = context.getFilesDir();
        File resourcesDir = new File(filesDir, "resources");
        return resourcesDir;
    }

    /**
     * Tries the full locale, then the language, then "default" under the resources directory. For
     * locale en_US and path img/a.png, that is resources/en_US/img/a.png, then
     * resources/en/img/a.png, then resources/default/img/a.png. Returns null for a null path or
     * when no candidate exists.
     */
    @Override
    @Nullable
    public File getFile(@Nullable String assetPath) {
        File file = null;
        if (assetPath != null) {
            // search for resource in all possible folders: full locale, language only, default
            File root = getResourcesDir();
            Locale defaultLocale = Locale.getDefault();
            file = new File(new File(root, defaultLocale.toString()), assetPath);
            if (!file.exists()) {
                file = new File(new File(root, defaultLocale.getLanguage()), assetPath);
                if (!file.exists()) {
                    file = new File(new File(root, "default"), assetPath);
                    if (!file.exists()) {
                        file = null;
                    }
                }
            }
        }
        return file;
    }

    /**
     * Through Observable.fromCallable, the lookup runs on each subscription rather than when this
     * method is called.
     */
    @Override
    public Observable<File> observeFile(@Nullable String assetPath) {
        return Observable.fromCallable(ResourceLoaderCallable.create(this, assetPath));
    }

    /**
     * Same lookup as getFile, but a null or missing path becomes a FileNotFoundException carrying
     * that path, for callers that need an error instead of null.
     */
    File getFileOrThrow(@Nullable String assetPath) throws Exception {
        File file = getFile(assetPath);
        if (file == null) {
            throw new FileNotFoundException(assetPath);
        }
        return file;
    }

    @Override
    public boolean hasResource(@Nullable String assetPath) {
        File file = getFile(assetPath);
        return file != null;
    }

    /**
     * Example: the name Title loads assets fonts/Title.ttf, then fonts/Title.otf. The first one
     * that loads is cached under Title. If both fail, the name is recorded as unavailable and null
     * is returned, so later calls skip both loads.
     */
    @Override
    public Typeface getTypeface(String name) {
        // first check if the font was never before loaded and make sure we don't retry to load it if it failed before
        if (!typefaceCache.containsEntry(name) && !unavailableFonts.contains(name)) {
            String baseFontName = "fonts".concat(File.separator).concat(name);

            // try ".ttf" first, then ".otf"
            Typeface typeface = loadTypeface(baseFontName.concat(".ttf"));
            if (typeface == null) {
                typeface = loadTypeface(baseFontName.concat(".otf"));
            }

            if (typeface != null) {
                typefaceCache.putEntry(name, typeface);
            } else {
                unavailableFonts.add(name);
                LOG.warn("Font '{}' is unavailable", name);
                return null;
            }
        }
        return typefaceCache.getEntry(name);
    }

    public void addListener(ResourcesUpdateListener listener) {
        listeners.add(listener);
    }

    private Observable<ResourcesUpdateResult> downloadResources() {
        LOG.debug("Downloading latest resources");
        // Deferred, so no download begins until subscription. The factory from
        // ManagerStateCallable supplies the stream that is subscribed.
        return Observable.defer(ManagerStateCallable.create(this));
    }

    /**
     * Without a config it returns one immediate success. Otherwise the emitter work is subscribed
     * on the io scheduler and results are observed on the main thread. The same config instance
     * goes to the emitter action and to the per-result action. BUFFER keeps the result if the
     * downstream is not ready yet.
     */
    Observable downloadLatestResources() {
        LOG.debug("downloadLatestResources");
        AppConfig config = configurationManager.getConfig();
        return config != null ? Observable.fromEmitter(ConfigEmitterAction.create(this, config), Emitter.BackpressureMode.BUFFER)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ConfigEventAction.create(this, config))
            .doOnTerminate(ManagerFetchAction.create(this)) : Observable.just(ResourcesUpdateResult.success());
    }

    void runDownload(AppConfig config, Emitter<ResourcesUpdateResult> emitter) {
        EmitterResourcesCallback callback = new EmitterResourcesCallback(emitter);
        DownloadResourcesTask task = new DownloadResourcesTask(context, requestUrlBuilder, config, callback);
        // The emitter's cancellation is set before the task is started, so it is in place for the
        // whole run.
        emitter.setCancellation(LoadTaskAction.create(task));
        task.execute2();
    }

    static void cancelDownload(DownloadResourcesTask task) throws Exception {
        task.cancel(false);
    }

    /**
     * On success it stores the config's remote timestamp. Example: once 200 is stored, the next
     * update finds 200 > 200 false and no longer downloads. On failure nothing is stored, so the
     * next update tries again.
     */
    void onDownloadResult(AppConfig config, ResourcesUpdateResult resourcesUpdateResult) {
        LOG.debug("downloadLatestResources -> finished, success: {}, error: {}", resourcesUpdateResult.isSuccess(), resourcesUpdateResult.getError());
        if (resourcesUpdateResult.isSuccess()) {
            dataService.putLong("DYNAMIC_RESOURCES_LAST_MODIFIED", config.getResourcesLastModified());
            notifySuccess();
        } else {
            notifyError(resourcesUpdateResult.getError());
        }
    }

    void cancelUpdate() {
        updating.set(false);
    }

    /**
     * Stream carrying one result from the bundled archive. Each result goes through
     * ManagerEventAction, and ResetUpdateFlagAction releases the updating guard when the stream
     * terminates.
     */
    private Observable<ResourcesUpdateResult> extractShipped() {
        return Observable.fromEmitter(ManagerEmitterAction.create(this), Emitter.BackpressureMode.BUFFER).doOnNext(ManagerEventAction.create(this))
            .doOnTerminate(ResetUpdateFlagAction.create(this));
    }

    void runShippedExtraction(Emitter emitter) {
        LOG.debug("extractShippedResources");
        EmitterResourcesCallback callback = new EmitterResourcesCallback(emitter);
        BundledResourcesExtractTask task = new BundledResourcesExtractTask(context, callback);
        emitter.setCancellation(CleanupTaskAction.create(task));
        task.execute2();
    }

    static void cancelShippedExtraction(BundledResourcesExtractTask task) throws Exception {
        task.cancel(false);
    }

    /**
     * Stores the shipped timestamp from the string resource, not a remote one. Example: once 100
     * is stored, the test 100 > 100 is false, so the same archive is not extracted again. Because
     * the bundled task falls back to the defaults on failure, a success here may come from the
     * default archive.
     */
    void onShippedResult(ResourcesUpdateResult resourcesUpdateResult) {
        if (resourcesUpdateResult.isSuccess()) {
            dataService.putLong("DYNAMIC_RESOURCES_LAST_MODIFIED", getLocalLastModified());
            notifySuccess();
        } else {
            notifyError(resourcesUpdateResult.getError());
        }
    }

    void resetUpdateFlag() {
        updating.set(false);
    }

    /**
     * Same shape as extractShipped, using the default-archive action, result handler and flag
     * clear.
     */
    private Observable<ResourcesUpdateResult> extractDefault() {
        return Observable.fromEmitter(ExtractDefaultAction.create(this), Emitter.BackpressureMode.BUFFER).doOnNext(DefaultResultAction.create(this))
            .doOnTerminate(ClearUpdateFlagAction.create(this));
    }

    void runDefaultExtraction(Emitter emitter) {
        LOG.debug("extractDefaultResources");
        EmitterResourcesCallback callback = new EmitterResourcesCallback(emitter);
        DefaultResourcesExtractTask task = new DefaultResourcesExtractTask(context, callback);
        emitter.setCancellation(RefreshTaskAction.create(task));
        task.execute2();
    }

    static void cancelDefaultExtraction(DefaultResourcesExtractTask task) throws Exception {
        task.cancel(false);
    }

    /**
     * Also records the shipped timestamp, so after the defaults are restored the
     * shipped-versus-stored test does not immediately extract the bundled archive again.
     */
    void onDefaultResult(ResourcesUpdateResult resourcesUpdateResult) {
        if (resourcesUpdateResult.isSuccess()) {
            dataService.putLong("DYNAMIC_RESOURCES_LAST_MODIFIED", getLocalLastModified());
            notifySuccess();
        } else {
            notifyError(resourcesUpdateResult.getError());
        }
    }

    void clearUpdateFlag() {
        updating.set(false);
    }

    /**
     * Parsed with Long.valueOf. A string that is not a decimal long throws NumberFormatException
     * out of update.
     */
    private long getLocalLastModified() {
        return Long.valueOf(resources.getString(PurpleResourceIds.dynamic_resources_last_modified));
    }

    /**
     * Lists the asset root and looks for resources.zip. An IOException while listing counts as not
     * shipped, and ArrayUtils.contains returns false for a null listing.
     */
    private boolean hasShippedResources() {
        boolean available = false;
        try {
            available = ArrayUtils.contains(context.getAssets().list(""), "resources.zip");
        } catch (IOException e) {
            // nothing to be done here
        }
        return available;
    }

    /**
     * Iterates over a copy, so a listener that adds listeners during its callback affects only
     * later notifications.
     */
    private void notifySuccess() {
        for (ResourcesUpdateListener listener : new HashSet<>(listeners)) {
            listener.onSuccess();
        }
    }

    private void notifyError(Exception e) {
        for (ResourcesUpdateListener listener : new HashSet<>(listeners)) {
            listener.onError(e);
        }
    }

    /**
     * Any exception from Typeface.createFromAsset, such as a missing asset, is logged and becomes
     * null, so getTypeface can move on to the next extension.
     */
    private Typeface loadTypeface(String fontFilename) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(assets, fontFilename);
        } catch (Exception e) {
            LOG.warn("getTypeface error ({}) {}", fontFilename, e.getMessage());
        }
        return typeface;
    }

}
