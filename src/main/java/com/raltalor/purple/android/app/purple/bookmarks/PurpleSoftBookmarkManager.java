/*
 * Keeps soft bookmark data and the last opened content id in SharedPreferences, and tells
 * registered callbacks when that id is stored or cleared. Byte data is saved as unwrapped Base64
 * text under the caller's id. The last-content-id operations return Rx sources that touch
 * preferences only when subscribed. StoreLastContentIdAction and ClearLastContentIdAction call
 * back into storeLastContentId and removeLastContentId, which complete the subscriber and then
 * notify callbacks.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.SharedPreferences;
import android.util.Base64;

import com.raltalor.purple.android.app.ActionCallback;
import com.raltalor.purple.android.app.SoftBookmarkManager;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Single;
import rx.CompletableSubscriber;

public class PurpleSoftBookmarkManager implements SoftBookmarkManager {

    private static final Logger logger = LoggerFactory.getLogger(PurpleSoftBookmarkManager.class);

    protected final SharedPreferences preferences;

    /**
     * Because this is a set, registering the same callback twice keeps a single entry.
     */
    private final Set<ActionCallback> listeners;

    /**
     * Constructor.
     *
     * @param preferences The instance of {@link SharedPreferences}.
     */
    @Inject
    public PurpleSoftBookmarkManager(SharedPreferences preferences) {
        this.preferences = preferences;
        this.listeners = new HashSet<>();
    }

    @Override
    public void saveData(String id, byte[] data) {
        // apply writes to disk asynchronously, but later reads through the same preferences
        // already see the new value.
        preferences.edit().putString(id, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    }

    @Override
    @Nullable
    public byte[] loadData(String id) {
        byte[] soft = null;
        final String dataString = preferences.getString(id, null);
        // Returns null when nothing is stored under the id or when the stored text fails to decode
        // as Base64.
        if (dataString != null) {
            try {
                soft = Base64.decode(dataString, Base64.NO_WRAP);
            } catch (Exception e) {
                logger.warn("Could not decode saved soft bookmark: {}", e.getMessage());
            }
        }
        return soft;
    }

    @Override
    public void deleteData(String id) {
        preferences.edit().remove(id).apply();
    }

    @Override
    public Completable storeLastContentIdAsync(final String id) {
        return Completable.create(StoreLastContentIdAction.create(this, id));
    }

    void storeLastContentId(final String id, final CompletableSubscriber subscriber) {
        preferences.edit().putString("LAST_CONTENT_ID", id).apply();
        // The subscriber completes before listeners run, so completion handlers fire ahead of any
        // callback.
        subscriber.onCompleted();
        notifyListeners();
    }

    /**
     * Returns the stored last opened content id.
     *
     * @return a Single emitting the stored id, or null if none is stored
     */
    @Override
    public Single<String> getLastContentId() {
        // Defer reads the preference at each subscription, not when getLastContentId is called.
        return Single.defer(GetLastContentIdCallable.create(this));
    }

    Single<String> loadLastContentId() throws Exception {
        return Single.just(preferences.getString("LAST_CONTENT_ID", null));
    }

    @Override
    public Completable clearLastContentId() {
        return Completable.create(ClearLastContentIdAction.create(this));
    }

    void removeLastContentId(final CompletableSubscriber subscriber) {
        preferences.edit().remove("LAST_CONTENT_ID").apply();
        subscriber.onCompleted();
        notifyListeners();
    }

    @Override
    public void addActionCallback(ActionCallback actionCallback) {
        listeners.add(actionCallback);
    }

    @Override
    public void removeActionCallback(ActionCallback actionCallback) {
        listeners.remove(actionCallback);
    }

    protected void notifyListeners() {
        // Looping over a copy lets a callback add or remove callbacks without breaking the loop.
        for (final ActionCallback callback : new HashSet<>(listeners)) {
            callback.onAction();
        }
    }
}
