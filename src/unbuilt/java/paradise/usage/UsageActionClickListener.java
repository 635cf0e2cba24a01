package paradise.usage;

import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.billing.t0;
import paradise.patternview.PaletteViewState;
import paradise.results.SortChangeListener;
import paradise.trust.ArrayUtils2;
import paradise.w1.t;
import paradise.w1.v;
import paradise.w1.x;

/**
 * One click handler for both usage buttons; actionIndex 0 starts export, any other value opens
 * usage settings.
 */
public final class UsageActionClickListener implements View.OnClickListener {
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
                paradise.kg.i[] kPropertyArr = UsageFragment.delegatedProperties;
                PaletteViewState paletteViewState = (PaletteViewState) usageFragment.settingsViewModel.getValue();
                // Export is only offered in the pro version; otherwise a message is shown and
                // nothing else happens.
                if (!PaletteViewState.isPro()) {
                    ArrayUtils2.showMessage(R.string.only_in_pro, 4, 0);
                } else {
                    // The result listener is registered before the dialog is shown so its result
                    // is not missed.
                    usageFragment.j().e0("organized_export_settings", usageFragment.p(), new SortChangeListener(usageFragment, 27));
                    new ExportUsageDialog().b0(usageFragment.j(), "export_usage");
                }
                break;
            default:
                paradise.kg.i[] kPropertyArr2 = UsageFragment.delegatedProperties;
                x navController = t0.t(usageFragment);
                paradise.dg.k.g(navController, "navController");
                // Navigation runs only if the current destination has the action and its target is
                // in the graph, which avoids a crash on a repeated tap after navigating away.
                t destination = navController.b.f();
                if (destination != null) {
                    paradise.w1.f action = destination.d(R.id.action_paletteDialog_to_usageSettingsDialog);
                    if (action != null) {
                        int destinationId = action.a;
                        v navGraph = destination instanceof v ? (v) destination : destination.d_2;
                        // Navigate only when the action's target exists in the graph
                        if (destinationId != 0 && navGraph != null && navGraph.l(destinationId) != null) {
                            navController.b(R.id.action_paletteDialog_to_usageSettingsDialog, null);
                        }
                    }
                }
                break;
        }
    }
}
