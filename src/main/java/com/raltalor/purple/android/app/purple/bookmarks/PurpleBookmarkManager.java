/*
 * Stores bookmarks in an ORMLite database and keeps their thumbnails as PNG files in a bookmarks
 * folder under the app's files directory. Writes go through TransactionManager.callInTransaction
 * with callables created from this manager, and the package-private InTransaction methods do the
 * row and file work. Each path that changes rows then refreshes the HAS_BOOKMARKS tracking
 * preference and stamps the last-modified time that observeBookmarkCount reads. After
 * construction, SQL failures are logged and turned into an empty list, false or no action, while a
 * failed DAO lookup during construction throws.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.Where;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.BookmarkAddedEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.BookmarkDeletedEvent;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Managed bookmarks storage.
 */
public class PurpleBookmarkManager implements BookmarkManager {

    private static final Logger logger = LoggerFactory.getLogger(PurpleBookmarkManager.class);

    private final Context context;

    private final TrackingManager trackingManager;

    private final PersistentDataService dataService;

    private final BookmarkDatabaseHelper databaseHelper;

    /**
     * DAO for PurpleBookmark rows keyed by Long, obtained once in the constructor.
     */
    private final Dao<PurpleBookmark, Long> bookmarkDao;

    /**
     * Constructor.
     *
     * @param context         The instance of {@link Context}.
     * @param trackingManager The instance of {@link TrackingManager}.
     * @param dataService     The instance of {@link PersistentDataService}.
     */
    public PurpleBookmarkManager(Context context, TrackingManager trackingManager, PersistentDataService dataService) {
        this.context = context;
        this.trackingManager = trackingManager;
        this.dataService = dataService;
        this.databaseHelper = new BookmarkDatabaseHelper(context);
        // createDao reads databaseHelper, so the helper must be assigned before this line.
        this.bookmarkDao = createDao(PurpleBookmark.class);
    }

    /**
     * Emits all stored bookmarks, queried at the moment of subscription.
     *
     * @return the observable
     */
    @Override
    public Observable<? extends Bookmark> observeBookmarks() {
        return Observable.defer(ManagerFunc.create(this));
    }

    Observable<? extends Bookmark> queryAllBookmarks() {
        try {
            // The query runs when this method is called, and the loaded rows are then emitted. A
            // SQL failure becomes an error signal instead of a throw.
            return Observable.<Bookmark>from(bookmarkDao.queryForAll());
        } catch (final SQLException e) {
            return Observable.error(e);
        }
    }

