/*
 * Reacts to a choice in the account spinner by loading that account's publications from the
 * backend. It shows the fragment's progress bar and hands the response to a
 * PublicationsSubscriber, which fills the publication list. It then records the chosen account and
 * position on the fragment that it shares with that subscriber.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;
import android.widget.AdapterView;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;

class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

    final PurpleManagerPublicationsFragment fragment;

    AccountSelectionListener(final PurpleManagerPublicationsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // A reload starts only when the position differs from the last one recorded, so a repeated
        // callback for the same row starts no second request.
        if (fragment.selectedAccountIndex != position) {
            final Account selectedAccount = (Account) adapterView.getItemAtPosition(position);
            final String selectedId = selectedAccount.getId();
            fragment.progressBar.setVisibility(View.VISIBLE);
            // The request runs on the io scheduler and is delivered on the main thread, because
            // PublicationsSubscriber changes views.
            fragment.backendApi
                    .getPublicationsForAccount(fragment.sessionId, selectedId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PublicationsSubscriber(this));
            // The selection is stored as soon as the request is subscribed, before any response,
            // so a quick second pick of the same row is ignored even while loading.
            fragment.selectedAccount = selectedAccount;
            fragment.selectedAccountIndex = position;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        // nothing to do
    }
}
