/*
 * Gathers the widgets of one colour palette screen into public final fields, so other code reaches
 * each view through one object instead of looking it up again. The constructor is the only way to
 * fill them. It stores each argument as passed, with no checks, so a null argument stays null in
 * its field. Nothing here reads or changes the views.
 */
package paradise.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import paradise.markers.Marker;

public final class ColorPaletteBinding implements Marker {
    /**
     * Five toolbar image buttons, kept as AppCompatImageButton so callers can use its full API
     * without a cast.
     */
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton undoButton;
    public final AppCompatImageButton redoButton;
    public final AppCompatImageButton zoomInButton;
    public final AppCompatImageButton zoomOutButton;
    /**
     * Five colour swatches in fixed slots one to five. There is no array to loop over, so callers
     * reach each one by field name.
     */
    public final ColorPanelView colorPanelOne;
    public final ColorPanelView colorPanelTwo;
    public final ColorPanelView colorPanelThree;
    public final ColorPanelView colorPanelFour;
    public final ColorPanelView colorPanelFive;
    /**
     * Seven switcher buttons, likewise in named slots one to seven.
     */
    public final SwitcherButton switcherOne;
    public final SwitcherButton switcherTwo;
    public final SwitcherButton switcherThree;
    public final SwitcherButton switcherFour;
    public final SwitcherButton switcherFive;
    public final SwitcherButton switcherSix;
    public final SwitcherButton switcherSeven;

    /**
     * Arguments are matched by position only. Many neighbours share a type, so swapping two of
     * them still compiles and binds the wrong view.
     */
    public ColorPaletteBinding(ScrollView scrollView, AppCompatImageButton backButton, AppCompatImageButton undoButton, AppCompatImageButton redoButton, AppCompatImageButton zoomInButton,
                                AppCompatImageButton zoomOutButton, ColorPanelView colorPanelOne, ColorPanelView colorPanelTwo, ColorPanelView colorPanelThree, ColorPanelView colorPanelFour,
                                ColorPanelView colorPanelFive, SwitcherButton switcherOne, SwitcherButton switcherTwo, SwitcherButton switcherThree, SwitcherButton switcherFour,
                                SwitcherButton switcherFive, SwitcherButton switcherSix, SwitcherButton switcherSeven) {
        this.backButton = backButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.colorPanelOne = colorPanelOne;
        this.colorPanelTwo = colorPanelTwo;
        this.colorPanelThree = colorPanelThree;
        this.colorPanelFour = colorPanelFour;
        this.colorPanelFive = colorPanelFive;
        this.switcherOne = switcherOne;
        this.switcherTwo = switcherTwo;
        this.switcherThree = switcherThree;
        this.switcherFour = switcherFour;
        this.switcherFive = switcherFive;
        this.switcherSix = switcherSix;
        this.switcherSeven = switcherSeven;
    }

}
