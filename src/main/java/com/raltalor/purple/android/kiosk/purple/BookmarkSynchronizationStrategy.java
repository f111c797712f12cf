/*
 * Adds bookmark awareness to the permissive synchronization strategy. Issues that already have
 * bookmarks are skipped during sync unless they are channel issues. Once sync ends, each bookmark
 * whose URL prefix resolves to no publication is either re-pointed to a matching issue or preview
 * issue, or deleted. The static helpers build parameterized single-row lookups by id.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Func1;

public class BookmarkSynchronizationStrategy extends PermissiveSynchronizationStrategy {

    private static final Logger LOG =
            LoggerFactory.getLogger(BookmarkSynchronizationStrategy.class);

    /**
     * Local kiosk database, used only for queryOne lookups in onSyncFinished and findIssue.
     */
    private final KioskDatabaseOpenHelper databaseHelper;

    private final BookmarkManager bookmarkManager;

    public BookmarkSynchronizationStrategy(final KioskRepository repository,
                                           final KioskDatabaseOpenHelper databaseHelper,
                                           final BookmarkManager bookmarkManager) {
        super(repository);

        this.databaseHelper = databaseHelper;
        this.bookmarkManager = bookmarkManager;
    }

    /**
     * A null bookmark list and an empty one both count as having no bookmarks, so the issue syncs.
     * An issue with one or more bookmarks syncs only when it is a channel issue.
     */
    @Override
    protected boolean shouldSyncIssue(final Issue issue) {
        final List<? extends Bookmark> bookmarks = bookmarkManager.getBookmarks(issue.getStorageKey());
        final boolean hasBookmarks = bookmarks != null && !bookmarks.isEmpty();

        final boolean isChannelIssue = IssueUtils.isChannelIssue(issue);

        return !hasBookmarks || isChannelIssue;
    }

    @Override
    protected void onSyncFinished() {
        // The parent's finish steps run before the bookmark pass starts.
        super.onSyncFinished();

        // Blocks the calling thread until the bookmark stream completes, then loops over the
        // collected list.
        for (final Bookmark bookmark : (List<Bookmark>) bookmarkManager.observeBookmarks().toList().toBlocking().first()) {
            // Each bookmark has its own try block, so a failure on one is logged and the loop
            // moves on to the next.
            try {
                final String url = bookmark.getUrl();
                // The prefix drives the publication lookup and the suffix drives the issue lookup.
                final String prefix = SlashPathUtils.prefix(url);
                final String suffix = SlashPathUtils.suffix(url);

                final Func1 preLookupFunc = DatabaseStringFunction.create(prefix);
                final Func1 projection = PublicationFactory.getInstance();
                final Publication publication =
                        (Publication) databaseHelper.queryOne(preLookupFunc, projection);

                // Bookmarks whose publication is unknown are re-pointed to their issue, if any
                if (TextUtils.isEmpty(prefix) || publication == null) {
                    // Only bookmarks with an empty prefix or an unresolved publication reach this
                    // point. Bookmarks whose publication is found keep their URL.
                    final BaseIssue issue = findIssue(suffix);
                    if (issue != null) {
                        // The issue's storage key becomes the new URL, and updateBookmark persists
                        // the change.
                        bookmark.setUrl(issue.getStorageKey());
                        bookmarkManager.updateBookmark(bookmark);
                    } else {
                        // No issue matches, so the orphaned bookmark is removed.
                        bookmarkManager.deleteBookmark(bookmark);
                    }
                }
            } catch (final Exception e) {
                LOG.error("Error: {}", e.getMessage(), e);
            }
        }
    }

    /**
     * The id is bound as a query argument, not inlined into the SQL. The caller owns the returned
     * Cursor and must close it.
     */
    static Cursor queryPublicationById(final String id, final SQLiteDatabase database) {
        return database.rawQuery(selectWhereQuery("publications", "id"), new String[]{id});
    }

    /**
     * Tries a full issue first. If none matches, it looks for a preview issue and attaches the
     * issue found by a third lookup built from that preview. Any exception is logged as a warning
     * and swallowed, so the method returns null when nothing matches or any query fails.
     */
    private <T extends BaseIssue> T findIssue(final String issueId) {
        T result = null;
        try {
            final Func1 lookupIssue = DatabaseQueryFunction.create(issueId);
            final Func1 projection = IssueFromValuesFunc.getInstance();
            result = (T) (Issue) databaseHelper.queryOne(lookupIssue, projection);
            if (result == null) {
                final Func1 lookupPreview = DatabaseFunc.create(issueId);
                final Func1 previewProjection = PreviewIssueMapper2.getInstance();
                final PreviewIssue preview = (PreviewIssue) databaseHelper.queryOne(lookupPreview,
                        previewProjection);
                if (preview != null) {
                    final Func1 lookupPreviewIssue = PreviewIssueDbFunc.create(preview);
                    final Func1 issueProjection = IssueFromContentValuesFunc.getInstance();
                    final Issue issue =
                            (Issue) databaseHelper.queryOne(lookupPreviewIssue, issueProjection);
                    // setIssue is called even when the third lookup returns null.
                    preview.setIssue(issue);
                    result = (T) preview;
                }
            }
        } catch (final Exception e) {
            LOG.warn("Error: {}", e.getMessage(), e);
        }
        return result;
    }

    static Cursor queryIssueById(final String id, final SQLiteDatabase database) {
        return database.rawQuery(selectWhereQuery("issues", "id"), new String[]{id});
    }

    static Cursor queryPreviewIssueById(final String id, final SQLiteDatabase database) {
        return database.rawQuery(selectWhereQuery("preview_issues", "id"), new String[]{id});
    }

    // Loads the full issue a preview issue belongs to
    static Cursor queryIssueOfPreview(final PreviewIssue issue, final SQLiteDatabase database) {
        // Binds the preview's issue id, not the preview's own id.
        return database.rawQuery(selectWhereQuery("issues", "id"), new String[]{issue.getIssueId()});
    }

    /**
     * For example, table "issues" and field "id" give SELECT * FROM issues WHERE id = ?. Table and
     * field are inserted verbatim, while the value goes through the ? placeholder.
     */
    static String selectWhereQuery(final String table, final String field) {
        return String.format("SELECT * FROM %s WHERE %s = ?", table, field);
    }
}
