/*
 * Connects the pattern screen's settings panel to the pattern view and keeps each toggle button's
 * selected state in step with the document's settings. The constructor collects the view model,
 * its document and the bound views, then runs onAttached, which hides toggles for stitch types the
 * pattern lacks, gives each toggle a SettingClickListener or GridClickListener with a numeric
 * action id, and sets all selected states. Those listeners change a setting, through the pattern
 * view or directly, and call back into the matching update method here. onBind and onReset mark
 * the toolbar's settings button, and a ClickSignal event closes the open panel.
 */
package paradise.layout;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.ui.common.toolbar.ToolbarHost;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import paradise.binding.PatternViewBinding;
import paradise.binding.SettingsPanelBinding;
import paradise.dg.Intrinsics;
import paradise.enums.DrawStyle;
import paradise.events.ChangedEvent;
import paradise.events.ClickSignal;
import paradise.ln.EventBus;
import paradise.ln.Subscribe;
import paradise.pattern.PatternDocument;
import paradise.patternview.PatternViewModel;
import paradise.stitch2.StitchType;
import paradise.w1.NavController;

public final class PatternViewController extends BoundLayout {
   /**
    * Shown on the numbers button when drawNumbers is 2, while numbersIcon is shown for any other
    * value; both are loaded in the constructor before onAttached first uses them.
    */
   public final Drawable beadsIcon;
   public final Drawable numbersIcon;
   public final NavController navController;
   public final PatternView patternView;
   public final PatternViewModel viewModel;
   /**
    * Taken from viewModel.appResources; listeners write its settings and the update methods read
    * them back, so every toggle except the three draw style buttons, which ask the pattern view,
    * takes its state from here.
    */
   public final PatternDocument state;
   public final SettingsPanelBinding settingsPanel;
   public final ToolbarHost toolbarHost;

   /**
    * Every field is assigned before onAttached runs as the last step, because onAttached and the
    * update methods it calls read state, settingsPanel, patternView and both icons; run earlier,
    * they would find those fields still null.
    */
   public PatternViewController(PatternViewBinding binding, PatternViewModel viewModel, NavController navController) {
      // Java requires the super call to come first, so the null checks run inside a static helper
      // whose result, the settings scroll view, is what BoundLayout receives.
      super(checkSettingsScroll(binding, viewModel, navController));
      this.viewModel = viewModel;
      this.navController = navController;
      this.state = viewModel.appResources;
      PatternView patternView = binding.patternView;
      Intrinsics.checkNotNullExpressionValue(patternView, "patternView");
      this.patternView = patternView;
      SettingsPanelBinding settingsPanel = binding.viewSettingPanel;
      Intrinsics.checkNotNullExpressionValue(settingsPanel, "viewSettingPanel");
      this.settingsPanel = settingsPanel;
      ToolbarHost toolbarHost = binding.toolbarHost;
      Intrinsics.checkNotNullExpressionValue(toolbarHost, "toolbarHost");
      this.toolbarHost = toolbarHost;
      this.numbersIcon = getContext().getResources().getDrawable(R.drawable.ic_numbers, (Resources.Theme)null);
      this.beadsIcon = getContext().getResources().getDrawable(R.drawable.ic_number_beads, (Resources.Theme)null);
      this.onAttached();
   }

