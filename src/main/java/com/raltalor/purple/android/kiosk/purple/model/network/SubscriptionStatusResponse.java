package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JSON answer of {@code GET v3/subscription}: whether the receipt (store purchase, codes or access
 * token) is valid, the issues it unlocks, and the comma-separated part of the receipt that was
 * rejected. Also cached as JSON for offline use (see {@link #toJson()} and {@link #fromJson}).
 */
public class SubscriptionStatusResponse implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<SubscriptionStatusResponse> CREATOR = new SubscriptionStatusResponseCreator();

    /**
     * One shared instance serves every call; Gson instances keep no per-call state.
     */
    private static final Gson GSON = new Gson();

    @SerializedName(value = "valid")
    private boolean valid;

    @SerializedName(value = "availableIssues")
    private List<String> availableIssues = new ArrayList<String>();

    @SerializedName(value = "issueIds")
    private List<String> issueIds = new ArrayList<String>();

    @SerializedName(value = "invalidReceiptPart")
    private String invalidReceiptPart;

    public SubscriptionStatusResponse() {
        super();
    }

    /**
     * Reads a response from the JSON written by {@link #toJson()} (the same form the server sends).
     */
    public static SubscriptionStatusResponse fromJson(final String json) {
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // JSON. An explicit null list in the JSON leaves that field null, which the getters cover.
        return GSON.fromJson(json, SubscriptionStatusResponse.class);
    }

    public String toJson() {
        // Static fields such as GSON are skipped, and a null invalidReceiptPart is left out of the
        // output.
        return GSON.toJson(this);
    }

    public boolean isValid() {
        return this.valid;
    }

    /**
     * Ids of the issues the receipt unlocks; never null.
     */
    public List<String> getAvailableIssues() {
        return this.availableIssues != null ? this.availableIssues : Collections.<String>emptyList();
    }

    /**
     * Ids of the issues the subscription covers; never null.
     */
    public List<String> getIssueIds() {
        return this.issueIds != null ? this.issueIds : Collections.<String>emptyList();
    }

    /**
     * The rejected part of the receipt (e.g. invalid codes, comma-separated), or null.
     */
    public String getInvalidReceiptPart() {
        return this.invalidReceiptPart;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SubscriptionStatusResponse that = (SubscriptionStatusResponse) o;

        if (this.valid != that.valid) {
            return false;
        }
        // Compared through the getters, so a null list equals an empty one, and hashCode uses the
        // same getters.
        if (!getAvailableIssues().equals(that.getAvailableIssues()) || !getIssueIds().equals(that.getIssueIds())) {
            return false;
        }
        return this.invalidReceiptPart != null ? this.invalidReceiptPart.equals(that.invalidReceiptPart) : that.invalidReceiptPart == null;
    }

    @Override
    public int hashCode() {
        int result = this.valid ? 1 : 0;
        result = 31 * result + getAvailableIssues().hashCode();
        result = 31 * result + getIssueIds().hashCode();
        result = 31 * result + (this.invalidReceiptPart != null ? this.invalidReceiptPart.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubscriptionStatusResponse{valid=" + this.valid + ", availableIssues=" + this.availableIssues
                + ", issueIds=" + this.issueIds + ", invalidReceiptPart=" + this.invalidReceiptPart + '}';
    }

    /**
     * Reads in the order writeToParcel writes. Since that method writes through the getters, both
     * lists come back non-null.
     */
    SubscriptionStatusResponse(final Parcel in) {
        this.valid = in.readByte() != 0;
        this.availableIssues = in.createStringArrayList();
        this.issueIds = in.createStringArrayList();
        this.invalidReceiptPart = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // valid is a single byte, 1 for true; any non-zero byte reads back as true.
        dest.writeByte((byte) (this.valid ? 1 : 0));
        dest.writeStringList(getAvailableIssues());
        dest.writeStringList(getIssueIds());
        dest.writeString(this.invalidReceiptPart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
