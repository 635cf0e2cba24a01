/*
 * Watches the suggestions cursor's content. When it changes and the adapter has auto-requery on,
 * the observer requeries the adapter's open cursor and records in dataValid whether that
 * succeeded.
 */
package paradise.u0;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import paradise.n.SearchSuggestionsAdapter;

public final class CursorObserver extends ContentObserver {
    public final SearchSuggestionsAdapter adapter;

    public CursorObserver(SearchSuggestionsAdapter searchSuggestionsAdapter) {
        // Handler() binds to the constructing thread's Looper, so onChange runs on that thread,
        // which needs a Looper.
        super(new Handler());
        this.adapter = searchSuggestionsAdapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        // Returning true makes changes reported by this observer itself also reach onChange.
        return true;
    }

    @Override
    public final void onChange(boolean z) {
        SearchSuggestionsAdapter searchSuggestionsAdapter = this.adapter;
        if (searchSuggestionsAdapter.autoRequery) {
            Cursor cursor = searchSuggestionsAdapter.cursor;
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            // requery returns false on failure, which marks the adapter data invalid.
            searchSuggestionsAdapter.dataValid = searchSuggestionsAdapter.cursor.requery();
        }
    }
}
