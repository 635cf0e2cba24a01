/*
 * Holds the print organizers dialog's views, which the caller passes in already found: a tab bar
 * with two panels, a title field, the page list, option check boxes and radio buttons, two
 * settings buttons and two parameter texts. The constructor stores each argument in the field of
 * the same name and checks none.
 */
package paradise.binding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** View binding of R.layout.dialog_print_organizers. */
public final class PrintOrganizersBinding {
    public final LinearLayout root;
    public final AppCompatImageButton btnNeedleSettings, btnSettings;
    /**
     * Despite their names, the check fields are radio buttons and the switch fields below are
     * check boxes, so code that toggles them must use these types.
     */
    public final AppCompatRadioButton checkNeedleLandscape, checkNeedlePortrait, checkUseOrganizerList, checkUsePaletteList;
    public final AppCompatEditText editTitle;
    public final RecyclerView listPages;
    public final AppCompatCheckBox switchCustom, switchDubko, switchNeedle, switchPako30, switchPako50;
    public final TabLayout tabLayout;
    /**
     * tabResult and tabSettings are plain ConstraintLayout fields; nothing in this holder shows,
     * hides or switches between them.
     */
    public final ConstraintLayout tabResult, tabSettings;
    public final AppCompatTextView textNeedleParams, textParams;

    /**
     * There are nineteen arguments in field order, many sharing a type, so a swapped pair of radio
     * buttons or check boxes compiles and binds the wrong view.
     */
    public PrintOrganizersBinding(LinearLayout root, AppCompatImageButton btnNeedleSettings, AppCompatImageButton btnSettings, AppCompatRadioButton checkNeedleLandscape,
            AppCompatRadioButton checkNeedlePortrait, AppCompatRadioButton checkUseOrganizerList, AppCompatRadioButton checkUsePaletteList, AppCompatEditText editTitle,
            RecyclerView listPages, AppCompatCheckBox switchCustom, AppCompatCheckBox switchDubko, AppCompatCheckBox switchNeedle, AppCompatCheckBox switchPako30,
            AppCompatCheckBox switchPako50, TabLayout tabLayout, ConstraintLayout tabResult, ConstraintLayout tabSettings, AppCompatTextView textNeedleParams,
            AppCompatTextView textParams) {
        this.root = root;
        this.btnNeedleSettings = btnNeedleSettings;
        this.btnSettings = btnSettings;
        this.checkNeedleLandscape = checkNeedleLandscape;
        this.checkNeedlePortrait = checkNeedlePortrait;
        this.checkUseOrganizerList = checkUseOrganizerList;
        this.checkUsePaletteList = checkUsePaletteList;
        this.editTitle = editTitle;
        this.listPages = listPages;
        this.switchCustom = switchCustom;
        this.switchDubko = switchDubko;
        this.switchNeedle = switchNeedle;
        this.switchPako30 = switchPako30;
        this.switchPako50 = switchPako50;
        this.tabLayout = tabLayout;
        this.tabResult = tabResult;
        this.tabSettings = tabSettings;
        this.textNeedleParams = textNeedleParams;
        this.textParams = textParams;
    }
}
