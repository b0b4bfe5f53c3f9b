package com.hz.wzsdk.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database (wz_room.db). {@link #init} opens it once per process, off the main
 * thread, so later users find it ready.
 */
public class WzRoom extends SQLiteOpenHelper {

    private static final String DB_NAME = "wz_room.db";
    private static final int DB_VERSION = 1;

    /**
     * Volatile so the unlocked check in init never sees an instance published before its
     * constructor finished.
     */
    private static volatile WzRoom sInstance;

    private WzRoom(Context context) {
        // The application context, since the static instance outlives any activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (WzRoom.class) {
                if (sInstance == null) {
                    WzRoom room = new WzRoom(context);
                    // Opens the file here, once, so the instance is never published unopened.
                    room.getWritableDatabase();
                    sInstance = room;
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database keeps no table.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
