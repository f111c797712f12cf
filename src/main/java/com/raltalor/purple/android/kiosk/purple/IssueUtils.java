/*
 * Static helpers that turn a kiosk's publication and issue tree into what lists and the reader
 * need. Lookups walk the kiosk's publications and their issues. The argument builders pack an
 * issue and its publication into nested Bundles, which openIssue passes to
 * KioskContext.openContent. linkKioskHierarchy writes back-references and parent ids into every
 * child of a loaded kiosk, and loadPublications runs an Rx pipeline that filters, trims and sorts
 * publications. No state is kept; each method works only on what the caller passes in.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.PluralIds;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Observable;

/**
 * <p>
 * Utilities for issue access.
 * </p>
 */
public final class IssueUtils {

    /**
     * Private, so the class is only a holder of static methods.
     */
    private IssueUtils() {
        // no public constructor
    }

    /**
     * Always sorts; the same as collectIssues(publications, true).
     */
    @Nonnull
    public static List<Issue> flattenIssues(final List<Publication> publications) {
        return collectIssues(publications, true);
    }

    /**
     * Concatenates each publication's issue list, in publication order, into a new mutable list,
     * then optionally sorts it with IssueRecencyComparator. An empty publication list gives an
     * empty list. Sorting runs after all issues are gathered, so issues of different publications
     * interleave by the comparator rather than staying grouped.
     */
    @Nonnull
    public static List<Issue> collectIssues(final List<Publication> publications, final boolean sort) {
        final List<Issue> issues = new ArrayList<>();

        for (final Publication publication : publications) {
            issues.addAll(publication.getIssues());
        }

        if (sort) {
            Collections.sort(issues, IssueRecencyComparator.INSTANCE);
        }

        return issues;
    }

    public static void applyKioskProgressColor(ProgressBar progressBar) {
        ViewUtils.tintProgressBar(progressBar, Color2.kiosk_progress_color);
    }

    /**
     * Delegates with a null jump element, so EXTRA_JUMP_TO_ELEMENT is never set.
     */
    @Nonnull
    public static Bundle createIssueArguments(BaseIssue baseIssue, Integer initialPage, boolean purchasedContent) {
        return createIssueArgumentsWithJump(baseIssue, initialPage, null, purchasedContent);
    }

    /**
     * A null baseIssue yields an empty Bundle. Otherwise the flags and purchase state go at top
     * level. When an Issue can be resolved, two nested Bundles hold the publication and issue id,
     * name and properties.
     */
    @Nonnull
    public static Bundle createIssueArgumentsWithJump(BaseIssue baseIssue, Integer initialPage, String jumpToElement, boolean purchasedContent) {
        final Bundle args = new Bundle();

        if (baseIssue != null) {
            // The preview flag is only written for previews; for a full issue the key is absent
            // rather than false.
            if (baseIssue instanceof PreviewIssue) {
                args.putBoolean("EXTRA_PREVIEW_CONTENT", true);
            }
            // Optional keys are only written when a value is given, so readers see a missing key
            // instead of a default.
            if (initialPage != null) {
                args.putInt("EXTRA_INITIAL_PAGE", initialPage);
            }
            if (jumpToElement != null) {
                args.putString("EXTRA_JUMP_TO_ELEMENT", jumpToElement);
            }

            args.putBoolean("EXTRA_PURCHASED_CONTENT", purchasedContent);

            final Issue issue;
            // A preview takes its publication data from its parent issue. Any other BaseIssue
            // subtype resolves to null and gets no publication or issue bundles.
            if (baseIssue instanceof PreviewIssue) {
                issue = ((PreviewIssue) baseIssue).getIssue();
            } else if (baseIssue instanceof Issue) {
                issue = (Issue) baseIssue;
            } else {
                issue = null;
            }

            if (issue != null) {
                // The issue must already have its publication linked, as linkKioskHierarchy does.
                final Publication publication = issue.getPublication();

                final Bundle publicationBundle = new Bundle();
                publicationBundle.putString("PUBLICATION_ID", publication.getId());
                publicationBundle.putString("PUBLICATION_NAME", publication.getDisplayName());
                // Properties go into the same bundle after id and name, under upper-cased keys.
                putProperties(publicationBundle, publication.getProperties());

                args.putBundle("PUBLICATION_PROPERTIES", publicationBundle);

                final Bundle issueBundle = new Bundle();
                // Uses getIssueId here, while createExtrasBundle uses getId for its issue_id key.
                issueBundle.putString("ISSUE_ID", issue.getIssueId());
                issueBundle.putString("ISSUE_NAME", issue.getDisplayName());
                putProperties(issueBundle, issue.getProperties());

                args.putBundle("ISSUE_PROPERTIES", issueBundle);
            }
        }

        return args;
    }

