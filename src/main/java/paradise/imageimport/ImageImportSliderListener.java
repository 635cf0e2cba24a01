/*
 * Maps slider value changes to view model settings. The mode fixed at construction picks the
 * setting and how the raw integer position is scaled. Modes 0 to 4 call view model setters; modes
 * 5, 6 and the default write the UI state directly with the compare-and-set retry used elsewhere
 * in this package.
 */
package paradise.imageimport;

import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.controls.ValueChangedListener;

public final class ImageImportSliderListener implements ValueChangedListener {
    public final ImageImportFragment fragment;
    public final int mode;

    public ImageImportSliderListener(ImageImportFragment imageImportFragment, int mode) {
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public void onValueChanged(int i) {
        int mode = this.mode;
        ImageImportFragment imageImportFragment = this.fragment;
        switch (mode) {
            case 0:
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                // Tenths: position 25 gives whites 2.5.
                imageImportFragment.getViewModel().setWhites(((float) i) / 10.0f);
                return;
            case 1:
                KProperty[] kPropertyArr2 = ImageImportFragment.delegatedProperties;
                // Passed unscaled: position 12 passes 12.
                imageImportFragment.getViewModel().setMaxColors(i);
                return;
            case 2:
                KProperty[] kPropertyArr3 = ImageImportFragment.delegatedProperties;
                // Hundredths: position 50 gives brightness 0.5.
                imageImportFragment.getViewModel().setBrightness(((float) i) / 100.0f);
                return;
            case 3:
                KProperty[] kPropertyArr4 = ImageImportFragment.delegatedProperties;
                // Hundredths, as for brightness: position 120 gives 1.2.
                imageImportFragment.getViewModel().setSaturation(((float) i) / 100.0f);
                return;
            case 4:
                KProperty[] kPropertyArr5 = ImageImportFragment.delegatedProperties;
                // Tenths, the same scale ImportControlClickListener uses for shadows: position 7
                // gives 0.7.
                imageImportFragment.getViewModel().setShadows(((float) i) / 10.0f);
                return;
            case 5:
                KProperty[] kPropertyArr6 = ImageImportFragment.delegatedProperties;
                ImageImportViewModel viewModel = imageImportFragment.getViewModel();
                // Hundredths again, so 35 becomes 0.35. Mask -65537 clears only bit 16, so f
                // replaces the 17th field and nothing else.
                float f = ((float) i) / 100.0f;
                MutableStateFlow mutableStateFlow = viewModel.stateFlow;
                Object value;
                // Retries until compareAndSet succeeds against the value just read, so a
                // concurrent update is kept rather than overwritten.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ImageImportUiState.copy$default((ImageImportUiState) value, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -65537, 3)));
                return;
            case 6:
                KProperty[] kPropertyArr7 = ImageImportFragment.delegatedProperties;
                // The raw position goes into the 19th field, because mask -262145 clears only bit
                // 18 (262144).
                MutableStateFlow mutableStateFlow2 = imageImportFragment.getViewModel().stateFlow;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, ImageImportUiState.copy$default((ImageImportUiState) value2, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, i, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -262145, 3)));
                return;
            default:
                KProperty[] kPropertyArr8 = ImageImportFragment.delegatedProperties;
                // The raw position goes into the 18th field, because mask -131073 clears only bit
                // 17 (131072).
                MutableStateFlow mutableStateFlow3 = imageImportFragment.getViewModel().stateFlow;
                Object value3;
                do {
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(value3, ImageImportUiState.copy$default((ImageImportUiState) value3, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, i, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -131073, 3)));
                return;
        }
    }
}
