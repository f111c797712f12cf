/*
 * Immutable outcome of a resources update, where a null error means success. success() builds that
 * form, and failure() requires a non-null exception, rejecting null with a NullPointerException
 * from Preconditions.checkNotNull.
 */
package com.raltalor.purple.android.app.purple.status;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ResourcesUpdateResult {

    @Nullable
    private final Exception error;

    public static ResourcesUpdateResult success() {
        return new ResourcesUpdateResult(null);
    }

    public static ResourcesUpdateResult failure(@Nonnull Exception e) { return new ResourcesUpdateResult(Preconditions.checkNotNull(e)); }

    private ResourcesUpdateResult(@Nullable Exception error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    @Nullable
    public Exception getError() {
        return error;
    }
}
