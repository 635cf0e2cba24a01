/*
 * Finds the rulers setup dialog's views once under its LinearLayout root: four side buttons, two
 * check boxes, a background colour panel, a SwitcherButton for text size with two restore buttons,
 * and three unit radio buttons. The dialog code works through these final fields.
 */
package paradise.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.jaredrummler.android.colorpicker.ColorPanelView;

/** View binding of R.layout.dialog_setup_rulers. */
public final class RulersSettingsBinding {
    public final LinearLayout root;
    public final View btnTop, btnLeft, btnBottom, btnRight;
    public final CheckBox chkDrawBackground, chkAppbarRulers;
    public final ColorPanelView cpBackground;
    public final View btnRestoreBackground, btnRestoreTextSize;
    public final SwitcherButton settinsTextSize;
    public final RadioButton rbMm, rbSantimeters, rbFiveSantimeters;

    public RulersSettingsBinding(View view) {
        // view must be the LinearLayout root itself or the cast throws ClassCastException; each
        // lookup after it returns null for a missing id, and none is checked.
        root = (LinearLayout) view;
        btnTop = view.findViewById(R.id.btnTop);
        btnLeft = view.findViewById(R.id.btnLeft);
        btnBottom = view.findViewById(R.id.btnBottom);
        btnRight = view.findViewById(R.id.btnRight);
        chkDrawBackground = view.findViewById(R.id.chkDrawBackground);
        chkAppbarRulers = view.findViewById(R.id.chkAppbarRulers);
        cpBackground = view.findViewById(R.id.cpBackground);
        btnRestoreBackground = view.findViewById(R.id.btnRestoreBackground);
        settinsTextSize = view.findViewById(R.id.settinsTextSize);
        btnRestoreTextSize = view.findViewById(R.id.btnRestoreTextSize);
        rbMm = view.findViewById(R.id.rbMm);
        rbSantimeters = view.findViewById(R.id.rbSantimeters);
        rbFiveSantimeters = view.findViewById(R.id.rbFiveSantimeters);
    }
}
