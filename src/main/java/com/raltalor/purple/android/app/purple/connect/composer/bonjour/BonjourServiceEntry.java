/*
 * Wraps a resolved JmDNS ServiceInfo for the list. Equality and hashing use only the service key,
 * so two entries for the same service compare equal even when their resolved details differ.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import javax.jmdns.ServiceInfo;

/**
 * Model for a Bonjour service.
 */
public class BonjourServiceEntry {

    private final ServiceInfo serviceInfo;

    public BonjourServiceEntry(final ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BonjourServiceEntry that = (BonjourServiceEntry) o;

        // serviceInfo must be non-null, because both equals and hashCode dereference it.
        return serviceInfo.getKey().equals(that.serviceInfo.getKey());
    }

    @Override
    public int hashCode() {
        return serviceInfo.getKey().hashCode();
    }
}
