/*
 * Opens and versions the local kiosk SQLite database of publications, issues, preview issues,
 * subscriptions, promo contents, assets, content bundles, properties and thumbnails. A new file
 * gets createTables. An older file goes through onUpgrade, whose switch falls through so every
 * step from the stored version onward runs in order up to version 7. Foreign keys are switched on
 * for writable connections, in onConfigure from API 16 and in onOpen below it, so the ON DELETE
 * CASCADE links take effect. queryOne reads the first row of any caller-built cursor and maps it
 * to an object.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Func1;

/**
 * SQLiteOpenHelper compares the version stored in the file with DATABASE_VERSION on first access
 * and runs onCreate or onUpgrade accordingly.
 */
public class KioskDatabaseOpenHelper extends SQLiteOpenHelper {

    private static final Logger LOG = LoggerFactory.getLogger(KioskDatabaseOpenHelper.class);

    private static final String DATABASE_NAME = "kiosk.db";

    /**
     * onUpgrade checks against the literal 7, so a new version needs that check, a new case and
     * matching columns in createTables changed together.
     */
    private static final int DATABASE_VERSION = 7;

    public KioskDatabaseOpenHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // onConfigure exists only from API 16, so older devices enable foreign keys here;
            // onOpen runs after onCreate and onUpgrade, so on those devices table creation and
            // migration run without foreign key enforcement.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                final String enable_fk = "PRAGMA foreign_keys=ON;";
                db.execSQL(enable_fk);
            }
        }
    }

    /**
     * The framework calls this before onCreate, onUpgrade and onOpen, so from API 16 foreign keys
     * are already enforced while tables are created and migrated.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onConfigure(final SQLiteDatabase db) {
        super.onConfigure(db);
        if (!db.isReadOnly()) {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    /**
     * Runs only for a file with no stored version and builds the version 7 schema directly.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * oldVersion is the version stored in the file; newVersion is not read, and the target is
     * always 7.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, final int newVersion) {
        // Cases 2 to 6 have no break, so starting at version 3, for example, runs cases 3, 4, 5
        // and 6 and ends with oldVersion set to 7.
        switch (oldVersion) {
            // Version 1 is not migrated column by column: all nine tables are dropped, dependent
            // tables before the ones they reference, and recreated empty, so stored data is lost.
            case 1:
                db.execSQL(dropTableSql("thumbnails"));
                db.execSQL(dropTableSql("properties"));
                db.execSQL(dropTableSql("content_bundles"));
                db.execSQL(dropTableSql("assets"));
                db.execSQL(dropTableSql("promo_contents"));
                db.execSQL(dropTableSql("subscriptions"));
                db.execSQL(dropTableSql("preview_issues"));
                db.execSQL(dropTableSql("issues"));
                db.execSQL(dropTableSql("publications"));
                createTables(db);
                // we just drop the tables and create them with latest version
                oldVersion = 7;
                // This break is needed: the recreated tables already hold every column the later
                // cases add, and SQLite rejects ALTER TABLE ADD COLUMN for a column that exists.
                break;
            case 2:
                // A column added by ALTER TABLE is NULL in all existing rows.
                final String addNewColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s SMALLINT;", "issues", "locked");
                db.execSQL(addNewColumnSql);
            case 3:
                final String addIssueExternalIdColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s VARCHAR;", "issues", "external_id");
                db.execSQL(addIssueExternalIdColumnSql);
            // Version 4 adds publication_date to three tables and fills it from the text column
            // pub_date, which is kept.
            case 4:
                final String addIssuePublicationDateColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "issues", "publication_date");
                db.execSQL(addIssuePublicationDateColumnSql);
                final String addPreviewIssuePublicationDateColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "preview_issues", "publication_date");
                db.execSQL(addPreviewIssuePublicationDateColumnSql);
                final String addPromoContentPublicationDateColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "promo_contents", "publication_date");
                db.execSQL(addPromoContentPublicationDateColumnSql);
                // Migrate to Long values with raw sql
                final String issuesStringQuery = String.format("UPDATE %1$s SET publication_date = (SELECT strftime('%%s', pub_date)*1000 FROM %1$s AS i WHERE %1$s.id = i.id)",
                        "issues");
                // In these format strings %1$s repeats the table name and %%s yields strftime's
                // %s, the Unix seconds of pub_date; times 1000 gives milliseconds, e.g. 1970-01-02
                // becomes 86400 and then 86400000. The correlated subquery matches each row to
                // itself by id, and a NULL or unparsable pub_date leaves publication_date NULL.
                db.execSQL(issuesStringQuery);
                final String previewIssuesStringQuery = String.format("UPDATE %1$s SET publication_date = (SELECT strftime('%%s', pub_date)*1000 FROM %1$s AS i WHERE %1$s.id = i.id)",
                        "preview_issues");
                db.execSQL(previewIssuesStringQuery);
                final String contentsStringQuery = String.format("UPDATE %1$s SET publication_date = (SELECT strftime('%%s', pub_date)*1000 FROM %1$s AS i WHERE %1$s.id = i.id)",
                        "promo_contents");
                db.execSQL(contentsStringQuery);
            case 5:
                // Version 5 adds sort_index to five tables and copies each row's old index value
                // into it.
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "issues", "sort_index"));
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "preview_issues", "sort_index"));
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "promo_contents", "sort_index"));
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "subscriptions", "sort_index"));
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER;", "publications", "sort_index"));
                // index is an SQL keyword, so the column name is quoted with backticks.
                db.execSQL(String.format("UPDATE %s SET %s = `index`", "issues", "sort_index"));
                db.execSQL(String.format("UPDATE %s SET %s = `index`", "preview_issues", "sort_index"));
                db.execSQL(String.format("UPDATE %s SET %s = `index`", "promo_contents", "sort_index"));
                db.execSQL(String.format("UPDATE %s SET %s = `index`", "subscriptions", "sort_index"));
                db.execSQL(String.format("UPDATE %s SET %s = `index`", "publications", "sort_index"));
            case 6:
                // Version 6 adds the page count to content_bundles; DEFAULT 0 gives existing rows
                // 0 instead of NULL.
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0;", "content_bundles", "number_of_pages"));
                // Every fall-through path ends here, so the final check passes for stored versions
                // 2 to 6.
                oldVersion = 7;
                break;
            // Values the switch does not list pass through unchanged: 7 and above are already
            // current, and anything else below 7 reaches the check unmigrated.
            default:
                break;
        }

        // The exception propagates out of the framework's upgrade transaction, so the stored
        // version is not raised and the open fails.
        if (oldVersion < 7) {
            throw new IllegalStateException("current version was not migrated");
        }
    }

    @Nullable
    public <T> T queryOne(final Func1<SQLiteDatabase, Cursor> cursorFunc, final Func1<ContentValues, T> cv2t) {
        Cursor cursor = null;
        // getReadableDatabase may trigger onCreate or onUpgrade on first use.
        final SQLiteDatabase db = getReadableDatabase();
        try {
            cursor = cursorFunc.call(db);
            final ContentValues cv = new ContentValues(cursor.getColumnCount());
            if (cursor.moveToFirst()) {
                // Copies each column of the first row into cv, keyed by column name.
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
                return cv2t.call(cv);
            }
        } finally {
            // The cursor is closed on every path, including when cv2t throws; the database itself
            // is left open for reuse.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * IF EXISTS makes dropping a table that was never created a no-op.
     */
    private static String dropTableSql(String tableName) {
        return String.format("DROP TABLE IF EXISTS %s", tableName);
    }

    /**
     * Creates all nine tables in the version 7 layout, each parent before the tables whose foreign
     * keys reference it.
     */
    private void createTables(final SQLiteDatabase db) {
        // publications is the root of the cascade: deleting a publication deletes its issues,
        // subscriptions and properties, and through issues their preview issues, assets, content
        // bundles, properties and thumbnails.
        final String createPublications = "CREATE TABLE IF NOT EXISTS publications\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    sort_index INTEGER,\n" +
                "    version INTEGER,\n" +
                "    current_issue_id TEXT,\n" +
                "    print_subscription_enabled INTEGER,\n" +
                "    free_consumable INTEGER,\n" +
                "    free_consumption_days INTEGER,\n" +
                "    display_description TEXT,\n" +
                "    display_name TEXT,\n" +
                "    name TEXT,\n" +
                "    locale TEXT,\n" +
                "    thumbnail_url TEXT\n" +
                ");";
        db.execSQL(createPublications);

        // Foreign keys declared DEFERRABLE INITIALLY DEFERRED are checked only at commit, so
        // inside one transaction a child row may be written before its parent.
        final String createIssues = "CREATE TABLE IF NOT EXISTS issues\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    external_id TEXT,\n" +
                "    paid INTEGER,\n" +
                "    locked INTEGER,\n" +
                "    preview_issue_id TEXT,\n" +
                "    publication_id TEXT,\n" +
                "    sort_index INTEGER,\n" +
                "    version INTEGER,\n" +
                "    coming_soon INTEGER,\n" +
                "    content_length INTEGER,\n" +
                "    publication_date INTEGER,\n" +
                "    number_of_pages INTEGER,\n" +
                "    filtered_by_tags INTEGER,\n" +
                "    product_id TEXT,\n" +
                "    display_description TEXT,\n" +
                "    display_name TEXT,\n" +
                "    name TEXT,\n" +
                "    locale TEXT,\n" +
                "    thumbnail_url TEXT,\n" +
                "    FOREIGN KEY (publication_id) REFERENCES " +
                "publications(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createIssues);

        // A preview issue belongs to an issue through issue_id; issues.preview_issue_id carries no
        // foreign key, so that direction is not enforced.
        final String createPreviewIssues = "CREATE TABLE IF NOT EXISTS preview_issues\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    sort_index INTEGER,\n" +
                "    version INTEGER,\n" +
                "    coming_soon INTEGER,\n" +
                "    content_length INTEGER,\n" +
                "    publication_date INTEGER,\n" +
                "    number_of_pages INTEGER,\n" +
                "    filtered_by_tags INTEGER,\n" +
                "    product_id TEXT,\n" +
                "    display_description TEXT,\n" +
                "    display_name TEXT,\n" +
                "    name TEXT,\n" +
                "    locale TEXT,\n" +
                "    thumbnail_url TEXT,\n" +
                "    issue_id TEXT,\n" +
                "    FOREIGN KEY (issue_id) REFERENCES " +
                "issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createPreviewIssues);

        final String createSubscriptions = "CREATE TABLE IF NOT EXISTS subscriptions\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    unlocks_all_content_during_period INTEGER,\n" +
                "    hidden INTEGER,\n" +
                "    sort_index INTEGER,\n" +
                "    period TEXT,\n" +
                "    publication_id TEXT,\n" +
                "    product_id TEXT,\n" +
                "    display_description TEXT,\n" +
                "    display_name TEXT,\n" +
                "    name TEXT,\n" +
                "    locale TEXT,\n" +
                "    thumbnail_url TEXT,\n" +
                "    FOREIGN KEY (publication_id) REFERENCES " +
                "publications(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createSubscriptions);

        // This statement has no IF NOT EXISTS, so promo_contents must be absent when it runs;
        // onCreate and the version 1 path both reach it only after that.
        final String createPromoContent = "CREATE TABLE promo_contents\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    sort_index INTEGER,\n" +
                "    version INTEGER,\n" +
                "    coming_soon INTEGER,\n" +
                "    content_length INTEGER,\n" +
                "    publication_date INTEGER,\n" +
                "    number_of_pages INTEGER,\n" +
                "    filtered_by_tags INTEGER,\n" +
                "    product_id TEXT,\n" +
                "    display_description TEXT,\n" +
                "    display_name TEXT,\n" +
                "    name TEXT,\n" +
                "    locale TEXT,\n" +
                "    thumbnail_url TEXT\n" +
                ");";
        db.execSQL(createPromoContent);

        // An asset may point at an issue, a preview issue or a promo content; deleting any
        // referenced row deletes the asset.
        final String createAssets = "CREATE TABLE IF NOT EXISTS assets\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    version INTEGER,\n" +
                "    url TEXT,\n" +
                "    content_length INTEGER,\n" +
                "    issue_id TEXT,\n" +
                "    preview_issue_id TEXT,\n" +
                "    promo_content_id TEXT,\n" +
                "    FOREIGN KEY (issue_id) REFERENCES " +
                "issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (preview_issue_id) REFERENCES " +
                "preview_issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (promo_content_id) REFERENCES " +
                "promo_contents(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createAssets);

        // Same links as assets, plus number_of_pages, the column that version 6 adds to older
        // files.
        final String createContentBundles = "CREATE TABLE IF NOT EXISTS content_bundles\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    version INTEGER,\n" +
                "    url TEXT,\n" +
                "    content_length INTEGER,\n" +
                "    issue_id TEXT,\n" +
                "    preview_issue_id TEXT,\n" +
                "    promo_content_id TEXT,\n" +
                "    number_of_pages INTEGER,\n" +
                "    FOREIGN KEY (issue_id) REFERENCES " +
                "issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (preview_issue_id) REFERENCES " +
                "preview_issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (promo_content_id) REFERENCES " +
                "promo_contents(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createContentBundles);

        // A property may hang off an issue, a publication or a subscription and is deleted with
        // any of them.
        final String createProperties = "CREATE TABLE IF NOT EXISTS properties\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    name TEXT,\n" +
                "    value TEXT,\n" +
                "    issue_id TEXT,\n" +
                "    publication_id TEXT,\n" +
                "    subscription_id TEXT,\n" +
                "    FOREIGN KEY (issue_id) REFERENCES " +
                "issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (publication_id) REFERENCES " +
                "publications(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED,\n" +
                "    FOREIGN KEY (subscription_id) REFERENCES " +
                "subscriptions(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createProperties);

        // Each thumbnail row has a kind and a url and is deleted together with its issue.
        final String createThumbnails = "CREATE TABLE IF NOT EXISTS thumbnails\n" +
                "(\n" +
                "    id TEXT PRIMARY KEY,\n" +
                "    kind TEXT,\n" +
                "    url TEXT,\n" +
                "    issue_id TEXT,\n" +
                "    FOREIGN KEY (issue_id) REFERENCES " +
                "issues(id) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n" +
                ");";
        db.execSQL(createThumbnails);
    }
}
