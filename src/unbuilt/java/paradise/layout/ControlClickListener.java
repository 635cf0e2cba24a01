/*
 * Turns a click on a pattern-screen control into an action chosen by an integer code fixed at
 * construction, so one listener class serves many buttons. Each branch changes state owned by the
 * shared PatternControls, such as its transformation, pattern settings or view model, and then
 * asks it to refresh. Rotations and flips end with updateRotation then applyTransformation, offset
 * steps end with updateOffsets and a new ToggleEvent(false), and display toggles end with
 * updateControls, usually followed by the static postChanged and a hint toast. Codes 0 to 27 have
 * their own branches; any other code takes the default flip branch.
 */
package paradise.layout;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.format.hvn.Transformation;

import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.events.ToggleEvent;
import paradise.ln.EventBus;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.AnchorPosition;
import paradise.stitch2.StitchType;
import paradise.tools.ByteArrayUtils;
import paradise.trust.ArrayUtils2;
import paradise.util.AppUtils;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;

public final class ControlClickListener implements View.OnClickListener {
	/**
	 * Picks the branch in onClick; codes outside 0 to 27 fall to the default case rather than
	 * failing.
	 */
	public final int action;
	/**
	 * Shared controller whose transformation, pattern and view fields the branches change in
	 * place; many listeners with different codes may point at one instance.
	 */
	public final PatternControls controls;
	
	public ControlClickListener(final PatternControls controls, final int action) {
		this.action = action;
		this.controls = controls;
	}
	
