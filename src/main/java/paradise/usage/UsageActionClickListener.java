/*
 * Click handler shared by the usage screen's two buttons, with actionIndex choosing the action.
 * Index 0 opens the export dialog for users with pro access and otherwise shows the pro-only
 * message; any other index navigates to the usage settings dialog through the navigation graph.
 */
package paradise.usage;

import android.view.View;

import com.garrorel.crossstitch.R;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import paradise.patternview.PaletteViewState;
import paradise.results.UsageExportListener;
import paradise.ui.MessagesKt;

public final class UsageActionClickListener implements View.OnClickListener {
    /**
     * 0 selects export; every other value selects settings navigation.
     */
    public final int actionIndex;
    public final UsageFragment owner;

    public UsageActionClickListener(UsageFragment owner, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionIndex;
        UsageFragment usageFragment = this.owner;
        switch (i) {
            case 0:
                PaletteViewState paletteViewState = (PaletteViewState) usageFragment.settingsViewModel.getValue();
                if (!PaletteViewState.hasProAccess()) {
                    MessagesKt.showMessage(usageFragment.getString(R.string.only_in_pro), 4, 0);
                } else {
                    // The result listener is registered before the dialog is shown and is tied to
                    // the view lifecycle, so it is removed along with the fragment's view; it
                    // listens on the same request key the dialog's Save button posts to.
                    usageFragment.getParentFragmentManager().setFragmentResultListener("organized_export_settings", usageFragment.getViewLifecycleOwner(), new UsageExportListener(usageFragment, 27));
                    new ExportUsageDialog().show(usageFragment.getParentFragmentManager(), "export_usage");
                }
                break;
            default:
                NavController navController = NavHostFragment.findNavController(usageFragment);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "navController");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    // Null when the current destination defines no such action, in which case the
                    // click does nothing.
                    NavAction action = destination.getAction(R.id.action_paletteDialog_to_usageSettingsDialog);
                    if (action != null) {
                        int destinationId = action.getDestinationId();
                        // A graph destination is searched directly; for any other destination its
                        // parent graph is searched instead.
                        NavGraph navGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
                        // Navigate only when the action's target exists in the graph
                        if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId) != null) {
                            navController.navigate(R.id.action_paletteDialog_to_usageSettingsDialog, (android.os.Bundle) null);
                        }
                    }
                }
                break;
        }
    }
}
