/*
 * Handles long presses by an integer code, jumping offsets to their ends or switching a display
 * option off rather than stepping or toggling as short clicks do. The host is typed as BoundLayout
 * and cast in each branch. Codes 0 to 4 need a PatternControls host and any other code needs a
 * PatternViewController, or the cast throws ClassCastException.
 */
package paradise.layout;

import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.dg.Intrinsics;
import paradise.events.ToggleEvent;
import paradise.ln.EventBus;
import paradise.pattern.PatternDocument;
import paradise.util.AppUtils;

public final class ControlLongClickListener implements View.OnLongClickListener {
	public final int action;
	public final BoundLayout host;
	
	public ControlLongClickListener(final BoundLayout host, final int action) {
		this.action = action;
		this.host = host;
	}
	
	@Override
	public final boolean onLongClick(final View v) {
		
		final BoundLayout h = this.host;
		switch (this.action) {
			case 0: {
					final PatternControls pc = (PatternControls) h;
					// Codes 0 to 3 pin an offset to 0 or to the pattern width or height, the two
					// ends of each axis.
					pc.pattern.settings.offsetX = 0;
					pc.updateOffsets();
					EventBus.b().e(new ToggleEvent(false));
					// Every branch returns true, so Android treats the long press as consumed and
					// does not also deliver a click.
					return true;
				}
			case 1: {
					final PatternControls p = (PatternControls) h;
					final PatternDocument pattern = p.pattern;
					pattern.settings.offsetX = pattern.width;
					p.updateOffsets();
					EventBus.b().e(new ToggleEvent(false));
					return true;
				}
			case 2: {
					final PatternControls pc = (PatternControls) h;
					pc.pattern.settings.offsetY = 0;
					pc.updateOffsets();
					EventBus.b().e(new ToggleEvent(false));
					return true;
				}
			case 3: {
					final PatternControls pc = (PatternControls) h;
					final PatternDocument pd = pc.pattern;
					pd.settings.offsetY = pd.height;
					pc.updateOffsets();
					EventBus.b().e(new ToggleEvent(false));
					return true;
				}
			case 4: {
					final PatternControls pc = (PatternControls) h;
					// Always sets the flag to false, so repeated long presses keep palette ids
					// hidden.
					pc.pattern.settings.showPaletteIds = false;
					pc.updateControls();
					PatternControls.postChanged();
					
					final byte[] k = AppUtils.cachedKeyHash;
					AppUtils.showToast(pc.getContext2(), R.string.hint_toggle_palette_ids, true);
					return true;
				}
			default: {
					final PatternViewController pvc = (PatternViewController) h;
					Intrinsics.g(v, "view");
					// Also forces the flag off, then refreshes the pattern view and the selection
					// toggles instead of calling updateControls.
					pvc.pattern.settings.strikethroughSymbols = false;
					pvc.patternView.refresh(true);
					pvc.updateSelectionToggles();
					
					final byte[] k = AppUtils.cachedKeyHash;
					AppUtils.showToast(pvc.getContext2(), R.string.hint_strikethrough_symbols, false);
					return true;
				}
		}
	}
}
