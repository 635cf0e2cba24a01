/*
 * Sends every search-view text change and submission to SearchFragment.setQuery, so the query
 * follows the typing.
 */
package paradise.adapters;

import androidx.appcompat.widget.SearchView;

import paradise.dialog.SearchFragment;

/** The search view's text listener: each change of the text becomes the fragment's query. */
public final class SearchTextListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchTextListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.setQuery(query);
        // Returning false lets SearchView still run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.setQuery(newText);
        // Returning true tells SearchView the change is handled, so it shows no suggestions.
        return true;
    }
}
