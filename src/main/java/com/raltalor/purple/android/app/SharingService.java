package com.raltalor.purple.android.app;

import android.content.Intent;

import javax.annotation.Nullable;

/**
 * Service for sharing dynamic content.
 */
public interface SharingService {

    /**
     * Creates an intent containing the share content, or {@code null} if there is no such content.
     *
     * @return an {@link Intent}, or {@code null}
     */
    @Nullable
    Intent createShareIntent();

}
