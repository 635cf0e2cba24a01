/*
 * Shows enum constants in a spinner by turning each into a label through the given function and
 * keeping the constants alongside, so a selected position can be mapped back to its constant.
 */
package paradise.organizer3;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garrorel.crossstitch.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EnumSpinnerAdapter extends ArrayAdapter {
    public final Enum[] values;

    public final Function1 labelProvider;

    public EnumSpinnerAdapter(Context context, Enum[] values, Function1 labelProvider) {
        super(context, R.layout.spinner_item, createLabels(values, labelProvider));

        this.values = values;
        this.labelProvider = labelProvider;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    // Labels have to exist before the super constructor runs.
    private static ArrayList createLabels(Enum[] enums, Function1 labelProvider) {
        Intrinsics.checkNotNullParameter(enums, "values");
        // Labels are added in the order of the array, so label i always belongs to values[i]; a
        // spinner position therefore indexes values directly.
        ArrayList labels = new ArrayList(enums.length);
        for (Enum value : enums) {
            labels.add(labelProvider.invoke(value));
        }
        return labels;
    }
}
