/*
 * Runs the suggestions query for the typed text on the Filter's worker thread, then swaps the
 * resulting cursor into the adapter on the UI thread. performFiltering queries only while the
 * search view and its window are visible. It turns null text into an empty query and reports a
 * failing query as an empty result. publishResults installs the new cursor unless it is null or
 * already the current one.
 */
package paradise.u0;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import paradise.n.SearchSuggestionsAdapter;

public final class SuggestionsFilter extends Filter {
    public BaseCursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((SearchSuggestionsAdapter) this.adapter).convertToString((Cursor) obj);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SearchSuggestionsAdapter searchSuggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        View view = searchSuggestionsAdapter.searchView;
        String query = charSequence == null ? "" : charSequence.toString();
        Cursor cursor = null;
        // 0 is View.VISIBLE; a hidden view or window skips the query and yields count 0 with no
        // cursor.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = searchSuggestionsAdapter.getSuggestions(searchSuggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // Reads the count on this worker thread, so a lazily filled cursor does its
                    // work here rather than on the UI thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        BaseCursorAdapter cursorAdapter = this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Object obj = filterResults.values;
        // A null result keeps the old cursor on screen, and the cursor already installed is not
        // installed again.
        if (obj == null || obj == cursor) {
            return;
        }
        ((SearchSuggestionsAdapter) cursorAdapter).changeCursor((Cursor) obj);
    }
}
