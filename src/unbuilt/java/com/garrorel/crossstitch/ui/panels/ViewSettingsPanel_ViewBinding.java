/*
 * Connects the buttons of a ViewSettingsPanel layout to the panel. The constructor looks up each
 * button by resource id inside the source view, stores it on the panel (all but the last four,
 * which have no panel field) and in a field here, then attaches a listener object that calls the
 * matching panel method. The highlight-completed button also gets a long-press listener. unbind
 * undoes this in a fixed order: it clears target first, nulls the panel's button fields, then uses
 * this object's own references to detach every listener. It can succeed once per instance; a
 * second call throws.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

/**
 * Implements butterknife's Unbinder, whose single unbind method releases everything the
 * constructor set up.
 */
public class ViewSettingsPanel_ViewBinding implements Unbinder {

    /**
     * The panel being bound; set by the constructor and cleared by unbind, whose null check relies
     * on it to reject a second call.
     */
    public ViewSettingsPanel target;

    /**
     * This object's own reference to each bound button, kept apart from the panel's fields so
     * unbind can still reach every view to detach its listener after the panel's fields are
     * nulled, and because the last four buttons have no panel field at all.
     */
    public View viewAsStitchesButton;
    public View viewAsSchemeButton;
    public View viewAsBackStitchButton;
    public View viewCompletedButton;
    public View viewSymbolsButton;
    public View viewCountersXButton;
    public View viewCountersYButton;

    public View gridAllButton;
    public View gridCenterButton;
    public View gridCrossButton;
    public View rulersButton;

    public View selectionContrastButton;
    public View selectionLightButton;
    public View selectionDarkButton;
    public View highlightCompletedButton;
    public View selectionAlternativeButton;

    public View viewFullStitchButton;
    public View viewHalfStitchButton;
    public View viewBackStitchButton;
    public View viewPetiteStitchButton;
    public View viewQuarterStitchButton;
    public View viewFrenchKnotButton;
    public View viewBeadButton;
    public View viewSpecialStitchButton;
    public View viewThreeQuarterPetiteStitchButton;
    public View viewThreeQuarterStitchButton;

    /**
     * These four are bound only to a click handler; the panel has no field for them, so this
     * object holds the only reference the binding keeps.
     */
    public View rulerSettingsButton;
    public View zoomActualButton;
    public View zoomFitScreenButton;
    public View closePanelButton;

