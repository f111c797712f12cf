package com.raltalor.purple.android.content.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageState;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager class to store all downloaded packages, remove them and retrieve information about
 * them. Package informations are stored in a json file in the
 * directory returned by {@link AndroidContentManager#getContentRoot()}. This file is loaded when
 * the store is created and saved on every change.
 */
public final class PackageStore {

	static final Logger logger = LoggerFactory.getLogger(PackageStore.class);

	private final AndroidContentManager manager;

	private final HandlerThread ioThread;

	private final Handler ioHandler;

	private final Gson gson;

	// package versions by content id. Access is synchronized on this store as it is used by
	// multiple threads.
	private Map<String, PackageVersions> packages;

	/**
	 * Set only after a load attempt ends without error; it stays false if the file could not be
	 * parsed.
	 */
	final AtomicBoolean loaded;

	public PackageStore(AndroidContentManager manager) {
		super();
		this.manager = manager;
		gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriGsonAdapter()).create();
		ioThread = new HandlerThread("PackageStoreIO", Process.THREAD_PRIORITY_BACKGROUND);
		ioThread.start();
		ioHandler = new Handler(ioThread.getLooper());
		loaded = new AtomicBoolean();
		packages = new HashMap<>();
		// The load runs later on the IO thread, so right after construction the store may still
		// report no packages.
		loadPackages();
	}

	@Nullable
	public synchronized PackageVersions getPackage(String identifier) {
		return packages.get(identifier);
	}

	/**
	 * Add a package to the package store. Call setState to set a final state
	 * of the package.
	 * 
	 * @param contentPackage
	 *            package that was added
	 */
	public synchronized void addPackage(ContentPackage contentPackage) {
		if (!packages.containsKey(contentPackage.getIdentifier())) {
			packages.put(contentPackage.getIdentifier(), new PackageVersions(contentPackage.getIdentifier()));
		}
		final PackageVersions versions = packages.get(contentPackage.getIdentifier());
		// A version already present is not replaced, so a re-added package keeps its stored entry.
		if (!versions.getVersions().contains(contentPackage.getVersion())) {
			versions.addVersion(contentPackage.getVersion(), contentPackage);
		}
		savePackages();
	}

	/**
	 * Remove the version with a given id. All other versions of the package are kept.
	 * 
	 * @param identifier
	 *            identifier of the package
	 * @param version
	 *            version of the package
	 */
	public synchronized void removeVersion(String identifier, int version) {
		if (packages.containsKey(identifier)) {
			final PackageVersions versions = packages.get(identifier);
			versions.removeVersion(version);
			if (versions.getVersions().isEmpty()) {
				packages.remove(identifier);
			}
			savePackages();
		}
	}

	/**
	 * Synchronized on this store, and it saves even when the id or version is unknown.
	 */
	public synchronized void setState(String id, int version, ContentPackageState state) {
		final PackageVersions versions = getPackage(id);
		if (versions != null) {
			final ContentPackage aPackage = versions.getPackage(version);
			if (aPackage != null) {
				aPackage.setState(state);
			} else {
				logger.debug("No content package"); //$NON-NLS-1$
			}
		} else {
			logger.debug("No versioned content package"); //$NON-NLS-1$
		}
		savePackages();
	}

	@Override
	protected void finalize() throws Throwable {
		if (ioThread.quit()) {
			logger.debug("IOThread asked to quit"); //$NON-NLS-1$
		}
		super.finalize();
	}

	protected synchronized void setPackages(Map<String, PackageVersions> newPackages) {
		// Packages added before the load finished are kept alongside the loaded ones, and the merged
		// map is saved after any save queued before the load.
		final Map<String, PackageVersions> merged = new HashMap<>(newPackages);
		for (Map.Entry<String, PackageVersions> entry : packages.entrySet()) {
			final PackageVersions loadedVersions = merged.get(entry.getKey());
			if (loadedVersions == null) {
				merged.put(entry.getKey(), entry.getValue());
			} else {
				for (final Integer version : entry.getValue().getVersions()) {
					if (!loadedVersions.getVersions().contains(version)) {
						loadedVersions.addVersion(version, entry.getValue().getPackage(version));
					}
				}
			}
		}
		packages = merged;
		savePackages();
	}

	private void loadPackages() {
		final Gson localGson = gson;
		ioHandler.post(new PackageLoadTask(this, manager, localGson));
	}

	private void savePackages() {
		final Gson localGson = gson;
		// PackageSaveTask serializes the packages when constructed, on this thread and under this
		// store's lock, before the post.
		final Map<String, PackageVersions> localPackages = packages;
		ioHandler.post(new PackageSaveTask(manager, localGson, localPackages));
	}

}
