/*
 * Holds one process-wide SQLite database for search history and wraps insert, raw query and delete
 * on it. openDatabase must succeed before insertRow or deleteRows run, because both use the field
 * directly. rawQuery returns null while no database has been set.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class DatabaseManager {

    private static SQLiteDatabase database;

    public static boolean openDatabase(Context context, String dbName) {
        boolean result = false;

        // Opens only when no database is open yet, so a second call while it is open returns false
        // even though the database can be used.
        if (database == null || !database.isOpen()) {
            SearchHistoryDatabase helper = new SearchHistoryDatabase(context, dbName);
            try {
                database = helper.getWritableDatabase();
                result = true;
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static long insertRow(String table, ContentValues values) {
        // -1 is the same failure value that SQLiteDatabase.insert returns, so callers test for one
        // value.
        long result = -1;
        if (values != null) {
            try {
                result = database.insert(table, null, values);
            }
            catch (IllegalStateException e) {
            }
            catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Cursor rawQuery(String query, String[] args) {
        Cursor cursor = null;
        if (database != null) {
            cursor = database.rawQuery(query, args);
        }
        return cursor;
    }

    public static int deleteRows(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }
}
