/*
 * Loads the package index for a PackageStore on the store's background thread. It reads
 * contentPackages.json from the content root as UTF-8 and parses it with Gson into a set of
 * PackageVersions. It then keys the entries by content id and hands the map to the store, which
 * merges it with any packages added in the meantime and saves it.
 */
package com.raltalor.purple.android.content.manager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

class PackageLoadTask implements Runnable {

	final PackageStore store;

	private final AndroidContentManager manager;

	private final Gson gson;

	PackageLoadTask(PackageStore store, AndroidContentManager manager, Gson localGson) {
		super();
		this.store = store;
		this.manager = manager;
		gson = localGson;
	}

	@Override
	public void run() {
		InputStreamReader inputStreamReader = null;
		try {
			// parse file
			final File definition = new File(manager.getContentRoot(), "contentPackages.json"); //$NON-NLS-1$
			if (definition.exists()) {
				final Type packageType = new PackageSetTypeToken().getType();
				inputStreamReader = new InputStreamReader(new FileInputStream(definition), Charsets.UTF_8);
				final Set<PackageVersions> parse = gson.fromJson(inputStreamReader, packageType);
				final Map<String, PackageVersions> newPackages = new HashMap<String, PackageVersions>(parse.size());
				for (PackageVersions packageVersions : parse) {
					// If two entries share a content id, the one met later in the set's iteration
					// order replaces the earlier one.
					newPackages.put(packageVersions.getContentId(), packageVersions);
				}
				store.setPackages(newPackages);
			}
			// The flag is set even when no file exists, but not when reading or parsing throws.
			store.loaded.set(true);
		} catch (Exception e) {
			// could not load packages. ignore
			PackageStore.logger.warn("Error loading packages: {}", e.getMessage(), e); //$NON-NLS-1$
		} finally {
			IOUtils.closeQuietly(inputStreamReader);
		}
	}

}
