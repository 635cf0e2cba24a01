/*
 * Dialog that lets the user pick export options for the usage table: quotes on or off, comma or
 * semicolon separator, and CSV or PDF output. createContentView inflates the layout and builds the
 * binding, setupViews fills the controls from saved preferences and wires the PDF toggle, and the
 * Save button writes the CSV choices back to preferences and posts an ExportUsageSettings under
 * the "organized_export_settings" request key before dismissing. releaseViews drops the binding,
 * so the Save handler and setupViews depend on running while the content view exists.
 */
package paradise.usage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.garrorel.crossstitch.R;

import paradise.binding.RadioGroupBinding;
import paradise.config2.AppPreferences;
import paradise.dialog.BaseDialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

public final class ExportUsageDialog extends BaseDialogFragment {
    /**
     * Set by createContentView and cleared by releaseViews; null outside that window.
     */
    public RadioGroupBinding binding;
    public final int dialogHeight;

    public ExportUsageDialog() {
        super(R.layout.dialog_export_usage);
        // getMaxWidth returns this fixed value of 300.
        this.dialogHeight = 300;
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
        // Save stores the CSV options and hands all three choices to the usage tab as a fragment result.
        builder.setPositiveButton(R.string.save, (dialog, which) -> {
            RadioGroupBinding binding = this.binding;
            // Throws if the binding has already been released.
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            SharedPreferences prefs = AppPreferences.prefs;
            CheckBox useQuotes = (CheckBox) binding.checkBox;
            prefs.edit().putBoolean("pref_csv_use_quotes", useQuotes.isChecked()).apply();
            RadioButton commaSeparator = (RadioButton) binding.root;
            prefs.edit().putBoolean("pref_csv_comma_separator", commaSeparator.isChecked()).apply();
            Bundle result = new Bundle();
            // Argument order is quotes, separator, PDF, matching the ExportUsageSettings
            // constructor. The PDF flag is not written to preferences, so only the two CSV options
            // persist between openings.
            result.putParcelable("result_settings", new ExportUsageSettings(useQuotes.isChecked(), commaSeparator.isChecked(), ((RadioButton) binding.radioTwo).isChecked()));
            // The request key must match the one UsageActionClickListener registers its listener
            // under before showing this dialog.
            getParentFragmentManager().setFragmentResult("organized_export_settings", result);
            dismiss();
        });
    }

    @Override
    public final void setupViews() {
        RadioGroupBinding radioGroupBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(radioGroupBinding);
        RadioGroupBinding radioGroupBinding2 = radioGroupBinding;
        CheckBox checkBox = (CheckBox) radioGroupBinding2.checkBox;
        // Both preferences default to true, so a first opening shows quotes on and the comma
        // separator selected.
        checkBox.setChecked(AppPreferences.getBoolean("pref_csv_use_quotes", true));
        ((RadioButton) radioGroupBinding2.root).setChecked(AppPreferences.getBoolean("pref_csv_comma_separator", true));
        ((RadioButton) radioGroupBinding2.radioOne).setChecked(!AppPreferences.getBoolean("pref_csv_comma_separator", true));
        RadioButton radioButton = (RadioButton) radioGroupBinding2.radioTwo;
        // The CSV options are disabled while PDF is chosen.
        radioButton.setOnCheckedChangeListener((button, checked) -> {
            checkBox.setEnabled(!checked);
            ((RadioButton) radioGroupBinding2.root).setEnabled(!checked);
            ((RadioButton) radioGroupBinding2.radioOne).setEnabled(!checked);
        });
    }

    @Override
    public final void releaseViews() {
        this.binding = null;
    }

    @Override
    public final View createContentView() {
        // i tracks the ID currently being looked up, so the exception below names the first
        // required child that is missing.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_export_usage, null, false);
        int i = R.id.cbUseComma;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.cbUseComma);
        if (radioButton != null) {
            i = R.id.cbUseQuotes;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cbUseQuotes);
            if (checkBox != null) {
                i = R.id.cbUseSemicolon;
                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.cbUseSemicolon);
                if (radioButton2 != null) {
                    i = R.id.checkExportToCsv;
                    // The CSV radio button is only checked for presence; it is not stored in the
                    // binding.
                    if (((RadioButton) ViewBindings.findChildViewById(inflate, R.id.checkExportToCsv)) != null) {
                        i = R.id.checkExportToPdf;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.checkExportToPdf);
                        if (radioButton3 != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            this.binding = new RadioGroupBinding(linearLayout, radioButton, checkBox, radioButton2, radioButton3);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final int getMaxWidth() {
        return this.dialogHeight;
    }

    @Override
    public final String getTitle() {
        String m = getString(R.string.export_settings);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(m, "getString(...)");
        return m;
    }
}
