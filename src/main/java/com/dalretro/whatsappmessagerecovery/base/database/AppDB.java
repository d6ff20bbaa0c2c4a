/*
 * Owns the SQLite file with its one messages table and hands out the single MessageDao bound to
 * it; rows are read and written only through that DAO.
 */
package com.dalretro.whatsappmessagerecovery.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDB extends SQLiteOpenHelper {
    private static AppDB instance;
    private final Context context;
    /**
     * The DAO is built from this helper, so it uses whatever database the helper opens.
     */
    private final MessageDao messageDao = new MessageDao(this);

    private AppDB(Context context) {
        super(context, "messages.db", null, 1);
        this.context = context;
    }

    /** One instance per application, so per process. */
    public static synchronized AppDB getInstance(Context context) {
        // The contexts are compared by identity: a different application context replaces the
        // cached helper, and DAOs fetched earlier keep the old one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppDB(context.getApplicationContext());
        }
        return instance;
    }

    public MessageDao messageDao() {
        return messageDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, message TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
