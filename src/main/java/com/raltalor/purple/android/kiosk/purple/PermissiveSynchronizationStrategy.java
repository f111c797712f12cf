/*
 * Synchronization strategy whose two filters accept everything. shouldSyncIssue and
 * shouldSyncPublication return true for any issue or publication, so neither check ever excludes
 * an item.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

/**
 * This strategy synchronizes all issues and publications.
 */
public class PermissiveSynchronizationStrategy extends KioskSynchronizationStrategy {

    public PermissiveSynchronizationStrategy(final KioskRepository repository) {
        super(repository);
    }

    @Override
    protected boolean shouldSyncIssue(final Issue issue) {
        return true;
    }

    @Override
    protected boolean shouldSyncPublication(final Publication publication) {
        return true;
    }
}
