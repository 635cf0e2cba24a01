/*
 * Handles clicks on the ruler settings dialog's controls, with action choosing among the four edge
 * toggles, a colour reset and a text size reset. For edge toggles the new value is the opposite of
 * the clicked view's selected state. The view's selection is not changed here, so what the dialog
 * shows must come from the published state. Each case writes Colors.rulers and then publishes a
 * state copy that takes the new value back from that config.
 */
package paradise.rulers;

import android.view.View;

import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;

import paradise.config2.Colors;
import paradise.config2.RulersConfig;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RulerClickListener implements View.OnClickListener {
   public final int action;
   public final RulersSettingsDialog dialog;

   public RulerClickListener(RulersSettingsDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      int action = this.action;
      RulersSettingsDialog dialog = this.dialog;
      // Each case stores the setting and retries the state update until compareAndSet succeeds
      switch (action) {
         case 0: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            // Reading the negated selection turns a selected edge off and an unselected one on.
            boolean drawTop = !v.isSelected();
            rulers.drawTop = drawTop;

            MutableStateFlow flow;
            Object current;
            // Mask 510 is 511 without bit 1, so only drawTop is replaced and every other field
            // keeps its current value.
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current,
                        Colors.rulers.drawTop, false, false, false, false, false, 0, 0.0F, 0, 510)
               )
            );
            break;
         }
         case 1: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            // Resets both colours to fixed values. textColor lives only in the config because the
            // UI state has no field for it, so only backgroundColor is republished, with mask 447
            // (all bits but 64).
            rulers.backgroundColor = -1610612736;
            rulers.textColor = -1;

            MutableStateFlow flow;
            Object current;
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false,
                     false, false, false, Colors.rulers.backgroundColor, 0.0F, 0, 447)
               )
            );
            break;
         }
         case 2: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            // Resets the text size to 15; mask 383 drops bit 128, so only textSize changes.
            Colors.rulers.textSize = 15.0F;

            MutableStateFlow flow;
            Object current;
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false,
                     false, false, false, 0, Colors.rulers.textSize, 0, 383)
               )
            );
            break;
         }
         case 3: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            boolean drawLeft = !v.isSelected();
            rulers.drawLeft = drawLeft;

            MutableStateFlow flow;
            Object current;
            // Mask 509 replaces only drawLeft (bit 2).
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, Colors.rulers.drawLeft,
                        false, false, false, false, 0, 0.0F, 0, 509)
               )
            );
            break;
         }
         case 4: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            boolean drawBottom = !v.isSelected();
            rulers.drawBottom = drawBottom;

            MutableStateFlow flow;
            Object current;
            // Mask 507 replaces only drawBottom (bit 4).
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false,
                        Colors.rulers.drawBottom, false, false, false, 0, 0.0F, 0, 507)
               )
            );
            break;
         }
         // Action 5 and any other value not matched above land here and set the right edge; mask
         // 503 replaces only drawRight (bit 8).
         default: {
            RulersSettingsViewModel viewModel = dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            boolean drawRight = !v.isSelected();
            rulers.drawRight = drawRight;

            MutableStateFlow flow;
            Object current;
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(
               !flow.compareAndSet(
                  current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false,
                     Colors.rulers.drawRight, false, false, 0, 0.0F, 0, 503)
               )
            );
         }
      }
   }
}
