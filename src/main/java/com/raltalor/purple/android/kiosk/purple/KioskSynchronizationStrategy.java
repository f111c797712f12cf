/*
 * Writes a downloaded Kiosk into SQLite and removes stored rows it no longer contains, reporting
 * each removal through a SyncCallback. synchronize defers the work to KioskLoadOnSubscribe, and
 * performSynchronization runs syncInTransaction through the repository and blocks until it ends. A
 * pass writes promo content first, then each publication with its issues, subscriptions and
 * properties, then deletes stale publications. Child rows are replaced by deleting them by parent
 * id and reinserting them, while parent rows are upserted with CONFLICT_REPLACE. Subclasses decide
 * through shouldSyncIssue and shouldSyncPublication which stored rows may be deleted, and the
 * static helpers build SQL and run reads, inserts and deletes.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckReturnValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Base strategy to sync a {@link Kiosk} with the database.
 */
public abstract class KioskSynchronizationStrategy {

    /**
     * Shared by performSynchronization and by the static logging helpers at the end of the class.
     */
    static final Logger LOG = LoggerFactory.getLogger(KioskSynchronizationStrategy.class);

    /**
     * Source of the SQLiteDatabase that syncInTransaction receives; subclasses can reach it as
     * well.
     */
    protected final KioskRepository repository;

    /**
     * The repository is the only instance state, so every sync step works on the database handle
     * it is passed rather than on fields.
     */
    protected KioskSynchronizationStrategy(final KioskRepository repository) {
        this.repository = repository;
    }

    /**
     * Nothing is written until the returned Observable is subscribed; every subscription invokes
     * the same KioskLoadOnSubscribe instance, which holds this strategy and the kiosk.
     */
    public Observable<IssueList> synchronize(final Kiosk kiosk) {
        return Observable.create(new KioskLoadOnSubscribe(this, kiosk));
    }

    /**
     * Empty hook, paired with onSyncFinished; subclasses override it to act around a run.
     */
    protected void onSyncStarted() {
    }

    /**
     * Runs syncInTransaction as the query function and waits for it on the calling thread through
     * toBlocking. The null result is discarded, and any error, including the RuntimeExceptions
     * thrown by the inner subscribe blocks, is logged at warn level rather than rethrown.
     */
    void performSynchronization(final Kiosk kiosk, final SyncCallback kioskLoadSubscriber) {
        // blocks until the synchronization has finished
        this.repository.query(database -> syncInTransaction(kiosk, kioskLoadSubscriber, database))
            .toBlocking()
            .subscribe(result -> {
            }, throwable -> LOG.warn("Error during synchronization: {}", throwable.getMessage(), throwable));
    }

    /**
     * Runs the whole pass against one database handle in a fixed order: promo content, then
     * publications. One ContentValues instance is reused for every insert, and each model fills it
     * right before its own insert. Returns null because the query function must return a value,
     * and performSynchronization ignores it.
     */
    Object syncInTransaction(final Kiosk kiosk, final SyncCallback kioskLoadSubscriber,
                             final SQLiteDatabase database) {
        final ContentValues contentValues = new ContentValues();
        final List<Publication> publications = kiosk.getPublications();

        syncPromoContent(database, kiosk.getPromoContent(), contentValues, kioskLoadSubscriber);

        syncPublications(kioskLoadSubscriber, database, contentValues, publications);

        return null;
    }

    private void syncPromoContent(final SQLiteDatabase database, final PromoContent promoContent,
                                  final ContentValues contentValues, final SyncCallback kioskLoadSubscriber) {
        if (promoContent != null) {
            // Every stored promo content whose version differs from the kiosk's is removed, then
            // its bundles and assets are removed. The chain has no scheduler, so subscribe runs it
            // to the end on this thread, and the old rows are gone before the insert below. A
            // stored row with the same version is not deleted here.
            deferredQuery(() -> database.rawQuery("SELECT * FROM promo_contents", null), PromoContent::new)
                .filter(storedPromoContent -> storedPromoContent.getVersion() != promoContent.getVersion())
                .flatMap(storedPromoContent -> queryRows(database, "promo_contents", whereIdClause("id"),
                    storedPromoContent.getId()).flatMap(deletedRows -> Observable.just(storedPromoContent)))
                .subscribe(storedPromoContent -> {
                        deleteRows(database, "content_bundles", whereIdClause("promo_content_id"),
                            storedPromoContent.getId());
                        deleteRows(database, "assets", whereIdClause("promo_content_id"), storedPromoContent.getId());
                        // The callback receives the PromoContent built from the stored row, not
                        // the kiosk's object.
                        kioskLoadSubscriber.onDeleted(storedPromoContent);
                    },
                    throwable -> {
                        // Turns any read or delete error into a RuntimeException thrown from the
                        // error handler, so it leaves subscribe and ends the pass; the other sync
                        // chains handle errors the same way.
                        throw new RuntimeException(throwable);
                    });

            // The fill writes into the shared ContentValues in place; the insert replaces any row
            // that clashes on a unique or primary key.
            promoContent.fillContentValues(contentValues);
            insertRow(database, "promo_contents", contentValues);

            for (final ContentBundle contentBundle : promoContent.getContentBundles()) {
                // Each bundle is given the promo id before filling, so its promo_content_id column
                // points at the row just written; the assets below are linked the same way.
                contentBundle.setPromoContentId(promoContent.getId());
                contentBundle.fillContentValues(contentValues);
                insertRow(database, "content_bundles", contentValues);
            }
            for (final Asset asset : promoContent.getAssets()) {
                asset.setPromoContentId(promoContent.getId());
                asset.fillContentValues(contentValues);
                insertRow(database, "assets", contentValues);
            }
        } else {
            // The kiosk has no promo content, so every stored one is removed with its bundles and
            // assets, without any version check.
            deferredQuery(() -> database.rawQuery("SELECT * FROM promo_contents", null), PromoContent::new)
                .flatMap(storedPromoContent -> queryRows(database, "promo_contents", whereIdClause("id"),
                    storedPromoContent.getId()).flatMap(deletedRows -> Observable.just(storedPromoContent)))
                .subscribe(storedPromoContent -> {
                    deleteRows(database, "content_bundles", whereIdClause("promo_content_id"),
                        storedPromoContent.getId());
                    deleteRows(database, "assets", whereIdClause("promo_content_id"), storedPromoContent.getId());
                    kioskLoadSubscriber.onDeleted(storedPromoContent);
                }, throwable -> {
                    throw new RuntimeException(throwable);
                });
        }
    }

