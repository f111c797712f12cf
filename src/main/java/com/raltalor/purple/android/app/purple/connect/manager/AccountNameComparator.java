/*
 * Sorts accounts by name, ignoring case, with one shared comparator that holds no state.
 * AccountsSubscriber uses it to order the account list before the spinner is filled.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;

import java.util.Comparator;

final class AccountNameComparator implements Comparator {

    private AccountNameComparator() {}

    private static final AccountNameComparator INSTANCE = new AccountNameComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        // Both arguments must be Account instances. Any other type fails the cast, and a null name
        // on either side throws from compareToIgnoreCase.
        final String name1 = ((Account)o1).getName();
        final String name2 = ((Account)o2).getName();
        return name1.compareToIgnoreCase(name2);
    }
}