   /**
    * Being static, this can run before any field exists; it checks the three arguments and the
    * scroll view, then hands that scroll view to the super call.
    */
   private static final NestedScrollView checkSettingsScroll(PatternViewBinding binding, PatternViewModel viewModel, NavController navController) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      Intrinsics.checkNotNullParameter(navController, "navController");
      NestedScrollView settingsScroll = binding.viewSettingsPanelScroll;
      Intrinsics.checkNotNullExpressionValue(settingsScroll, "viewSettingsPanelScroll");
      return settingsScroll;
   }

   /**
    * Runs once, from the constructor. Listeners are attached whether or not a button was hidden,
    * and the update calls at the end come after all the forced flags so the selected states match
    * them; a type whose toggle is gone cannot stay switched off.
    */
   @Override
   public final void onAttached() {
      PatternDocument state = this.state;
      StitchCounter counter = state.counter;
      boolean hasFullStitches = counter.hasFullStitches();
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      // toggles for stitch types missing from the pattern are hidden and their drawing stays on
      if (!hasFullStitches) {
         View hiddenFullStitchesButton = settingsPanel.buttonFullStitches;
         // GONE is set only when the button is not already gone, which avoids a redundant layout
         // pass.
         if (hiddenFullStitchesButton.getVisibility() != View.GONE) {
            hiddenFullStitchesButton.setVisibility(View.GONE);
         }

         state.settings.drawFullStitches = true;
      }

      View fullStitchesButton = settingsPanel.buttonFullStitches;
      View highlightButton = settingsPanel.buttonHighlightCompleted;
      View frenchKnotsButton = settingsPanel.buttonFrenchKnots;
      View beadsButton = settingsPanel.buttonBeads;
      View specialStitchesButton = settingsPanel.buttonSpecialStitches;
      View backStitchesButton = settingsPanel.buttonBackStitches;
      View halfStitchesButton = settingsPanel.buttonHalfStitches;
      // Stitch type ids match cases in SettingClickListener: 0 full, 2 half, 13 back, 17 special,
      // 18 beads and 19 French knots; they are not in button order, so changing one means changing
      // the matching case.
      fullStitchesButton.setOnClickListener(new SettingClickListener(this, 0));
      StitchType halfTop = StitchType.HalfTop;
      // The half stitch button stands for both half and quarter stitches: it is hidden only when
      // neither HalfTop nor QuarterTL occurs, so a pattern with quarter stitches alone keeps it.
      boolean hasHalfStitches = counter.hasStitches(halfTop);
      StitchType quarterTopLeft = StitchType.QuarterTL;
      if (!hasHalfStitches && !counter.hasStitches(quarterTopLeft)) {
         if (halfStitchesButton.getVisibility() != View.GONE) {
            halfStitchesButton.setVisibility(View.GONE);
         }

         state.settings.drawHalfStitches = true;
      }

      halfStitchesButton.setOnClickListener(new SettingClickListener(this, 2));
      StitchType backStitch = StitchType.BackStitch;
      if (!counter.hasStitches(backStitch)) {
         if (backStitchesButton.getVisibility() != View.GONE) {
            backStitchesButton.setVisibility(View.GONE);
         }

         state.settings.drawBackStitches = true;
      }

      backStitchesButton.setOnClickListener(new SettingClickListener(this, 13));
      StitchType specialtyStitch = StitchType.SpecialtyStitch;
      if (!counter.hasStitches(specialtyStitch)) {
         if (specialStitchesButton.getVisibility() != View.GONE) {
            specialStitchesButton.setVisibility(View.GONE);
         }

         state.settings.drawSpecialStitches = true;
      }

      specialStitchesButton.setOnClickListener(new SettingClickListener(this, 17));
      StitchType bead = StitchType.Bead;
      if (!counter.hasStitches(bead)) {
         if (beadsButton.getVisibility() != View.GONE) {
            beadsButton.setVisibility(View.GONE);
         }

         state.settings.drawBeads = true;
      }

      beadsButton.setOnClickListener(new SettingClickListener(this, 18));
      StitchType frenchKnot = StitchType.FrenchKnot;
      if (!counter.hasStitches(frenchKnot)) {
         if (frenchKnotsButton.getVisibility() != View.GONE) {
            frenchKnotsButton.setVisibility(View.GONE);
         }

         state.settings.drawFrenchKnots = true;
      }

      frenchKnotsButton.setOnClickListener(new SettingClickListener(this, 19));
      // a pattern with full stitches only needs no stitch type toggles at all
      if (counter.hasFullStitches() && !counter.hasStitches(halfTop) && !counter.hasStitches(quarterTopLeft) && !counter.hasStitches(backStitch) && !counter.hasStitches(specialtyStitch) && !counter.hasStitches(bead) && !counter.hasStitches(frenchKnot)) {
         // Hiding the row leaves no toggle to turn full stitches back on, so the flag is forced
         // true. Example: full stitches plus beads keeps the row with only those two buttons,
         // while full stitches alone hide the divider and the row.
         state.settings.drawFullStitches = true;
         View stitchTypesDivider = settingsPanel.stitchTypesDivider;
         if (stitchTypesDivider.getVisibility() != View.GONE) {
            stitchTypesDivider.setVisibility(View.GONE);
         }

         View stitchTypesRow = settingsPanel.stitchTypesRow;
         if (stitchTypesRow.getVisibility() != View.GONE) {
            stitchTypesRow.setVisibility(View.GONE);
         }
      }

      // Display ids: 20 scheme, 22 stitches, 23 back stitch style, 24 completed, 10 symbols, 21
      // numbers, 25 and 26 the horizontal and vertical counter bits; 27 to 29 set selection modes
      // 0 to 2.
      settingsPanel.buttonDrawScheme.setOnClickListener(new SettingClickListener(this, 20));
      settingsPanel.buttonDrawStitches.setOnClickListener(new SettingClickListener(this, 22));
      settingsPanel.buttonDrawBackStitch.setOnClickListener(new SettingClickListener(this, 23));
      settingsPanel.buttonShowCompleted.setOnClickListener(new SettingClickListener(this, 24));
      settingsPanel.buttonShowSymbols.setOnClickListener(new SettingClickListener(this, 10));
      settingsPanel.buttonShowNumbers.setOnClickListener(new SettingClickListener(this, 21));
      settingsPanel.buttonHorizontalCounters.setOnClickListener(new SettingClickListener(this, 25));
      settingsPanel.buttonVerticalCounters.setOnClickListener(new SettingClickListener(this, 26));
      settingsPanel.buttonSelectionContrast.setOnClickListener(new SettingClickListener(this, 27));
      settingsPanel.buttonSelectionLight.setOnClickListener(new SettingClickListener(this, 28));
      settingsPanel.buttonSelectionDark.setOnClickListener(new SettingClickListener(this, 29));
      // Grid and cross go to GridClickListener with ids 0 and 1, while the grid center button uses
      // case 1 of SettingClickListener; the same number means different actions in the two
      // listeners.
      settingsPanel.buttonGrid.setOnClickListener(new GridClickListener(this, 0));
      settingsPanel.buttonCross.setOnClickListener(new GridClickListener(this, 1));
      settingsPanel.buttonGridCenter.setOnClickListener(new SettingClickListener(this, 1));
      settingsPanel.buttonRulers.setOnClickListener(new SettingClickListener(this, 3));
      settingsPanel.buttonRulersSettings.setOnClickListener(new SettingClickListener(this, 4));
      settingsPanel.buttonZoomActualSize.setOnClickListener(new SettingClickListener(this, 5));
      settingsPanel.buttonZoomFitScreen.setOnClickListener(new SettingClickListener(this, 6));
      highlightButton.setOnClickListener(new SettingClickListener(this, 7));
      highlightButton.setOnLongClickListener(new ControlLongClickListener(this, 5));
      settingsPanel.buttonSelectionAlternative.setOnClickListener(new SettingClickListener(this, 8));
      settingsPanel.buttonSelectionShadow.setOnClickListener(new SettingClickListener(this, 9));
      settingsPanel.buttonGridSettings.setOnClickListener(new SettingClickListener(this, 11));
      settingsPanel.buttonDiagonalParking.setOnClickListener(new SettingClickListener(this, 12));
      settingsPanel.buttonZigzagParking.setOnClickListener(new SettingClickListener(this, 14));
      settingsPanel.buttonRotateParkingLines.setOnClickListener(new SettingClickListener(this, 15));
      settingsPanel.buttonHighlightSettings.setOnClickListener(new SettingClickListener(this, 16));
      // Selected states are set last; the rulers button has no update method and is set directly,
      // as case 3 of SettingClickListener also does after flipping it.
      this.updateDrawStyleToggles();
      this.updateSelectionToggles();
      this.updateStitchToggles();
      this.updateGridToggles();
      settingsPanel.buttonRulers.setSelected(state.settings.drawRulers);
      this.updateParkingToggles();
   }

   @Override
   public final void onBind() {
      // Marks the toolbar's view settings button while the panel is bound; onReset clears the same
      // button, so the two calls stay paired.
      this.toolbarHost.getViews().buttonViewSettings.setSelected(true);
      this.settingsPanel.settingsContent.requestLayout();
   }

   @Override
   public final void onReset() {
      this.toolbarHost.getViews().buttonViewSettings.setSelected(false);
   }

   /**
    * The three style buttons compare against the pattern view's current style rather than the
    * settings, so at most one of them is selected.
    */
   public final void updateDrawStyleToggles() {
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      View drawStitchesButton = settingsPanel.buttonDrawStitches;
      AppCompatButton numbersButton = settingsPanel.buttonShowNumbers;
      PatternView patternView = this.patternView;
      drawStitchesButton.setSelected(patternView.getDrawStyle() == DrawStyle.Stitches);
      settingsPanel.buttonDrawScheme.setSelected(patternView.getDrawStyle() == DrawStyle.Scheme);
      settingsPanel.buttonDrawBackStitch.setSelected(patternView.getDrawStyle() == DrawStyle.BackStitch);
      PatternDocument state = this.state;
      settingsPanel.buttonShowCompleted.setSelected(state.settings.drawCompleted);
      settingsPanel.buttonShowSymbols.setSelected(state.settings.drawSymbols);
      // drawNumbers acts as three states: 0 leaves the button unselected with the numbers icon, 1
      // selects it with the numbers icon, 2 selects it with the beads icon.
      numbersButton.setSelected(state.settings.drawNumbers != 0);
      Drawable numbersDrawable;
      if (state.settings.drawNumbers == 2) {
         numbersDrawable = this.beadsIcon;
      } else {
         numbersDrawable = this.numbersIcon;
      }

      numbersButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, numbersDrawable, (Drawable)null, (Drawable)null);
      // selectedStitchCounter is read as bits, 1 for horizontal and 2 for vertical. Example: 3
      // selects both buttons, 2 only the vertical one, 0 neither.
      settingsPanel.buttonHorizontalCounters.setSelected((state.settings.selectedStitchCounter & 1) != 0);
      settingsPanel.buttonVerticalCounters.setSelected((state.settings.selectedStitchCounter & 2) != 0);
      // A ChangedEvent goes to the default bus on every call, including the one made from the
      // constructor, so subscribers hear of each change routed through this method.
      EventBus.getDefault().post(new ChangedEvent());
   }

   public final void updateGridToggles() {
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      settingsPanel.buttonCross.setSelected(this.state.settings.drawCross);
      settingsPanel.buttonGridCenter.setSelected(this.state.settings.drawGridCenter);
      settingsPanel.buttonGrid.setSelected(this.state.settings.drawGrid);
   }

   /**
    * After case 12 or 14 of SettingClickListener at most one of diagonal and zigzag is set, since
    * each clears the other.
    */
   public final void updateParkingToggles() {
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      settingsPanel.buttonDiagonalParking.setSelected(this.state.settings.diagonalParking);
      settingsPanel.buttonZigzagParking.setSelected(this.state.settings.zigzagParking);
      settingsPanel.buttonRotateParkingLines.setSelected(this.state.settings.rotateParkingLines);
   }

   /**
    * selectionMode 0, 1 and 2 select the contrast, light and dark buttons; any other value leaves
    * all three unselected.
    */
   public final void updateSelectionToggles() {
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      settingsPanel.buttonSelectionContrast.setSelected(this.state.settings.selectionMode == 0);
      settingsPanel.buttonSelectionLight.setSelected(this.state.settings.selectionMode == 1);
      settingsPanel.buttonSelectionDark.setSelected(this.state.settings.selectionMode == 2);
      settingsPanel.buttonHighlightCompleted.setSelected(this.state.settings.highlightCompleted);
      settingsPanel.buttonSelectionAlternative.setSelected(this.state.settings.alternativeSelection);
      settingsPanel.buttonSelectionShadow.setSelected(this.state.settings.selectionShadow);
   }

   public final void updateStitchToggles() {
      SettingsPanelBinding settingsPanel = this.settingsPanel;
      settingsPanel.buttonFullStitches.setSelected(this.state.settings.drawFullStitches);
      settingsPanel.buttonHalfStitches.setSelected(this.state.settings.drawHalfStitches);
      settingsPanel.buttonBackStitches.setSelected(this.state.settings.drawBackStitches);
      settingsPanel.buttonSpecialStitches.setSelected(this.state.settings.drawSpecialStitches);
      settingsPanel.buttonBeads.setSelected(this.state.settings.drawBeads);
      settingsPanel.buttonFrenchKnots.setSelected(this.state.settings.drawFrenchKnots);
   }

   /**
    * Each ClickSignal posted on the bus makes the view model close its open panel.
    */
   @Subscribe
   public final void onEvent(ClickSignal event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.viewModel.closeOpenPanel();
   }
}
