/*
 * Opens and migrates the SQLite store of bookmarks through ORMLite. The constructor fixes the file
 * name and schema version, onConfigure or onOpen switch on foreign keys depending on API level,
 * onCreate builds the table from the PurpleBookmark mapping, and onUpgrade walks older schemas
 * forward by falling through its cases. The version-20 step also turns each bookmark's rows in the
 * states table into one MessagePack blob: buildEngineState reshapes the decoded Bundles into
 * nested maps, and packBundleMap with packNestedMap serialises them. An old version below 22 that
 * matches no case ends the upgrade with an exception.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.Nonnull;

import org.msgpack.core.MessagePacker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BookmarkDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final Logger logger = LoggerFactory.getLogger(BookmarkDatabaseHelper.class);

    /**
     * One MessagePack instance is shared by both pack methods, which each create their own packer
     * from it.
     */
    private static final org.msgpack.core.MessagePack msgPack = new org.msgpack.core.MessagePack();

    public BookmarkDatabaseHelper(Context context) {
        // Stored as bookmarks.db at schema version 22; SQLiteOpenHelper calls onUpgrade with the
        // stored version when it is lower, so raising this number needs a matching case in
        // onUpgrade and a new value in its final check.
        super(context, "bookmarks.db", null, 22);
    }

    /**
     * Devices before Jelly Bean have no onConfigure hook, so foreign keys are enabled here for
     * writable connections; the states table depends on them for its ON DELETE CASCADE to
     * bookmarks.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // @formatter:off
        if (!db.isReadOnly() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // required only in old Android versions
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
        // @formatter:on
    }

    /**
     * Android calls this hook before onCreate, onUpgrade and onOpen on API 16 and later; read-only
     * connections are skipped, as in onOpen.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        if (!db.isReadOnly()) {
            // supported only in API 16 and later
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    /**
     * A fresh install builds only the PurpleBookmark table at the current schema and never runs
     * onUpgrade; no states table is created.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The cases have no break, so migration starts at the stored version and runs every later
        // step in turn: a version-11 database adds page_label, is rebuilt as in 12, rebuilt again
        // as in 20, then gets the presenter renames of 21. Only case 21 sets oldVersion to 22; a
        // version that matches no case, such as 15, skips the switch and fails the check below.
        switch (oldVersion) {
            case 11:
                // Version 11 tables lack page_label; the new column starts NULL in every existing
                // row.
                database.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT;", "bookmarks", "page_label"));

            case 12:
                Cursor c = null;
                try {
                    // Foreign keys are switched off while the tables are renamed and rebuilt, and
                    // switched back on in the finally block whether or not the step succeeds.
                    database.execSQL("PRAGMA foreign_keys=OFF;");

                    // Recreate the bookmarks table
                    database.execSQL(String.format("ALTER TABLE %s RENAME TO %s;", "bookmarks", "bookmarks_old"));
                    // The copy maps bookmarkId to id, issueId to content_id, issueName to
                    // content_name, title to section and subtitle to title, keeping the old ids so
                    // states rows still match; presenter is not copied and starts NULL.
                    database.execSQL("CREATE TABLE `bookmarks` (`content_id` VARCHAR , `content_name` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `note` VARCHAR , `page` INTEGER , `page_label` VARCHAR , `presenter` VARCHAR , `section` VARCHAR , `thumbnail_path` VARCHAR , `title` VARCHAR );");
                    database.execSQL("INSERT INTO bookmarks(`id`, `content_id`, `content_name`, `section`, `title`, `page`, `page_label`, `note`, `thumbnail_path`) SELECT `bookmarkId`, `issueId`, `issueName`, `title`, `subtitle`, `page`, `page_label`, `note`, `thumbnail` FROM bookmarks_old;");

                    // Recreate the states table
                    database.execSQL(String.format("ALTER TABLE %s RENAME TO %s;", "states", "states_old"));
                    // states now points at bookmarks(id) with ON DELETE CASCADE, so once foreign
                    // keys are on, deleting a bookmark removes its state rows; stateId and
                    // bookmarkId carry over unchanged.
                    database.execSQL("CREATE TABLE `states` (`bookmark_id` bookmark_id INTEGER NOT NULL REFERENCES bookmarks(id) ON DELETE CASCADE , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `state_name` VARCHAR NOT NULL , `state_value` VARCHAR NOT NULL );");
                    database.execSQL("INSERT INTO states(`id`, `state_name`, `state_value`, `bookmark_id`) SELECT `stateId`, `state_name`, `state_value`, `bookmarkId` FROM states_old;");
                } catch (SQLException e) {
                    // Any Android SQLException here is logged and rethrown unchecked, aborting the
                    // upgrade.
                    logger.warn("Error: {}", e.getMessage(), e);
                    throw new RuntimeException(e);
                } finally {
                    database.execSQL("PRAGMA foreign_keys=ON;");
                }

            case 20:
                c = null;
                try {
                    database.execSQL("PRAGMA foreign_keys=OFF;");
                    // Version 20 rebuilds bookmarks from the current PurpleBookmark mapping and
                    // copies the listed columns across; state is not in the copy list and is
                    // filled by the loop below.
                    database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_old2;");
                    // get the create Statements
                    for (final String statement : TableUtils.getCreateTableStatements(connectionSource, PurpleBookmark.class)) {
                        database.execSQL(statement);
                    }
                    database.execSQL(
                            "INSERT INTO bookmarks(`id`, `content_id`, `content_name`, `section`, `title`, `page`, `page_label`, `note`, `presenter`, `thumbnail_path`) SELECT `id`, `content_id`, `content_name`, `section`, `title`, `page`, `page_label`, `note`, `presenter`, `thumbnail_path` FROM bookmarks_old2;");

                    // migrate the engine states
                    try {
                        // Each bookmark is visited once; its id, read as a string, selects its
                        // rows in states, which still hold the old per-scene encoded Bundles.
                        c = database.rawQuery("SELECT * FROM bookmarks", new String[]{});
                        while (c.moveToNext()) {

                            final String bookmarkId = c.getString(c.getColumnIndex("id"));
                            Cursor s = null;
                            try {
                                s = database.rawQuery("SELECT * FROM states WHERE `bookmark_id` = ?", new String[]{bookmarkId});
                                // Keyed by state_name; if two rows share a name, the later one
                                // read replaces the earlier.
                                final Map<String, Bundle> scenesMap = new HashMap<String, Bundle>();
                                while (s.moveToNext()) {
                                    final String sceneName = s.getString(s.getColumnIndex("state_name"));
                                    final String encodedState = s.getString(s.getColumnIndex("state_value"));
                                    final Bundle bundle = AppUtils.decodeBundle(encodedState);
                                    scenesMap.put(sceneName, bundle);
                                }
                                // build a new style engine state
                                final Map<String, Object> engineMap = buildEngineState(scenesMap);
                                // The reshaped map is serialised to MessagePack bytes and written
                                // into this bookmark's state column.
                                final byte[] engineData = packBundleMap(engineMap);
                                final ContentValues values = new ContentValues();
                                values.put("state", engineData);
                                // The debug log fires only when exactly one row changed; zero
                                // changed rows pass silently.
                                if (database.update("bookmarks", values, "`id` = ?", new String[]{bookmarkId}) == 1) {
                                    logger.debug("Migrated bookmark with id {}", bookmarkId);
                                }
                            } catch (final Exception e) {
                                // A failure for one bookmark, whether in the query, decoding or
                                // packing, is logged and skipped so the remaining bookmarks still
                                // migrate; that bookmark keeps no migrated state.
                                logger.warn("Could not migrate state for bookmark with id {}", bookmarkId, e);
                            } finally {
                                if (s != null) {
                                    s.close();
                                }
                            }
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                } catch (final SQLException e) {
                    // Schema errors from the rebuild, either Android's runtime SQLException or the
                    // checked one thrown by getCreateTableStatements, are logged and abort the
                    // upgrade.
                    logger.warn("Error: {}", e.getMessage(), e);
                    throw new RuntimeException(e);
                } catch (final java.sql.SQLException e) {
                    logger.warn("Error: {}", e.getMessage(), e);
                    throw new RuntimeException(e);
                } finally {
                    database.execSQL("PRAGMA foreign_keys=ON;");
                }

            case 21:
                // Rows still naming the older presenters are renamed in place; other presenter
                // values are untouched.
                database.execSQL("UPDATE bookmarks SET presenter = 'ChannelContentPresenter' WHERE presenter = 'ChannelPresenter'");
                database.execSQL("UPDATE bookmarks SET presenter = 'KioskContentPresenter' WHERE presenter = 'StorytellingPresenter'");
                // Marks the chain as complete so the check below passes; every matched case
                // reaches this line by falling through.
                oldVersion = 22;
        }
        // Stops versions without a migration path; the exception propagates out of the open call
        // instead of leaving the database at an unknown schema.
        if (oldVersion < 22) {
            throw new IllegalStateException("current version was not migrated");
        }
    }

    /**
     * createTableIfNotExists leaves an existing table as it is; ORMLite's checked exception is
     * logged and rethrown unchecked.
     */
    private void createTables(final ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, PurpleBookmark.class);
        } catch (final java.sql.SQLException e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds an engine state from the given scene states.
     *
     * @param scenesMap The map of scene states
     * @return The engine state
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> buildEngineState(final Map<String, Bundle> scenesMap) {

        // pre-build the new style state map

        final Map<String, Object> engineStateMap = new HashMap<>();

        // magazine scene:
        // "pkState:Magazine"
        // pkState:Magazine:currentPage
        // -> STATE_CURRENT_PAGE

        // zoomer scenes
        // stState:StageView:currentScene
        // stState:Zoomer:customScale
        // stState:Zoomer:relativeX
        // stState:Zoomer:relativeY
        // -> STATE_ENGINE:sceneName:{currentScene, customScale, scrollX, scrollY}

        final Map<String, Object> engineMap = new HashMap<>();

        // process all collected scene states, decompose 'magazine' & 'zoomer' bundles
        for (final Entry<String, Bundle> sceneStateEntry : scenesMap.entrySet()) {

            // Worked example: scenes {"pkState:Magazine" → {pkState:Magazine:currentPage=3},
            // "cover_zoomer" → {stState:Zoomer:customScale=1.5, stState:Zoomer:relativeX=0.2}}
            // give {STATE_CURRENT_PAGE=3, STATE_ENGINE={cover={customScale=1.5, scrollX=0.2}}}.
            // Only the magazine scene's currentPage key is read; its other keys are dropped.
            if ("pkState:Magazine".equals(sceneStateEntry.getKey())) {
                // pkState:Magazine:currentPage -> STATE_CURRENT_PAGE (root)
                final Bundle state = sceneStateEntry.getValue();
                for (final String key : state.keySet()) {
                    if ("pkState:Magazine:currentPage".equals(key)) {
                        // Bundle.getInt yields 0 when the value is not an int; the result is boxed
                        // as Integer, which packBundleMap writes as an integer.
                        engineStateMap.put("STATE_CURRENT_PAGE", state.getInt(key));
                    }
                }
            } else {
                // decompose zoomer bundles

                String sceneName = sceneStateEntry.getKey();
                // The _zoomer suffix is stripped, so "cover_zoomer" and "cover" feed the same
                // scene entry; a name without the suffix is used as is.
                if (sceneName.endsWith("_zoomer")) {
                    sceneName = sceneName.substring(0, sceneName.length() - "_zoomer".length());
                }

                final Bundle state = sceneStateEntry.getValue();

                // Reuses the scene's map if one was already stored, so keys from both bundles
                // merge; a key present in both keeps the value seen last in HashMap iteration
                // order.
                final Map<String, Object> sceneStateMap = getOrCreateMap(engineMap, sceneName);

                for (final String key : state.keySet()) {
                    Object val = state.get(key);
                    // Values keep the type they had in the Bundle, and keys other than the four
                    // listed are dropped.
                    if ("stState:StageView:currentScene".equals(key)) {
                        sceneStateMap.put("currentScene", val);
                    } else if ("stState:Zoomer:customScale".equals(key)) {
                        String _key = "customScale";
                        sceneStateMap.put(_key, val);
                    } else if ("stState:Zoomer:relativeX".equals(key)) {
                        String _key = "scrollX";
                        sceneStateMap.put(_key, val);
                    } else if ("stState:Zoomer:relativeY".equals(key)) {
                        String _key = "scrollY";
                        sceneStateMap.put(_key, val);
                    }
                }

                // This put is what stores a newly created map; getOrCreateMap does not insert it.
                engineMap.put(sceneName, sceneStateMap);
            }
        }
        // With only the magazine scene, or no state rows at all, no STATE_ENGINE key is added;
        // with no rows the result is an empty map.
        if (!engineMap.isEmpty()) {
            engineStateMap.put("STATE_ENGINE", engineMap);
        }
        return engineStateMap;
    }

    /**
     * Returns the Map stored under key, or a new empty map when the key is absent or holds
     * something else; the new map is not put into map, so the caller must store it.
     */
    @Nonnull
    private Map<String, Object> getOrCreateMap(final Map<String, Object> map, final String key) {
        Object val = map.get(key);
        if (!(val instanceof Map)) {
            val = new HashMap<>();
        }
        return (Map<String, Object>) val;
    }

    /**
     * Creates a new msgpack serialized map from the engine state map.
     *
     * @param map The map to serialize
     * @return A msgpack serialized buffer of the given map
     * @throws IOException If something goes wrong during buffer creation
     */
    private byte[] packBundleMap(final Map<String, Object> map) throws IOException {
        // Writes each entry as a key string followed by its value, back to back with no
        // MessagePack map header, in HashMap iteration order. Top-level values may be String,
        // Integer (written with packLong) or Map; any other type is skipped along with its key.
        // The example above yields "STATE_CURRENT_PAGE", 3, "STATE_ENGINE", then an extension
        // holding the packed scene map.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final MessagePacker packer = msgPack.newPacker(out);

        for (final Entry<String, Object> entry : map.entrySet()) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if (value instanceof String) {
                packer.packString(key);
                packer.packString(String.valueOf(value));
            } else if (value instanceof Integer) {
                packer.packString(key);
                packer.packLong(((Integer) value).longValue());
            } else if (value instanceof Map) {
                packer.packString(key);
                final byte[] buffer = packNestedMap((Map) value);
                // A nested map becomes an extension value of type 66 whose payload is that map's
                // own packed bytes, so the nesting is marked by byte length rather than by a map
                // header.
                packer.packExtensionTypeHeader(((byte) 66), buffer.length);
                packer.writePayload(buffer);
            }
        }
        packer.flush();
        packer.close();
        return out.toByteArray();
    }

    /**
     * Creates a new msgpack serialized map from the nested zoomer state map.
     *
     * @param map The map to serialize
     * @return A msgpack serialized buffer of the given map
     * @throws IOException If something goes wrong during buffer creation
     */
    private byte[] packNestedMap(final Map<String, Object> map) throws IOException {
        // Same layout as packBundleMap, but with more value types: Integer and Long as integers,
        // Float, Double, String and Boolean, and Map recursively with the same type-66 wrapping,
        // so each scene map inside STATE_ENGINE nests one level deeper. Values of other types,
        // null included, are skipped with their keys.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final MessagePacker packer = msgPack.newPacker(out);

        for (final Entry<String, Object> entry : map.entrySet()) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if (value instanceof Integer) {
                packer.packString(key);
                packer.packLong(((Integer) value).longValue());
            } else if (value instanceof Long) {
                packer.packString(key);
                packer.packLong(((Long) value).longValue());
            } else if (value instanceof Float) {
                packer.packString(key);
                packer.packFloat(((Float) value).floatValue());
            } else if (value instanceof Double) {
                packer.packString(key);
                packer.packDouble(((Double) value).doubleValue());
            } else if (value instanceof String) {
                packer.packString(key);
                packer.packString((String) value);
            } else if (value instanceof Boolean) {
                packer.packString(key);
                packer.packBoolean(((Boolean) value).booleanValue());
            } else if (value instanceof Map) {
                packer.packString(key);
                final byte[] buffer = packNestedMap((Map) value);
                packer.packExtensionTypeHeader(((byte) 66), buffer.length);
                packer.writePayload(buffer);
            }
        }
        packer.flush();
        packer.close();
        final byte[] bytes = out.toByteArray();
        return bytes;
    }
}
