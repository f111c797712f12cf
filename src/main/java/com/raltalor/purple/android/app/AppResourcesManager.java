package com.raltalor.purple.android.app;

import android.graphics.Typeface;

import java.io.File;

import javax.annotation.Nullable;

import rx.Observable;

/**
 * Manager for dynamic application resources.
 * <p>
 * The {@link #hasResource(String)}, {@link #getFile(String)}, {@link #observeFile(String)} and {@link #getTypeface(String)} methods accept
 * an {@code identifier} for retrieving the actual resource.
 */
public interface AppResourcesManager {

    /**
     * Checks if the resource with the given {@code identifier} exists.
     *
     * @param identifier the unique identifier of the resource
     * @return {@code true} is the resource exists, {@code false} otherwise
     */
    boolean hasResource(@Nullable String identifier);

    /**
     * Returns the file for the resource with the given {@code identifier}.
     *
     * @param identifier the unique identifier of the resource
     * @return the {@link File} for the resource, or {@code null}
     */
    @Nullable
    File getFile(@Nullable String identifier);

    /**
     * Returns an observable for the file of a resource with the given {@code identifier}.
     *
     * @param identifier the unique identifier of the resource
     * @return an observable of the {@link File} for the resource
     */
    Observable<File> observeFile(@Nullable String identifier);

    /**
     * Returns the {@link Typeface} for the resource with the given {@code identifier}.
     *
     * @param identifier the unique identifier of the resource
     * @return the {@link Typeface} for the resource
     */
    Typeface getTypeface(String identifier);

}
