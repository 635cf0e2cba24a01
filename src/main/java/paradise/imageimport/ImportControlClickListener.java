/*
 * Handles the step buttons and the size button of the import controls. Each step mode reads a
 * slider's current position, moves it one notch, rescales it and calls the matching view model
 * setter. The set-size mode parses both number inputs and, when a cropped image exists, launches
 * an OffsetTransitionLambda with the two numbers in the view model's scope. Sliders and inputs are
 * read on every click, so they must be bound before a click arrives.
 */
package paradise.imageimport;

import android.view.View;
import android.widget.EditText;

import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import paradise.binding.ImportControls;

/**
 * Click handler for the import controls; each mode steps one slider by a single notch and writes
 * the scaled value into the view model (scale: shadows, percent: saturation, ratio: brightness,
 * count: the number of colours, factor: whites). Mode 7 applies the typed target size.
 */
public final class ImportControlClickListener implements View.OnClickListener {
    public final ImageImportFragment fragment;
    /**
     * Controls whose sliders and inputs are read at click time; the field is fixed at
     * construction.
     */
    public final ImportControls importControls;
    /**
     * Selects the action in onClick; values outside 0 to 9 fall to the default branch, which steps
     * shadows down.
     */
    public final int mode;

    /**
     * This constructor always uses mode 7, the set-size button, which reads both number
     * inputs.
     */
    public ImportControlClickListener(ImportControls importControls2, ImageImportFragment imageImportFragment) {
        this.mode = 7;
        this.importControls = importControls2;
        this.fragment = imageImportFragment;
    }

    /**
     * Step modes pair as down/up: 1/2 saturation, 3/4 brightness, 5/6 colour count and 8/9 whites.
     * Shadows go up in mode 0 and down in any mode from 10 on.
     */
    public ImportControlClickListener(ImageImportFragment imageImportFragment, ImportControls importControls2, int mode) {
        this.mode = mode;
        this.fragment = imageImportFragment;
        this.importControls = importControls2;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ImportControls importControls2 = this.importControls;
        ImageImportFragment imageImportFragment = this.fragment;
        switch (mode) {
            case 0:
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                // Tenths, like the slider listener: a scale position of 12 becomes 13 and then
                // shadows 1.3.
                imageImportFragment.getViewModel().setShadows(((float) (importControls2.scaleSlider.getPosition() + 1)) / 10.0f);
                return;
            case 1:
                KProperty[] kPropertyArr2 = ImageImportFragment.delegatedProperties;
                // Hundredths: a percent position of 100 becomes 99 and saturation 0.99.
                imageImportFragment.getViewModel().setSaturation(((float) (importControls2.percentSlider.getPosition() - 1)) / 100.0f);
                return;
            case 2:
                KProperty[] kPropertyArr3 = ImageImportFragment.delegatedProperties;
                imageImportFragment.getViewModel().setSaturation(((float) (importControls2.percentSlider.getPosition() + 1)) / 100.0f);
                return;
            case 3:
                KProperty[] kPropertyArr4 = ImageImportFragment.delegatedProperties;
                // Same hundredths scale for brightness: position 50 gives 0.49 here and 0.51 in
                // mode 4.
                imageImportFragment.getViewModel().setBrightness(((float) (importControls2.ratioSlider.getPosition() - 1)) / 100.0f);
                return;
            case 4:
                KProperty[] kPropertyArr5 = ImageImportFragment.delegatedProperties;
                imageImportFragment.getViewModel().setBrightness(((float) (importControls2.ratioSlider.getPosition() + 1)) / 100.0f);
                return;
            case 5:
                KProperty[] kPropertyArr6 = ImageImportFragment.delegatedProperties;
                // Unscaled count; this listener does no clamping, so a position of 0 passes -1 to
                // setMaxColors.
                imageImportFragment.getViewModel().setMaxColors(importControls2.countSlider.getPosition() - 1);
                return;
            case 6:
                KProperty[] kPropertyArr7 = ImageImportFragment.delegatedProperties;
                imageImportFragment.getViewModel().setMaxColors(importControls2.countSlider.getPosition() + 1);
                return;
            case 7:
                KProperty[] kPropertyArr8 = ImageImportFragment.delegatedProperties;
                EditText editText = importControls2.firstNumberInput;
                EditText editText2 = importControls2.secondNumberInput;
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Both inputs must be non-empty. Text that is not a whole number or that overflows
                // int is ignored and the click does nothing.
                if (text.length() > 0) {
                    CharSequence text2 = editText2.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                    if (text2.length() > 0) {
                        ImageImportViewModel viewModel = imageImportFragment.getViewModel();
                        int parseInt;
                        int parseInt2;
                        try {
                            // The text is read again rather than reusing text and text2. parseInt
                            // accepts a leading minus sign, so "-5" passes through as a negative
                            // number.
                            parseInt = Integer.parseInt(editText.getText().toString());
                            parseInt2 = Integer.parseInt(editText2.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Without a cropped image the parsed numbers are dropped and nothing is
                        // launched.
                        if (((ImageImportUiState) viewModel.getStateHolder().getValue()).croppedImage != null) {
                            OffsetTransitionLambda offset = new OffsetTransitionLambda(viewModel, parseInt, parseInt2);
                            // The job is scheduled at once with the default start in
                            // viewModelScope, so it is cancelled when the view model is cleared,
                            // not when the fragment's view goes away.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    (scope, continuation) -> offset.invoke((CoroutineScope) scope, (Continuation) continuation));
                        }
                    }
                }
                return;
            case 8:
                KProperty[] kPropertyArr9 = ImageImportFragment.delegatedProperties;
                // Tenths: a factor position of 25 becomes 24 and whites 2.4.
                imageImportFragment.getViewModel().setWhites(((float) (importControls2.factorSlider.getPosition() - 1)) / 10.0f);
                return;
            case 9:
                KProperty[] kPropertyArr10 = ImageImportFragment.delegatedProperties;
                imageImportFragment.getViewModel().setWhites(((float) (importControls2.factorSlider.getPosition() + 1)) / 10.0f);
                return;
            default:
                KProperty[] kPropertyArr11 = ImageImportFragment.delegatedProperties;
                // Shadows step down: position 12 becomes 11 and then 1.1.
                imageImportFragment.getViewModel().setShadows(((float) (importControls2.scaleSlider.getPosition() - 1)) / 10.0f);
                return;
        }
    }
}
