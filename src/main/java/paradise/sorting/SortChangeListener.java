/*
 * Resets the search fragment's query to empty when its search view closes; the kind passed in is
 * only stored.
 */
package paradise.sorting;

import androidx.appcompat.widget.SearchView;

import paradise.dialog.SearchFragment;

/** The search view's close listener: closing the search clears the query. */
public final class SortChangeListener implements SearchView.OnCloseListener {
    public final SearchFragment fragment;
    public final int kind;

    public SortChangeListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onClose() {
        fragment.setQuery("");
        // Returning false leaves the search view's own close behaviour in place after the query is
        // reset.
        return false;
    }
}