    /**
     * Each lookup passes findRequiredView the source view, a string naming the field and methods
     * tied to that id, and the id itself. Every listener receives target, so the views keep the
     * panel reachable until unbind removes them.
     */
    public ViewSettingsPanel_ViewBinding(ViewSettingsPanel target, View source) {
        this.target = target;

        // One local reused for each lookup; every block follows the same steps: find, store on the
        // panel, store here, attach the listener.
        View view;
        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewAsStitches' and method 'btnViewAsStitches'", R.id.btnViewAsStitches);
        target.btnViewAsStitches = view;
        // Kept here as well as on the panel; unbind relies on this copy to remove the listener
        // once the panel's field is already null.
        viewAsStitchesButton = view;
        view.setOnClickListener(new ViewAsStitchesClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewAsScheme' and method 'btnViewAsScheme'", R.id.btnViewAsScheme);
        target.btnViewAsScheme = view;
        viewAsSchemeButton = view;
        view.setOnClickListener(new ViewAsSchemeClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewAsBackStitch' and method 'btnViewAsBackStitch'", R.id.btnViewAsBackStitch);
        target.btnViewAsBackStitch = view;
        viewAsBackStitchButton = view;
        view.setOnClickListener(new ViewAsBackStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewCompleted' and method 'btnViewCompleted'", R.id.btnViewCompleted);
        target.btnViewCompleted = view;
        viewCompletedButton = view;
        view.setOnClickListener(new ViewCompletedClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewSymbols' and method 'btnViewSymbols'", R.id.btnViewSymbols);
        target.btnViewSymbols = view;
        viewSymbolsButton = view;
        view.setOnClickListener(new ViewSymbolsClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewCountersX' and method 'btnViewCountersX'", R.id.btnViewCountersX);
        target.btnViewCountersX = view;
        viewCountersXButton = view;
        view.setOnClickListener(new ViewCountersXClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewCountersY' and method 'btnViewCountersY'", R.id.btnViewCountersY);
        target.btnViewCountersY = view;
        viewCountersYButton = view;
        view.setOnClickListener(new ViewCountersYClickListener(target));

        // Grid and ruler buttons follow; like the view buttons above, each of their listeners
        // passes the tapped view to its panel method.
        view = ViewBindingUtils.findRequiredView(source, "field 'btnGridAll' and method 'btnGridAll'", R.id.btnGridAll);
        target.btnGridAll = view;
        gridAllButton = view;
        view.setOnClickListener(new GridAllClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnGridCenter' and method 'btnGridCenter'", R.id.btnGridCenter);
        target.btnGridCenter = view;
        gridCenterButton = view;
        view.setOnClickListener(new GridCenterClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnGridCross' and method 'btnGridCross'", R.id.btnGridCross);
        target.btnGridCross = view;
        gridCrossButton = view;
        view.setOnClickListener(new GridCrossClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnRulers' and method 'btnRulers'", R.id.btnRulers);
        target.btnRulers = view;
        rulersButton = view;
        view.setOnClickListener(new RulersClickListener(target));

        // Selection buttons: their listeners call panel methods that take no argument, so the
        // tapped view is not forwarded.
        view = ViewBindingUtils.findRequiredView(source, "field 'btnSelectionContrast' and method 'btnSelectionContrast'", R.id.btnSelectionContrast);
        target.btnSelectionContrast = view;
        selectionContrastButton = view;
        view.setOnClickListener(new SelectionContrastClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnSelectionLight' and method 'btnSelectionLight'", R.id.btnSelectionLight);
        target.btnSelectionLight = view;
        selectionLightButton = view;
        view.setOnClickListener(new SelectionLightClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnSelectionDark' and method 'btnSelectionDark'", R.id.btnSelectionDark);
        target.btnSelectionDark = view;
        selectionDarkButton = view;
        view.setOnClickListener(new SelectionDarkClickListener(target));

        // This button carries two handlers, a short click for btnHighlightCompleted and a long
        // press for btnStrikethroughSymbols, which is why its description names two methods.
        view = ViewBindingUtils.findRequiredView(source, "field 'btnHighlightCompleted', method 'btnHighlightCompleted', and method 'btnStrikethroughSymbols'", R.id.btnHighlightCompleted);
        target.btnHighlightCompleted = view;
        highlightCompletedButton = view;
        view.setOnClickListener(new HighlightCompletedClickListener(target));
        // The long-press listener returns true, so a long press here runs only
        // btnStrikethroughSymbols and not the short-click handler as well.
        view.setOnLongClickListener(new HighlightCompletedLongClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnSelectionAlternative' and method 'btnSelectionAlternative'", R.id.btnSelectionAlternative);
        target.btnSelectionAlternative = view;
        selectionAlternativeButton = view;
        view.setOnClickListener(new SelectionAlternativeClickListener(target));

        // Per-stitch-type buttons; every listener in this group forwards the tapped view to its
        // panel method.
        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewFullStitch' and method 'btnViewFullStitch'", R.id.btnViewFullStitch);
        target.btnViewFullStitch = view;
        viewFullStitchButton = view;
        view.setOnClickListener(new ViewFullStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewHalfStitch' and method 'btnViewHalfStitch'", R.id.btnViewHalfStitch);
        target.btnViewHalfStitch = view;
        viewHalfStitchButton = view;
        view.setOnClickListener(new ViewHalfStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewBackStitch' and method 'btnViewBackStitch'", R.id.btnViewBackStitch);
        target.btnViewBackStitch = view;
        viewBackStitchButton = view;
        view.setOnClickListener(new ViewBackStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewPetiteStitch' and method 'btnViewPetiteStitch'", R.id.btnViewPetiteStitch);
        target.btnViewPetiteStitch = view;
        viewPetiteStitchButton = view;
        view.setOnClickListener(new ViewPetiteStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewQuarterStitch' and method 'btnViewQuarterStitch'", R.id.btnViewQuarterStitch);
        target.btnViewQuarterStitch = view;
        viewQuarterStitchButton = view;
        view.setOnClickListener(new ViewQuarterStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewFrenchKnot' and method 'btnViewFrenchKnot'", R.id.btnViewFrenchKnot);
        target.btnViewFrenchKnot = view;
        viewFrenchKnotButton = view;
        view.setOnClickListener(new ViewFrenchKnotClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewBead' and method 'btnViewBead'", R.id.btnViewBead);
        target.btnViewBead = view;
        viewBeadButton = view;
        view.setOnClickListener(new ViewBeadClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewSpecialStitch' and method 'btnViewSpecialStitch'", R.id.btnViewSpecialStitch);
        target.btnViewSpecialStitch = view;
        viewSpecialStitchButton = view;
        view.setOnClickListener(new ViewSpecialStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewThreeQuarterPetiteStitch' and method 'btnViewThreeQuarterPetiteStitch'", R.id.btnViewThreeQuarterPetiteStitch);
        target.btnViewThreeQuarterPetiteStitch = view;
        viewThreeQuarterPetiteStitchButton = view;
        view.setOnClickListener(new ViewThreeQuarterPetiteStitchClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "field 'btnViewThreeQuarterStitch' and method 'btnViewThreeQuarterStitch'", R.id.btnViewThreeQuarterStitch);
        target.btnViewThreeQuarterStitch = view;
        viewThreeQuarterStitchButton = view;
        view.setOnClickListener(new ViewThreeQuarterStitchClickListener(target));

        // From here on the panel has no field for the button, so only this object's reference is
        // stored and the description names just the method.
        view = ViewBindingUtils.findRequiredView(source, "method 'btnRulerSettings'", R.id.btnRulerSettings);
        rulerSettingsButton = view;
        view.setOnClickListener(new RulerSettingsClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "method 'btnZoomActual'", R.id.btnZoomActual);
        zoomActualButton = view;
        view.setOnClickListener(new ZoomActualClickListener(target));

        view = ViewBindingUtils.findRequiredView(source, "method 'btnZoomFitScreen'", R.id.btnZoomFitScreen);
        zoomFitScreenButton = view;
        view.setOnClickListener(new ZoomFitScreenClickListener(target));

        // The close listener calls btnClosePanel with no argument, unlike the two zoom listeners
        // just above, which forward the view.
        view = ViewBindingUtils.findRequiredView(source, "method 'btnClosePanel'", R.id.btnClosePanel);
        closePanelButton = view;
        view.setOnClickListener(new ClosePanelClickListener(target));
    }

    /**
     * Can succeed once per instance: the first call nulls target, so any later call hits the null
     * check and throws IllegalStateException before touching any view.
     */
    @Override
    public final void unbind() {
        // Copied to a local because the field is nulled next, yet the panel is still needed to
        // clear its button fields.
        ViewSettingsPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so the null check rejects a repeat call even if
        // this one stops partway.
        this.target = null;

        // Releases the panel's references to the 26 buttons it holds; the four click-only buttons
        // were never stored on the panel, so they are absent here.
        target.btnViewAsStitches = null;
        target.btnViewAsScheme = null;
        target.btnViewAsBackStitch = null;
        target.btnViewCompleted = null;
        target.btnViewSymbols = null;
        target.btnViewCountersX = null;
        target.btnViewCountersY = null;
        target.btnGridAll = null;
        target.btnGridCenter = null;
        target.btnGridCross = null;
        target.btnRulers = null;
        target.btnSelectionContrast = null;
        target.btnSelectionLight = null;
        target.btnSelectionDark = null;
        target.btnHighlightCompleted = null;
        target.btnSelectionAlternative = null;
        target.btnViewFullStitch = null;
        target.btnViewHalfStitch = null;
        target.btnViewBackStitch = null;
        target.btnViewPetiteStitch = null;
        target.btnViewQuarterStitch = null;
        target.btnViewFrenchKnot = null;
        target.btnViewBead = null;
        target.btnViewSpecialStitch = null;
        target.btnViewThreeQuarterPetiteStitch = null;
        target.btnViewThreeQuarterStitch = null;

        // Detaches each listener so the views no longer hold listener objects that point at the
        // panel, then drops this object's reference; this runs after the panel fields are nulled,
        // which is why the separate fields here are needed.
        viewAsStitchesButton.setOnClickListener(null);
        viewAsStitchesButton = null;
        viewAsSchemeButton.setOnClickListener(null);
        viewAsSchemeButton = null;
        viewAsBackStitchButton.setOnClickListener(null);
        viewAsBackStitchButton = null;
        viewCompletedButton.setOnClickListener(null);
        viewCompletedButton = null;
        viewSymbolsButton.setOnClickListener(null);
        viewSymbolsButton = null;
        viewCountersXButton.setOnClickListener(null);
        viewCountersXButton = null;
        viewCountersYButton.setOnClickListener(null);
        viewCountersYButton = null;
        gridAllButton.setOnClickListener(null);
        gridAllButton = null;
        gridCenterButton.setOnClickListener(null);
        gridCenterButton = null;
        gridCrossButton.setOnClickListener(null);
        gridCrossButton = null;
        rulersButton.setOnClickListener(null);
        rulersButton = null;
        selectionContrastButton.setOnClickListener(null);
        selectionContrastButton = null;
        selectionLightButton.setOnClickListener(null);
        selectionLightButton = null;
        selectionDarkButton.setOnClickListener(null);
        selectionDarkButton = null;
        // Both handlers on this button are removed, matching the click and long-press listeners
        // set in the constructor.
        highlightCompletedButton.setOnClickListener(null);
        highlightCompletedButton.setOnLongClickListener(null);
        highlightCompletedButton = null;
        selectionAlternativeButton.setOnClickListener(null);
        selectionAlternativeButton = null;
        viewFullStitchButton.setOnClickListener(null);
        viewFullStitchButton = null;
        viewHalfStitchButton.setOnClickListener(null);
        viewHalfStitchButton = null;
        viewBackStitchButton.setOnClickListener(null);
        viewBackStitchButton = null;
        viewPetiteStitchButton.setOnClickListener(null);
        viewPetiteStitchButton = null;
        viewQuarterStitchButton.setOnClickListener(null);
        viewQuarterStitchButton = null;
        viewFrenchKnotButton.setOnClickListener(null);
        viewFrenchKnotButton = null;
        viewBeadButton.setOnClickListener(null);
        viewBeadButton = null;
        viewSpecialStitchButton.setOnClickListener(null);
        viewSpecialStitchButton = null;
        viewThreeQuarterPetiteStitchButton.setOnClickListener(null);
        viewThreeQuarterPetiteStitchButton = null;
        viewThreeQuarterStitchButton.setOnClickListener(null);
        viewThreeQuarterStitchButton = null;
        // The four click-only buttons end the teardown; for them this object's reference is the
        // only one the binding ever held.
        rulerSettingsButton.setOnClickListener(null);
        rulerSettingsButton = null;
        zoomActualButton.setOnClickListener(null);
        zoomActualButton = null;
        zoomFitScreenButton.setOnClickListener(null);
        zoomFitScreenButton = null;
        closePanelButton.setOnClickListener(null);
        closePanelButton = null;
    }
}
