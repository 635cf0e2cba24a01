/*
 * Turns four checkbox toggles into updates of the import view model's UI state. On each change it
 * reads the current ImageImportUiState from the shared stateFlow and builds a copy with the new
 * checked value at one argument position. It publishes that copy with compareAndSet and retries
 * until no other writer has slipped in between.
 */
package paradise.imageimport;

import android.widget.CompoundButton;

import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ImageImportCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageImportFragment fragment;
    public final int mode;

    public ImageImportCheckListener(ImageImportFragment imageImportFragment, int mode) {
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int mode = this.mode;
        ImageImportFragment imageImportFragment = this.fragment;
        // Mode picks the copy$default argument that receives the checked value: mode 0 the 15th,
        // mode 1 the 14th, mode 2 the 10th, and every other mode the 9th.
        switch (mode) {
            case 0:
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                // Throws if the button is null; the button is otherwise unused.
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MutableStateFlow mutableStateFlow = imageImportFragment.getViewModel().stateFlow;
                Object value;
                // If another update replaced the state after getValue, compareAndSet fails and the
                // copy is rebuilt from the newer value, so neither change is lost.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ImageImportUiState.copy$default((ImageImportUiState) value, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, z, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -16385, 3)));
                return;
            case 1:
                KProperty[] kPropertyArr2 = ImageImportFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MutableStateFlow mutableStateFlow2 = imageImportFragment.getViewModel().stateFlow;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, ImageImportUiState.copy$default((ImageImportUiState) value2, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, z, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -8193, 3)));
                return;
            case 2:
                KProperty[] kPropertyArr3 = ImageImportFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MutableStateFlow mutableStateFlow3 = imageImportFragment.getViewModel().stateFlow;
                Object value3;
                do {
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(value3, ImageImportUiState.copy$default((ImageImportUiState) value3, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, z, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -513, 3)));
                return;
            default:
                KProperty[] kPropertyArr4 = ImageImportFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MutableStateFlow mutableStateFlow4 = imageImportFragment.getViewModel().stateFlow;
                Object value4;
                do {
                    value4 = mutableStateFlow4.getValue();
                } while (!mutableStateFlow4.compareAndSet(value4, ImageImportUiState.copy$default((ImageImportUiState) value4, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, z, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -257, 3)));
                return;
        }
    }
}
