/*
 * Coroutine bodies for the settings dialog, picked by index. Index 1 runs in a scope and starts
 * collecting the palette view state's file flow, handling each emitted document with a fresh index
 * 0 instance. Index 0, given a non-null document, attaches adapters and listeners from
 * OrganizerSettingsLambda to the bound views, sets the title and custom checkbox visibility, then
 * calls collectUiState. Neither body suspends, so invoke runs it to the end and returns Unit.
 */
package paradise.organizer3;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import paradise.binding.OrganizerSettingsBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import paradise.pattern.PatternDocument;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import android.text.Editable;
import android.view.View;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OrganizerSettingsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the argument given to create: a PatternDocument for index 0, a CoroutineScope for
     * index 1.
     */
    public Object scope;
    public final int index;
    public final OrganizerSettingsDialog dialog;

    public OrganizerSettingsSuspendLambda(OrganizerSettingsDialog dialog, Continuation completion, int index) {
        super(2, completion);

        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call returns a new instance carrying the argument, so one element's value is not
        // shared with the next; indices other than 0 become 1.
        switch (index) {
            case 0: {
                OrganizerSettingsSuspendLambda lambda = new OrganizerSettingsSuspendLambda(dialog, completion, 0);
                lambda.scope = value;

                return lambda;
            }
            default: {
                OrganizerSettingsSuspendLambda lambda = new OrganizerSettingsSuspendLambda(dialog, completion, 1);
                lambda.scope = value;

                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (index) {
            case 0: {
                OrganizerSettingsSuspendLambda lambda = (OrganizerSettingsSuspendLambda) create((PatternDocument) value, (Continuation) continuation);

                Unit unit = Unit.INSTANCE;
                // The body runs synchronously on the new instance; its result is discarded and
                // Unit returned, which holds because neither body ever suspends.
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                OrganizerSettingsSuspendLambda lambda = (OrganizerSettingsSuspendLambda) create((CoroutineScope) value, (Continuation) continuation);

                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {

        switch (index) {
            case 0: {
                // Rethrows a failure passed in as result before any work is done.
                ResultKt.throwOnFailure(result);
                PatternDocument patternDocument = (PatternDocument) this.scope;
                // A null document skips all setup; the views stay unwired until a non-null one
                // arrives.
                if (patternDocument != null) {
                    OrganizerSettingsDialog dialog = this.dialog;
                    OrganizerSettingsBinding binding = dialog.binding;
                    // Throws if the dialog has no binding at this point.
                    Intrinsics.checkNotNull(binding);
                    onChecked(binding.thirdOptionCheckBox, new OrganizerSettingsLambda(dialog, 0));
                    onChecked(binding.firstOptionCheckBox, new OrganizerSettingsLambda(dialog, 9));
                    onChecked(binding.secondOptionCheckBox, new OrganizerSettingsLambda(dialog, 10));
                    onChecked(binding.fourthOptionCheckBox, new OrganizerSettingsLambda(dialog, 11));
                    AppCompatCheckBox checkBox = binding.customOrganizerCheckBox;
                    onChecked(checkBox, new OrganizerSettingsLambda(dialog, 12));
                    // Each spinner gets its adapter before its selection listener, and that
                    // listener's index resolves positions through the same adapter, e.g. 13
                    // through iconSetAdapter.
                    binding.iconSetSpinner.setAdapter(dialog.iconSetAdapter.getValue());
                    onItemSelected(binding.iconSetSpinner, new OrganizerSettingsLambda(dialog, 13));
                    binding.backgroundSpinner.setAdapter(dialog.colorSourceAdapter.getValue());
                    onItemSelected(binding.backgroundSpinner, new OrganizerSettingsLambda(dialog, 14));
                    binding.colorModeSpinner.setAdapter(dialog.colorModeAdapter.getValue());
                    onItemSelected(binding.colorModeSpinner, new OrganizerSettingsLambda(dialog, 1));
                    binding.columnsSlider.setOnValueChangeListener(new OrganizerSettingsLambda(dialog, 2));
                    binding.rowsSlider.setOnValueChangeListener(new OrganizerSettingsLambda(dialog, 3));
                    // Width and height edits reach branches 4 and 8 only when the text parses as a
                    // float.
                    onNumber(binding.widthField, new OrganizerSettingsLambda(dialog, 4));
                    onNumber(binding.heightField, new OrganizerSettingsLambda(dialog, 8));
                    binding.applyButton.setOnClickListener(v -> dialog.restoreDefaultConfig());
                    TextView titleView = binding.titleView;
                    // A needle dialog is titled with the cell_parameters string and hides the
                    // custom organizer checkbox entirely; otherwise the custom_organizer title
                    // shows and the checkbox is visible.
                    titleView.setText(dialog.getString(dialog.isNeedle() ? R.string.cell_parameters : R.string.custom_organizer));
                    checkBox.setVisibility(!dialog.isNeedle() ? View.VISIBLE : View.GONE);
                    dialog.collectUiState();
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                OrganizerSettingsDialog dialog = this.dialog;

                // launchIn ties collection to the given scope, so it stops when that scope is
                // cancelled; the index 0 instance passed to onEach has no completion and serves
                // only as the template that create copies for each element.
                FlowKt.launchIn(FlowKt.onEach(dialog.paletteViewState.getValue().fileStateFlow, new OrganizerSettingsSuspendLambda(dialog, null, 0)), coroutineScope);

                return Unit.INSTANCE;
            }
        }
    }

    private static void onChecked(CompoundButton button, Function1 action) {
        // Forwards the new checked state as a boxed Boolean, which the Lambda branches unbox.
        button.setOnCheckedChangeListener((view, checked) -> action.invoke(checked));
    }

    private static void onItemSelected(Spinner spinner, Function1 action) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed on; the view and row id are dropped, and clearing
                // the selection does nothing.
                action.invoke(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Passes the field's number on each edit; text that is no number is left for the user to fix. */
    private static void onNumber(TextView field, Function1 action) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or partial input such as "" or "-" throws NumberFormatException, which is
                // swallowed, so the last accepted value stays in the state; "12.5" passes 12.5f.
                try {
                    action.invoke(Float.parseFloat(editable.toString()));
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }
}
