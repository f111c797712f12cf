package com.raltalor.purple.android.app;

import javax.annotation.Nullable;

import rx.Completable;
import rx.Single;

/**
 * Registry for bookmarks and notes.
 */
public interface SoftBookmarkManager {

    /**
     * Callbacks are added and removed by the same reference.
     */
    void addActionCallback(ActionCallback actionCallback);

    /**
     * Pass the same instance given to addActionCallback.
     */
    void removeActionCallback(ActionCallback actionCallback);

    /**
     * Saves data.
     *
     * @param id   of the data to be saved
     * @param data the data to be saved
     */
    void saveData(String id, byte[] data);

    /**
     * Loads data.
     *
     * @param id of the data to be loaded
     * @return the loaded data, or {@code null}
     */
    @Nullable
    byte[] loadData(String id);

    /**
     * Synchronizes the bookmarks.
     *
     * @return a {@link Completable} which completes if the sync was executed successfully
     */
    Completable syncBookmarks();

    /**
     * Deletes data.
     *
     * @param id of the data to be deleted
     */
    void deleteData(String id);

    /**
     * Async variant of {@link #deleteData(String)}.
     *
     * @param id of the data to be deleted
     *
     * @return a {@link Completable} that contains the bookmark deletion result.
     */
    Completable deleteDataAsync(String id);

    /**
     * Generates a new bookmark ID.
     *
     * @return a new bookmark ID
     */
    Single<String> getBookmarkId();

}
