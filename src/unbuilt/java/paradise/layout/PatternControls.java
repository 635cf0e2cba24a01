/*
 * Keeps the pattern view's control panel in step with the pattern settings, a pending
 * transformation and the app preferences. onAttached, run from the constructor, gives each button
 * a ControlClickListener or ControlLongClickListener with an action code. Those listeners change
 * settings and then call back into updateControls, updateOffsets, updateRotation or
 * applyTransformation. The pending transformation field is shared with the listeners and joins the
 * progress transformation only when applyTransformation runs, which then replaces it with a fresh
 * one. updateControls refreshes all button states and labels, and onEvent reruns it whenever a
 * RefreshEvent reaches it.
 */
package paradise.layout;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import java.text.NumberFormat;

import paradise.binding.PatternControlsLayout;
import paradise.binding.PatternViewBinding;
import paradise.color2.MeasureUnits;
import paradise.color2.UsageUnit;
import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.dispatch2.DispatchLambda;
import paradise.events.ChangedEvent;
import paradise.events.RefreshEvent;
import paradise.events.ToggleEvent;
import paradise.fabric.FabricCount;
import paradise.fabric.FabricCounts;
import paradise.ln.EventBus;
import paradise.ln.Subscribe;
import paradise.math.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.patternview.AnchorPosition;
import paradise.patternview.PatternViewModel;
import paradise.patternview.PatternViewUiState;
import paradise.patternview.ToolbarUiState;
import paradise.stitch2.StitchType;
import paradise.text.HashUtils;
import paradise.ui.Formats;
import paradise.util.StorageHelper;
import paradise.w1.NavController;
import paradise.widget.SeekBarChangeAdapter;

/**
 * Panel of pattern view controls: anchors, offsets, rotation and flips, palette modes, filters and
 * fabric settings.
 */
public final class PatternControls extends BoundLayout {
    
	/**
	 * Read in updateControls for the toolbar anchor state; the anchor actions in
	 * ControlClickListener write to it through setToolbarPlacement.
	 */
	public final PatternViewModel viewModel;
	
    /**
     * Every method here reads this document's settings, size or progress, and the listeners write
     * its settings fields directly.
     */
    public final PatternDocument pattern;
    public final PatternControlsLayout binding;
    public final NavController navController;
    
    /**
     * Not final because applyTransformation swaps in a new object after each commit, so code that
     * needs the current pending change must read this field again rather than keep an old
     * reference.
     */
    public Transformation transformation;
    public final PatternView patternView;
    
    /**
     * The binding's patternControls.binding must hold a PatternControlsLayout, because both the
     * super call and the binding field cast it to that type.
     */
    public PatternControls(final PatternViewBinding bnd, final PatternViewModel vm, final NavController nc) {
    	
    	super(((PatternControlsLayout) bnd.patternControls.binding).root);
    	Intrinsics.g(bnd, "binding");
        Intrinsics.g(vm, "viewModel");
        Intrinsics.g(nc, "navController");
        
        this.viewModel = vm;
        this.navController = nc;
        // The pattern document comes from the view model's appResources.
        this.pattern = vm.appResources;
        
        this.binding = (PatternControlsLayout) bnd.patternControls.binding;
        // Pending transformation, kept separate from the one stored in the progress until
        // applyTransformation runs.
        this.transformation = new Transformation(0);
        
        this.patternView = bnd.patternView;
        // Listeners are wired in the constructor; onBind and onReset do nothing.
        this.onAttached();
    }
    
    /**
     * Static, so the listeners can post it after a settings toggle; the ChangedEvent carries no
     * data about which setting changed.
     */
    public static void postChanged() {
        EventBus.b().e(new ChangedEvent());
    }
    
