/*
 * Combines the results of the zip in getPublicationDetails. It writes the issues, subscriptions
 * and properties lists onto the captured publication and returns that same instance, so each
 * publication emitted by getPublications carries its child rows.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.List;

import rx.functions.Func3;

final class LoginResult implements Func3<List<Issue>, List<Subscription>, List<Property>, Publication> {

    private final Publication publication;

    private LoginResult(final Publication publication) {
        this.publication = publication;
    }

    public static Func3 create(final Publication publication) {
        return new LoginResult(publication);
    }

    /**
     * Argument order follows the zip sources: issues, subscriptions, properties. Swapping the
     * sources there would mismatch these setters. Each list is empty when the publication has no
     * such rows.
     */
    @Override
    public Publication call(final List<Issue> issues,
                                       final List<Subscription> subscriptions,
                                       final List<Property> properties) {
        publication.setIssues(issues);
        publication.setSubscriptions(subscriptions);
        publication.setProperties(properties);
        return publication;
    }

}
