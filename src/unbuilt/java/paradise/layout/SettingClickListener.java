/*
 * Handles taps on the settings panel buttons other than grid and cross, with the action id fixed
 * at construction choosing one switch case. Most cases change one pattern setting, either through
 * a PatternView setter given the new value or by writing owner.state.settings directly and then
 * asking the view to refresh or redraw, call the owner's matching update method so button states
 * follow, and show a short hint toast. Cases 4, 11 and 16 open a dialog through the owner's
 * navigation controller instead, and the parking cases also post a ToggleEvent on the event bus.
 */
package paradise.layout;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import paradise.dg.Intrinsics;
import paradise.enums.DrawStyle;
import paradise.events.ToggleEvent;
import paradise.ln.EventBus;
import paradise.pattern.PatternDocument;
import paradise.util.AppUtils;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;

public final class SettingClickListener implements View.OnClickListener {
   /**
    * Picks the switch case in onClick and never changes, so each instance serves one button; the
    * ids are assigned in PatternViewController.onAttached.
    */
   public final int actionId;
   public final PatternViewController owner;

   public SettingClickListener(PatternViewController owner, int actionId) {
      this.actionId = actionId;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      PatternViewController owner = this.owner;
      // Case numbers follow no order of their own: any id not listed, including 29 from the dark
      // selection button, falls to the default branch.
      switch (actionId) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "view");
            // The setter gets the negation of the stored flag, so each tap flips it;
            // updateStitchToggles then sets every stitch button from the stored flags. Cases 2, 13
            // and 17 to 19 follow the same shape.
            owner.patternView.setDrawFullStitches(!owner.state.settings.drawFullStitches);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_full_stitches, false);
            break;
         case 1:
            Intrinsics.checkNotNullParameter(view, "view");
            // Grid center flips like the grid and cross buttons of GridClickListener and refreshes
            // the same grid toggles.
            owner.patternView.setDrawGridCenter(!owner.state.settings.drawGridCenter);
            owner.updateGridToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_center, false);
            break;
         case 2:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawHalfStitches(!owner.state.settings.drawHalfStitches);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_half_stitches, false);
            break;
         case 3: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternDocument state = owner.state;
            // Rulers are flipped in the settings directly, with no view setter, so the view is
            // only asked to redraw on its next animation frame, and the button is set here because
            // no update method covers it.
            state.settings.drawRulers ^= true;
            owner.patternView.postInvalidateOnAnimation();
            owner.settingsPanel.buttonRulers.setSelected(state.settings.drawRulers);
            AppUtils.showToast(owner.getContext(), R.string.hint_rulers, false);
            break;
         }
         case 4: {
            Intrinsics.checkNotNullParameter(view, "view");
            NavController navController = owner.navController;
            Intrinsics.checkNotNullParameter(navController, "navController");
            // Each step can end the tap: a null destination or action, a zero id or a null graph
            // leaves the case without navigating and, unlike the toggles, with no toast. Cases 11
            // and 16 repeat this for other dialogs.
            NavDestination destination = navController.b.f();
            if (destination != null) {
               NavAction action = destination.d(R.id.action_patternViewFragment_to_setupRulersDialog);
               if (action != null) {
                  int destinationId = action.a;
                  NavGraph graph;
                  if (destination instanceof NavGraph) {
                     // A destination that is itself a NavGraph serves as the graph; otherwise d_2
                     // is read and may be null.
                     graph = (NavGraph)destination;
                  } else {
                     graph = destination.d_2;
                  }

                  // navigate only when the action's target exists in the current graph
                  if (destinationId != 0 && graph != null && graph.l(destinationId) != null) {
                     navController.b(R.id.action_patternViewFragment_to_setupRulersDialog, null);
                  }
               }
            }
            break;
         }
         case 5: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternView patternView = owner.patternView;
            // Zoom changes no setting or button, so no update method runs; refresh(false) and a
            // redraw request on the next animation frame follow. Case 6 does the same for fit to
            // screen.
            patternView.zoomActualSize();
            patternView.refresh(false);
            patternView.postInvalidateOnAnimation();
            AppUtils.showToast(owner.getContext(), R.string.hint_zoom_actual_size, false);
            break;
         }
         case 6: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternView patternView = owner.patternView;
            patternView.zoomFitScreen();
            patternView.refresh(false);
            patternView.postInvalidateOnAnimation();
            AppUtils.showToast(owner.getContext(), R.string.hint_zoom_fit_screen, false);
            break;
         }
         case 7:
            Intrinsics.checkNotNullParameter(view, "view");
            // Cases 7 to 9 flip their flags in the settings directly and call refresh(true)
            // instead of a view setter; updateSelectionToggles then resets all six selection
            // buttons.
            owner.state.settings.highlightCompleted ^= true;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_highlight_completed, false);
            break;
         case 8:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.state.settings.alternativeSelection ^= true;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_selection_alternative, false);
            break;
         case 9:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.state.settings.selectionShadow ^= true;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_selection_shadow, false);
            break;
         case 10:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawSymbols(!owner.state.settings.drawSymbols);
            // Symbols are reflected by updateDrawStyleToggles, which also posts a ChangedEvent.
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_symbols, false);
            break;
         case 11: {
            Intrinsics.checkNotNullParameter(view, "view");
            NavController navController = owner.navController;
            Intrinsics.checkNotNullParameter(navController, "navController");
            NavDestination destination = navController.b.f();
            if (destination != null) {
               NavAction action = destination.d(R.id.action_patternViewFragment_to_gridSettingsDialog);
               if (action != null) {
                  int destinationId = action.a;
                  NavGraph graph;
                  if (destination instanceof NavGraph) {
                     graph = (NavGraph)destination;
                  } else {
                     graph = destination.d_2;
                  }

                  // navigate only when the action's target exists in the current graph
                  if (destinationId != 0 && graph != null && graph.l(destinationId) != null) {
                     navController.b(R.id.action_patternViewFragment_to_gridSettingsDialog, null);
                  }
               }
            }
            break;
         }
         case 12: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternSettings settings = owner.state.settings;
            // Diagonal and zigzag parking exclude each other: flipping one clears the other.
            // Example: with zigzag on and diagonal off, a tap here gives diagonal on and zigzag
            // off; a second tap turns diagonal off too, so both can be off.
            settings.diagonalParking ^= true;
            settings.zigzagParking = false;
            owner.updateParkingToggles();
            // Every parking change, in cases 12, 14 and 15, posts ToggleEvent(false) on the
            // default bus after the settings and buttons are updated.
            EventBus.getDefault().post(new ToggleEvent(false));
            AppUtils.showToast(owner.getContext(), R.string.hint_diagonal_parking, false);
            break;
         }
         case 13:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawBackStitches(!owner.state.settings.drawBackStitches);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_back_stitches, false);
            break;
         case 14: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternSettings settings = owner.state.settings;
            settings.zigzagParking ^= true;
            settings.diagonalParking = false;
            owner.updateParkingToggles();
            EventBus.getDefault().post(new ToggleEvent(false));
            AppUtils.showToast(owner.getContext(), R.string.hint_zigzag_parking, false);
            break;
         }
         case 15:
            Intrinsics.checkNotNullParameter(view, "view");
            // Rotation flips on its own and leaves both parking modes as they are.
            owner.state.settings.rotateParkingLines ^= true;
            owner.updateParkingToggles();
            EventBus.getDefault().post(new ToggleEvent(false));
            AppUtils.showToast(owner.getContext(), R.string.hint_rotate_parking_lines, false);
            break;
         case 16: {
            NavController navController = owner.navController;
            Intrinsics.checkNotNullParameter(navController, "navController");
            // Opens the highlight settings dialog through the same guarded sequence as case 4.
            NavDestination destination = navController.b.f();
            if (destination != null) {
               NavAction action = destination.d(R.id.action_patternViewFragment_to_highlightSettingsDialog);
               if (action != null) {
                  int destinationId = action.a;
                  NavGraph graph;
                  if (destination instanceof NavGraph) {
                     graph = (NavGraph)destination;
                  } else {
                     graph = destination.d_2;
                  }

                  // navigate only when the action's target exists in the current graph
                  if (destinationId != 0 && graph != null && graph.l(destinationId) != null) {
                     navController.b(R.id.action_patternViewFragment_to_highlightSettingsDialog, null);
                  }
               }
            }
            break;
         }
         case 17:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawSpecialStitches(!owner.state.settings.drawSpecialStitches);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_special_stitches, false);
            break;
         case 18:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawBeads(!owner.state.settings.drawBeads);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_beads, false);
            break;
         case 19:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawFrenchKnots(!owner.state.settings.drawFrenchKnots);
            owner.updateStitchToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_french_knots, false);
            break;
         case 20:
            Intrinsics.checkNotNullParameter(view, "view");
            // Cases 20, 22 and 23 pass a fixed DrawStyle rather than flipping, and
            // updateDrawStyleToggles then selects the style button matching the view's style.
            owner.patternView.setDrawStyle(DrawStyle.Scheme);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_draw_as_scheme, false);
            break;
         case 21: {
            Intrinsics.checkNotNullParameter(view, "view");
            PatternView patternView = owner.patternView;
            PatternDocument state = owner.state;
            // The setter gets the stored value plus one and the checks below read the stored value
            // afterward, so a stored 1 shows the numbers hint, 2 the bead numbers hint and any
            // other value no toast. Example: at 1 the call passes 2; if 2 is stored, the button
            // keeps its selection with the beads icon and the bead hint appears.
            patternView.setDrawNumbers(state.settings.drawNumbers + 1);
            owner.updateDrawStyleToggles();
            if (state.settings.drawNumbers == 1) {
               AppUtils.showToast(owner.getContext(), R.string.hint_show_numbers, false);
            }

            if (state.settings.drawNumbers == 2) {
               AppUtils.showToast(owner.getContext(), R.string.hint_show_bead_numbers, false);
            }
            break;
         }
         case 22:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawStyle(DrawStyle.Stitches);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_draw_as_stitches, false);
            break;
         case 23:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawStyle(DrawStyle.BackStitch);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_draw_for_back_stitches, false);
            break;
         case 24:
            Intrinsics.checkNotNullParameter(view, "view");
            // Completed flips through the setter with the negated flag, the same shape as the
            // stitch cases, but its button is refreshed among the draw style toggles.
            owner.patternView.setDrawCompleted(!owner.state.settings.drawCompleted);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_completed, false);
            break;
         case 25:
            Intrinsics.checkNotNullParameter(view, "view");
            // Passes the horizontal bit, 1, and case 26 passes the vertical bit, 2, the same masks
            // updateDrawStyleToggles tests on selectedStitchCounter.
            owner.patternView.setDrawSelectedStitchCounter(1);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_horizontal_counters, false);
            break;
         case 26:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawSelectedStitchCounter(2);
            owner.updateDrawStyleToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_vertical_counters, false);
            break;
         case 27:
            Intrinsics.checkNotNullParameter(view, "view");
            // Cases 27, 28 and the default store modes 0, 1 and 2, which updateSelectionToggles
            // maps to the contrast, light and dark buttons, so exactly one of those three ends up
            // selected.
            owner.state.settings.selectionMode = 0;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_selection_mode_contrast, false);
            break;
         case 28:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.state.settings.selectionMode = 1;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_selection_mode_light, false);
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.state.settings.selectionMode = 2;
            owner.patternView.refresh(true);
            owner.updateSelectionToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_selection_mode_dark, false);
      }

   }
}
