package com.raltalor.purple.android.content;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link ContentPackage}; contents keep the order in which they were added, which is
 * the order they are downloaded in.
 */
public class ContentPackageBuilder {

    private String identifier;

    private String displayName;

    private int version;

    private ConnectionType connectionType;

    /**
     * The list keeps insertion order, which is the download order of the built package.
     */
    private final List<PackageContent> contents = new ArrayList<>();

    ContentPackageBuilder() {
    }

    /**
     * @param identifier The content id, which also names the directory of the package.
     */
    public ContentPackageBuilder setIdentifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * @param displayName The name shown to the user, e.g. in the download notification.
     */
    public ContentPackageBuilder setDisplayName(final String displayName) {
        this.displayName = displayName;
        return this;
    }

    public ContentPackageBuilder setVersion(final int version) {
        this.version = version;
        return this;
    }

    public ContentPackageBuilder setConnectionType(final ConnectionType connectionType) {
        this.connectionType = connectionType;
        return this;
    }

    /**
     * @param content A file of the package, appended after those added before.
     */
    public ContentPackageBuilder addContent(final PackageContent content) {
        this.contents.add(content);
        return this;
    }

    /**
     * @return The {@link ContentPackage}, with no stored state.
     * @throws IllegalStateException If no identifier was set.
     */
    public ContentPackage build() {
        // Only the identifier is required. The display name and connection type may stay null, and
        // the version defaults to 0.
        if (this.identifier == null) {
            throw new IllegalStateException("A content package needs an identifier");
        }
        // The contents are copied into a new array, so later addContent calls on this builder
        // leave a built package unchanged and the builder can build again.
        return new ContentPackage(this.identifier, this.displayName, this.version, this.connectionType,
                this.contents.toArray(new PackageContent[this.contents.size()]));
    }
}
