package unnamed;

import android.content.Context;

public class SearchHistoryCleaner {

    // Opens the search history database
    public static void openSearchHistory(Context context) {
        // If the shared database is already open, this call does nothing.
        DatabaseManager.openDatabase(context, "search_history");
    }
}
