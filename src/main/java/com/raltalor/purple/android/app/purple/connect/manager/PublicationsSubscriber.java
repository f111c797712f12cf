/*
 * Takes the publications for the chosen account and puts them into the fragment's publication
 * adapter, reaching the fragment through the AccountSelectionListener that started the request.
 * The adapter is attached to the list when the stream completes. On error the progress bar is
 * hidden and the failure is logged.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class PublicationsSubscriber extends Subscriber<List<PublicationEntry>> {

    final AccountSelectionListener selectionListener;

    PublicationsSubscriber(final AccountSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onCompleted() {
        selectionListener.fragment.progressBar.setVisibility(View.GONE);
        // The list gets its adapter only after onNext has filled it, so a complete result appears
        // at once.
        selectionListener.fragment.publicationsList.setAdapter(selectionListener.fragment.publicationAdapter);
    }

    @Override
    public void onError(final Throwable e) {
        // onCompleted is not called after an error, so the progress bar is hidden here as well;
        // it is null once the fragment's view is gone.
        if (selectionListener.fragment.progressBar != null) {
            selectionListener.fragment.progressBar.setVisibility(View.GONE);
        }
        PurpleManagerPublicationsFragment.logger.error("Could not load publications: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(final List<PublicationEntry> publicationEntries) {
        showPublications(publicationEntries);
    }

    public void showPublications(final List<PublicationEntry> entries) {
        // Clearing first means the rows from the previously selected account are replaced, not
        // added to.
        selectionListener.fragment.publicationAdapter.clear();
        // The fragment keeps a copy of the entries in its original order. Unlike accounts,
        // publications are not sorted.
        selectionListener.fragment.publications = new ArrayList<>(entries);
        selectionListener.fragment.publicationAdapter.addAll(selectionListener.fragment.publications);
    }
}
