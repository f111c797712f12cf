/*
 * Holds, for one content id, the set of version numbers and the ContentPackage stored for each.
 * The serialized names below are the keys of the package index JSON that PackageStore reads and
 * writes.
 */
package com.raltalor.purple.android.content.manager;

import com.google.gson.annotations.SerializedName;
import com.raltalor.purple.android.content.ContentPackage;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * This class holds versions for a single content package.
 */
public class PackageVersions {

	@SerializedName("contentId")
	private final String contentId;

	@SerializedName("versions")
	private final Set<Integer> versions = new HashSet<Integer>();

	@SerializedName("versionedContentPackages")
	private final Map<Integer, ContentPackage> versionedPackages = new HashMap<Integer, ContentPackage>();

	public PackageVersions(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
	}

	/**
	 * Callers get a read-only view and must change versions through addVersion and removeVersion,
	 * which keep the set and the map in step.
	 */
	public Set<Integer> getVersions() {
		return Collections.unmodifiableSet(versions);
	}

	public void removeVersion(int version) {
		versions.remove(version);
		versionedPackages.remove(version);
	}

	public void addVersion(int version, ContentPackage aPackage) {
		// Adding version 3 twice throws here; remove it first.
		if (versions.contains(version)) {
			throw new IllegalArgumentException(
					"Version already added, please remove the version before adding a content package with this version");
		}
		versions.add(version);
		versionedPackages.put(version, aPackage);
	}

	@Nullable
	public ContentPackage getPackage(int version) {
		return versionedPackages.get(version);
	}
}
