/*
 * Reacts to spinner selections on the import screen. Mode 0 chooses the dithering method and
 * writes it into the UI state with a compare-and-set retry. Any other mode looks up the chosen
 * palette in the current state and hands it to updatePalette.
 */
package paradise.imageimport;

import android.view.View;
import android.widget.AdapterView;

import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import paradise.color.DitherKernels;
import paradise.color.DitheringMethod;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ImageImportSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ImageImportFragment fragment;
    public final int mode;

    public ImageImportSpinnerListener(ImageImportFragment imageImportFragment, int mode) {
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        int mode = this.mode;
        ImageImportFragment imageImportFragment = this.fragment;
        // Throws if the parent is null, before any mode runs.
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        switch (mode) {
            case 0:
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                DitheringMethod ditheringMethod = null;
                ImageImportViewModel viewModel = imageImportFragment.getViewModel();
                // Position 0 means no dithering and leaves the method null; later positions shift
                // down by one into KERNELS, so position 3 selects KERNELS.get(2).
                if (i != 0) {
                    ditheringMethod = (DitheringMethod) DitherKernels.KERNELS.get(i - 1);
                }
                MutableStateFlow mutableStateFlow = viewModel.stateFlow;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ImageImportUiState.copy$default((ImageImportUiState) value, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, ditheringMethod, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -32769, 3)));
                return;
            default:
                KProperty[] kPropertyArr2 = ImageImportFragment.delegatedProperties;
                // The position indexes the palettes array of the state current at selection time,
                // so the spinner entries must follow that array's order; a position past its end
                // throws ArrayIndexOutOfBoundsException.
                imageImportFragment.getViewModel().updatePalette(imageImportFragment.getViewModel().getStateHolder().getValue().palettes[i]);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // An empty selection changes nothing; in every mode only the null check runs.
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
        }
    }
}
