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
import paradise.dialogs.DialogClickHandler;
import paradise.dispatch2.CheckChangeListener;
import paradise.favorites.LambdaCallbacks;
import paradise.r9.a2;

/**
 * Dialog that lets the user choose PDF or CSV export and the CSV quoting and separator options.
 */
public final class ExportUsageDialog extends BaseDialogFragment {
    public RadioGroupBinding binding;
    public final int dialogHeight;

    public ExportUsageDialog() {
        super(R.layout.dialog_export_usage);
        // Despite the name, this value is what getMaxWidth returns.
        this.dialogHeight = 300;
    }

    @Override
    public final void configureBuilder(paradise.a4.x builder) {
        builder.q(R.string.save, new DialogClickHandler(this, 7));
    }

    @Override
    public final void setupViews() {
        // Binding exists only between createContentView and releaseViews; this call must come
        // after inflation.
        RadioGroupBinding radioGroupBinding = this.binding;
        paradise.dg.k.d(radioGroupBinding);
        RadioGroupBinding radioGroupBinding2 = radioGroupBinding;
        CheckBox checkBox = (CheckBox) radioGroupBinding2.checkBox;
        AppPreferences.INSTANCE.getClass();
        // Both preferences default to true, so a first run shows quotes on and comma selected.
        checkBox.setChecked(AppPreferences.getBoolean("pref_csv_use_quotes", true));
        ((RadioButton) radioGroupBinding2.root).setChecked(AppPreferences.getBoolean("pref_csv_comma_separator", true));
        ((RadioButton) radioGroupBinding2.radioOne).setChecked(!AppPreferences.getBoolean("pref_csv_comma_separator", true));
        RadioButton radioButton = (RadioButton) radioGroupBinding2.radioTwo;
        LambdaCallbacks lambdaCallbacks = new LambdaCallbacks(radioGroupBinding2, 9);
        radioButton.setOnCheckedChangeListener(new CheckChangeListener(lambdaCallbacks, 1));
    }

    @Override
    public final void releaseViews() {
        // Dropping the binding lets the dialog's views be collected; setupViews must not run after
        // this.
        this.binding = null;
    }

    @Override
    public final View createContentView() {
        // Each required view is looked up in turn and i tracks the current id, so the thrown
        // message names the first one missing.
        View inflate = LayoutInflater.from(h()).inflate(R.layout.dialog_export_usage, null, false);
        int i = R.id.cbUseComma;
        RadioButton radioButton = (RadioButton) a2.z(inflate, R.id.cbUseComma);
        if (radioButton != null) {
            i = R.id.cbUseQuotes;
            CheckBox checkBox = (CheckBox) a2.z(inflate, R.id.cbUseQuotes);
            if (checkBox != null) {
                i = R.id.cbUseSemicolon;
                RadioButton radioButton2 = (RadioButton) a2.z(inflate, R.id.cbUseSemicolon);
                if (radioButton2 != null) {
                    i = R.id.checkExportToCsv;
                    // The CSV button is checked for presence but not kept in the binding.
                    if (((RadioButton) a2.z(inflate, R.id.checkExportToCsv)) != null) {
                        i = R.id.checkExportToPdf;
                        RadioButton radioButton3 = (RadioButton) a2.z(inflate, R.id.checkExportToPdf);
                        if (radioButton3 != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            this.binding = new RadioGroupBinding(linearLayout, radioButton, checkBox, radioButton2, radioButton3);
                            paradise.dg.k.f(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final int getMaxWidth() {
        return this.dialogHeight;
    }

    @Override
    public final String getTitle() {
        String m = m(R.string.export_settings);
        paradise.dg.k.f(m, "getString(...)");
        return m;
    }
}
