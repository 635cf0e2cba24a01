/*
 * Sends a click on the pattern screen's panel to the panel host. Action 0 calls the end-button
 * handler, 1 the start-button handler, and any other value the center-button handler. Each handler
 * receives its own button from the same binding.
 */
package paradise.patternview;

import android.view.View;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import paradise.binding.PatternViewBinding;
import paradise.kg.KProperty;

public final class PatternPanelClickListener implements View.OnClickListener {
    public final int action;
    public final PatternViewBinding panel;

    public PatternPanelClickListener(PatternViewBinding panel, int type) {
        this.action = type;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if(this.action == 0) {
            KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
            PatternViewBinding binding = this.panel;
            // Whatever view was actually clicked, the handler receives the binding's end button.
            // The other branches likewise pass their own button.
            binding.panelHost.onEndButtonClick(binding.endButton);
        }
        else if(this.action == 1) {
            KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
            PatternViewBinding binding = this.panel;
            binding.panelHost.onStartButtonClick(binding.startButton);
        }
        else {
            KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
            PatternViewBinding binding = this.panel;
            binding.panelHost.onCenterButtonClick(binding.centerButton);
        }
    }
}
