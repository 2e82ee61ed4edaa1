package com.dorvalor.plugin.a.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database. Its current version keeps no tables; the old ones are dropped on init.
 */
public class c extends SQLiteOpenHelper {
    private static c instance;

    private c(Context context) {
        super(context.getApplicationContext(), "dorvalor.db", null, 1);
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c(context);
        }
        return instance;
    }

    public SQLiteDatabase b() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