	@Override
	public final void onClick(final View v) {
		
		final PatternControls c = this.controls;
		switch (this.action) {
			case 0:
				// Codes 0, 2 and 10 only move the toolbar anchor in the view model, with no
				// settings change, refresh call or toast.
				c.viewModel.setToolbarPlacement(AnchorPosition.TOP_LEFT);
				break;
			case 1: {
					final Transformation pt = c.transformation;
					// A single mirror reverses the visible direction of a turn, so with exactly
					// one flip set the angle moves the other way. With both flips or neither, code
					// 1 subtracts 90. The angle is not wrapped here, so repeated clicks can push
					// it past 360 or below zero.
					if (pt.flipHorizontal ^ pt.flipVertical) {
						pt.rotation += 90;
					} else {
						pt.rotation -= 90;
					}

					if (c.binding.cbTransformOffsets.isChecked()) {
						final PatternDocument pc = c.pattern;
						final PatternSettings ps = pc.settings;
						// offsetY is saved first because the next line overwrites it.
						final int i = ps.offsetY;
						// The offset point turns with the pattern: new y is width minus old x and
						// new x is old y. For example, width 100 and offset (10, 30) give (30,
						// 90).
						ps.offsetY = pc.width - ps.offsetX;
						ps.offsetX = i;
					}
	
					// Every rotate and flip branch calls updateRotation before applyTransformation
					// and returns, skipping the later branches.
					c.updateRotation();
					c.applyTransformation();
					return;
				}
			case 2:
				c.viewModel.setToolbarPlacement(AnchorPosition.TOP);
				break;
			case 3: {
					final Transformation trans = c.transformation;
					// Mirrors the flip rule of code 1 with the signs swapped, so the same flip
					// state turns the opposite way.
					if (trans.flipHorizontal ^ trans.flipVertical) {
						trans.rotation -= 90;
					} else {
						trans.rotation += 90;
					}

					if (c.binding.cbTransformOffsets.isChecked()) {
						final PatternDocument pattern = c.pattern;
						final PatternSettings settings = pattern.settings;
						final int i = settings.offsetX;
						// This is the opposite quarter turn: new x is height minus old y and new y
						// is old x. For example, height 80 and offset (10, 30) give (50, 10).
						settings.offsetX = pattern.height - settings.offsetY;
						settings.offsetY = i;
					}
	
					c.updateRotation();
					c.applyTransformation();
					return;
				}
			case 4:
				// Codes 4, 5, 7 and 9 step an offset by one cell with no clamping, so repeated
				// presses can leave the 0 to width or 0 to height span.
				c.pattern.settings.offsetX = c.pattern.settings.offsetX - 1;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 5:
				c.pattern.settings.offsetX = c.pattern.settings.offsetX + 1;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 6:
				final PatternDocument pc = c.pattern;
				// Integer division centres the offset, so width 101 gives offsetX 50.
				pc.settings.offsetX = pc.width / 2;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 7:
				c.pattern.settings.offsetY = c.pattern.settings.offsetY - 1;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 8: {
					final PatternSettings settings = c.pattern.settings;
					// The setting is changed before updateControls and postChanged run, the same
					// order every display toggle below keeps.
					settings.showBackStitchesControls = !settings.showBackStitchesControls;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_back_stitches_controls, false);
					break;
				}
			case 9:
				c.pattern.settings.offsetY = c.pattern.settings.offsetY + 1;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 10:
				c.viewModel.setToolbarPlacement(AnchorPosition.TOP_RIGHT);
				break;
			case 11:
				final PatternDocument pattern3 = c.pattern;
				pattern3.settings.offsetY = pattern3.height / 2;
				c.updateOffsets();
				EventBus.b().e(new ToggleEvent(false));
				break;
			case 12: {
					Intrinsics.g(v, "view");
					final PatternSettings settings = c.pattern.settings;
					
					// Passes the inverse of the stored flag to the view's setter; this branch does
					// not write the setting itself.
					c.patternView.setDrawDiagonalPetiteStitch(!settings.diagonalPetiteStitch);
					c.updateControls();
					
					final byte[] k = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_three_quarter_petite_stitches, false);
					return;
				}
			case 13: {
					Intrinsics.g(v, "view");
					final PatternSettings settings = c.pattern.settings;
					
					// Same pattern as code 12, for the quarter-stitch flag and its own hint text.
					c.patternView.setDrawDiagonalQuarterStitch(!settings.diagonalQuarterStitch);
					c.updateControls();
					
					final byte[] k = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_three_quarter_stitches, false);
					return;
				}
			case 14: {
					final NavController anchor = c.navController;
					Intrinsics.g(anchor, "navController");
					// Navigation happens only if every check passes: a NavDestination comes back,
					// it yields a NavAction for the fabric-settings id, that action's a is
					// nonzero, and the chosen graph returns non-null from l for it. Any failed
					// check returns without navigating.
					final NavDestination be = anchor.b.f();
					if (be != null) {
						final NavAction a = be.d(R.id.action_patternViewFragment_to_fabricSettingsDialog);
						if (a != null) {
							final int i = a.a;
							NavGraph ng;
							// The graph is the destination itself when it is a NavGraph, otherwise
							// its d_2.
							if (be instanceof NavGraph) {
								ng = (NavGraph) be;
							} else {
								ng = be.d_2;
							}
							if (i != 0) {
								if (ng == null || ng.l(i) == null) {
									return;
								}
							} else {
								return;
							}
							
							anchor.b(R.id.action_patternViewFragment_to_fabricSettingsDialog, null);
						}
					}
					return;
				}
			case 15: {
					final PatternSettings ps = c.pattern.settings;
					// Pressing while this filter is already active clears it to 0, sets the static
					// reloadRequested flag and shows a reload message instead of filtering in
					// place. Otherwise the filter is applied with false and the view is refreshed.
					if (ps.stitchFilter == StitchType.FLAG_2) {
						ps.stitchFilter = 0;
						PatternHolder.reloadRequested = true;
						ArrayUtils2.showMessage(R.string.reload_chart, 2, 0);
						c.updateControls();
					} else {
				        ByteArrayUtils.applyStitchFilter(c.pattern, false);
				        c.patternView.refresh(true);
				        c.updateControls();
					}
					return;
				}
			case 16: {
					final PatternSettings ps = c.pattern.settings;
					// Counterpart of code 15 for FLAG_1, applying the filter with true.
					if (ps.stitchFilter == StitchType.FLAG_1) {
						ps.stitchFilter = 0;
						PatternHolder.reloadRequested = true;
						ArrayUtils2.showMessage(R.string.reload_chart, 2, 0);
						c.updateControls();
					} else {
				        ByteArrayUtils.applyStitchFilter(c.pattern, true);
				        c.patternView.refresh(true);
				        c.updateControls();
					}
					return;
				}
			case 17: {
					final PatternSettings settings = c.pattern.settings;
					settings.showParkingControls = !settings.showParkingControls;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k2 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_parking_controls, false);
					break;
				}
			case 18: {
					final PatternSettings settings = c.pattern.settings;
					// Codes 18 to 20 form a three-way palette mode: colours, unsorted numbers,
					// sorted numbers. Code 18 leaves paletteSorted unchanged, so codes 19 and 20
					// always set it explicitly.
					settings.paletteNumbers = false;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k3 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_toggle_palette_colors, false);
					break;
				}
			case 19: {
					final PatternSettings settings = c.pattern.settings;
					settings.paletteNumbers = true;
					settings.paletteSorted = false;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k4 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_toggle_palette_numbers, false);
					break;
				}
			case 20: {
					final PatternSettings settings = c.pattern.settings;
					settings.paletteNumbers = true;
					settings.paletteSorted = true;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k5 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_toggle_palette_numbers_sorted, false);
					break;
				}
			case 21: {
					final PatternSettings settings = c.pattern.settings;
					settings.showSymbolColors = !settings.showSymbolColors;
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k6 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_symbol_colors, false);
					break;
				}
			case 22: {
					final PatternSettings ps = c.pattern.settings;
					// b holds the old value, so the selection is cleared only when the controls
					// were shown and are now being hidden.
					final boolean b = ps.showSelectionControls;
					ps.showSelectionControls = (b ^ true);
					if (b) {
						c.patternView.clearSelection();
					}

					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k7 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_selection_controls, false);
					break;
				}
			case 23: {
					final PatternSettings settings = c.pattern.settings;
					settings.showSkipMaterialsControls = (settings.showSkipMaterialsControls ^ true);
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k8 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_skip_materials_controls, false);
					break;
				}
			case 24: {
					final PatternSettings settings = c.pattern.settings;
					settings.showDeselect = (settings.showDeselect ^ true);
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k9 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_deselect, false);
					break;
				}
			case 25: {
					final PatternSettings settings = c.pattern.settings;
					settings.showUndo = (settings.showUndo ^ true);
					c.updateControls();
					PatternControls.postChanged();
					
					final byte[] k10 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_undo, false);
					break;
				}
			case 26:
				final AppPreferences prf = AppPreferences.INSTANCE;
				// Toggles the showHints preference through its delegated property at index 5.
				final boolean show = prf.isShowHints2() == false;
				AppPreferences.showHints.setValue(prf, AppPreferences.delegatedProperties[5], show);
				c.updateControls();
				// The hint shown follows the button's selected state read after updateControls,
				// not the value just written.
				if (c.binding.btnShowHints.isSelected()) {
					final byte[] k12 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_show_hints, true);
				} else {
					final byte[] k11 = AppUtils.cachedKeyHash;
					AppUtils.showToast(c.getContext2(), R.string.hint_hide_hints, true);
				}
				break;
			case 27: {
					final Transformation pt = c.transformation;
					// At any odd multiple of 90 the axes are swapped, so a horizontal mirror on
					// screen toggles the vertical flag. For example, rotation 90 gives 90 % 180 =
					// 90 and toggles flipVertical, while 180 gives 0 and toggles flipHorizontal.
					if (pt.rotation != 0 && pt.rotation % 180 != 0) {
						pt.flipVertical = (pt.flipVertical ^true);
					} else {
						pt.flipHorizontal = (pt.flipHorizontal ^true);
					}
					if (c.binding.cbTransformOffsets.isChecked()) {
						final PatternDocument pd = c.pattern;
						final PatternSettings ps = pd.settings;
						// Mirrors offsetX across the width, so width 100 and offsetX 30 give 70.
						ps.offsetX = pd.width - ps.offsetX;
					}
	
					c.updateRotation();
					c.applyTransformation();
					return;
				}
			default: {
					final Transformation trans = c.transformation;
					// The default case is the vertical counterpart of code 27, with the flags
					// swapped by the same rotation test.
					if (trans.rotation != 0 && trans.rotation % 180 != 0) {
						trans.flipHorizontal = (trans.flipHorizontal ^true);
					} else {
						trans.flipVertical = (trans.flipVertical ^true);
					}
					if (c.binding.cbTransformOffsets.isChecked()) {
						final PatternDocument pattern = c.pattern;
						final PatternSettings settings = pattern.settings;
						// Mirrors offsetY across the height, so height 80 and offsetY 20 give 60.
						settings.offsetY = pattern.height - settings.offsetY;
					}
	
					c.updateRotation();
					c.applyTransformation();
					return;
				}
		}
	}
}