    private void syncPublications(final SyncCallback kioskLoadSubscriber, final SQLiteDatabase database,
                                  final ContentValues contentValues, final List<Publication> publications) {
        // Collects the id of each kiosk publication as it is written. deleteStalePublications
        // treats any stored publication outside this set as a candidate for removal, so an empty
        // kiosk makes every stored publication a candidate.
        final Set<String> publicationIds = new HashSet<String>(publications.size());

        for (final Publication publication : publications) {
            syncPublication(database, publicationIds, publication, contentValues, kioskLoadSubscriber);
        }

        // Must run after the loop, because the set is only complete once every publication has
        // been written.
        deleteStalePublications(database, publicationIds, kioskLoadSubscriber);
    }

    /**
     * A subclass that overrides this must still add the id, or deleteStalePublications will treat
     * the publication as stale.
     */
    protected void syncPublication(final SQLiteDatabase database, final Set<String> updatedPublicationIds,
                                   final Publication publication, final ContentValues contentValues,
                                   final SyncCallback kioskLoadSubscriber) {
        updatedPublicationIds.add(publication.getId());

        publication.fillContentValues(contentValues);
        // Upsert: a stored row that clashes on a unique or primary key is replaced rather than
        // duplicated.
        insertRow(database, "publications", contentValues);

        // Issues are written before subscriptions and properties, and all three reuse the shared
        // ContentValues after the publication insert has read it.
        syncIssues(database, publication, contentValues, kioskLoadSubscriber);

        syncSubscriptions(database, publication, contentValues);

        syncPublicationProperties(database, publication, contentValues);
    }

    private void syncIssues(final SQLiteDatabase database, final Publication publication,
                            final ContentValues contentValues, final SyncCallback kioskLoadSubscriber) {
        final String publicationId = publication.getId();
        // Holds the getId value of each kiosk issue; being a List, contains scans it once per
        // stored issue.
        final List<String> updatedIssueIds = new ArrayList<String>();

        for (final Issue issue : publication.getIssues()) {
            syncIssue(database, publication, updatedIssueIds, issue, contentValues, kioskLoadSubscriber);
        }

        // removes stored issues that are no longer part of the publication
        deferredQuery(() -> database.rawQuery(selectWhereQuery("issues", "publication_id"), asArray(publicationId)),
            Issue::new)
            .filter(storedIssue -> !updatedIssueIds.contains(storedIssue.getId()))
            .filter(this::shouldSyncIssue)
            .flatMap(storedIssue -> Observable.concat(
                queryRows(database, "thumbnails", whereIdClause("issue_id"), storedIssue.getIssueId()),
                queryRows(database, "content_bundles", whereIdClause("issue_id"), storedIssue.getIssueId()),
                queryRows(database, "assets", whereIdClause("issue_id"), storedIssue.getIssueId()),
                queryRows(database, "properties", whereIdClause("issue_id"), storedIssue.getIssueId()),
                deferredQuery(() -> database.rawQuery(selectWhereQuery("preview_issues", "issue_id"),
                    asArray(storedIssue.getIssueId())), PreviewIssue::new)
                    .flatMap(storedPreviewIssue -> Observable.concat(
                        queryRows(database, "content_bundles", whereIdClause("preview_issue_id"),
                            storedPreviewIssue.getId()),
                        queryRows(database, "assets", whereIdClause("preview_issue_id"), storedPreviewIssue.getId()),
                        queryRows(database, "preview_issues", whereIdClause("id"), storedPreviewIssue.getId()))
                        .reduce(0, (first, second) -> first + second)
                        .zipWith(Observable.just(storedPreviewIssue), Pair::create)
                        .flatMap(pair -> {
                            // Each removed preview issue is reported before its parent issue; the
                            // seeded reduce emits a count even when the preview had no bundles or
                            // assets, so the zip always fires.
                            kioskLoadSubscriber.onDeleted(pair.second);
                            return Observable.just(pair.first);
                        })),
                queryRows(database, "issues", "id = ?", storedIssue.getIssueId()))
                .reduce((first, second) -> first + second)
                .flatMap(deletedRows -> Observable.just(storedIssue)))
            .subscribe(kioskLoadSubscriber::onDeleted, throwable -> {
                throw new RuntimeException(throwable);
            });
    }

