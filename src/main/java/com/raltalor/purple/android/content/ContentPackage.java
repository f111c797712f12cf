package com.raltalor.purple.android.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import javax.annotation.Nullable;

/**
 * One version of a content item (e.g. an issue) made of {@link PackageContent} files, downloaded as
 * a unit into content/&lt;identifier&gt;/&lt;version&gt;. Made with {@link #builder()}; parcelable for
 * fragment arguments, and stored as JSON in the package registry together with its
 * {@link ContentPackageState}. Two packages are equal when identifier and version are.
 */
public class ContentPackage implements Parcelable {

    public static final Parcelable.Creator<ContentPackage> CREATOR = new Parcelable.Creator<ContentPackage>() {

        @Override
        public ContentPackage createFromParcel(final Parcel in) {
            // The read order must match writeToParcel: identifier, display name, version,
            // connection type name, contents, state name. Changing one side alone shifts every
            // later read.
            final String identifier = in.readString();
            final String displayName = in.readString();
            final int version = in.readInt();
            final String connectionType = in.readString();
            final PackageContent[] contents = in.createTypedArray(PackageContent.CREATOR);
            final String state = in.readString();
            // A null connection type travels as a null string and comes back as null. A name that
            // is not a ConnectionType constant makes valueOf throw IllegalArgumentException.
            final ContentPackage contentPackage = new ContentPackage(identifier, displayName, version,
                    connectionType == null ? null : ConnectionType.valueOf(connectionType), contents);
            // The state is set after construction because the constructor does not take it. A null
            // state stays null.
            contentPackage.setState(state == null ? null : ContentPackageState.valueOf(state));
            return contentPackage;
        }

        @Override
        public ContentPackage[] newArray(final int size) {
            return new ContentPackage[size];
        }
    };

    @SerializedName("identifier")
    private final String identifier;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("version")
    private final int version;

    @SerializedName("connectionType")
    private final ConnectionType connectionType;

    @SerializedName("contents")
    private final PackageContent[] contents;

    /**
     * Null until the registry stores a state; the content manager then reads the state from the
     * files on disk.
     */
    @SerializedName("state")
    private volatile ContentPackageState state;

    ContentPackage(final String identifier, final String displayName, final int version,
                   final ConnectionType connectionType, final PackageContent[] contents) {
        this.identifier = identifier;
        this.displayName = displayName;
        this.version = version;
        this.connectionType = connectionType;
        this.contents = contents;
    }

    /**
     * @return A new {@link ContentPackageBuilder}.
     */
    public static ContentPackageBuilder builder() {
        return new ContentPackageBuilder();
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * @return The files of this package, in download order.
     */
    public PackageContent[] getContents() {
        return this.contents;
    }

    /**
     * Sums the expected sizes of the contents whose size is known; contents of unknown size (-1)
     * count as 0, so a package of only such contents expects 0 bytes.
     *
     * @return The expected size in bytes.
     */
    public long getExpectedSize() {
        long expectedSize = 0;
        for (final PackageContent content : this.contents) {
            // Only positive sizes count. For example, contents of 100, -1 and 50 bytes give 150.
            if (content.getExpectedSize() > 0) {
                expectedSize += content.getExpectedSize();
            }
        }
        return expectedSize;
    }

    /**
     * @return The stored state, or {@code null} if none was stored.
     */
    @Nullable
    public ContentPackageState getState() {
        return this.state;
    }

    public void setState(@Nullable final ContentPackageState state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.displayName);
        dest.writeInt(this.version);
        dest.writeString(this.connectionType == null ? null : this.connectionType.name());
        dest.writeTypedArray(this.contents, flags);
        // The volatile field is read once, so the null check and name() see the same value even if
        // setState runs on another thread meanwhile.
        final ContentPackageState currentState = this.state;
        dest.writeString(currentState == null ? null : currentState.name());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentPackage)) {
            return false;
        }
        final ContentPackage other = (ContentPackage) o;
        // Only identifier and version decide equality. Display name, state and contents are
        // ignored, so a package with a changed state still finds its entry in a set or map.
        return this.version == other.version
                && (this.identifier == null ? other.identifier == null : this.identifier.equals(other.identifier));
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals. For example, an identifier with hash h and version
        // 2 gives 31 * h + 2.
        return 31 * (this.identifier == null ? 0 : this.identifier.hashCode()) + this.version;
    }

    @Override
    public String toString() {
        return "ContentPackage[identifier=" + this.identifier + ", version=" + this.version + ", displayName="
                + this.displayName + ", state=" + this.state + ", contents=" + Arrays.toString(this.contents) + "]";
    }
}
