/*
 * Opens the organizer settings dialog from PrintOrganizersDialog: actionIndex 0 opens it for the
 * needle sheet, and any other value for the general organizer. Both branches read the current
 * PrintOrganizersUiState from the view model and pack the same four bundle keys: settings, current
 * config, default config and needle flag. Both then navigate through one action. Navigation runs
 * only when the current destination knows that action and its target is in the graph; otherwise a
 * click does nothing.
 */
package paradise.printorganizer;

import android.os.Bundle;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import paradise.organizer.NeedleOrganizerSheet;
import paradise.organizer.OrganizerSheet;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.Orientation;

public final class PrintOrganizersClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 is treated specially.
     */
    public final int actionIndex;
    public final PrintOrganizersDialog dialog;

    public PrintOrganizersClickListener(PrintOrganizersDialog printOrganizersDialog0, int v) {
        this.actionIndex = v;
        this.dialog = printOrganizersDialog0;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.actionIndex) {
            case 0: {
                PrintOrganizersDialog dialog0 = this.dialog;
                // A snapshot taken at click time; later state changes do not reach the bundle
                // built from it.
                PrintOrganizersUiState uiState0 = (PrintOrganizersUiState)dialog0.getPrintViewModel().uiStateFlow.getValue();
                Orientation orientation0 = uiState0.needleSettings.orientation;
                Orientation portrait0 = Orientation.PORTRAIT;
                OrganizerGrid organizerConfig1;
                // Any orientation other than PORTRAIT uses the landscape config, so the current
                // config and the default constant below always belong to the same orientation.
                if(orientation0 == portrait0) {
                    organizerConfig1 = uiState0.needlePortConfig;
                }
                else {
                    organizerConfig1 = uiState0.needleLandConfig;
                }
                // The default handed to the settings dialog is a fixed sheet constant for the
                // chosen orientation, unlike the current config taken from the state.
                OrganizerGrid organizerConfig0 = orientation0 == portrait0 ? NeedleOrganizerSheet.PORTRAIT : NeedleOrganizerSheet.LANDSCAPE;
                NavController navController0 = NavHostFragment.findNavController(dialog0);
                Pair[] arr_pair = new Pair[4];
                OrganizerSettings organizerSettings1 = uiState0.needleSettings;
                // Fails fast, naming config, if the state holds no config for this orientation.
                Intrinsics.checkNotNullParameter(organizerConfig1, "config");
                arr_pair[0] = new Pair("arg_settings", organizerSettings1);
                arr_pair[1] = new Pair("arg_config", organizerConfig1);
                arr_pair[2] = new Pair("arg_default_config", organizerConfig0);
                Boolean z = Boolean.TRUE;
                arr_pair[3] = new Pair("arg_is_needle", z);
                Bundle bundle1 = BundleKt.bundleOf(arr_pair);
                Intrinsics.checkNotNullParameter(navController0, "navController");
                // The checks that follow keep navigate from throwing when the current destination
                // lacks the action, for example on a second tap after the dialog has already moved
                // to another destination.
                NavDestination navDestination0 = navController0.getCurrentDestination();
                if(navDestination0 != null) {
                    NavAction navAction0 = navDestination0.getAction(R.id.action_printLabelsDialog_to_organizerSettingsDialog);
                    if(navAction0 != null) {
                        int v = navAction0.getDestinationId();
                        NavGraph navGraph1;
                        // A graph destination looks up the target among its own nodes; any other
                        // destination uses its parent graph.
                        if(navDestination0 instanceof NavGraph) {
                            navGraph1 = (NavGraph)navDestination0;
                        }
                        else {
                            navGraph1 = navDestination0.getParent();
                        }
                        // navigate only when the action's target exists in the graph
                        if(v != 0 && navGraph1 != null && navGraph1.findNode(v) != null) {
                            navController0.navigate(R.id.action_printLabelsDialog_to_organizerSettingsDialog, bundle1);
                        }
                    }
                }
                return;
            }
            default: {
                Pair[] arr_pair = new Pair[4];
                PrintOrganizersDialog dialog0 = this.dialog;
                NavController navController0 = NavHostFragment.findNavController(dialog0);
                // The general branch takes settings and customConfig from the state, always offers
                // DEFAULT_GRID as the default, and sets the needle flag to false.
                OrganizerSettings organizerSettings1 = ((PrintOrganizersUiState)dialog0.getPrintViewModel().uiStateFlow.getValue()).settings;
                OrganizerGrid organizerConfig1 = ((PrintOrganizersUiState)dialog0.getPrintViewModel().uiStateFlow.getValue()).customConfig;
                Intrinsics.checkNotNullParameter(organizerConfig1, "config");
                arr_pair[0] = new Pair("arg_settings", organizerSettings1);
                arr_pair[1] = new Pair("arg_config", organizerConfig1);
                arr_pair[2] = new Pair("arg_default_config", OrganizerSheet.DEFAULT_GRID);
                Boolean z = Boolean.FALSE;
                arr_pair[3] = new Pair("arg_is_needle", z);
                Bundle bundle1 = BundleKt.bundleOf(arr_pair);
                Intrinsics.checkNotNullParameter(navController0, "navController");
                NavDestination navDestination0 = navController0.getCurrentDestination();
                if(navDestination0 != null) {
                    // Same guard as the needle branch, so a tap from an unexpected destination is
                    // ignored instead of crashing.
                    NavAction navAction0 = navDestination0.getAction(R.id.action_printLabelsDialog_to_organizerSettingsDialog);
                    if(navAction0 != null) {
                        int v = navAction0.getDestinationId();
                        NavGraph navGraph1;
                        if(navDestination0 instanceof NavGraph) {
                            navGraph1 = (NavGraph)navDestination0;
                        }
                        else {
                            navGraph1 = navDestination0.getParent();
                        }
                        if(v != 0 && navGraph1 != null && navGraph1.findNode(v) != null) {
                            navController0.navigate(R.id.action_printLabelsDialog_to_organizerSettingsDialog, bundle1);
                        }
                    }
                }
                return;
            }
        }
    }
}
