/*
 * Robolectric tests of UserRoleManager.accept, which decides from a menu entry's action string
 * whether the entry is hidden for the current user groups. The hidden helper builds an
 * AppMenuEntry with a fixed key and the given access rule. Groups set on one manager are written
 * to the shared store, so a new manager over the same store sees them.
 */
package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The access rules of the menu entries: an entry the user may not see is filtered out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRoleManagerTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Store backed by the roles shared preferences; every manager in these tests reads and writes
     * its groups through it.
     */
    private final PersistentDataService store = new KeyValueStore(application.getResources(),
            application.getSharedPreferences("roles", Context.MODE_PRIVATE));

    @Test
    public void hasRoleNeedsEachListedRoleAndHasAnyRoleOne() {
        final UserRoleManager users = new UserRoleManager(store);
        users.setUserGroups(Collections.singletonList("ROLE_READER"));
        // A hasRole list needs every role it names, so a reader without ROLE_SUBSCRIBER is hidden.
        assertTrue(hidden(users, "hasRole('ROLE_READER,ROLE_SUBSCRIBER')"));
        // hasAnyRole needs just one of its roles, so ROLE_READER is enough.
        assertFalse(hidden(users, "hasAnyRole('ROLE_SUBSCRIBER,ROLE_READER')"));
        assertTrue(hidden(users, "hasAnyRole('ROLE_SUBSCRIBER,ROLE_EDITOR')"));
        users.setUserGroups(Arrays.asList("ROLE_READER", "ROLE_SUBSCRIBER"));
        assertFalse(hidden(users, "hasRole('ROLE_READER,ROLE_SUBSCRIBER')"));
    }

    @Test
    public void aPlainRoleListNeedsAnyOfItsRoles() {
        final UserRoleManager users = new UserRoleManager(store);
        users.setUserGroups(Collections.singletonList("ROLE_SUBSCRIBER"));
        // A bare comma list acts like hasAnyRole, including when a space follows the comma.
        assertFalse(hidden(users, "ROLE_EDITOR, ROLE_SUBSCRIBER"));
        assertTrue(hidden(users, "ROLE_EDITOR"));
        // permitAll keeps the entry visible, and so does a null action on the next line.
        assertFalse(hidden(users, "permitAll"));
        assertFalse(hidden(users, null));
    }

    @Test
    public void rolesOutliveTheManagerAndLogoutLeavesTheAnonymousRole() {
        new UserRoleManager(store).setUserGroups(Collections.singletonList("ROLE_SUBSCRIBER"));
        final UserRoleManager restarted = new UserRoleManager(store);
        assertFalse(hidden(restarted, "hasRole('ROLE_SUBSCRIBER')"));

        // Null groups stand for logout; afterwards a new manager holds ROLE_ANONYMOUS and no
        // longer holds ROLE_SUBSCRIBER, as the two checks below show.
        restarted.setUserGroups(null);
        assertTrue(hidden(new UserRoleManager(store), "hasRole('ROLE_SUBSCRIBER')"));
        assertFalse(hidden(new UserRoleManager(store), "hasRole('ROLE_ANONYMOUS')"));
    }

    /**
     * Returns the result of accept, which is true when the entry is to be hidden from the user.
     */
    private static boolean hidden(final UserRoleManager users, final String access) {
        final AppMenuEntry entry = new AppMenuEntry();
        entry.setKey("purple://app/resource/dynamic/pages/subscribers.html");
        entry.setAction(access);
        return users.accept(entry);
    }
}
