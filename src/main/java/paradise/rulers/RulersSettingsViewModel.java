/*
 * Holds the ruler settings UI state for the dialog. The state is seeded from the shared
 * Colors.rulers config when the view model is created and is exposed read-only through
 * stateHolder. Later config changes reach it only through setMinRulerDivider or the dialog's
 * listeners, each of which writes the config and then publishes a copy.
 */
package paradise.rulers;

import paradise.config2.Colors;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;

public final class RulersSettingsViewModel extends ViewModel {
   public final StateFlow stateHolder;
   public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(
      new RulersSettingsUiState(
         Colors.rulers.drawTop,
         Colors.rulers.drawLeft,
         Colors.rulers.drawBottom,
         Colors.rulers.drawRight,
         Colors.rulers.drawBackground,
         Colors.rulers.drawUnderStatusBar,
         Colors.rulers.backgroundColor,
         Colors.rulers.textSize,
         Colors.rulers.minRulerDivider
      )
   );

   public RulersSettingsViewModel() {
      // The field initializer runs before this body, so uiState already exists when it is wrapped.
      this.stateHolder = FlowKt.asStateFlow(this.uiState);
   }

   public final void setMinRulerDivider(int minRulerDivider) {
      Colors.rulers.minRulerDivider = minRulerDivider;

      // Retry until the updated state is stored without a concurrent change in between
      MutableStateFlow flow;
      Object current;
      // Mask 255 keeps the eight fields below bit 256, so only minRulerDivider is replaced, taking
      // the value just written to the config.
      do {
         flow = this.uiState;
         current = flow.getValue();
      } while (!flow.compareAndSet(
            current,
            RulersSettingsUiState.copy((RulersSettingsUiState)current, false, false, false, false, false, false, 0, 0.0F, Colors.rulers.minRulerDivider, 255)
         ));
   }
}
