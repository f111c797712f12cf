/*
 * Selects every publication that has a property row named channel with value true.
 * getChannelPublications maps each row with PublicationRowMapper and runs the query on the read
 * scheduler.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func1;

final class ChannelPublicationsQuery implements Func1<SQLiteDatabase, Cursor> {

    /**
     * There is only one instance of this class.
     */
    private static final ChannelPublicationsQuery INSTANCE = new ChannelPublicationsQuery();

    private ChannelPublicationsQuery() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // The inner join yields one row per matching property, so a publication with two such
        // property rows appears twice. Unlike queryPublications, there is no ORDER BY.
        return database.rawQuery(
                "SELECT p.*" + '\n' +
                        "FROM publications AS p" +
                        " INNER JOIN properties AS prop" +
                        " ON p.id = prop.publication_id" + '\n' +
                        "WHERE prop.name = 'channel'" +
                        " AND prop.value = 'true'", null);
    }

}