    /**
     * Each click code must match a case in ControlClickListener.onClick; the vertical flip
     * button's code 28 has no case of its own and runs that switch's default branch.
     */
    @Override
	public final void onAttached() {
    	final PatternControlsLayout bind = this.binding;
    	
    	bind.btnAnchorTopLeft.setOnClickListener(new ControlClickListener(this, 0));
		bind.btnAnchorTop.setOnClickListener(new ControlClickListener(this, 2));
		bind.btnAnchorTopRight.setOnClickListener(new ControlClickListener(this, 10));
		bind.btnStitchFilter2.setOnClickListener(new ControlClickListener(this, 15));
		bind.btnStitchFilter1.setOnClickListener(new ControlClickListener(this, 16));
		bind.btnPaletteColors.setOnClickListener(new ControlClickListener(this, 18));
		final View paletteNumbersView = bind.btnPaletteNumbers;
		paletteNumbersView.setOnClickListener(new ControlClickListener(this, 19));
		// This long click uses code 4, while the offset buttons below use long click codes 0 to 3.
		paletteNumbersView.setOnLongClickListener(new ControlLongClickListener(this, 4));
		bind.btnPaletteNumbersSorted.setOnClickListener(new ControlClickListener(this, 20));
		bind.btnSymbolColors.setOnClickListener(new ControlClickListener(this, 21));
		bind.btnBackStitchesControls.setOnClickListener(new ControlClickListener(this, 8));
		bind.btnParkingControls.setOnClickListener(new ControlClickListener(this, 17));
		bind.btnSelectionControls.setOnClickListener(new ControlClickListener(this, 22));
		bind.btnSkipMaterialsControls.setOnClickListener(new ControlClickListener(this, 23));
		bind.btnDeselect.setOnClickListener(new ControlClickListener(this, 24));
		bind.btnUndo.setOnClickListener(new ControlClickListener(this, 25));
		bind.btnShowHints.setOnClickListener(new ControlClickListener(this, 26));
		bind.btnFlipHorizontal.setOnClickListener(new ControlClickListener(this, 27));
		bind.btnFlipVertical.setOnClickListener(new ControlClickListener(this, 28));
		
		bind.btnRotateLeft.setOnClickListener(new ControlClickListener(this, 1));
        bind.btnRotateRight.setOnClickListener(new ControlClickListener(this, 3));
        final View leftView = bind.btnOffsetLeft;
        leftView.setOnClickListener(new ControlClickListener(this, 4));
        leftView.setOnLongClickListener(new ControlLongClickListener(this, 0));
        final View rightView = bind.btnOffsetRight;
        rightView.setOnClickListener(new ControlClickListener(this, 5));
        rightView.setOnLongClickListener(new ControlLongClickListener(this, 1));
        bind.btnCenterHorizontal.setOnClickListener(new ControlClickListener(this, 6));
        final View upView = bind.btnOffsetUp;
        upView.setOnClickListener(new ControlClickListener(this, 7));
        upView.setOnLongClickListener(new ControlLongClickListener(this, 2));
        final View downView = bind.btnOffsetDown;
        downView.setOnClickListener(new ControlClickListener(this, 9));
        downView.setOnLongClickListener(new ControlLongClickListener(this, 3));
        bind.btnCenterVertical.setOnClickListener(new ControlClickListener(this, 11));
        bind.btnDiagonalPetiteStitch.setOnClickListener(new ControlClickListener(this, 12));
        bind.btnDiagonalQuarterStitch.setOnClickListener(new ControlClickListener(this, 13));
        
        bind.btnFabricSettings.setOnClickListener(new ControlClickListener(this, 14));
        // The color panel and the fabric settings button share action 14.
        bind.fabricColorPanel.setOnClickListener(new ControlClickListener(this, 14));
        
        final SeekBar bar = bind.sbToolbarAlpha;
        final DispatchLambda a6 = new DispatchLambda(this, 14);
        bar.setOnSeekBarChangeListener(new SeekBarChangeAdapter(a6, 1));
        // Runs last, so the buttons start out matching the settings once every listener is wired.
        this.updateControls();
	}

	@Override
	public final void onBind() { }

	@Override
	public final void onReset() { }
	
	/**
	 * Does nothing when no change is pending. Otherwise the change is normalized, applied to the
	 * view, combined into the progress transformation, and then reset to the identity.
	 */
	public final void applyTransformation() {
        // When nothing is pending, no view update, progress change or ToggleEvent happens.
        if (this.transformation.hasChanges()) {
            // Normalizing first means the log, the view and the stored combination all see the
            // same values.
            this.transformation.normalize();
            
            StorageHelper.logDebug("Transformation",
            	this.transformation.rotation, this.transformation.flipHorizontal,
                this.transformation.flipVertical);

            // The view receives only the pending change, not the combined result held in the
            // progress.
            this.patternView.applyTransformation(this.transformation);
            final ProgressFile progress = this.pattern.progress;
            final Transformation localTransformation = this.transformation;
            // The pending change calls combine with the stored one as its argument, and the result
            // replaces the stored transformation before that is normalized too.
            progress.transformation = localTransformation.combine(progress.transformation);
            this.pattern.progress.transformation.normalize();
            // The reset must come before updateRotation so that the preview shows only the stored
            // transformation.
            this.transformation = new Transformation(0);
            this.updateRotation();
            // Posts ToggleEvent(true), whereas the offset actions in ControlClickListener post
            // ToggleEvent(false).
            EventBus.b().e(new ToggleEvent(true));
        }
    }
	
