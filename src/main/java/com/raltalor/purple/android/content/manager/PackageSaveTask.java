package com.raltalor.purple.android.content.manager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

class PackageSaveTask implements Runnable {

	private final String json;

	private final AndroidContentManager manager;

	PackageSaveTask(AndroidContentManager manager, Gson localGson, Map<String, PackageVersions> localPackages) {
		super();
		this.manager = manager;
		// Serialized here, while the store's lock is held, so no PackageVersions changes while Gson
		// reads it; run only writes the text.
		json = localGson.toJson(new HashSet<PackageVersions>(localPackages.values()));
	}

	@Override
	public void run() {
		OutputStreamWriter outputStreamWriter = null;
		try {
			// save file
			final File root = manager.getContentRoot();
			final File definition = new File(root, "contentPackages.json"); //$NON-NLS-1$
			// Opens with append false, which truncates the file before any JSON is written.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(definition, false), Charsets.UTF_8);
			outputStreamWriter.write(json);
		} catch (Exception e) {
			// could not save packages. ignore
			PackageStore.logger.warn("Error loading packages: {}", e.getMessage(), e); //$NON-NLS-1$
		} finally {
			IOUtils.closeQuietly(outputStreamWriter);
		}
	}

}
