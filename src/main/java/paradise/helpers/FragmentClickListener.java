/*
 * Handles a click by navigating from the browser to the sync settings dialog through the
 * fragment's NavController. The stored fragment is cast to MainFragment on every click, so any
 * other object fails with ClassCastException when clicked, not when constructed.
 */
package paradise.helpers;

import android.view.View;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;

/**
 * Kind 1 of the R8-merged ClickListener (kept in src/unbuilt with the library kinds it was merged
 * with): the browser root's action button opens the sync settings dialog.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public FragmentClickListener(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = (MainFragment) this.fragment;
        NavController navController2 = NavHostFragment.findNavController(mainFragment);
        NavDestination e5 = navController2.getCurrentDestination();
        if (e5 != null) {
            NavAction action3 = e5.getAction(R.id.action_pattern_browser_to_sync_settings_dialog);
            if (action3 != null) {
                int actionId = action3.getDestinationId();
                // A destination that is itself a graph is searched directly; otherwise its parent
                // graph is searched, and a destination with no parent leaves graph null.
                NavGraph graph = (e5 instanceof NavGraph) ? (NavGraph) e5 : e5.getParent();
                // navigate is called only when the current destination has the action, its
                // id is not 0, and the graph resolves that id. Any other click is ignored
                // instead of failing.
                if (actionId != 0) {
                    if (graph != null) {
                        if (graph.findNode(actionId) != null) {
                            // navigate receives the action id, so it resolves the same action from
                            // the current destination that the checks above found.
                            navController2.navigate(R.id.action_pattern_browser_to_sync_settings_dialog, null);
                        }
                    }
                }
            }
        }
    }
}
