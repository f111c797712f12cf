/*
 * Supplies the device id from OpenUDID_manager and exposes it as the single metadata entry
 * device_id. When a metadata manager is given, the constructor registers this object as a source.
 * resetDeviceId returns a Completable that wraps DeviceIdInitAction, so the sync runs only when
 * that Completable is subscribed.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import org.openudid.OpenUDID_manager;

import rx.Completable;

/**
 * DeviceIdManager which uses the OpenUDID library.
 */
public class OpenUdidDeviceIdManager implements DeviceIdManager, MetadataSource {

    private final Application application;

    public OpenUdidDeviceIdManager(Application application, @Nullable MetadataManager metadataManager) {
        this.application = application;
        if (metadataManager != null) {
            metadataManager.addSource(this);
        }
    }

    @Override
    public Completable resetDeviceId() {
        return Completable.fromAction(DeviceIdInitAction.create(this));
    }

    void initDeviceId() {
        OpenUDID_manager.sync(application);
    }

    @Override
    public String getDeviceId() {
        return OpenUDID_manager.getOpenUDID();
    }

    @Override
    public String getMetadata(String key) {
        // Only the key device_id yields a value; any other key returns null from the singleton
        // map.
        return getAllMetadata().get(key);
    }

    @Override
    public Map<String, String> getAllMetadata() {
        return Collections.singletonMap("device_id", getDeviceId());
    }
}
