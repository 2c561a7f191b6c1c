/*
 * Defines the search history table and static helpers that add, list and delete its rows through
 * DatabaseManager's shared database, which must already be open. Each row holds a date, search
 * term, integer service id and language tag, and each of those columns has its own index.
 * getEntries returns every row, newest first, as SearchHistoryEntry objects.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SearchHistoryDatabase extends SQLiteOpenHelper {

    public SearchHistoryDatabase(Context context, String dbName) {
        // Schema version 1. onUpgrade does nothing, so raising this number would leave existing
        // tables untouched.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_history (his_id INTEGER PRIMARY KEY AUTOINCREMENT, his_date LONG NOT NULL, his_term TEXT NOT NULL, his_service INTEGER NOT NULL, his_lang TEXT NOT NULL);");
        db.execSQL("CREATE INDEX date_index ON search_history (his_date)");
        db.execSQL("CREATE INDEX term_index ON search_history (his_term)");
        db.execSQL("CREATE INDEX service_index ON search_history (his_service)");
        db.execSQL("CREATE INDEX lang_index ON search_history (his_lang)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public static boolean insertEntry(SearchHistoryEntry entry) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("his_date", entry.date);
        values.put("his_term", entry.term);
        values.put("his_service", entry.service);
        values.put("his_lang", entry.language);
        long id = DatabaseManager.insertRow("search_history", values);
        if (id != -1) {
            // The entry gets its new row id only on success; on failure it keeps its previous id.
            entry.id = id;
            result = true;
        }
        return result;
    }

    public static ArrayList getEntries() {
        ArrayList list = new ArrayList();
        Cursor cursor = DatabaseManager.rawQuery("SELECT * FROM search_history ORDER BY his_date DESC", null);
        // A null cursor means no database is open, and an empty list is returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column positions follow the CREATE TABLE order (id, date, term, service, lang),
                // which SELECT * relies on.
                long id = cursor.getLong(0);

                long date = cursor.getLong(1);
                String term = cursor.getString(2);
                int service = cursor.getInt(3);
                String language = cursor.getString(4);
                SearchHistoryEntry entry = new SearchHistoryEntry(id, date, term, service, language);
                list.add(entry);
            }
            cursor.close();
        }
        return list;
    }

    public static void clearEntries() {
        DatabaseManager.deleteRows("search_history", "", null);
    }

    public static void deleteEntry(long id) {
        DatabaseManager.deleteRows("search_history", "his_id = ?", new String[]{String.valueOf(id)});
    }
}