    /**
     * Records the kiosk issue id and links the issue to its publication before filling, then
     * writes it and replaces its child rows. An override must keep adding to updatedIssueIds, or
     * syncIssues will delete the stored issue.
     */
    protected void syncIssue(final SQLiteDatabase database, final Publication publication,
                             final List<String> updatedIssueIds, final Issue issue,
                             final ContentValues contentValues, final SyncCallback kioskLoadSubscriber) {
        updatedIssueIds.add(issue.getId());
        issue.setPublicationId(publication.getId());

        issue.fillContentValues(contentValues);
        insertRow(database, "issues", contentValues);

        // Each of these four steps deletes all stored rows of its table for this issue id and
        // reinserts the kiosk's rows, so an empty list leaves none.
        syncIssueThumbnails(database, issue, contentValues);

        syncIssueContentBundles(database, issue, contentValues);

        syncIssueAssets(database, issue, contentValues);

        syncIssueProperties(database, issue, contentValues);

        // Runs last, after the issue row has been written.
        syncPreviewIssue(database, issue, contentValues, kioskLoadSubscriber);
    }

    private void syncPreviewIssue(final SQLiteDatabase database, final Issue issue, final ContentValues contentValues,
                                  final SyncCallback kioskLoadSubscriber) {
        final PreviewIssue previewIssue = issue.getPreviewIssue();
        if (previewIssue == null) {
            // The issue has no preview, so every stored preview for its issue id is deleted
            // together with its bundles and assets.
            deferredQuery(() -> database.rawQuery(selectWhereQuery("preview_issues", "issue_id"),
                asArray(issue.getIssueId())), PreviewIssue::new)
                .flatMap(storedPreviewIssue -> queryRows(database, "preview_issues", whereIdClause("id"),
                    storedPreviewIssue.getId()).flatMap(deletedRows -> Observable.just(storedPreviewIssue)))
                .subscribe(storedPreviewIssue -> {
                        deleteRows(database, "content_bundles", whereIdClause("preview_issue_id"),
                            storedPreviewIssue.getId());
                        deleteRows(database, "assets", whereIdClause("preview_issue_id"), storedPreviewIssue.getId());
                        // The stored preview is linked to the kiosk issue before it is reported,
                        // so the callback can reach its parent.
                        storedPreviewIssue.setIssue(issue);
                        kioskLoadSubscriber.onDeleted(storedPreviewIssue);
                    },
                    throwable -> {
                        throw new RuntimeException(throwable);
                    });
        } else {
            // A stored preview is deleted only when its version differs. A preview with the same
            // version stays, and the insert below replaces its row on a key clash; its bundles and
            // assets are then inserted without a prior delete, relying on the same replace rule.
            deferredQuery(() -> database.rawQuery(selectWhereQuery("preview_issues", "issue_id"),
                asArray(issue.getIssueId())), PreviewIssue::new)
                .filter(storedPreviewIssue -> storedPreviewIssue.getVersion() != previewIssue.getVersion())
                .flatMap(storedPreviewIssue -> queryRows(database, "preview_issues", whereIdClause("id"),
                    storedPreviewIssue.getId()).flatMap(deletedRows -> Observable.just(storedPreviewIssue)))
                .subscribe(storedPreviewIssue -> {
                        deleteRows(database, "content_bundles", whereIdClause("preview_issue_id"),
                            storedPreviewIssue.getId());
                        deleteRows(database, "assets", whereIdClause("preview_issue_id"), storedPreviewIssue.getId());
                        storedPreviewIssue.setIssue(issue);
                        kioskLoadSubscriber.onDeleted(storedPreviewIssue);
                    },
                    throwable -> {
                        throw new RuntimeException(throwable);
                    });
            // Runs after the synchronous delete chain above has finished, so the rows of an
            // outdated version are gone first.
            previewIssue.fillContentValues(contentValues);
            insertRow(database, "preview_issues", contentValues);

            for (final ContentBundle contentBundle : previewIssue.getContentBundles()) {
                contentBundle.setPreviewIssueId(previewIssue.getId());
                contentBundle.fillContentValues(contentValues);
                insertRow(database, "content_bundles", contentValues);
            }
            for (final Asset asset : previewIssue.getAssets()) {
                asset.setPreviewIssueId(previewIssue.getId());
                asset.fillContentValues(contentValues);
                insertRow(database, "assets", contentValues);
            }
        }
    }

    /**
     * Replaces every property row of the issue: first a delete by issue_id, then one insert per
     * property with the id set. Example: 3 stored properties and 2 kiosk properties leave the 2
     * kiosk ones.
     */
    private void syncIssueProperties(final SQLiteDatabase database, final Issue issue,
                                     final ContentValues contentValues) {
        final String issueId = issue.getId();
        deleteRows(database, "properties", whereIdClause("issue_id"), issueId);
        for (final Property property : issue.getProperties()) {
            property.setIssueId(issueId);
            property.fillContentValues(contentValues);
            insertRow(database, "properties", contentValues);
        }
    }

