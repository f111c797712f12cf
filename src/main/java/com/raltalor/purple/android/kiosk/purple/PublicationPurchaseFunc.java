/*
 * Turns a publication into a one-element Observable holding a new Publication that keeps only the
 * issues the purchases manager reports as available. The id, names, sort index, properties and
 * subscriptions are carried over from the original. IssueUtils.loadPublications uses it in flatMap
 * and then drops publications whose copies are empty.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A {@link Func1} that filters the {@link Publication#getIssues()} of a given {@link Publication} and
 * emits a copy of the {@link Publication} that only contains the issues accepted by
 * {@link KioskPurchasesManager#isIssueAvailable(Issue)}.
 */
final class PublicationPurchaseFunc implements Func1<Publication, Observable<? extends Publication>> {

    private final KioskPurchasesManager purchasesManager;

    private PublicationPurchaseFunc(KioskPurchasesManager purchasesManager) {
        this.purchasesManager = purchasesManager;
    }

    public static Func1<Publication, Observable<? extends Publication>> create(KioskPurchasesManager purchasesManager) {
        return new PublicationPurchaseFunc(purchasesManager);
    }

    @Override
    public Observable<? extends Publication> call(Publication publication) {
        // Works on a copy of the issue list so the source publication's issues are not changed.
        final List<Issue> issues = new ArrayList<>(publication.getIssues());
        // Removing through the iterator allows deletion while iterating the same list. For
        // example, issues [a, b, c] with b unavailable leave [a, c], and if none are available the
        // list becomes empty.
        for (Iterator<Issue> iterator = issues.iterator(); iterator.hasNext(); ) {
            final Issue issue = iterator.next();
            boolean available = purchasesManager.isIssueAvailable(issue);
            if (!available) {
                iterator.remove();
            }
        }

        // A fresh Publication, so the filtered issue list does not replace the one in the
        // original.
        final Publication filteredPublication = new Publication();
        filteredPublication.setIssues(issues);
        filteredPublication.setId(publication.getId());
        filteredPublication.setName(publication.getName());
        filteredPublication.setDisplayName(publication.getDisplayName());
        filteredPublication.setSortIndex(publication.getSortIndex());
        filteredPublication.setProperties(publication.getProperties());
        filteredPublication.setSubscriptions(publication.getSubscriptions());
        // Emits exactly one publication, even when no issue is left.
        return Observable.just(filteredPublication);
    }
}
