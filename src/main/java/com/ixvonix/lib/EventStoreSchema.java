package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

/**
 * The schema of an event store (its {@code events} table) and the steps that bring an older
 * database to the current schema.
 */
public final class EventStoreSchema {
    private EventStoreSchema() {
    }

    /** One schema step, run once on the store's database when it is upgraded past that step. */
    public interface Migration {
        void upgrade(SQLiteDatabase db);
    }
}
