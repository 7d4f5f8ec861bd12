/*
 * Schema migration step that adds a TEXT payload_encoding column to the events table.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventStoreSchema.Migration {

  @Override
  public final void upgrade(SQLiteDatabase db) {
    String ENCODING_COLUMN = "payload_encoding";
    String SQL_STATEMENT_ADD_ENCODING_COLUMN =
        "ALTER TABLE " + "events" + " ADD COLUMN " + ENCODING_COLUMN + " TEXT";
    // Existing rows get NULL in the new column; SQLite throws if the column already exists, so
    // this step runs at most once per database.
    db.execSQL(SQL_STATEMENT_ADD_ENCODING_COLUMN);
  }

}
