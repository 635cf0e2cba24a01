/*
 * Looks up the pattern screen's tool panel controls in an inflated view tree and keeps typed
 * references to them. Each reference is found under the given root by its layout id and cast to
 * the widget type the controller uses. Callers then reach buttons, groups, the material view and
 * the stitch counter through these fields instead of repeated lookups. The object holds no other
 * state and does no work after construction.
 */
package paradise.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.MaterialView;
import com.garrorel.crossstitch.ui.common.views.StitchCounterView;

public final class PatternPanelViews {
    public final View root;
    public final View toolsPanel;
    public final AppCompatImageButton viewPanelButton;
    public final AppCompatImageButton settingsPanelButton;
    public final AppCompatImageButton drawStitchButton;
    public final AppCompatImageButton eraseStitchButton;
    public final AppCompatImageButton drawBackStitchButton;
    public final AppCompatImageButton eraseBackStitchButton;
    public final AppCompatImageButton drawParkingButton;
    public final AppCompatImageButton drawSelectionButton;
    public final AppCompatImageButton undoButton;
    public final AppCompatImageButton deselectMaterialButton;
    public final AppCompatImageButton collapseButton;
    public final AppCompatImageButton nextMaterialButton;
    public final AppCompatImageButton prevMaterialButton;
    public final AppCompatImageButton addToFavoritesButton;
    public final AppCompatImageView imageBackStitchView;
    public final ViewGroup panelButtons;
    public final ViewGroup backStitchButtons;
    public final ViewGroup selectionAndParkingButtons;
    public final ViewGroup skipMaterialButtons;
    public final MaterialView materialView;
    public final StitchCounterView stitchCounter;

    /**
     * All lookups happen here, so the root must already contain the panel layout. A missing id
     * leaves its field null, because findViewById returns null when nothing matches. A view of a
     * different type makes its cast throw ClassCastException during construction.
     */
    public PatternPanelViews(final View root) {
        this.root = root;

        // toolsPanel stays a plain View because the controller only swaps its background to match
        // the current work mode.
        final View findViewById = root.findViewById(R.id.toolsPanel);
        this.toolsPanel = findViewById;

        // The controller gives the buttons in this block click and long-click listeners when it
        // attaches. The draw parking, undo, next, previous and favorites buttons get click
        // listeners only.
        final View findViewById2 = root.findViewById(R.id.btnViewPanel);
        this.viewPanelButton = (AppCompatImageButton) findViewById2;

        final View findViewById3 = root.findViewById(R.id.btnSettingsPanel);
        this.settingsPanelButton = (AppCompatImageButton) findViewById3;

        final View findViewById4 = root.findViewById(R.id.btnDrawStitch);
        this.drawStitchButton = (AppCompatImageButton) findViewById4;

        final View findViewById5 = root.findViewById(R.id.btnEraseStitch);
        this.eraseStitchButton = (AppCompatImageButton) findViewById5;

        final View findViewById6 = root.findViewById(R.id.btnDrawBackStitch);
        this.drawBackStitchButton = (AppCompatImageButton) findViewById6;

        final View findViewById7 = root.findViewById(R.id.btnEraseBackStitch);
        this.eraseBackStitchButton = (AppCompatImageButton) findViewById7;

        final View findViewById8 = root.findViewById(R.id.btnDrawParking);
        this.drawParkingButton = (AppCompatImageButton) findViewById8;

        final View findViewById9 = root.findViewById(R.id.btnDrawSelection);
        this.drawSelectionButton = (AppCompatImageButton) findViewById9;

        final View findViewById10 = root.findViewById(R.id.btnUndo);
        this.undoButton = (AppCompatImageButton) findViewById10;

        final View findViewById11 = root.findViewById(R.id.btnDeselectMaterial);
        this.deselectMaterialButton = (AppCompatImageButton) findViewById11;

        final View findViewById12 = root.findViewById(R.id.btnCollapse);
        this.collapseButton = (AppCompatImageButton) findViewById12;

        final View findViewById13 = root.findViewById(R.id.btnNextMaterial);
        this.nextMaterialButton = (AppCompatImageButton) findViewById13;

        final View findViewById14 = root.findViewById(R.id.btnPrevMaterial);
        this.prevMaterialButton = (AppCompatImageButton) findViewById14;

        final View findViewById15 = root.findViewById(R.id.btnAddToFavorites);
        this.addToFavoritesButton = (AppCompatImageButton) findViewById15;

        // The controller shows the back-stitch image only while the draw style is BackStitch.
        final View findViewById16 = root.findViewById(R.id.imageBackStitchView);
        this.imageBackStitchView = (AppCompatImageView) findViewById16;

        // The groups below are shown or hidden as units. backStitchButtons follows the back-stitch
        // tools setting, and skipMaterialButtons is hidden in read-only mode as well as when its
        // setting is off.
        final View findViewById17 = root.findViewById(R.id.panelButtons);
        this.panelButtons = (ViewGroup) findViewById17;

        final View findViewById18 = root.findViewById(R.id.backStitchButtons);
        this.backStitchButtons = (ViewGroup) findViewById18;

        final View findViewById19 = root.findViewById(R.id.selectionAndParkingButtons);
        this.selectionAndParkingButtons = (ViewGroup) findViewById19;

        final View findViewById20 = root.findViewById(R.id.skipMaterialButtons);
        this.skipMaterialButtons = (ViewGroup) findViewById20;

        // The material view takes both clicks and long clicks. It is redrawn when its material's
        // value changes or the palette-number setting flips, and setDrawSelection tells it whether
        // a selection is active.
        final View findViewById21 = root.findViewById(R.id.materialView);
        this.materialView = (MaterialView) findViewById21;

        // updateStitchCounter sets the counter's two texts on every mode UI refresh.
        final View findViewById22 = root.findViewById(R.id.stitchCounter);
        this.stitchCounter = (StitchCounterView) findViewById22;
    }
}