	/**
	 * At most one of the three anchor buttons ends up selected; a position other than these three
	 * leaves all of them unselected.
	 */
	public final void updateAnchorState(final ToolbarUiState state) {
		final PatternControlsLayout bind = this.binding;
		final View topLeftView = bind.btnAnchorTopLeft;
		final AnchorPosition position = state.anchorPosition;
		topLeftView.setSelected(position == AnchorPosition.TOP_LEFT);
		bind.btnAnchorTop.setSelected(position == AnchorPosition.TOP);
		bind.btnAnchorTopRight.setSelected(position == AnchorPosition.TOP_RIGHT);
    }
	
	/**
	 * Example: width 100, offsetX 30 shows -30 on the left and 70 on the right.
	 */
	public final void updateOffsets() {
        final PatternDocument pt = this.pattern;
        final PatternSettings set = pt.settings;
        final PatternControlsLayout bind = this.binding;
        bind.tvOffsetLeft.setText(String.valueOf(-set.offsetX));
        // Vertical example: height 80 and offsetY 20 show -20 at the top and 60 at the bottom.
        bind.tvOffsetTop.setText(String.valueOf(-set.offsetY));
        bind.tvOffsetRight.setText(String.valueOf(pt.width - set.offsetX));
        bind.tvOffsetBottom.setText(String.valueOf(pt.height - set.offsetY));
    }
	
	/**
	 * Sets the flip and rotate buttons from the pending or stored transformation: rotate left is
	 * selected at 270 and rotate right at 90, so 0 and 180 select neither. It then turns the
	 * preview and refreshes the offset labels, because rotations and flips can move the offsets.
	 */
	public final void updateRotation() {
        final Transformation t;
        // The preview shows the pending change combined with the stored one, or only the stored
        // one when nothing is pending.
        if (this.transformation.hasChanges()) {
            t = this.transformation.combine(this.pattern.progress.transformation);
        } else {
            t = this.pattern.progress.transformation;
        }
        final PatternControlsLayout bnd = this.binding;
        final View flipHorizontal = bnd.btnFlipHorizontal;
        final View rotatedView = bnd.transformPreview;
        flipHorizontal.setSelected(t.flipHorizontal);
        bnd.btnFlipVertical.setSelected(t.flipVertical);
        
        final View rotate270 = bnd.btnRotateLeft;
        int angle = t.rotation;
        // i holds the Y rotation for the preview and stays 0 unless the matching flip flag is set.
        int i = 0;
        rotate270.setSelected(angle == 270);
        bnd.btnRotateRight.setSelected(t.rotation == 90);
        
        angle = t.rotation;
        // At 90 or 270 degrees the preview axes are swapped, so each flip drives the other axis.
        if (angle != 0 && angle % 180 != 0) {
            // Example: at rotation 90 with only flipHorizontal set, rotationX becomes 180 and
            // rotationY stays 0.
            rotatedView.setRotationX((float) (t.flipHorizontal ? 180 : 0));
            if (t.flipVertical) {
                i = 180;
            }
            rotatedView.setRotationY((float) i);
        } else {
            rotatedView.setRotationX((float) (t.flipVertical ? 180 : 0));
            if (t.flipHorizontal) {
                i = 180;
            }
            rotatedView.setRotationY((float) i);
        }
        // With exactly one flip the rotation direction is mirrored: 90 becomes 270.
        rotatedView.setRotation((float) (t.flipVertical ^ t.flipHorizontal ? 360 - t.rotation
                : t.rotation));
        this.updateOffsets();
    }
	
	@Subscribe
    public final void onEvent(final RefreshEvent event) {
        Intrinsics.g(event, "event");
        // Every RefreshEvent leads to a full refresh of the panel through updateControls.
        this.updateControls();
    }
	