    /**
     * The same delete-then-insert replacement as the properties, for assets keyed by issue_id.
     */
    private void syncIssueAssets(final SQLiteDatabase database, final Issue issue, final ContentValues contentValues) {
        final String issueId = issue.getId();
        deleteRows(database, "assets", whereIdClause("issue_id"), issueId);
        for (final Asset asset : issue.getAssets()) {
            asset.setIssueId(issueId);
            asset.fillContentValues(contentValues);
            insertRow(database, "assets", contentValues);
        }
    }

    /**
     * The same replacement for content bundles keyed by issue_id.
     */
    private void syncIssueContentBundles(final SQLiteDatabase database, final Issue issue,
                                         final ContentValues contentValues) {
        final String issueId = issue.getId();
        deleteRows(database, "content_bundles", whereIdClause("issue_id"), issueId);
        for (final ContentBundle contentBundle : issue.getContentBundles()) {
            contentBundle.setIssueId(issueId);
            contentBundle.fillContentValues(contentValues);
            insertRow(database, "content_bundles", contentValues);
        }
    }

    /**
     * The same replacement for thumbnails keyed by issue_id.
     */
    private void syncIssueThumbnails(final SQLiteDatabase database, final Issue issue,
                                     final ContentValues contentValues) {
        final String issueId = issue.getId();
        deleteRows(database, "thumbnails", whereIdClause("issue_id"), issueId);
        for (final Thumbnail thumbnail : issue.getThumbnails()) {
            thumbnail.setIssueId(issueId);
            thumbnail.fillContentValues(contentValues);
            insertRow(database, "thumbnails", contentValues);
        }
    }

    /**
     * Deletes every subscription row of the publication, then inserts each kiosk subscription and
     * replaces its properties right after its own insert.
     */
    private void syncSubscriptions(final SQLiteDatabase database, final Publication publication,
                                   final ContentValues contentValues) {
        final String publicationId = publication.getId();
        deleteRows(database, "subscriptions", whereIdClause("publication_id"), publicationId);
        for (final Subscription subscription : publication.getSubscriptions()) {
            subscription.setPublicationId(publicationId);
            subscription.fillContentValues(contentValues);
            insertRow(database, "subscriptions", contentValues);
            syncSubscriptionProperties(database, subscription, contentValues);
        }
    }

    /**
     * Properties keyed by subscription_id are replaced the same way as issue properties.
     */
    private void syncSubscriptionProperties(final SQLiteDatabase database, final Subscription subscription,
                                            final ContentValues contentValues) {
        final String subscriptionId = subscription.getId();
        deleteRows(database, "properties", whereIdClause("subscription_id"), subscriptionId);
        for (final Property property : subscription.getProperties()) {
            property.setSubscriptionId(subscriptionId);
            property.fillContentValues(contentValues);
            insertRow(database, "properties", contentValues);
        }
    }

    /**
     * Only rows whose publication_id matches are deleted, and each kiosk property is reinserted
     * with that id set.
     */
    private void syncPublicationProperties(final SQLiteDatabase database, final Publication publication,
                                           final ContentValues contentValues) {
        final String publicationId = publication.getId();
        deleteRows(database, "properties", whereIdClause("publication_id"), publicationId);
        for (final Property property : publication.getProperties()) {
            property.setPublicationId(publicationId);
            property.fillContentValues(contentValues);
            insertRow(database, "properties", contentValues);
        }
    }

    /**
     * Candidates are stored publications outside updatedPublicationIds that shouldSyncPublication
     * allows. fetchPublicationIssues first deletes their deletable issues and returns the issues
     * that remain; only a publication with none left loses its subscriptions' properties, its
     * subscriptions, its own properties and its row, in that order. Example: three stored issues,
     * one of which shouldSyncIssue refuses, leave a list of size 1, so the publication row stays.
     */
    protected void deleteStalePublications(final SQLiteDatabase database, final Set<String> updatedPublicationIds,
                                           final SyncCallback kioskLoadSubscriber) {
        // a stale publication is only removed once none of its issues remain
        deferredQuery(() -> database.rawQuery(selectAllQuery("publications"), null), Publication::new)
                .filter(storedPublication -> !updatedPublicationIds.contains(storedPublication.getId()))
                .filter(this::shouldSyncPublication)
                .flatMap(storedPublication -> fetchPublicationIssues(database, kioskLoadSubscriber, storedPublication))
                .filter(pair -> pair.first.isEmpty())
                .map(pair -> pair.second)
                .flatMap(storedPublication -> {
                    // For each subscription its properties are deleted before its row; the counts
                    // of all deletes are summed and dropped, and the publication is emitted only
                    // for the debug log.
                    final String publicationId = storedPublication.getId();
                    return Observable.concat(
                        deferredQuery(() -> database.rawQuery(selectWhereQuery("subscriptions", "publication_id"),
                            asArray(publicationId)), Subscription::new)
                            .flatMap(subscription -> queryRows(database, "properties",
                                whereIdClause("subscription_id"), subscription.getId())
                                .flatMap(deletedRows -> Observable.just(subscription)))
                            .flatMap(subscription -> queryRows(database, "subscriptions", whereIdClause("id"),
                                subscription.getId())),
                        queryRows(database, "properties", whereIdClause("publication_id"), publicationId),
                        queryRows(database, "publications", whereIdClause("id"), publicationId))
                        .reduce((first, second) -> first + second)
                        .flatMap(deletedRows -> Observable.just(storedPublication));
                })
                .subscribe(deletedPublication -> LOG.debug("Deleted publication {}", deletedPublication),
                    throwable -> {
                        throw new RuntimeException(throwable);
                    });
    }