    /**
     * Copies every custom dimension into a flat Bundle, then adds the issue and publication id and
     * name under lower-case keys. These are written last, so a dimension with the same key is
     * replaced. For a preview, the publication comes from its parent issue.
     */
    public static Bundle createExtrasBundle(final Map<String, String> customDimensions, final BaseIssue baseIssue) {
        final Bundle extrasBundle = new Bundle();
        for (Map.Entry<String, String> entry : customDimensions.entrySet()) {
            extrasBundle.putString(entry.getKey(), entry.getValue());
        }
        extrasBundle.putString("issue_id", baseIssue.getId());
        extrasBundle.putString("issue_name", baseIssue.getDisplayName());

        Publication publication;
        if (baseIssue instanceof Issue) {
            publication = ((Issue) baseIssue).getPublication();
        } else if (baseIssue instanceof PreviewIssue) {
            publication = ((PreviewIssue) baseIssue).getIssue().getPublication();
        } else {
            // Only Issue and PreviewIssue provide a path to a publication here.
            throw new IllegalArgumentException("baseIssue has to be either Issue or PreviewIssue");
        }

        extrasBundle.putString("publication_id", publication.getId());
        extrasBundle.putString("publication_name", publication.getDisplayName());

        return extrasBundle;
    }

    /**
     * Upper-cases each name with the English locale so keys do not vary with the device locale;
     * for example, "title" becomes "TITLE". When two names map to the same key, the later value
     * wins.
     */
    private static void putProperties(Bundle bundle, Collection<Property> properties) {
        for (final Property property : properties) {
            final String name = org.apache.commons.lang3.StringUtils.upperCase(property.getName(), Locale.ENGLISH);
            final String value = property.getValue();

            bundle.putString(name, value);
        }
    }

    /**
     * Reuses the issue arguments with no initial page, then adds the content presenter key.
     */
    @Nonnull
    public static Bundle createChannelArguments(Issue issue, String jumpToElement, boolean purchasedContent) {
        final Bundle args = createIssueArgumentsWithJump(issue, null, jumpToElement, purchasedContent);

        args.putString("EXTRA_CONTENT_PRESENTER", "ChannelContentPresenter");

        return args;
    }

    /**
     * getQuantityString picks the plural form for the count and also passes the count as the
     * format argument; in English, 1 selects the "one" form and 12 the "other" form with 12 filled
     * in.
     */
    public static String getPagesText(Context context, BaseIssue baseIssue) {
        final Resources resources = context.getResources();
        final int numberOfPages = baseIssue.getNumberOfPages();

        return resources.getQuantityString(PluralIds.pages, numberOfPages, Integer.valueOf(numberOfPages));
    }

    /**
     * Only the content length, formatted as a file size.
     */
    public static String formatIssueMetadata(BaseIssue baseIssue) {
        return AppUtils.formatFileSize(baseIssue.getContentLength());
    }

    /**
     * Linear scan by publication id. A null kiosk, a missing publication list or no match returns
     * null.
     */
    @Nullable
    public static Publication findPublication(final Kiosk kiosk, final String publicationId) {
        if (kiosk == null || kiosk.getPublications() == null) {
            return null;
        }

        for (final Publication publication : kiosk.getPublications()) {
            if (publicationId.equals(publication.getId())) {
                return publication;
            }
        }

        return null;
    }

