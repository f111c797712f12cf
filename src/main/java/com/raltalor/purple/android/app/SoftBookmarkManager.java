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
     * Forgets the id of the content read last.
     *
     * @return a {@link Completable} which completes once the id is removed
     */
    Completable clearLastContentId();

    /**
     * Deletes data.
     *
     * @param id of the data to be deleted
     */
    void deleteData(String id);

    /**
     * Stores the id of the content read last.
     *
     * @param id of the content
     *
     * @return a {@link Completable} which completes once the id is stored
     */
    Completable storeLastContentIdAsync(String id);

    /**
     * Returns the id of the content read last.
     *
     * @return a Single emitting the stored id, or null if none is stored
     */
    Single<String> getLastContentId();

}
