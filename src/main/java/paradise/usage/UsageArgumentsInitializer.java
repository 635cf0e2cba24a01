/*
 * Deferred builder for two objects the usage fragment creates lazily: index 0 returns the factory
 * for the usage view model, reading the "arg_selection_enabled" argument, and any other index
 * returns the list adapter configured from pro access and the pro-only hint text.
 */
package paradise.usage;

import com.garrorel.crossstitch.R;

import paradise.patternview.PaletteViewState;

public final class UsageArgumentsInitializer implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final UsageFragment owner;

    public UsageArgumentsInitializer(UsageFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        UsageFragment usageFragment = this.owner;
        switch (i) {
            case 0:
                // requireArguments throws if the fragment was created without arguments; a missing
                // key reads as false.
                return new UsageSettingsViewModelFactory(usageFragment.requireArguments().getBoolean("arg_selection_enabled"));
            default:
                PaletteViewState paletteViewState = (PaletteViewState) usageFragment.settingsViewModel.getValue();
                boolean proEnabled = PaletteViewState.hasProAccess();
                String string = usageFragment.requireContext().getString(R.string.only_in_pro);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return new UsageListAdapter(proEnabled, string);
        }
    }
}