    /**
     * Deletes each stored issue of the publication that shouldSyncIssue allows, together with its
     * thumbnails, bundles, assets, properties and preview issues, and reports the previews and
     * then the issue to the callback. toList waits for every deletion and emits even when there
     * were none, so the query for remaining issues always runs; the result pairs that remaining
     * list with the publication.
     */
    Observable<Pair<List<Issue>, Publication>> fetchPublicationIssues(final SQLiteDatabase database,
                                                                      final SyncCallback callback,
                                                                      final Publication publication) {
        final String publicationId = publication.getId();
        // Each stored issue is linked to the publication object before the filter, so
        // shouldSyncIssue can inspect that link.
        return deferredQuery(() -> database.rawQuery(selectWhereQuery("issues", "publication_id"),
                asArray(publicationId)), Issue::new)
                .doOnNext(issue -> issue.setPublication(publication))
                .filter(this::shouldSyncIssue)
                .flatMap(issue -> Observable.concat(
                    queryRows(database, "thumbnails", whereIdClause("issue_id"), issue.getIssueId()),
                    queryRows(database, "content_bundles", whereIdClause("issue_id"), issue.getIssueId()),
                    queryRows(database, "assets", whereIdClause("issue_id"), issue.getIssueId()),
                    queryRows(database, "properties", whereIdClause("issue_id"), issue.getIssueId()),
                    deferredQuery(() -> database.rawQuery(selectWhereQuery("preview_issues", "issue_id"),
                        asArray(issue.getIssueId())), PreviewIssue::new)
                        .flatMap(previewIssue -> Observable.concat(
                            queryRows(database, "content_bundles", whereIdClause("preview_issue_id"),
                                previewIssue.getId()),
                            queryRows(database, "assets", whereIdClause("preview_issue_id"), previewIssue.getId()),
                            queryRows(database, "preview_issues", whereIdClause("id"), previewIssue.getId()))
                            .reduce(0, (first, second) -> first + second)
                            .zipWith(Observable.just(previewIssue), Pair::create)
                            .flatMap(pair -> {
                                // The preview is linked to its issue and reported as it is
                                // removed, before the issue itself is reported.
                                pair.second.setIssue(issue);
                                callback.onDeleted(pair.second);
                                return Observable.just(pair.first);
                            })),
                    queryRows(database, "issues", "id = ?", issue.getIssueId()))
                    .reduce((first, second) -> first + second)
                    .flatMap(deletedRows -> Observable.just(issue)))
                .doOnNext(callback::onDeleted)
                .toList()
                .flatMap(deletedIssues -> deferredQuery(() -> database.rawQuery(
                    selectWhereQuery("issues", "publication_id"), asArray(publicationId)), Issue::new).toList())
                .zipWith(Observable.just(publication), Pair::create);
    }

    /**
     * Empty hook matching onSyncStarted.
     */
    protected void onSyncFinished() {
    }

    /**
     * @return {@code true} if the stored {@link Issue} may be deleted from the database, {@code false} otherwise.
     */
    protected abstract boolean shouldSyncIssue(Issue issue);

    /**
     * @return {@code true} if the stored {@link Publication} may be deleted from the database,
     * {@code false} otherwise.
     */
    protected abstract boolean shouldSyncPublication(Publication publication);

    /**
     * Example: "publications" gives "SELECT * FROM publications".
     */
    @CheckReturnValue
    private static String selectAllQuery(String tableName) {
        return String.format("SELECT * FROM %s", tableName);
    }

    /**
     * Turns varargs into the String[] of selection arguments that rawQuery takes.
     */
    @CheckReturnValue
    private static String[] asArray(String... ids) {
        return ids;
    }

    /**
     * Example: ("issues", "publication_id") gives "SELECT * FROM issues WHERE publication_id = ?";
     * the value is bound through the placeholder, while the names are inserted as plain text.
     */
    @CheckReturnValue
    private static String selectWhereQuery(String tableName, String whereField) {
        return String.format("SELECT * FROM %s WHERE %s = ?", tableName, whereField);
    }

    /**
     * Example: "issue_id" gives "issue_id = ?", the where-clause form that SQLiteDatabase.delete
     * takes with one bound argument.
     */
    @CheckReturnValue
    static String whereIdClause(final String columnName) {
        return String.format("%s = ?", columnName);
    }

