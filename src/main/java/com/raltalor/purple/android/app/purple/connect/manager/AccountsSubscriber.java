/*
 * Takes the account list from the backend and puts it into the fragment's spinner adapter, sorted
 * by name. The adapter is attached to the spinner only when the stream completes. On error the
 * progress bar is hidden and the failure is logged.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

class AccountsSubscriber extends Subscriber<List<Account>> {

    final PurpleManagerPublicationsFragment fragment;

    AccountsSubscriber(final PurpleManagerPublicationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.progressBar.setVisibility(View.GONE);
        // Attaching the adapter here, after onNext has filled it, makes the spinner show the
        // complete list at once.
        fragment.accountSpinner.setAdapter(fragment.accountAdapter);
    }

    @Override
    public void onError(final Throwable e) {
        // onCompleted is not called after an error, so the progress bar is hidden here as well;
        // it is null once the fragment's view is gone.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        PurpleManagerPublicationsFragment.logger.error("Could not load accounts: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(final List<Account> accountEntries) {
        showAccounts(accountEntries);
    }

    public void showAccounts(final List<Account> accounts) {
        // Clearing first means a second delivery replaces the rows instead of adding to them.
        fragment.accountAdapter.clear();
        // Sorting changes the caller's list in place. For example, "beta", "Alpha" becomes
        // "Alpha", "beta", because case is ignored.
        Collections.sort(accounts, AccountNameComparator.getInstance());
        // The fragment keeps its own copy of the sorted list, separate from the list that was
        // passed in.
        fragment.accounts = new ArrayList<>(accounts);
        fragment.accountAdapter.addAll(fragment.accounts);
    }

}