    @Override
    public List<? extends Bookmark> getBookmarks(final String contentId) {
        try {
            final Where<PurpleBookmark, Long> where = bookmarkDao.queryBuilder().where();
            // Matches rows whose content_id is stored either in short form, with no slash and
            // equal to SlashPathUtils.suffix(contentId), or as the full contentId.
            return where.not().like("content_id", "%/%")
                    .and().eq("content_id", SlashPathUtils.suffix(contentId))
                    .or().eq("content_id", contentId)
                    .query();
        } catch (final SQLException e) {
            logger.warn("Error: {}", e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    @Override
    public List<? extends Bookmark> getBookmarksForPage(final String contentId, final int page) {
        try {
            final Where<PurpleBookmark, Long> where = bookmarkDao.queryBuilder().where();
            // Uses the same content_id matching as getBookmarks, with an added condition on the
            // page column.
            return where.not().like("content_id", "%/%")
                    .and().eq("content_id", SlashPathUtils.suffix(contentId))
                    .or().eq("content_id", contentId)
                    .and().eq("page", page)
                    .query();
        } catch (final SQLException e) {
            logger.warn("Error: {}", e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    @Override
    public void addBookmark(final Bookmark bookmark) {
        try {
            // The cast requires a PurpleBookmark, such as one made by createBookmark.
            final PurpleBookmark item = (PurpleBookmark) bookmark;
            TransactionManager.callInTransaction(bookmarkDao.getConnectionSource(),
                    BookmarkSaveCallable.create(this, bookmark, item));
        } catch (final SQLException e) {
            logger.warn("Error: {}", e.getMessage(), e);
        }
    }

    Void saveBookmarkInTransaction(final Bookmark bookmark, final PurpleBookmark item) throws Exception {
        // The thumbnail name is five random alphanumeric characters plus ".png", for example
        // "a9Kq2.png". The File object exists even without a thumbnail, but nothing is written to
        // it then.
        final File thumbFile = new File(getThumbnailDirectory(), org.apache.commons.lang3.RandomStringUtils.randomAlphanumeric(5).concat(".png"));

        if (bookmark.getThumbnail() != null) {
            // Create a matrix for the manipulation
            Matrix m = new Matrix();

            final Bitmap scaleMe = bookmark.getThumbnail();
            int sourceWidth = scaleMe.getWidth();
            int sourceHeight = scaleMe.getHeight();
            // Integer division shrinks each side to a third. A 900 by 600 thumbnail targets 300 by
            // 200, and a 100 by 50 one targets 33 by 16.
            float maxWidth = sourceWidth / 3;
            float maxHeight = sourceHeight / 3;
            // Rectangle of the source bitmap
            RectF src = new RectF(0, 0, sourceWidth, sourceHeight);
            // Rectangle of the destination bitmap
            RectF dst = new RectF(0, 0, maxWidth, maxHeight);

            // CENTER keeps the aspect ratio by using the smaller of the two scale factors. For 100
            // by 50 that is 16/50 = 0.32 rather than 33/100 = 0.33.
            m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

            // Scale the bitmap using the source settings
            Bitmap scaledBitmap = Bitmap.createBitmap(scaleMe, 0, 0, sourceWidth, sourceHeight, m, true);

            org.apache.commons.io.FileUtils.writeByteArrayToFile(thumbFile, AppUtils.bitmapToBytes(scaledBitmap));

            // The absolute thumbnail path is stored through setThumbnailPath before the row is
            // saved, so the saved row carries it.
            item.setThumbnailPath(thumbFile.getAbsolutePath());

            // The scaled copy is recycled only after its bytes have been written to disk.
            scaledBitmap.recycle();
        }

        // createOrUpdate inserts a new row or overwrites the one with the same id.
        bookmarkDao.createOrUpdate(item);

        // Tracking and the stored attributes change only after the row has been saved, so a save
        // that throws leaves them as they were.
        trackingManager.trackAction(new BookmarkAddedEvent(bookmark));

        updateHasBookmarksAttribute();
        updateLastModified();

        return null;
    }

    @Override
    public void updateBookmark(final Bookmark bookmark) {
        try {
            TransactionManager.callInTransaction(bookmarkDao.getConnectionSource(),
                    BookmarkUpdateCallable.create(this, bookmark));
        } catch (final SQLException e) {
            logger.error("Error: {}", e.getMessage(), e);
        }
    }

    Void updateBookmarkInTransaction(final Bookmark bookmark) throws Exception {
        // Unlike addBookmark, an update writes no thumbnail and sends no tracking event.
        bookmarkDao.createOrUpdate((PurpleBookmark) bookmark);

        updateHasBookmarksAttribute();
        updateLastModified();

        return null;
    }

    @Override
    public boolean deleteBookmark(final Bookmark bookmark) {
        try {
            // Returns the callable's Boolean result, while a SQL failure is logged and returns
            // false.
            return (Boolean) TransactionManager.callInTransaction(bookmarkDao.getConnectionSource(),
                    BookmarkDeleteCallable.create(this, bookmark));
        } catch (final SQLException e) {
            logger.error("Error: {}", e.getMessage(), e);
        }
        return false;
    }

    Boolean deleteBookmarkInTransaction(final Bookmark bookmark) throws Exception {
        final int deleted = bookmarkDao.delete((PurpleBookmark) bookmark);

        // Thumbnail removal, tracking and attribute updates run only when exactly one row was
        // removed. Otherwise nothing else changes and false is returned.
        if (deleted == 1) {
            final String saved = bookmark.getThumbnailPath();

            if (!TextUtils.isEmpty(saved)) {
                // deleteQuietly does not throw when the file is missing or cannot be deleted.
                org.apache.commons.io.FileUtils.deleteQuietly(new File(saved));
            }

            trackingManager.trackAction(new BookmarkDeletedEvent(bookmark));

            updateHasBookmarksAttribute();
            updateLastModified();

            return true;
        }

        return false;
    }

    @Override
    public boolean isBookmarked(final String contentId) {
        try {
            // The answer comes from a callable run in a transaction, and a SQL failure counts as
            // not bookmarked.
            return (Boolean) TransactionManager.callInTransaction(bookmarkDao.getConnectionSource(),
                    BookmarkKeyCallable.create(this, contentId));
        } catch (final SQLException e) {
            logger.error("Error: {}", e, e);
        }
        return false;
    }

    Boolean deleteBookmarksForContentInTransaction(final String contentId) throws Exception {
        boolean all = false;
        int deletedCount = 0;
        // Only rows whose content_id equals contentId exactly are removed, unlike the two-form
        // match in getBookmarks.
        final List<PurpleBookmark> toDelete = bookmarkDao.queryBuilder().where().eq("content_id", contentId).query();
        for (final Bookmark pb : toDelete) {

            final boolean deleted = bookmarkDao.delete((PurpleBookmark) pb) == 1;

            if (deleted) {
                deletedCount++;
                trackingManager.trackAction(new BookmarkDeletedEvent(pb));
            }
        }

        // Returns true when every matched row was deleted. With no matching rows, 0 equals 0, so
        // the result is also true.
        all = deletedCount == toDelete.size();

        // Attributes are refreshed even when nothing matched.
        updateHasBookmarksAttribute();
        updateLastModified();

        return all;
    }

    @Override
    public boolean isBookmarkedOnPage(final String contentId, final int page) {
        try {
            return (Boolean) TransactionManager.callInTransaction(bookmarkDao.getConnectionSource(),
                    BookmarkKeyIndexCallable.create(this, contentId, page));
        } catch (final SQLException e) {
            logger.error("Error: {}", e, e);
        }
        return false;
    }

    Boolean deleteBookmarksForPageInTransaction(final String contentId, final int page)
            throws Exception {
        boolean all = false;
        int deletedCount = 0;
        final List<PurpleBookmark> toDelete =
                bookmarkDao.queryBuilder().where().eq("content_id", contentId).and().eq("page", page).query();
        for (final Bookmark pb : toDelete) {

            final boolean deleted = bookmarkDao.delete((PurpleBookmark) pb) == 1;

            if (deleted) {
                deletedCount++;
                trackingManager.trackAction(new BookmarkDeletedEvent(pb));
            }
        }

        // Same all-deleted rule as the content-wide delete, so three matches with two deleted
        // return false.
        all = deletedCount == toDelete.size();

        updateHasBookmarksAttribute();
        updateLastModified();

        return all;
    }

    @Override
    public Bookmark createBookmark() {
        return new PurpleBookmark();
    }

    @Override
    public Observable<Long> observeBookmarkCount() {
        // Emits the last-modified time rather than a row count, and reads it when this method is
        // called, not at subscription. Before any write it falls back to the current time.
        final long lastModified = dataService.getLong("pref_bookmark_last_modified", System
                .currentTimeMillis());
        return Observable.just(lastModified);
    }

    private <T> Dao<T, Long> createDao(Class<T> clazz) {
        try {
            return databaseHelper.getDao(clazz);
        } catch (SQLException e) {
            // Wrapping the checked SQLException makes a failed DAO lookup abort construction of
            // the manager.
            throw new RuntimeException(e);
        }
    }

    private File getThumbnailDirectory() {
        // Returns filesDir/bookmarks after asking mkdirs to create it.
        final File filesDir = context.getFilesDir();
        final File thumbsDir = new File(filesDir, "bookmarks");
        if (!thumbsDir.mkdirs()) {
            logger.warn("Could not create bookmark thumbnails directory");
        }
        return thumbsDir;
    }

    private void updateHasBookmarksAttribute() {
        try {
            // countOf counts all rows, so the flag turns false only after the last bookmark is
            // gone. A SQL error leaves the earlier value in place.
            final boolean hasBookmarks = bookmarkDao.countOf() > 0;
            trackingManager.setBooleanPreference("HAS_BOOKMARKS", hasBookmarks);
        } catch (final SQLException e) {
            logger.debug("Error updating user attribute: {}", e);
        }
    }

    private void updateLastModified() {
        // Stamps the current time under the key that observeBookmarkCount reads.
        dataService.putLong("pref_bookmark_last_modified", System.currentTimeMillis());
    }

}
