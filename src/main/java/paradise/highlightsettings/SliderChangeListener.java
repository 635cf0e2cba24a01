/*
 * Adapts a slider callback to a view model setter chosen by fieldId, returning Unit as a Kotlin
 * Function1.
 */
package paradise.highlightsettings;

import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SliderChangeListener implements Function1 {
    public final int fieldId;
    public final HighlightSettingsDialog dialog;

    public SliderChangeListener(HighlightSettingsDialog highlightSettingsDialog, int fieldId) {
        this.fieldId = fieldId;
        this.dialog = highlightSettingsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 need a boxed Integer and set the symbols and finish transparency; any other
        // id needs a Float for the outline width. A mismatched type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        switch (this.fieldId) {
            case 0:
                int intValue = (Integer) obj;
                this.dialog.getViewModel().setBackstitchSymbolsTransparency(intValue);
                break;
            case 1:
                int intValue2 = (Integer) obj;
                this.dialog.getViewModel().setBackstitchFinishTransparency(intValue2);
                break;
            default:
                float floatValue = (Float) obj;
                this.dialog.getViewModel().setSymbolsOutlineWidth(floatValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
