/*
 * Builds the app menu entries from app_menu.xml and hands them to PurpleAppMenuManager. call runs
 * loadEntries, which parses the file with the Simple XML serializer. It takes the first navigation
 * of type app_menu and turns each of that navigation's nodes into an AppMenuEntry. On success the
 * list goes to applyEntries; on failure the exception is only logged.
 */
package com.raltalor.purple.android.app.purple.menu;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.purple.config.AppMenu;
import com.raltalor.purple.android.commons.SafeAsyncTask2;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.commons.bundle.NavigationNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;

class AppMenuLoadTask extends SafeAsyncTask2<Void, Void, List<AppMenuEntry>> {

    private final AppResourcesManager resourcesManager;
    private final Serializer serializer;
    private final PurpleAppMenuManager menuManager;

    AppMenuLoadTask(AppResourcesManager resourcesManager, Serializer serializer, PurpleAppMenuManager menuManager) {
        this.resourcesManager = resourcesManager;
        this.serializer = serializer;
        this.menuManager = menuManager;
    }

    @Override
    public List<AppMenuEntry> call() throws Exception {
        return loadEntries();
    }

    public List<AppMenuEntry> loadEntries() throws Exception {
        List<AppMenuEntry> entries = new ArrayList<>();
        File menuFile = resourcesManager.getFile("app_menu.xml");
        // A missing file yields an empty list, and applyEntries then clears the current entries.
        if (menuFile != null && menuFile.exists()) {
            AppMenu appMenu = serializer.read(AppMenu.class, menuFile);
            Navigation appMenuNavigation = null;
            // Only the first navigation typed app_menu is used; if none matches, the list stays
            // empty.
            for (Navigation navigation : appMenu.getNavigations()) {
                if ("app_menu".equals(navigation.getType())) {
                    appMenuNavigation = navigation;
                    break;
                }
            }
            if (appMenuNavigation != null) {
                for (NavigationNode node : appMenuNavigation.getNodes()) {
                    String iconUrl = node.getIconUrl();
                    String activeIconUrl = node.getActiveIconUrl();
                    String targetUrl = node.getTargetUrl();
                    String title = BundleLoader.pickLocalized(node.getTitles());
                    String action = node.getAccess();
                    AppMenuEntry entry = new AppMenuEntry();
                    entry.setTitle(title);
                    // The active icon URL goes into the url field, the target URL becomes the key,
                    // and the access value becomes the action.
                    entry.setUrl(activeIconUrl);
                    entry.setIcon(iconUrl);
                    entry.setKey(targetUrl);
                    entry.setAction(action);
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        // applyEntries is not called here, so the manager keeps the entries it already had.
        PurpleAppMenuManager.log.warn("Failed to load appMenu: {}", e.getMessage(), e);
    }

    @Override
    protected void onSuccess(List<AppMenuEntry> entries) {
        menuManager.applyEntries(entries);
    }
}
