/*
 * Clears and collapses the fragment's search view, then sets the fragment's own query to empty.
 * Passing false to setQuery changes the text without submitting it.
 */
package paradise.listeners;

import android.view.View;

import paradise.dialog.SearchFragment;

/** The search view's close button: empties the text (which clears the query) and collapses the view. */
public final class SearchCloseListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int kind;

    public SearchCloseListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.searchView.setQuery("", false);
        fragment.searchView.onActionViewCollapsed();
        fragment.setQuery("");
    }
}
