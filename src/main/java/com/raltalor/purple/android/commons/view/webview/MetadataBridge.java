/*
 * Exposes metadata lookup to JavaScript running in a web view; the manager is injected later
 * through the setter and may be absent.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.webkit.JavascriptInterface;

import com.raltalor.purple.android.app.metadata.MetadataManager;

import javax.annotation.Nullable;

/**
 * Allows for access to metadata from javascript.
 *
 */
public class MetadataBridge {

    @Nullable
    private MetadataManager metadataManager;

    @JavascriptInterface
    public @Nullable
    String getMetadata(final String id) {
        // Until a manager has been set, every lookup answers null.
        if (metadataManager != null) {
            return metadataManager.getMetadata(id);
        }
        return null;
    }

    public void setMetadataManager(@Nullable final MetadataManager metadataManager) {
        this.metadataManager = metadataManager;
    }
}