    /**
     * Matches getId against each issue and then its preview in a single pass, so the first issue
     * in publication order whose own or preview id matches wins. An issue's own id is checked
     * before its preview's. A null or empty id returns null at once, and publications with a null
     * issue list are skipped.
     */
    @Nullable
    public static BaseIssue findAnyIssue(@Nullable final Kiosk kiosk, @Nullable final String issueId) {
        if (kiosk == null || kiosk.getPublications() == null || TextUtils.isEmpty(issueId)) {
            return null;
        }

        for (final Publication publication : kiosk.getPublications()) {
            final List<Issue> issues = publication.getIssues();
            if (issues != null) {
                for (final Issue issue : issues) {
                    if (issueId.equals(issue.getId())) {
                        return issue;
                    }

                    final PreviewIssue previewIssue = issue.getPreviewIssue();

                    if (previewIssue != null && issueId.equals(previewIssue.getId())) {
                        return previewIssue;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Unlike findAnyIssue, this matches getExternalId and never returns a preview. A null id
     * returns null, but an empty string is still scanned.
     */
    @Nullable
    public static Issue findIssue(final Kiosk kiosk, final String issueId) {
        if (kiosk == null || kiosk.getPublications() == null || issueId == null) {
            return null;
        }

        for (final Publication publication : kiosk.getPublications()) {
            final List<Issue> issues = publication.getIssues();
            if (issues != null) {
                for (final Issue issue : issues) {
                    if (issueId.equals(issue.getExternalId())) {
                        return issue;
                    }
                }
            }
        }

        return null;
    }

    /**
     * An issue without a publication counts as not a channel.
     */
    public static boolean isChannelIssue(final Issue aIssue) {
        return aIssue.getPublication() != null && aIssue.getPublication().hasProperty("channel", "true");
    }

    public static boolean isChannelPublication(final Publication aPublication) {
        return aPublication.hasProperty("channel", "true");
    }

    /**
     * Walks publications, issues, previews, subscriptions and their children, setting both the
     * parent object and the parent's id on each child. Every list is iterated directly, so each
     * collection read here must be non-null.
     */
    public static void linkKioskHierarchy(final Kiosk aKiosk) {
        for (Publication publication : aKiosk.getPublications()) {
            final String publicationId = publication.getId();
            for (Issue issue : publication.getIssues()) {
                // Read once and reused as the parent id for the preview, thumbnails, content
                // bundles, assets and properties.
                final String issueId = issue.getIssueId();
                issue.setPublication(publication);
                issue.setPublicationId(publicationId);

                PreviewIssue previewIssue = issue.getPreviewIssue();
                if (previewIssue != null) {
                    previewIssue.setIssue(issue);
                    // Must be set before the two loops below, which read
                    // previewIssue.getIssueId(); as a result, preview content bundles and assets
                    // receive the parent issue's id.
                    previewIssue.setIssueId(issueId);

                    for (ContentBundle contentBundle : previewIssue.getContentBundles()) {
                        contentBundle.setPreviewIssue(previewIssue);
                        contentBundle.setPreviewIssueId(previewIssue.getIssueId());
                    }

                    for (Asset asset : previewIssue.getAssets()) {
                        asset.setPreviewIssue(previewIssue);
                        asset.setPreviewIssueId(previewIssue.getIssueId());
                    }
                }

                for (Thumbnail thumbnail : issue.getThumbnails()) {
                    thumbnail.setIssue(issue);
                    thumbnail.setIssueId(issueId);
                }

                for (ContentBundle contentBundle : issue.getContentBundles()) {
                    contentBundle.setIssue(issue);
                    contentBundle.setIssueId(issueId);
                }

                for (Asset asset : issue.getAssets()) {
                    asset.setIssue(issue);
                    asset.setIssueId(issueId);
                }

                for (Property property : issue.getProperties()) {
                    property.setIssue(issue);
                    property.setIssueId(issueId);
                }
            }

            for (Subscription subscription : publication.getSubscriptions()) {
                subscription.setPublication(publication);
                subscription.setPublicationId(publicationId);
                for (Property property : subscription.getProperties()) {
                    property.setSubscription(subscription);
                    // Subscription properties use the subscription's getId, not the publication
                    // id.
                    property.setSubscriptionId(subscription.getId());
                }
            }

            for (Property property : publication.getProperties()) {
                property.setPublication(publication);
                property.setPublicationId(publicationId);
            }
        }
    }

    /**
     * Opens the stored content of the issue in the reader, with the purchase flag and the content
     * metadata in the arguments.
     *
     * @return false when no activity could open it
     */
    public static boolean openIssue(KioskContext kioskContext, KioskPurchasesManager purchasesManager,
                                    MetadataManager metadataManager, BaseIssue baseIssue) {
        // Purchase state is read at call time and stored as a flag in the arguments.
        final Bundle arguments = createIssueArguments(baseIssue, null, purchasesManager.isIssuePurchased(baseIssue));
        // Throws IllegalArgumentException from createExtrasBundle for a BaseIssue that is neither
        // Issue nor PreviewIssue.
        arguments.putBundle("EXTRA_CONTENT_METADATA", createExtrasBundle(metadataManager.getAllMetadata(), baseIssue));
        return kioskContext.openContent(baseIssue.getStorageKey(), baseIssue.getVersion(), baseIssue.getDisplayName2(), arguments);
    }

    /**
     * Emits one list: on the io scheduler it keeps channel or regular publications according to
     * the flag, replaces each with a copy holding only available issues, drops copies left empty,
     * and sorts the rest by sort index. The empty check must follow the availability step. For
     * example, with flag false, a regular publication with 2 issues, none available, passes the
     * first filter, is copied with 0 issues and is dropped, giving an empty list.
     */
    public static Observable<List<Publication>> loadPublications(List<Publication> publications, boolean filterRegularPublications, KioskPurchasesManager purchasesManager) {
        return Observable.from(publications)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(PublicationFilterFunc3.create(filterRegularPublications))
                .flatMap(PublicationPurchaseFunc.create(purchasesManager))
                .filter(PublicationNonEmptyFunc.getInstance())
                .toSortedList(PublicationOrderFunc.getInstance());
    }
}
