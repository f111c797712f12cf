/*
 * Wraps an AppMenuFragment and an AppMenuEntry so that running the Callable later calls the
 * fragment's resolveActionUrl for that entry and returns its result.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.menu.AppMenuEntry;

import java.util.concurrent.Callable;

final class AppMenuEntryCallable implements Callable {

    private final AppMenuFragment fragment;

    private final AppMenuEntry entry;

    private AppMenuEntryCallable(final AppMenuFragment fragment, final AppMenuEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    public static Callable create(final AppMenuFragment fragment, final AppMenuEntry entry) {
        return new AppMenuEntryCallable(fragment, entry);
    }

    @Override
    public Object call() throws Exception {
        return fragment.resolveActionUrl(entry);
    }
}
