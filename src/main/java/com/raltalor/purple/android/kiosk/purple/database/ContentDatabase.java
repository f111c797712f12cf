package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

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
import java.util.List;
import java.util.concurrent.Executors;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Encapsulates access to the local database of the Kiosk.
 * <p/>
 * Rows are read with a cursor, copied into {@link ContentValues} and then mapped to model objects
 * (see {@link #readRows(Func1, Func1)}).
 * <p/>
 * Read and write queries are split into different schedulers.
 */
public class ContentDatabase implements KioskRepository {

    /**
     * Stores the helper for the local sqlite database.
     */
    private final KioskDatabaseOpenHelper openHelper;

    /**
     * Stores the {@linkplain Scheduler scheduler} for all read operations.
     */
    private final Scheduler readScheduler;

    /**
     * Stores the {@linkplain Scheduler scheduler} for all write operations.
     */
    private final Scheduler writeScheduler;

    /**
     * Initializes the content database with a appropriate helper for the local database.
     *
     * @param openHelper helper for the local sqlite database
     */
    public ContentDatabase(final KioskDatabaseOpenHelper openHelper) {
        // Two read threads let read queries run side by side, while the single write thread runs
        // write transactions one after another, so they never overlap.
        this.openHelper = openHelper;
        this.readScheduler = Schedulers.from(Executors.newFixedThreadPool(2));
        this.writeScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    /**
     * @return a kiosk with all publications and channel publications within the database
     * and the promo content as well
     */
    @Override
    public Observable<Kiosk> getKiosk() {
        // defer builds the query only when someone subscribes, so each subscriber gets a fresh
        // read on the read scheduler.
        return Observable.defer(DatabaseRefresher.create(this)).subscribeOn(readScheduler);
    }

    /**
     * zip emits once: the full list of normal and channel publications, and at most one promo
     * content. defaultIfEmpty(null) is needed because without it zip would complete without
     * emitting when there is no promo content.
     */
    Observable zipKiosk() {
        return Observable.zip(
                Observable.merge(getPublications(), getChannelPublications()).toList(),
                getPromoContent().defaultIfEmpty(null).take(1),
                PromoListFilter.getInstance());
    }

    /**
     * Builds the kiosk, or returns {@code null} if there are neither publications nor promo content.
     */
    static Kiosk createKiosk(final List<Publication> publications, final PromoContent promoContent) {
        // The result is null only when there are no publications and no promo content. An empty
        // list with a promo content still yields a kiosk.
        final Kiosk kiosk;
        if (publications.isEmpty() && promoContent == null) {
            kiosk = null;
        } else {
            kiosk = new Kiosk();
            kiosk.setPublications(publications);
            kiosk.setPromoContent(promoContent);
        }
        return kiosk;
    }

    /**
     * Selects all publications which are not marked as channel.
     */
    static Cursor queryPublications(final SQLiteDatabase database) {
        // Publications with the property channel = 'true' are left out here. They come from the
        // channel query instead, so no publication appears in both lists. The rows are ordered by
        // sort_index.
        return database.rawQuery("SELECT p.*\nFROM publications AS p\nWHERE p.id NOT IN (\n  SELECT prop.publication_id\n  FROM properties AS prop\n  WHERE prop.name = 'channel' AND prop.value = 'true'\n)\nORDER BY sort_index",
                null);
    }

    /**
     * @return a publication for every publication in the database which is not a channel,
     * filled with its issues, subscriptions and properties. If no
     * rows exist, an empty observable is returned.
     */
    @Override
    public Observable<Publication> getPublications() {
        // Each publication row is mapped first, then expanded with its details. An empty table
        // completes without emitting.
        return deferQuery(SQLiteDatabaseCreator.getInstance(), PublicationCursorMapper.getInstance())
                .flatMap(PublicationDetailsLoader.create(this));
    }

    /**
     * @return all channel publications, filled with their issues, subscriptions and properties
     */
    public Observable<Publication> getChannelPublications() {
        return deferQuery(ChannelPublicationsQuery.getInstance(), PublicationRowMapper.getInstance())
                .flatMap(PublicationUpdater.create(this));
    }

    static Cursor querySubscriptions(final SQLiteDatabase database) {
        return database.rawQuery(selectAll("subscriptions"), null);
    }

    /**
     * @return every subscription in the database filled with its properties if exists,
     * otherwise returns an empty observable
     */
    @Override
    public Observable<Subscription> getSubscriptions() {
        return deferQuery(SQLiteDatabaseVerifier.getInstance(), SubscriptionRowMapper.getInstance())
                .flatMap(SubscriptionUpdater.create(this));
    }

    /**
     * @param publication from which database will scan for additional data
     * @return all subscriptions in the database for a specific publication, filled with their properties
     */
    public Observable<Subscription> getPublicationSubscriptions(final Publication publication) {
        return deferQuery(PublicationInserter.create(publication), SubscriptionCursorMapper.getInstance())
                .flatMap(SubscriptionSaver.create(this));
    }

    static Cursor queryPublicationSubscriptions(final Publication publication, final SQLiteDatabase database) {
        // The id is bound through the ? placeholder and is never put into the SQL text.
        return database.rawQuery(selectByColumn("subscriptions", "publication_id"), toArgs(publication.getId()));
    }

    /**
     * @param publication from which database will scan for additional data
     * @return all issues for a specific publication if exists, otherwise returns an empty observable
     */
    public Observable<Issue> getPublicationIssues(final Publication publication) {
        return deferQuery(PublicationIssuesQuery.create(publication), IssueRowMapper.getInstance())
                .flatMap(IssueLoader.create(this));
    }

    static Cursor queryPublicationIssues(final Publication publication, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("issues", "publication_id"), toArgs(publication.getId()));
    }

    /**
     * @param issue from which database will be scanned for additional data
     * @return the preview issue of the given issue, filled with its content bundles and assets
     */
    public Observable<PreviewIssue> getIssuePreview(final Issue issue) {
        // All matching rows are still read and mapped. take(1) only limits emission to the first
        // one.
        return deferQuery(PreviewIssueQuery.create(issue), PreviewIssueRowMapper.getInstance())
                .take(1) // only the first preview issue
                .flatMap(PreviewIssueDetailsLoader.create(this));
    }

    static Cursor queryPreviewIssues(final Issue issue, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("preview_issues", "issue_id"), toArgs(issue.getIssueId()));
    }

    static Cursor queryPromoContents(final SQLiteDatabase database) {
        return database.rawQuery(selectAll("promo_contents"), null);
    }

    /**
     * @return the promo content for the database if exists, otherwise returns empty observable
     */
    public Observable<PromoContent> getPromoContent() {
        // Only the first promo content row is used, even if the table holds more.
        return deferQuery(SQLiteDatabaseUpgrader.getInstance(), PromoContentRowMapper.getInstance())
                .take(1) // only one promocontent
                .flatMap(PromoContentSaver.create(this));
    }

    Observable zipPromoContent(final PromoContent promoContent) {
        // zip waits until both the asset list and the bundle list are complete. toList emits an
        // empty list when there are no rows, so zip still fires.
        return Observable.zip(
                getPromoContentAssets(promoContent).toList(),
                getPromoContentBundles(promoContent).toList(),
                PromoContentMerger.create(promoContent));
    }

    /**
     * Mutates the given object in place and returns the same instance.
     */
    static PromoContent fillPromoContent(final PromoContent promoContent, final List<Asset> assets,
                                         final List<ContentBundle> contentBundles) {
        promoContent.setAssets(assets);
        promoContent.setContentBundles(contentBundles);
        return promoContent;
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all thumbnail which are available in the database for a specific issue
     */
    public Observable<Thumbnail> getIssueThumbnails(final Issue issue) {
        return deferQuery(IssueDeleter.create(issue), ThumbnailRowMapper.getInstance());
    }

    static Cursor queryIssueThumbnails(final Issue issue, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("thumbnails", "issue_id"), toArgs(issue.getIssueId()));
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all properties for a specific issue if exists, otherwise returns an empty observable
     */
    public Observable<Property> getIssueProperties(final Issue issue) {
        return deferQuery(IssueUpdater.create(issue), PropertyRowMapper.getInstance());
    }

    static Cursor queryIssueProperties(final Issue issue, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("properties", "issue_id"), toArgs(issue.getIssueId()));
    }

    /**
     * @param publication from which database will scan for additional data
     * @return all properties for a specific publication if exists, otherwise returns an empty observable
     */
    public Observable<Property> getPublicationProperties(final Publication publication) {
        return deferQuery(PublicationRemover.create(publication), PropertyCursorMapper.getInstance());
    }

    static Cursor queryPublicationProperties(final Publication publication, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("properties", "publication_id"), toArgs(publication.getId()));
    }

    public Observable<Property> getSubscriptionProperties(final Subscription subscription) {
        return deferQuery(SubscriptionRemover.create(subscription), PropertyReader.getInstance());
    }

    static Cursor querySubscriptionProperties(final Subscription subscription, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("properties", "subscription_id"), toArgs(subscription.getId()));
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all assets for a specific issue if exists, otherwise returns an empty observable
     */
    public Observable<Asset> getIssueAssets(final Issue issue) {
        return deferQuery(IssueRemover.create(issue), AssetRowMapperForIssue.getInstance());
    }

    static Cursor queryIssueAssets(final Issue issue, final SQLiteDatabase database) {
        return database.rawQuery(selectByColumn("assets", "issue_id"), toArgs(issue.getIssueId()));
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all assets for a specific preview issue object if exists, otherwise returns an empty observable
     */
    public Observable<Asset> getPreviewIssueAssets(final PreviewIssue issue) {
        return deferQuery(PreviewIssueAssetQuery.create(issue), PreviewIssueAssetRowMapper.getInstance());
    }

    /**
     * @param promoContent from which database will scan for additional data
     * @return all assets for a specific promo content object if exists, otherwise returns an empty observable
     */
    public Observable<Asset> getPromoContentAssets(final PromoContent promoContent) {
        return deferQuery(LoginView.create(promoContent), PromoContentAssetRowMapper.getInstance());
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all content bundles for a specific issue if exists, otherwise returns an empty observable
     */
    public Observable<ContentBundle> getIssueContentBundles(final Issue issue) {
        return deferQuery(IssueContentBundleQuery.create(issue), IssueContentBundleRowMapper.getInstance());
    }

    /**
     * @param issue from which database will scan for additional data
     * @return all content bundles for a specific preview issue object if exists, otherwise returns an empty observable
     */
    public Observable<ContentBundle> getPreviewIssueContentBundles(final PreviewIssue issue) {
        return deferQuery(PreviewIssueContentBundleQuery.create(issue), PreviewIssueContentBundleRowMapper.getInstance());
    }

    /**
     * @param promoContent from which database will scan for additional data
     * @return all content bundles for a specific promo content object if exists, otherwise returns an empty observable
     */
    public Observable<ContentBundle> getPromoContentBundles(final PromoContent promoContent) {
        return deferQuery(PromoContentBundleQuery.create(promoContent), PromoContentBundleRowMapper.getInstance());
    }

    @Override
    public <T> Observable<T> query(final Func1<SQLiteDatabase, T> function) {
        // The function runs inside a transaction on the single write thread, so callers never run
        // two transactions at once.
        return Observable.defer(TransactionCallable.create(this, function)).subscribeOn(writeScheduler);
    }

    Observable deferredQuery(final Func1 function) {
        return Observable.fromCallable(DeferredQueryCallable.create(this, function));
    }

    /**
     * The transaction is marked successful only when the function returns normally. If it throws,
     * endTransaction rolls back and the exception propagates.
     */
    Object runInTransaction(final Func1 function) throws Exception {
        final SQLiteDatabase database = openHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            final Object value = function.call(database);
            database.setTransactionSuccessful();
            return value;
        } finally {
            database.endTransaction();
        }
    }

    private <T> Observable<T> deferQuery(final Func1<SQLiteDatabase, Cursor> query, final Func1<ContentValues, T> mapper) {
        // Every read is deferred to subscription time and runs on the read scheduler.
        return Observable.defer(ReadQueryDeferred.create(this, query, mapper)).subscribeOn(readScheduler);
    }

    Observable queryRows(final Func1<SQLiteDatabase, Cursor> query, final Func1<ContentValues, ?> mapper) {
        // The whole result is read into a list in one call, then handed to ListFlattener through
        // flatMap.
        return Observable.fromCallable(QueryRowsCallable.create(this, query, mapper)).flatMap(ObservableFromList.getInstance());
    }

    /**
     * The cursor is always closed, even when the query or the mapper throws. If the query itself
     * throws, the cursor stays null and close is skipped.
     */
    List readRows(final Func1<SQLiteDatabase, Cursor> function, final Func1<ContentValues, ?> mapper) throws Exception {

        final SQLiteDatabase database = openHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = function.call(database);
            final List<Object> values = new ArrayList<>(cursor.getCount());
            // One ContentValues is reused for every row. DatabaseUtils.cursorRowToContentValues
            // clears it before filling, so a mapper must copy what it keeps rather than hold on to
            // the instance.
            final ContentValues contentValues = new ContentValues(cursor.getColumnCount());
            while (cursor.moveToNext()) {
                DatabaseUtils.cursorRowToContentValues(cursor, contentValues);
                values.add(mapper.call(contentValues));
            }
            return values;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Nonnull
    Observable<Publication> getPublicationDetails(final Publication publication) {
        // The three child queries run on the read scheduler. The publication is emitted after all
        // three lists are complete.
        return Observable.zip(
                getPublicationIssues(publication).toList(),
                getPublicationSubscriptions(publication).toList(),
                getPublicationProperties(publication).toList(),
                LoginResult.create(publication));
    }

    @Nonnull
    final Observable<Issue> getIssueDetails(final Issue issue) {
        // defaultIfEmpty(null) lets an issue without a preview still be emitted, with a null
        // preview. Without it, zip would emit nothing for that issue.
        return Observable.zip(
                getIssueProperties(issue).toList(),
                getIssueThumbnails(issue).toList(),
                getIssueContentBundles(issue).toList(),
                getIssueAssets(issue).toList(),
                getIssuePreview(issue).defaultIfEmpty(null),
                IssueZipper.create(issue));
    }

    @Nonnull
    Observable<PreviewIssue> getPreviewIssueDetails(final PreviewIssue previewIssue) {
        return Observable.zip(
                getPreviewIssueContentBundles(previewIssue).toList(),
                getPreviewIssueAssets(previewIssue).toList(),
                PreviewIssueZipper.create(previewIssue));
    }

    @Nonnull
    Observable<Subscription> getSubscriptionDetails(final Subscription subscription) {
        // An empty property list still produces the subscription, with an empty list attached.
        return getSubscriptionProperties(subscription)
                .toList()
                .flatMap(SubscriptionAttacher.create(subscription));
    }

    @CheckReturnValue
    static String selectAll(final String name) {
        // The name goes straight into the SQL text, so only fixed table names may be passed, never
        // values.
        return String.format("SELECT * FROM %s", name);
    }

    @CheckReturnValue
    static String[] toArgs(final String... args) {
        // Varargs packing turns the values into the selection-argument array that rawQuery
        // expects.
        return args;
    }

    @CheckReturnValue
    static String selectByColumn(final String name, final String foreignColumn) {
        // Example: ("issues", "issue_id") gives "SELECT * FROM issues WHERE issue_id = ?". The
        // value must be bound as an argument.
        return String.format("SELECT * FROM %s WHERE %s = ?", name, foreignColumn);
    }

}