    /**
     * Reads all rows on subscription, closes the cursor and then emits the mapped rows one by one.
     */
    @CheckReturnValue
    private static <T> Observable<T> deferredQuery(final Func0<Cursor> cursorFactory, final Func1<ContentValues, T> mapper) {
        // defer opens a new cursor for each subscription. All rows are read into a list and the
        // cursor is closed before anything is emitted, so downstream deletes in the same chain run
        // with no cursor open. An empty result emits nothing, and a failing factory becomes
        // onError, which the null check in finally covers.
        return Observable.defer(() -> Observable.fromCallable(() -> {
            Cursor cursor = null;
            List<T> rows;
            try {
                cursor = cursorFactory.call();
                rows = new ArrayList<>(cursor.getCount());
                // One ContentValues is reused for every row, so a mapper must read what it needs
                // during its call instead of keeping the instance.
                final ContentValues contentValues = new ContentValues(cursor.getColumnCount());
                while (cursor.moveToNext()) {
                    DatabaseUtils.cursorRowToContentValues(cursor, contentValues);
                    rows.add(mapper.call(contentValues));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return rows;
        }).flatMap(Observable::from));
    }

    /**
     * Deletes the matching rows on subscription and emits the number of deleted rows.
     */
    @CheckReturnValue
    private static Observable<Integer> queryRows(SQLiteDatabase database,
                                                 String tableName, String idWhereClause, String... whereArgs) {
        // The delete runs only when the returned Observable is subscribed, so concat decides the
        // order in which several deletes happen.
        return Observable.defer(() -> Observable.fromCallable(
            () -> deleteRows(database, tableName, idWhereClause, whereArgs)));
    }

    /**
     * Returns the number of deleted rows; whereArgs fill the ? placeholders in order.
     */
    private static int deleteRows(SQLiteDatabase database,
                                  String tableName, String idWhereClause, String... whereArgs) {
        return database.delete(tableName, idWhereClause, whereArgs);
    }

    private static long insertRow(SQLiteDatabase database,
                                  String tableName, ContentValues contentValues) {
        // CONFLICT_REPLACE removes any row that clashes with the new one on a unique or primary
        // key before inserting; the return value is the new row id, or -1 on failure.
        return database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // region single steps of the synchronization, for use as stream operators

    static void logThrowable(final Throwable throwable) {
        // Passes the throwable as the last argument, so SLF4J records its stack trace after the
        // message.
        LOG.warn("Error during synchronization: {}", throwable.getMessage(), throwable);
    }

    /**
     * This handler and the four after it only log through logThrowable; none of them rethrows.
     */
    static void handleDownloadError(final Throwable throwable) {
        logThrowable(throwable);
    }

    static void handleIssueError(final Throwable throwable) {
        logThrowable(throwable);
    }

    static void handleBookmarkError(final Throwable throwable) {
        logThrowable(throwable);
    }

    static void handlePreviewError(final Throwable throwable) {
        logThrowable(throwable);
    }

    static void handlePublicationError(final Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * Logs the same way as the handlers above.
     */
    static void lambda$updateSubscriptions$39(final Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * Logs each synchronized item at debug level.
     */
    static void dispatchAction(final Object item) {
        LOG.debug("Synchronized {}", item);
    }

    /**
     * Writes the same debug message that deleteStalePublications writes for a removed publication.
     */
    static void lambda$null$51(final Publication publication) {
        LOG.debug("Deleted publication {}", publication);
    }

    /**
     * Adds up deleted row counts.
     */
    static Integer mergeIntegers(final Integer first, final Integer second) {
        // Unboxes both values, so a null count throws NullPointerException.
        return first + second;
    }

    /**
     * This method and the three after it pass their arguments to mergeIntegers unchanged.
     */
    static Integer combineIntegers(final Integer first, final Integer second) {
        return mergeIntegers(first, second);
    }

    static Integer lambda$getRemoteIssueIds$76(final Integer first, final Integer second) {
        return mergeIntegers(first, second);
    }

    static Integer lambda$getSubscriptionDatabaseIssues$80(final Integer first, final Integer second) {
        return mergeIntegers(first, second);
    }

    static Integer lambda$getLastIssuePublicationDate$57(final Integer first, final Integer second) {
        return mergeIntegers(first, second);
    }

    /**
     * Returns the row count of deleteRows as a boxed Integer.
     */
    static Integer lambda$query$0(final SQLiteDatabase database, final String table, final String selection,
                                  final String[] args) {
        return deleteRows(database, table, selection, args);
    }

    /**
     * Identical to the method above.
     */
    static Integer lambda$queryTasks$67(final SQLiteDatabase database, final String table, final String selection,
                                       final String[] args) {
        return deleteRows(database, table, selection, args);
    }

    /**
     * Reads all rows of the cursor the factory opens and maps each of them; the cursor is closed.
     */
    static <T> List<T> lambda$getPromoContentIssueId$1(final Func0<Cursor> cursorFactory,
                                                       final Func1<ContentValues, T> mapper) {
        // Blocks until the list is built; toList emits an empty list for an empty cursor, so
        // single always receives exactly one item.
        return deferredQuery(cursorFactory, mapper).toList().toBlocking().single();
    }

    /**
     * Delegates to the blocking read above.
     */
    static <T> List<T> lambda$queryApi$3(final Func0<Cursor> cursorFactory, final Func1<ContentValues, T> mapper) {
        return lambda$getPromoContentIssueId$1(cursorFactory, mapper);
    }

    /**
     * Each cursor factory from here on returns an open cursor that the caller must close, as
     * deferredQuery does.
     */
    static Cursor lambda$getPromoContentList$38(final SQLiteDatabase database) {
        return database.rawQuery(selectAllQuery("promo_contents"), null);
    }

    /**
     * Selects one promo content by its id.
     */
    static Cursor lambda$getPromoContentIssueId$33(final SQLiteDatabase database, final String promoContentId) {
        return database.rawQuery(selectWhereQuery("promo_contents", "id"), asArray(promoContentId));
    }

    /**
     * Selects the preview issues stored for one issue id.
     */
    static Cursor lambda$getPreviewIssueUrl$82(final SQLiteDatabase database, final String issueId) {
        return database.rawQuery(selectWhereQuery("preview_issues", "issue_id"), asArray(issueId));
    }

    /**
     * The same query syncIssues and fetchPublicationIssues run for the issues of one publication.
     */
    static Cursor lambda$updatePublicationIssueId$26(final SQLiteDatabase database, final String publicationId) {
        return database.rawQuery(selectWhereQuery("issues", "publication_id"), asArray(publicationId));
    }

    /**
     * The full-table read that deleteStalePublications starts from; loadPublications delegates
     * here.
     */
    static Cursor queryAll(final SQLiteDatabase database) {
        return database.rawQuery(selectAllQuery("publications"), null);
    }

    static Cursor loadPublications(final SQLiteDatabase database) {
        return queryAll(database);
    }

    static Cursor queryIssueByKey(final SQLiteDatabase database, final String issueId) {
        return database.rawQuery(selectWhereQuery("issues", "id"), asArray(issueId));
    }

    /**
     * Despite taking an Issue, this reads preview_issues by the issue's getIssueId.
     */
    static Cursor lookupIssue(final SQLiteDatabase database, final Issue issue) {
        return database.rawQuery(selectWhereQuery("preview_issues", "issue_id"), asArray(issue.getIssueId()));
    }

    /**
     * Selects a preview issue by its own id.
     */
    static Cursor queryPreviewIssue(final SQLiteDatabase database, final PreviewIssue previewIssue) {
        return database.rawQuery(selectWhereQuery("preview_issues", "id"), asArray(previewIssue.getId()));
    }

    /**
     * Deletes only the issue row, keyed by getIssueId; its child rows are left in place.
     */
    static Integer deleteIssue(final SQLiteDatabase database, final Issue issue) {
        return deleteRows(database, "issues", whereIdClause("id"), issue.getIssueId());
    }

    /**
     * Deletes the bundles and assets of a stored preview issue, and its row.
     */
    static Integer cleanupPreviewIssue(final SQLiteDatabase database, final PreviewIssue previewIssue) {
        // The three deletes run left to right, so bundles and assets go before the preview row.
        // Example: 2 bundles, 1 asset and the preview row give 4.
        return deleteRows(database, "content_bundles", whereIdClause("preview_issue_id"), previewIssue.getId())
                + deleteRows(database, "assets", whereIdClause("preview_issue_id"), previewIssue.getId())
                + deleteRows(database, "preview_issues", whereIdClause("id"), previewIssue.getId());
    }

    /**
     * Deletes the properties of one subscription and returns how many were removed.
     */
    static Integer lambda$null$21(final SQLiteDatabase database, final Subscription subscription) {
        return deleteRows(database, "properties", whereIdClause("subscription_id"), subscription.getId());
    }

    static Long lambda$null$25(final SQLiteDatabase database, final Subscription subscription) {
        // Unlike the sync pass, these single-row writers each use a fresh ContentValues, so no
        // values carry over between calls.
        final ContentValues contentValues = new ContentValues();
        subscription.fillContentValues(contentValues);
        return insertRow(database, "subscriptions", contentValues);
    }

    static Long lambda$null$18(final SQLiteDatabase database, final Publication publication) {
        final ContentValues contentValues = new ContentValues();
        publication.fillContentValues(contentValues);
        return insertRow(database, "publications", contentValues);
    }

    static Long lambda$updatePromoContent$2(final SQLiteDatabase database, final PromoContent promoContent) {
        final ContentValues contentValues = new ContentValues();
        promoContent.fillContentValues(contentValues);
        return insertRow(database, "promo_contents", contentValues);
    }

    /**
     * Delegates to the method above.
     */
    static Long insertPromoContent(final SQLiteDatabase database, final PromoContent promoContent) {
        return lambda$updatePromoContent$2(database, promoContent);
    }

    static Long lambda$updateDatabaseIssue$29(final SQLiteDatabase database, final Issue issue) {
        final ContentValues contentValues = new ContentValues();
        issue.fillContentValues(contentValues);
        return insertRow(database, "issues", contentValues);
    }

    static Integer saveIssue(final SQLiteDatabase database, final Issue issue) {
        // The long row id from insertRow is narrowed to int; -1 still marks a failed insert.
        return lambda$updateDatabaseIssue$29(database, issue).intValue();
    }

    static Issue lambda$null$59(final SQLiteDatabase database, final String publicationId, final Issue issue) {
        // The publication id is set before filling, as syncIssue does.
        issue.setPublicationId(publicationId);
        saveIssue(database, issue);
        return issue;
    }

    /**
     * Writes the issue; the callback collects it.
     */
    static Issue lambda$writeDatabase$1(final SQLiteDatabase database, final SyncCallback callback, final Issue issue) {
        // The issue is written first and only then passed to addIssue.
        saveIssue(database, issue);
        callback.addIssue(issue);
        return issue;
    }

    static Issue saveIssue(final SQLiteDatabase database, final SyncResult result, final Issue issue) {
        // A SyncResult is accepted where a SyncCallback is expected and is forwarded unchanged.
        return lambda$writeDatabase$1(database, result, issue);
    }

    /**
     * Writes the preview issue of the given issue; the callback collects it.
     */
    static PreviewIssue lambda$null$70(final SQLiteDatabase database, final Issue issue, final SyncCallback callback,
                                       final PreviewIssue previewIssue) {
        // The preview is linked to its issue before filling, then written and collected.
        previewIssue.setIssue(issue);
        final ContentValues contentValues = new ContentValues();
        previewIssue.fillContentValues(contentValues);
        insertRow(database, "preview_issues", contentValues);
        callback.addIssue(previewIssue);
        return previewIssue;
    }

    static void savePreviewIssue(final SQLiteDatabase database, final Issue issue, final SyncResult result,
                                 final PreviewIssue previewIssue) {
        lambda$null$70(database, issue, result, previewIssue);
    }

    /**
     * Identical to the first savePreviewIssue overload.
     */
    static void savePreview(final SQLiteDatabase database, final Issue issue, final SyncResult result,
                            final PreviewIssue previewIssue) {
        lambda$null$70(database, issue, result, previewIssue);
    }

    static Void savePreviewIssue(final SQLiteDatabase database, final IssueList issueList, final PreviewIssue previewIssue) {
        // Uses the issue already set on the preview, so setIssue relinks it to that same object;
        // returns null to satisfy Void.
        lambda$null$70(database, previewIssue.getIssue(), issueList, previewIssue);
        return null;
    }

    static void storePromoContent(final SQLiteDatabase database, final SyncResult result, final PromoContent promoContent) {
        // Inserts the promo content, then collects it in the result.
        insertPromoContent(database, promoContent);
        result.addIssue(promoContent);
    }

    static void savePromoContent(final SQLiteDatabase database, final IssueList issueList, final PromoContent promoContent) {
        // The IssueList is forwarded as the SyncResult.
        storePromoContent(database, issueList, promoContent);
    }

    /**
     * This helper and the ones after it drop the deleted-row count and pass the item on, the same
     * step as the flatMap to Observable.just in the delete chains.
     */
    static Observable<Issue> lambda$getDatabaseIssues$34(final Issue issue, final Integer deletedRows) {
        return Observable.just(issue);
    }

    static Observable<Publication> lambda$updatePublicationIssueId$73(final Publication publication, final Integer deletedRows) {
        return Observable.just(publication);
    }

    static Observable<Subscription> lambda$updateSubscriptionId$23(final Subscription subscription, final Integer deletedRows) {
        return Observable.just(subscription);
    }

    static Issue loadIssuePage(final Issue issue, final Integer deletedRows) {
        return issue;
    }

    static PreviewIssue loadPreviewIssuePage(final PreviewIssue previewIssue, final Integer deletedRows) {
        return previewIssue;
    }

    /**
     * Unlike its neighbours, this keeps the count and drops the preview.
     */
    static Integer savePreviewIssuePage(final PreviewIssue previewIssue, final Integer deletedRows) {
        return deletedRows;
    }

    static PromoContent promoContentPage(final PromoContent promoContent, final Integer deletedRows) {
        return promoContent;
    }

    static PromoContent promoContentIndex(final PromoContent promoContent, final Integer deletedRows) {
        return promoContent;
    }

    /**
     * The same link step as the doOnNext in fetchPublicationIssues.
     */
    static void lambda$removeIssues$72(final Publication publication, final Issue issue) {
        issue.setPublication(publication);
    }

    /**
     * A stored promo content whose version differs from the kiosk's is replaced.
     */
    static Boolean lambda$null$44(final PromoContent promoContent, final PromoContent storedPromoContent) {
        return storedPromoContent.getVersion() != promoContent.getVersion();
    }

    /**
     * The preview counterpart of the version check that syncPreviewIssue applies.
     */
    static Boolean updatePreviewIssue(final PreviewIssue previewIssue, final PreviewIssue storedPreviewIssue) {
        return storedPreviewIssue.getVersion() != previewIssue.getVersion();
    }

    /**
     * A stored publication is stale when the kiosk no longer has it.
     */
    static Boolean filterPublication(final Set<String> updatedPublicationIds, final Publication publication) {
        return !updatedPublicationIds.contains(publication.getId());
    }

    /**
     * The issue counterpart of the stale test, with a linear List lookup.
     */
    static Boolean matchIssue(final List<String> updatedIssueIds, final Issue issue) {
        return !updatedIssueIds.contains(issue.getId());
    }

    /**
     * This method and the next return the first and the second element of a raw Pair.
     */
    static Object lambda$writeRemote$15(final Pair pair) {
        return pair.first;
    }

    static Object lambda$null$14(final Pair pair) {
        return pair.second;
    }

    /**
     * Collects the issue of the pair when the pair reports it as deleted.
     */
    static Void appendResultPair(final IssueList issueList, final Pair<Issue, Boolean> result) {
        // Boolean.TRUE.equals treats a null flag as false, so that issue is not added.
        if (Boolean.TRUE.equals(result.second)) {
            issueList.addIssue(result.first);
        }
        return null;
    }

    /**
     * Collects the removed preview issue of the issue.
     */
    static Pair<Void, IssueList> syncIssuePreviewPair(final Issue issue, final IssueList issueList,
                                                    final Pair<PreviewIssue, IssueList> previewIssuePair) {
        final PreviewIssue previewIssue = previewIssuePair.first;
        // A null preview adds nothing; the list is returned either way, paired with a null first
        // element.
        if (previewIssue != null) {
            previewIssue.setIssue(issue);
            issueList.addIssue(previewIssue);
        }
        return Pair.create(null, issueList);
    }

    // endregion
}
