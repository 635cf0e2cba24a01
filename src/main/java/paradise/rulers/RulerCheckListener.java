/*
 * Routes check changes from the ruler settings dialog into the shared ruler config and the dialog
 * view model's UI state, with action picking the setting. Actions 0 to 2 set the minimum ruler
 * divider to 1, 5 or 10 and react only to checking. Action 3 sets the background flag, and any
 * other action sets drawing under the status bar. Each branch writes Colors.rulers first and then
 * publishes a state copy whose new value is read back from it.
 */
package paradise.rulers;

import android.widget.CompoundButton;

import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;

import paradise.config2.Colors;
import paradise.config2.RulersConfig;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class RulerCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final int action;
   public final RulersSettingsDialog dialog;

   public RulerCheckListener(RulersSettingsDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(button, "<unused var>");
            // Unchecking is ignored, so leaving one divider option changes nothing until another
            // option is checked.
            if (isChecked) {
               this.dialog.getViewModel().setMinRulerDivider(1);
            }
            break;
         case 1:
            Intrinsics.checkNotNullParameter(button, "<unused var>");
            if (isChecked) {
               this.dialog.getViewModel().setMinRulerDivider(5);
            }
            break;
         case 2:
            Intrinsics.checkNotNullParameter(button, "<unused var>");
            if (isChecked) {
               this.dialog.getViewModel().setMinRulerDivider(10);
            }
            break;
         case 3: {
            Intrinsics.checkNotNullParameter(button, "<unused var>");
            RulersSettingsViewModel viewModel = this.dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            rulers.drawBackground = isChecked;

            MutableStateFlow flow;
            Object current;
            // Mask 495 is all nine copy bits except 16, so only drawBackground takes the new
            // value. The loop retries if another update changes the state between the read and
            // compareAndSet.
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            } while(!flow.compareAndSet(current,
                     RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false,
                     false, Colors.rulers.drawBackground, false, 0, 0.0F, 0, 495)));
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(button, "<unused var>");
            RulersSettingsViewModel viewModel = this.dialog.getViewModel();
            RulersConfig rulers = Colors.rulers;
            rulers.drawUnderStatusBar = isChecked;

            MutableStateFlow flow;
            Object current;
            // Mask 479 leaves out bit 32, so only drawUnderStatusBar is replaced.
            do {
               flow = viewModel.uiState;
               current = flow.getValue();
            }while (!flow.compareAndSet(current,
                  RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false,
                        false, false, Colors.rulers.drawUnderStatusBar, 0, 0.0F, 0, 479)));
         }
      }
   }
}
