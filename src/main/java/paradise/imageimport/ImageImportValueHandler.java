/*
 * Callback that receives a value from the import screen, chosen by mode. Mode 0 parses text of the
 * form "A:B" into two integers and passes the pair to the UI state copy. Any other mode takes a
 * Material and returns after null checks, with no other effect.
 */
package paradise.imageimport;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageImportValueHandler implements Function1 {
    public final ImageImportFragment fragment;
    public final int mode;

    public ImageImportValueHandler(ImageImportFragment imageImportFragment, int mode) {
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        int i2;
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ImageImportFragment imageImportFragment = this.fragment;
        switch (mode) {
            case 0:
                String str = (String) obj;
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(str, "it");
                ImageImportViewModel viewModel = imageImportFragment.getViewModel();
                // Text without a colon yields 0 and 0.
                if (StringsKt.contains(str, ":", false)) {
                    try {
                        // Splits at the first colon and trims each side, so " 16 : 9 " gives 16
                        // and 9. "1:2:3" leaves "2:3" after the colon, which fails to parse and
                        // falls back to 0 and 0.
                        i = Integer.parseInt(StringsKt.trim(StringsKt.substringBefore(str, ":", str)).toString());
                        i2 = Integer.parseInt(StringsKt.trim(StringsKt.substringAfter(str, ":", str)).toString());
                    } catch (Exception e) {
                        i = 0;
                        i2 = 0;
                    }
                } else {
                    i = 0;
                    i2 = 0;
                }
                MutableStateFlow mutableStateFlow = viewModel.stateFlow;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ImageImportUiState.copy$default((ImageImportUiState) value, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, i, i2, -1, 0)));
                return unit;
            default:
                Material material = (Material) obj;
                KProperty[] kPropertyArr2 = ImageImportFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(material, "material");
                // Only a null check on the fragment; nothing is read from the material.
                imageImportFragment.getClass();
                return unit;
        }
    }
}
