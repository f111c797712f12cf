/*
 * Holds the user's roles, persists them as a comma-joined string and decides menu-entry visibility
 * from role expressions in each entry's action. The constructor restores the saved roles and falls
 * back to ROLE_ANONYMOUS. setUserGroups replaces the roles, notifies listeners and saves them.
 * accept evaluates an entry's action through hasAccess and matchRoles.
 */
package com.raltalor.purple.android.app.purple;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.raltalor.purple.android.app.StringListListener;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserRoleManager implements UserManager {

    private static final Logger log = LoggerFactory.getLogger(UserRoleManager.class);
    private final List<String>          roles = new ArrayList<>();
    private final Set<StringListListener> listeners;
    private final PersistentDataService dataService;

    protected static final Pattern permitAllPattern = Pattern.compile("permitAll");
    protected static final Pattern hasRolePattern = Pattern.compile("hasRole+\\('(.*?)'\\)");
    protected static final Pattern hasAnyRolePattern = Pattern.compile("hasAnyRole+\\('(.*?)'\\)");

    public UserRoleManager(PersistentDataService dataService) {
        this.dataService = dataService;
        this.listeners = new HashSet<>();

        // load saved user groups or restore anonymous
        this.roles.addAll(Splitter.on(',').splitToList(
                this.dataService.getString("PREF_USER_ROLES", "ROLE_ANONYMOUS")));
    }

    @Override
    public void setUserGroups(List<String> newRoles) {
        this.roles.clear();
        // Null or empty input resets the roles to ROLE_ANONYMOUS, so the list is never left empty.
        if ((newRoles == null) || newRoles.isEmpty()) {
            this.roles.addAll(Collections.singletonList("ROLE_ANONYMOUS"));
        } else {
            this.roles.addAll(newRoles);
        }
        log.debug("New user roles: {}", this.roles);
        // Listeners are notified before the roles are saved, and they receive the live roles list.
        notifyListeners();
        this.dataService.putString("PREF_USER_ROLES", Joiner.on(',').join(this.roles));
    }

    @Override
    public void addGroupListener(StringListListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeGroupListener(StringListListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public boolean accept(AppMenuEntry appMenuEntry) {
        // Returns true when the user lacks access to the entry, which is the negation of
        // hasAccess.
        return !hasAccess(this.roles, appMenuEntry.getAction());
    }

    private void notifyListeners() {
        // Iterating over a copy lets a listener add or remove listeners during its callback.
        for (StringListListener listener : new HashSet<>(this.listeners)) {
            listener.onStringsChanged(this.roles);
        }
    }

    private static boolean hasAccess(List<String> userGroup, String actionField) {
        boolean result = true; // accept all as default
        if (!TextUtils.isEmpty(actionField)) {
            Matcher matcher = hasRolePattern.matcher(actionField);
            if (matcher.matches()) {
                result = matchRoles(userGroup, matcher.group(1), false);
            } else {
                matcher = hasAnyRolePattern.matcher(actionField);
                if (matcher.matches()) {
                    result = matchRoles(userGroup, matcher.group(1), true);
                } else if (!permitAllPattern.matcher(actionField).matches()) {
                    // Any other non-empty action is read as a plain comma list in which one held
                    // role is enough, for example ROLE_ADMIN.
                    result = matchRoles(userGroup, actionField, true);
                }
            }
        }
        return result;
    }

    private static boolean matchRoles(List<String> roles, String pattern, boolean any) {
        Iterable<String> split = Splitter.on(',').trimResults().omitEmptyStrings().split(pattern);

        // With any set, the first held role returns true and no match returns false; otherwise the
        // first missing role returns false. For roles [ROLE_USER] and the list 'ROLE_USER,
        // ROLE_ADMIN', any gives true and all gives false; an empty list gives false and true
        // respectively.
        boolean result = true;
        for (String role : split) {
            if (roles.contains(role) && any) {
                return result;
            }
            if (!roles.contains(role) && !any) {
                return false;
            }
        }
        return !any;
    }
}
