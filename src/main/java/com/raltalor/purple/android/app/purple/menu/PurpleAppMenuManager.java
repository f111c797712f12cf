/*
 * Holds the app menu entries, decides which are hidden and tells AppMenuListener instances about
 * menu events. Because the constructor registers with the resources manager, each successful
 * resources update starts an AppMenuLoadTask. That task's result comes back through applyEntries,
 * which rewrites the keys, replaces the entry set and fires onEntriesChanged. Visibility is
 * computed on request: an entry is hidden when any registered filter accepts it. The manager is
 * itself the first filter and hides feature entries whose feature is disabled in the
 * configuration.
 */
package com.raltalor.purple.android.app.purple.menu;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuEntryFilter;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.purple.status.ResourcesUpdateListener;
import com.raltalor.purple.android.commons.UriRedirector;
import com.raltalor.purple.android.commons.util.UriUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import org.simpleframework.xml.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class PurpleAppMenuManager implements AppMenuManager, AppMenuEntryFilter, ResourcesUpdateListener {

    static final Logger log = LoggerFactory.getLogger(PurpleAppMenuManager.class);

    private final Context context;

    private final PurpleAppResourcesManager resourcesManager;

    private final AppConfigurationManager configManager;

    private final Serializer serializer;

    /**
     * Loaded entries in file order, followed by any preserved ones; rebuilt by each applyEntries
     * call.
     */
    private final Set<AppMenuEntry> entries;

    /**
     * applyEntries appends these to entries and then empties the set, so each preserved entry
     * lasts through one reload.
     */
    private final Set<AppMenuEntry> preservedEntries;

    /**
     * isHidden copies this set under its lock before iterating it, so concurrent addFilter or
     * removeFilter calls do not disturb the loop.
     */
    private final Set<AppMenuEntryFilter> entryFilters;

    private final Set<AppMenuListener> listeners;

    private final AtomicBoolean loaded;

    private final AtomicBoolean expanded;

    /**
     * Set by setMenuVisible and read by isMenuEnabled; it is separate from the expanded flag that
     * setMenuEnabled changes.
     */
    private boolean menuEnabled;

    public PurpleAppMenuManager(
            Context context, PurpleAppResourcesManager resourcesManager, AppConfigurationManager configManager,
            Serializer serializer) {
        this.context = context;
        this.resourcesManager = resourcesManager;
        this.configManager = configManager;
        this.serializer = serializer;
        this.entries = new LinkedHashSet<>();
        this.preservedEntries = new LinkedHashSet<>();
        this.entryFilters = Collections.synchronizedSet(new LinkedHashSet<AppMenuEntryFilter>());
        this.listeners = new HashSet<>();
        this.loaded = new AtomicBoolean();
        this.expanded = new AtomicBoolean(false);

        // A resources update triggers onSuccess, which reloads the menu file.
        resourcesManager.addListener(this);
        // The manager filters its own entries; see accept.
        entryFilters.add(this);
    }

    @Nullable
    @Override
    public AppMenuEntry getEntry(@NonNull String entryKey) {
        for (AppMenuEntry entry : entries) {
            // Keys are compared case-insensitively against the keys as rewritten by applyEntries,
            // and the first match wins.
            if (entry.getKey().equalsIgnoreCase(entryKey)) {
                return entry;
            }
        }
        return null;
    }

    public Observable<Set<AppMenuEntry>> observeEntries() {
        // fromCallable defers the work, so the visible set is computed at subscription, not when
        // this method runs.
        return Observable.fromCallable(VisibleEntriesCallable.create(this));
    }

    Set visibleEntries() throws Exception {
        Set entries = new LinkedHashSet();
        for (AppMenuEntry entry : this.entries) {
            if (!isHidden(entry)) {
                entries.add(entry);
            }
        }
        // A snapshot: later loads and filter changes do not alter the returned set.
        return Collections.unmodifiableSet(entries);
    }

    @Override
    public void removeEntry(String title) {
        // Looks the entry up by key and reports it to listeners as selected; the entry stays in
        // entries.
        AppMenuEntry entry = getEntry(title);
        if (entry != null) {
            notifyEntrySelected(entry);
        }
    }

    @Override
    public void addFilter(AppMenuEntryFilter entryFilter) {
        entryFilters.add(entryFilter);
    }

    @Override
    public void removeFilter(AppMenuEntryFilter entryFilter) {
        entryFilters.remove(entryFilter);
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        expanded.set(enabled);
        // Listeners are notified even when the value has not changed.
        notifyExpandedChanged(enabled);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        this.menuEnabled = visible;
    }

    public boolean isExpanded() {
        return expanded.get();
    }

    @Override
    public void openMenu() {
        notifyMenuOpened();
    }

    @Override
    public void closeMenu() {
        notifyEntriesChanged();
    }

    @Override
    public void onSuccess() {
        startLoading();
    }

    @Override
    public void onError(Exception e) {}

    @Override
    public boolean accept(AppMenuEntry entry) {
        String key = entry.getKey();
        // Returning true hides the entry. Example: with bookmarking off, the bookmarks key is
        // accepted and so hidden; a key not listed here is never hidden by this filter.
        if ("purple://app/feedback/mail/open".equals(key)) {
            return !configManager.isFeedbackEmailEnabled();
        } else if ("purple://app/bookmarks/open".equals(key)) {
            return !configManager.isBookmarkingEnabled();
        } else if ("purple://app/composer/connect/open".equals(key)) {
            return !configManager.isComposerConnectEnabled();
        } else if ("purple://app/manager/connect/open".equals(key)) {
            return !configManager.isPurpleManagerConnectEnabled();
        }
        return false;
    }

    public void addListener(AppMenuListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppMenuListener listener) {
        listeners.remove(listener);
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    private void startLoading() {
        new AppMenuLoadTask(resourcesManager, serializer, this).execute();
    }

    void applyEntries(Collection<AppMenuEntry> entries) {
        this.entries.clear();
        for (AppMenuEntry entry : entries) {
            // Each key is first normalized by fixPkappScheme and then resolved through
            // UriRedirector.
            String resolvedKey = UriRedirector.resolve(UriUtils.fixPkappScheme(entry.getKey()));
            entry.setKey(resolvedKey);
            if (resolvedKey != null
                    && ActionUrlHandler.PATTERN_OPEN_DYNAMIC_HTML_CONTENT.matcher(resolvedKey).matches()) {
                // For a dynamic HTML content key, the entry title is added as a label query
                // parameter; for example, a title of Help appends label=Help.
                String modifiedKey = Uri.parse(resolvedKey)
                                        .buildUpon()
                                        .appendQueryParameter("label", entry.getTitle())
                                        .toString();
                entry.setKey(modifiedKey);
            }
        }
        // Entries are changed in place before being added, so the caller's collection also holds
        // the rewritten keys.
        this.entries.addAll(entries);
        // The copy is taken before clearing so preserved entries can be appended after the freshly
        // loaded ones.
        Set<AppMenuEntry> oldPreservedEntries = new LinkedHashSet<>(preservedEntries);
        preservedEntries.clear();
        this.entries.addAll(oldPreservedEntries);
        loaded.set(true);
        notifyEntriesChanged();
    }

    private boolean isHidden(AppMenuEntry entry) {
        Set<AppMenuEntryFilter> filters;
        synchronized (entryFilters) {
            // Copying inside the lock is required for safe iteration of a synchronized set.
            filters = new HashSet<>(entryFilters);
        }
        for (AppMenuEntryFilter filter : filters) {
            if (filter.accept(entry)) {
                return true;
            }
        }
        return false;
    }

    private void notifyEntriesChanged() {
        // Iterating a copy lets a listener add or remove listeners during its callback.
        for (AppMenuListener listener : new HashSet<>(listeners)) {
            listener.onEntriesChanged();
        }
    }

    private void notifyEntrySelected(AppMenuEntry entry) {
        for (AppMenuListener listener : new HashSet<>(listeners)) {
            listener.onEntrySelected(entry);
        }
    }

    private void notifyExpandedChanged(boolean enabled) {
        for (AppMenuListener listener : new HashSet<>(listeners)) {
            listener.onExpandedChanged(enabled);
        }
    }

    private void notifyMenuOpened() {
        for (AppMenuListener listener : new HashSet<>(listeners)) {
            listener.onMenuOpened();
        }
    }
}
