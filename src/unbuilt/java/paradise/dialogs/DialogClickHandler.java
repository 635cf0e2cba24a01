/*
 * Routes a dialog button click to one of several actions chosen by a kind fixed at construction,
 * with target holding the object that action works on. Each case casts target to the type it
 * expects, so a creator that pairs a kind with the wrong target gets a ClassCastException only
 * when the click happens. The actions include reading an edit field and calling a callback,
 * starting or finishing activities, saving preferences and settings, handing result bundles to a
 * fragment manager, and starting an image import.
 */
package paradise.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.canhub.cropper.CropImageActivity;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportActivity;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;
import com.garrorel.crossstitch.ui.settings.PrefsFragment;

import paradise.dispatch.w;
import paradise.billing2.BaseBillingActivity;
import paradise.binding.ItemContainerBinding;
import paradise.binding.RadioGroupBinding;
import paradise.colorsreplace.ColorsReplaceViewModel;
import paradise.colorsreplace.ImageImportCoroutine;
import paradise.config2.AppPreferences;
import paradise.config2.UsageSettings;
import paradise.d4.l;
import paradise.dg.j;
import paradise.events.ClearSignal;
import paradise.kg.i;
import paradise.ln.d;
import paradise.m1.b0;
import paradise.m1.s0;
import paradise.m1.z;
import paradise.mg.m;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.organizer3.OrganizerSettingsUiState;
import paradise.pg.c0;
import paradise.audio.PrefIntDelegate;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.n0;
import paradise.usage.ExportSettings;
import paradise.usage.ExportUsageDialog;
import paradise.usage2.UsageSettingUiState;
import paradise.usage2.UsageSettingsPresenter;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick to whatever type the kind requires.
     */
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 1, so a click calls invoke on the given action with no arguments.
     */
    public DialogClickHandler(paradise.cg.a action) {
        this.kind = 1;
        this.target = (j) action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kinds 0 to 10 each have their own case; every other value, negative ones included, falls
        // through to the default.
        switch (this.kind) {
            case 0: {
                // Note dialog: the trimmed text is always passed on.
                EditTextDialog dialog = (EditTextDialog) this.target;
                // Cases 0 and 6 share the same dialog state: the binding is checked non-null and
                // its EditText text is read at click time. Case 0 always invokes the callback,
                // while case 6 invokes it only when the m.I0 check on the text is false.
                ItemContainerBinding binding = (ItemContainerBinding) dialog.binding;
                paradise.dg.k.d(binding);
                String text = m.e1(((EditText) binding.contentView).getText().toString()).toString();
                dialog.callback.invoke(m.e1(text).toString());
                dialog.X(false, false);
                return;
            }
            case 1:
                ((paradise.cg.a) (j) this.target).invoke();
                return;
            case 2: {
                w onSourcePicked = (w) this.target;
                int unused = CropImageActivity.p;
                // which is the clicked item's position: 0 selects CAMERA and any other value
                // selects GALLERY.
                onSourcePicked.invoke(which == 0 ? l.CAMERA : l.GALLERY);
                return;
            }
            case 3: {
                BaseBillingActivity activity = (PDFImportActivity) this.target;
                i[] properties = PDFImportActivity.delegatedProperties;
                activity.showPurchases();
                return;
            }
            case 4: {
                z fragment = (PDFImportFragment) this.target;
                i[] properties = PDFImportFragment.delegatedProperties;
                fragment.P().finish();
                return;
            }
            case 5: {
                z fragment = (PrefsFragment) this.target;
                Intent intent = new Intent(fragment.R(), PatternBrowserActivity.class);
                b0 host = fragment.w_2;
                // w_2 is null when the fragment is not attached, and the exception names the
                // fragment so the failing one can be found.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                host.c.startActivity(intent, null);
                // The browser is started before finishAffinity, so the new activity survives while
                // this one and those beneath it in its affinity are finished.
                fragment.P().finishAffinity();
                return;
            }
            case 6: {
                // Name dialog: a blank name is ignored.
                EditTextDialog dialog = (EditTextDialog) this.target;
                ItemContainerBinding binding = (ItemContainerBinding) dialog.binding;
                paradise.dg.k.d(binding);
                String text = m.e1(((EditText) binding.contentView).getText().toString()).toString();
                if (!m.I0(text)) {
                    dialog.callback.invoke(text);
                }
                dialog.X(false, false);
                return;
            }
            case 7: {
                paradise.of.i[] results = new paradise.of.i[1];
                ExportUsageDialog dialog = (ExportUsageDialog) this.target;
                RadioGroupBinding binding = dialog.binding;
                paradise.dg.k.d(binding);
                SharedPreferences prefs = AppPreferences.prefs;
                SharedPreferences.Editor editor = prefs.edit();
                CompoundButton useQuotes = (CheckBox) binding.useQuotesCheckBox;
                // Each preference is written through its own editor and apply(), which updates the
                // in-memory values at once and the file later.
                editor.putBoolean("pref_csv_use_quotes", useQuotes.isChecked());
                editor.apply();
                SharedPreferences.Editor separatorEditor = prefs.edit();
                CompoundButton commaSeparator = (RadioButton) binding.commaSeparatorRadio;
                separatorEditor.putBoolean("pref_csv_comma_separator", commaSeparator.isChecked());
                separatorEditor.apply();
                s0 fragmentManager = dialog.j();
                // The export settings reuse the two values just saved and add the mode radio
                // state, which is not written to preferences.
                ExportSettings settings = new ExportSettings(useQuotes.isChecked(), commaSeparator.isChecked(), ((RadioButton) binding.modeRadio).isChecked());
                results[0] = new paradise.of.i("result_settings", settings);
                // The one-pair bundle under 'result_settings' goes to the fragment manager's d0
                // with 'organized_export_settings' as its key.
                fragmentManager.d0(paradise.a.a.d(results), "organized_export_settings");
                dialog.X(false, false);
                return;
            }
            case 8:
                ((paradise.cg.l) this.target).invoke(which);
                return;
            case 9: {
                paradise.of.i[] results = new paradise.of.i[3];
                OrganizerSettingsDialog dialog = (OrganizerSettingsDialog) this.target;
                // Settings and config come from two separate reads of the view model's current
                // state value.
                OrganizerSettings settings = ((OrganizerSettingsUiState) dialog.getViewModel().state.b.d0()).settings;
                OrganizerGrid config = ((OrganizerSettingsUiState) dialog.getViewModel().state.b.d0()).config;
                results[0] = new paradise.of.i("result_settings", settings);
                results[1] = new paradise.of.i("result_config", config);
                Boolean isNeedle = dialog.isNeedle();
                results[2] = new paradise.of.i("result_is_needle", isNeedle);
                Bundle bundle = paradise.a.a.d(results);
                // Three pairs go out under 'organized_edit_settings'. Unlike kind 7, this case
                // does not call X on the dialog afterwards.
                dialog.j().d0(bundle, "organized_edit_settings");
                return;
            }
            case 10: {
                UsageSettingsPresenter presenter = ((UsageSettingsDialog) this.target).getViewModel();
                // The edited settings are first stored on the pattern, and then each value is also
                // stored as a global default.
                presenter.pattern.info.usageSettings = presenter.usageSettings;
                UsageSettings usageSettings = UsageSettings.INSTANCE;
                int[] fabricCounts = presenter.fabricCounts;
                f0 state = presenter.state;
                // Indexes in the UI state pick values from the presenter's option arrays. For
                // example, fabricCountIndex 2 selects fabricCounts[2], and an index past the end
                // throws ArrayIndexOutOfBoundsException.
                int fabricCount = fabricCounts[((UsageSettingUiState) state.b.d0()).fabricCountIndex];
                PrefIntDelegate fabricCountPref = UsageSettings.fabricCount;
                i[] properties = UsageSettings.delegatedProperties;
                // Each setter takes its own delegated-property slot: 0 palette name, 1 fabric
                // count, 2 strand count, 3 waste, 4 extra length, 5 half stitches, 6 skein length,
                // 7 backstitches, 8 French knots. The pairings must follow the order of that
                // array.
                fabricCountPref.setValue(usageSettings, properties[1], fabricCount);
                int[] strandCounts = presenter.strandCounts;
                n0 stateFlow = state.b;
                int strandCount = strandCounts[((UsageSettingUiState) stateFlow.d0()).strandCountIndex];
                UsageSettings.strandCount.setValue(usageSettings, properties[2], strandCount);
                Integer skeinLength = presenter.skeinLengths[((UsageSettingUiState) stateFlow.d0()).skeinLengthIndex];
                UsageSettings.skeinLength.setValue(usageSettings, properties[6], skeinLength);
                int wastePercent = presenter.wastePercent;
                UsageSettings.wastePercent.setValue(usageSettings, properties[3], wastePercent);
                int extraLength = presenter.extraLength;
                UsageSettings.extraLength.setValue(usageSettings, properties[4], extraLength);
                boolean countHalfStitches = ((UsageSettingUiState) stateFlow.d0()).countHalfStitches;
                UsageSettings.countHalfStitches.setValue(usageSettings, properties[5], countHalfStitches);
                boolean countBackstitches = ((UsageSettingUiState) stateFlow.d0()).countBackstitches;
                UsageSettings.countBackstitches.setValue(usageSettings, properties[7], countBackstitches);
                boolean countFrenchKnots = ((UsageSettingUiState) stateFlow.d0()).countFrenchKnots;
                UsageSettings.countFrenchKnots.setValue(usageSettings, properties[8], countFrenchKnots);
                String paletteName = presenter.paletteInfo.name;
                UsageSettings.paletteName.setString(usageSettings, properties[0], paletteName);
                // A ClearSignal is handed on only after every value above has been stored.
                d.b().e(new ClearSignal());
                return;
            }
            // The default catches kind 11 and every other unmatched value, so each of them casts
            // its target to ColorsReplaceDialog.
            default: {
                ColorsReplaceViewModel viewModel = ((ColorsReplaceDialog) this.target).getViewModel();
                c0.s(u0.g(viewModel), null, null, new ImageImportCoroutine(viewModel, null, 1), 3);
                return;
            }
        }
    }
}