	public final void updateControls() {
        // The cast expects the view model's current UI state to be a PatternViewUiState.
        this.updateAnchorState(((PatternViewUiState) this.viewModel.uiStateHolder.uiState.d0())
                .toolbarUiState);
        
        final PatternDocument pattern = this.pattern;
        final PatternSettings settings = pattern.settings;
        final PatternControlsLayout bind = this.binding;
        bind.btnBackStitchesControls.setSelected(settings.showBackStitchesControls);
        bind.btnParkingControls.setSelected(settings.showParkingControls);
        bind.btnSelectionControls.setSelected(settings.showSelectionControls);
        bind.btnSkipMaterialsControls.setSelected(settings.showSkipMaterialsControls);
        
        bind.btnDeselect.setSelected(settings.showDeselect);
        bind.btnUndo.setSelected(settings.showUndo);
        bind.btnShowHints.setSelected(AppPreferences.INSTANCE.isShowHints2());
        
        // Exactly one palette button is selected: colors when paletteNumbers is false, whatever
        // paletteSorted holds, otherwise numbers or sorted numbers depending on paletteSorted.
        bind.btnPaletteColors.setSelected(settings.paletteNumbers ^ true);
        bind.btnPaletteNumbers.setSelected((settings.paletteNumbers && !settings.paletteSorted) == true);
        bind.btnPaletteNumbersSorted.setSelected((settings.paletteNumbers && settings.paletteSorted) == true);
        
        bind.btnSymbolColors.setSelected(settings.showSymbolColors);
        // A stitchFilter other than these two flags leaves both filter buttons unselected.
        bind.btnStitchFilter2.setSelected(settings.stitchFilter == StitchType.FLAG_2);
        bind.btnStitchFilter1.setSelected(settings.stitchFilter == StitchType.FLAG_1);
        
        bind.btnDiagonalPetiteStitch.setSelected(settings.diagonalPetiteStitch);
        bind.btnDiagonalQuarterStitch.setSelected(settings.diagonalQuarterStitch);
        
        final TextView fc = bind.tvFabricCount;
        final FabricCount[] arr = FabricCounts.counts;
        // The label is the title of the FabricCount that FabricCounts.forCount returns for the
        // stored count.
        fc.setText(FabricCounts.forCount(settings.fabricCount).title);

        final ColorPanelView cpv = bind.fabricColorPanel;
        int c = settings.fabricColor;
        // A fabricColor of 0 means unset, so the pattern default is used instead.
        if (c == 0) {
            c = pattern.defaults.fabricColor;
        }
        cpv.setColor(c);
        
        final TextView sz = bind.tvSizeInfo;
        final Context ctx = this.getContext2();
        Object[] stringObj = new Object[2];
        UsageUnit uu = MeasureUnits.getSizeUnit().self;
        // Example: width 140, fabricCount 14 and multiplier 1 give 140 / 14 * 2.54 = 25.4,
        // followed by the unit text.
        final NumberFormat format = Formats.decimalOne;
        // The size is the stitch count divided by fabricCount, times 2.54 and the unit multiplier.
        stringObj[0] = HashUtils.concat(format.format(pattern.width / pattern.settings.fabricCount * 2.54 * uu.multiplier), uu.unit);
        // The size unit is looked up again for the height, which uses the same formula: height 70
        // on fabricCount 14 with multiplier 1 gives 12.7.
        uu = MeasureUnits.getSizeUnit().self;
        stringObj[1] = HashUtils.concat(format.format(pattern.height / pattern.settings.fabricCount * 2.54 * uu.multiplier), uu.unit);
        sz.setText(ctx.getString(R.string.size_info, stringObj));
        
        // Maps an alpha of 0.5 to 1.0 onto progress 0 to 100; the default 0.75 gives 50.
        final float fr1 = (AppPreferences.prefs.getFloat("toolbar_alpha", 0.75F) - 0.5F) * 200;
        // The value is rounded before it is set; a stored alpha of 0.9 gives 80 and 1.0 gives 100.
        bind.sbToolbarAlpha.setProgress(MathUtils.round(fr1));
        
        // The rotation and flip state is refreshed after the settings buttons, and updateRotation
        // refreshes the offset labels as well.
        this.updateRotation();
        this.updateOffsets();
    }
}
