package com.helper.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;

/**
 * A SQLiteOpenHelper whose work runs through callDBFunction, one transaction per call.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs the callable inside a transaction on the writable database; a callable that throws
     * rolls its writes back.
     */
    public void callDBFunction(Callable<Void> callable) {
        // getWritableDatabase may create or upgrade the database, so this call can block.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            callable.call();
            // Reached only if the callable returns. Then endTransaction commits, otherwise it
            // rolls back. Exceptions are printed, not rethrown, so the caller cannot tell.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
