package com.raltalor.purple.android.content.manager;

import android.content.Context;

import com.raltalor.purple.android.content.DownloadState;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of the states of content downloads by storing {@link DownloadState}s in memory.
 */
public class ContentDownloadStateManager {

    /**
     * A plain HashMap kept only in memory, so all states are lost when the process ends and reads
     * return NONE.
     */
    private final Map<String, DownloadState> states = new HashMap<>();

    /**
     * The context is accepted but not used; nothing is persisted.
     */
    public ContentDownloadStateManager(final Context context) {
    }

    /**
     * @param contentId A content ID.
     * @param version   A content version.
     * @return The {@link DownloadState} of the content with the given {@code contentId} and {@code version}.
     */
    public DownloadState getState(final String contentId, final int version) {
        return findState(contentId, version);
    }

    /**
     * Resets the state of the content with the given {@code contentId} and {@code version} to
     * {@link DownloadState#NONE}.
     *
     * @param contentId A content ID.
     * @param version   A content version.
     */
    public void clearState(final String contentId, final int version) {
        setState(contentId, version, DownloadState.NONE);
    }

    /**
     * Stores a state for the content package with the given {@code contentId} and {@code version}.
     *
     * @param contentId A content ID.
     * @param version   A content version.
     * @param state     A {@link DownloadState} to set.
     */
    void setState(final String contentId, final int version, final DownloadState state) {
        this.states.put(buildKey(contentId, version), state);
    }

    /**
     * Returns the stored {@link DownloadState} of the content package for the given {@code contentId}
     * and {@code version}.
     *
     * @param contentId A content ID.
     * @param version   A content version.
     * @return A {@link DownloadState} if found, {@link DownloadState#NONE} otherwise.
     */
    DownloadState findState(final String contentId, final int version) {
        final String key = buildKey(contentId, version);
        // Separate containsKey keeps a stored null from being replaced by NONE.
        if (this.states.containsKey(key)) {
            return this.states.get(key);
        }
        return DownloadState.NONE;
    }

    private String buildKey(final String contentId, final int version) {
        // Example: id "mag" version 7 gives "mag_7"; an id containing "_" and digits can map to
        // the same key as another pair.
        return contentId.concat("_").concat(String.valueOf(version));
    }

}
