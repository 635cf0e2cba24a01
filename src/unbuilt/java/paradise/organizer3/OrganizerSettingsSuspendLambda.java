package paradise.organizer3;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import paradise.binding.BrowserState;
import paradise.cg.Function2;
import paradise.dg.Intrinsics;
import paradise.listeners.DialogClickListener;
import paradise.of.ResultKt;
import paradise.of.Unit;
import paradise.patternview.PaletteViewState;
import paradise.pattern.PatternDocument;
import paradise.pg.BuildersKt;
import paradise.pg.CoroutineScope;
import paradise.q1.u0;
import paradise.sf.Continuation;
import paradise.sg.j0;
import paradise.sg.n;
import paradise.ui.FieldValidator;
import paradise.uf.SuspendLambda;
import paradise.views.ContextKeys;

/**
 * Index 1 runs in the view lifecycle scope and watches the palette document; index 0 wires the
 * views each time that document is emitted.
 */
public final class OrganizerSettingsSuspendLambda extends SuspendLambda implements Function2 {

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
        // The value received here is the coroutine argument: a document for index 0, a scope for
        // index 1.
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
                ResultKt.throwOnFailure(result);
                PatternDocument patternDocument = (PatternDocument) this.scope;
                // Nothing is wired until a document exists; a null emission is ignored.
                if (patternDocument != null) {
                    OrganizerSettingsDialog dialog = this.dialog;
                    BrowserState browserState = dialog.binding;
                    // Runs only while the view binding exists; a null binding fails here.
                    Intrinsics.checkNotNull(browserState);
                    ContextKeys.onCheckedChanged(browserState.thirdOptionCheckBox, new OrganizerSettingsLambda(dialog, 0));
                    ContextKeys.onCheckedChanged(browserState.firstOptionCheckBox, new OrganizerSettingsLambda(dialog, 9));
                    ContextKeys.onCheckedChanged(browserState.secondOptionCheckBox, new OrganizerSettingsLambda(dialog, 10));
                    ContextKeys.onCheckedChanged(browserState.fourthOptionCheckBox, new OrganizerSettingsLambda(dialog, 11));

                    AppCompatCheckBox checkBox = browserState.customOrganizerCheckBox;
                    ContextKeys.onCheckedChanged(checkBox, new OrganizerSettingsLambda(dialog, 12));
                    browserState.iconSetSpinner.setAdapter((EnumSpinnerAdapter) dialog.iconSetAdapter.getValue());
                    ContextKeys.onItemSelected(browserState.iconSetSpinner, new OrganizerSettingsLambda(dialog, 13));
                    browserState.backgroundSpinner.setAdapter((EnumSpinnerAdapter) dialog.colorSourceAdapter.getValue());
                    ContextKeys.onItemSelected(browserState.backgroundSpinner, new OrganizerSettingsLambda(dialog, 14));
                    browserState.colorModeSpinner.setAdapter((EnumSpinnerAdapter) dialog.colorModeAdapter.getValue());
                    ContextKeys.onItemSelected(browserState.colorModeSpinner, new OrganizerSettingsLambda(dialog, 1));
                    browserState.columnsSlider.setOnValueChangeListener(new OrganizerSettingsLambda(dialog, 2));
                    browserState.rowsSlider.setOnValueChangeListener(new OrganizerSettingsLambda(dialog, 3));
                    TextView widthField = browserState.widthField;
                    widthField.addTextChangedListener(new FieldValidator(widthField, new OrganizerSettingsLambda(dialog, 4), 0));
                    TextView heightField = browserState.heightField;
                    heightField.addTextChangedListener(new FieldValidator(heightField, new OrganizerSettingsLambda(dialog, 8), 0));
                    // Index 20 picks the apply action from the click listener's own table.
                    browserState.applyButton.setOnClickListener(new DialogClickListener(dialog, 20));
                    TextView titleView = browserState.titleView;
                    titleView.setText(dialog.getString(dialog.isNeedle() ? R.string.cell_parameters : R.string.custom_organizer));

                    // The custom organizer option is hidden when the dialog edits needle cells.
                    ContextKeys.setVisible(checkBox, !dialog.isNeedle());

                    CoroutineScope lifecycleScope = u0.e(dialog.getViewLifecycleOwner());
                    // Starts the next lifecycle-bound collector once the listeners are attached,
                    // so it never reaches views that are not wired yet.
                    BuildersKt.s(lifecycleScope, null, null, new OrganizerSettingsLifecycleLambda(dialog, null, 1), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                OrganizerSettingsDialog dialog = this.dialog;

                // Collects the document flow inside the given scope, so collection stops when the
                // view lifecycle ends.
                j0.l(new n(((PaletteViewState) dialog.paletteViewState.getValue()).document, new OrganizerSettingsSuspendLambda(dialog, null, 0)), coroutineScope);

                return Unit.INSTANCE;
            }
        }
    }
}
