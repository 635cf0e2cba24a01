/*
 * Holds the organizer settings dialog's views, each found once under the inflated root: five
 * option check boxes, three spinners, two SwitcherButton views for columns and rows, width and
 * height text fields, a title and an apply view. The dialog code reads and sets these fields
 * instead of calling findViewById itself.
 */
package paradise.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

/** View binding of R.layout.dialog_organizer_settings. */
public final class OrganizerSettingsBinding {
    public final LinearLayout root;
    public final TextView titleView;
    public final AppCompatCheckBox firstOptionCheckBox, secondOptionCheckBox, thirdOptionCheckBox, fourthOptionCheckBox, customOrganizerCheckBox;
    public final Spinner iconSetSpinner, backgroundSpinner, colorModeSpinner;
    public final SwitcherButton columnsSlider, rowsSlider;
    public final TextView widthField, heightField;
    public final View applyButton;

    public OrganizerSettingsBinding(View view) {
        // The passed view must itself be the LinearLayout root; any other type throws
        // ClassCastException before a single child is looked up.
        root = (LinearLayout) view;
        // Each lookup gives null if its id is missing under view, and none of the lookups is
        // checked.
        titleView = view.findViewById(R.id.titleView);
        firstOptionCheckBox = view.findViewById(R.id.firstOptionCheckBox);
        secondOptionCheckBox = view.findViewById(R.id.secondOptionCheckBox);
        thirdOptionCheckBox = view.findViewById(R.id.thirdOptionCheckBox);
        fourthOptionCheckBox = view.findViewById(R.id.fourthOptionCheckBox);
        customOrganizerCheckBox = view.findViewById(R.id.customOrganizerCheckBox);
        iconSetSpinner = view.findViewById(R.id.iconSetSpinner);
        backgroundSpinner = view.findViewById(R.id.backgroundSpinner);
        colorModeSpinner = view.findViewById(R.id.colorModeSpinner);
        columnsSlider = view.findViewById(R.id.columnsSlider);
        rowsSlider = view.findViewById(R.id.rowsSlider);
        widthField = view.findViewById(R.id.widthField);
        heightField = view.findViewById(R.id.heightField);
        applyButton = view.findViewById(R.id.applyButton);
    }
}
