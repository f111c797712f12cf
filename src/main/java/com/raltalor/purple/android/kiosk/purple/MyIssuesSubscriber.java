package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * Collects every emitted batch of issues and, on completion, shows them all as one synthetic
 * publication. On error nothing is shown.
 */
class MyIssuesSubscriber extends Subscriber {

    final KioskFragment fragment;
    private final List<Issue> issues = new ArrayList<>();

    MyIssuesSubscriber(KioskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // The publication is built fresh and holds only issues, so its other fields stay at their
        // defaults.
        Publication publication = new Publication();
        publication.setIssues(issues);
        //noinspection ConstantConditions
        fragment.showPublications(Collections.singletonList(publication), true);
    }

    @Override
    public void onError(Throwable e) {
        KioskFragment.logger.warn("Error filtering publications for MyIssues", e);
    }

    @Override
    public void onNext(Object issuesPart) {
        //noinspection unchecked
        addIssues((List<Issue>) issuesPart);
    }

    public void addIssues(List<Issue> issuesPart) {
        issues.addAll(issuesPart);
    }
}
