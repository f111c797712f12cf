package com.raltalor.purple.android.content.manager;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageListener;

/**
 * Content download service listener. Implementations might receive events via a local
 * {@link android.os.Binder}.
 */
public interface ContentDownloadListener {

	/**
	 * Called when a sync was successful.
	 */
	void onSyncComplete();
	
	/**
	 * Called when a package was added.
	 *
	 * @param contentPackage the added package
	 */
	void onPackageAdded(ContentPackage contentPackage);
	
	/**
	 * Called when a package was removed.
	 *
	 * @param identifier identifier of the package to be removed
	 */
	void onPackageRemoved(String identifier);

	/**
	 * Called for a package event.
	 * 
	 * @param listener listener to get information from.
	 */
	void onPackageEvent(ContentPackageListener listener);
	
	/**
	 * Called for a package update.
	 * 
	 * @param listener listener that has to be handled.
	 */
	void onPackageUpdate(ContentPackageListener listener);
}
