/*
 * Adds a search action to a fragment's options menu and keeps the current text in query, posting a
 * TextEvent on the default EventBus each time it changes. onCreate enables the options menu.
 * onCreateOptionsMenu inflates browser_menu, takes the SearchView from the action_search item and
 * attaches the text, close and clear-button listeners. canProceed lets the host clear an active
 * search.
 */
package paradise.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.garrorel.crossstitch.R;

import base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import paradise.adapters.SearchTextListener;
import paradise.events.TextEvent;
import paradise.listeners.SearchCloseListener;
import paradise.sorting.SortChangeListener;

public abstract class SearchFragment extends BaseFragment {
    public String query;
    public SearchView searchView;

    /**
     * Returns true after emptying and collapsing the search when the query is non-empty, and false
     * otherwise. It uses searchView directly, so it assumes the menu has been created whenever the
     * query is non-empty.
     */
    public final boolean canProceed() {
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery("", false);
            searchView.onActionViewCollapsed();
            return true;
        }
        return false;
    }

    public SearchFragment(int layoutId) {
        super(layoutId);
    }

    public final void setQuery(String query) {
        // Null-safe comparison: an unchanged query posts nothing, so repeated identical text sends
        // one event.
        if (!Intrinsics.areEqual(this.query, query)) {
            this.query = query;
            EventBus.getDefault().post(new TextEvent(query));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.browser_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchTextListener(this));
            searchView.setOnCloseListener(new SortChangeListener(this, 12));

            // Restores a query kept from before the menu was rebuilt: it expands the view, fills
            // it in without submitting and then drops focus.
            if (!TextUtils.isEmpty(query)) {
                searchView.setIconified(false);
                searchView.setQuery(query, false);
                searchView.clearFocus();
            }

            final String title = getString(R.string.search_hint);
            searchView.setQueryHint(title);
            searchView.findViewById(R.id.search_close_btn)
                    .setOnClickListener(new SearchCloseListener(this, 4));

            ImageView icon = searchView.findViewById(R.id.search_button);
            icon.setImageResource(R.drawable.ic_baseline_search_24);
        }
    }
}
