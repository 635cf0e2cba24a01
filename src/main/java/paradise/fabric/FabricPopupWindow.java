/*
 * Shows a drop-down popup, anchored to a view, whose content is the palette options layout with
 * its three buttons and three check boxes held in a PaletteOptionsBinding. The four-argument
 * constructor first runs the two-argument one, then inflates and binds the layout and stores the
 * view model and the callback. show() wraps the binding's root in a container frame, lets
 * PaletteMenuTasks.bindPaletteMenu wire it up, registers this object as the dismiss listener and
 * opens the popup below the anchor. On dismissal the coroutine scope made at construction is
 * cancelled and the binding is cleared.
 */
package paradise.fabric;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import paradise.binding.PaletteOptionsBinding;
import paradise.palette.PaletteMenuTasks;
import paradise.palette.PaletteMenuViewModel;

public final class FabricPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public static final int CLASS_INIT;
    public final View anchorView;
    /**
     * Main-thread coroutine scope created for each instance and cancelled in onDismiss, so work
     * launched in it stops when the popup closes.
     */
    public final CoroutineScope controller;
    public final Context context;
    /**
     * Holds the Function0 callback passed to the four-argument constructor, kept as a plain
     * Object.
     */
    public Object listBinding;
    /**
     * The four-argument constructor sets this to 1, but both switches on it have only a default
     * branch, so every value takes the palette-options path.
     */
    public int mode;
    /**
     * PaletteOptionsBinding built by the four-argument constructor, read back in show() and set to
     * null in onDismiss.
     */
    public Object paletteBinding;
    public ViewModel viewModel;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Delegating first means context, anchor and coroutine scope are set before the layout is
     * inflated and bound.
     */
    public FabricPopupWindow(PaletteMenuViewModel paletteMenuViewModel, Context context, View view, Function0<Unit> actionDispatcher) {
        this(context, view);
        this.mode = 1;
        Intrinsics.checkNotNullParameter(view, "anchorView");
        this.viewModel = paletteMenuViewModel;
        this.listBinding = actionDispatcher;
        // Inflated with no parent and attachToRoot false, so the root has no layout params until
        // show() adds it to the container.
        View root = LayoutInflater.from(context).inflate(R.layout.popup_palette_options, null, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.btnConvertToParadiseColors;
        // The nested checks stop at the first view that is missing. All six must be found for the
        // binding to be built and the constructor to return normally.
        Button btnConvertToParadiseColors = (Button) ViewBindings.findChildViewById(root, R.id.btnConvertToParadiseColors);
        if (btnConvertToParadiseColors != null) {
            id = R.id.btnPaletteConversion;
            Button btnPaletteConversion = (Button) ViewBindings.findChildViewById(root, R.id.btnPaletteConversion);
            if (btnPaletteConversion != null) {
                id = R.id.btnRestoreAllColors;
                Button btnRestoreAllColors = (Button) ViewBindings.findChildViewById(root, R.id.btnRestoreAllColors);
                if (btnRestoreAllColors != null) {
                    id = R.id.checkClosePaletteAfterSelection;
                    CheckBox checkClosePaletteAfterSelection = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkClosePaletteAfterSelection);
                    if (checkClosePaletteAfterSelection != null) {
                        id = R.id.checkHideFinishedMaterials;
                        CheckBox checkHideFinishedMaterials = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkHideFinishedMaterials);
                        if (checkHideFinishedMaterials != null) {
                            id = R.id.checkMultiColorSelection;
                            CheckBox checkMultiColorSelection = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkMultiColorSelection);
                            if (checkMultiColorSelection != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // top-level view must be one.
                                this.paletteBinding = new PaletteOptionsBinding((ConstraintLayout) root, btnConvertToParadiseColors, btnPaletteConversion, btnRestoreAllColors, checkClosePaletteAfterSelection, checkHideFinishedMaterials, checkMultiColorSelection);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full resource name for the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets only the fields that don't depend on mode. Used on its own, it leaves paletteBinding
     * null and mode 0.
     */
    public FabricPopupWindow(Context context, View view) {
        super(context);
        Intrinsics.checkNotNullParameter(view, "anchorView");
        this.context = context;
        this.anchorView = view;
        this.controller = CoroutineScopeKt.MainScope();
    }

    @Override
    public final void onDismiss() {
        // Called when the popup closes, because show() registers this object as the listener.
        // Cancelling with a null cause stops the scope's coroutines, and dropping the binding
        // releases the inflated views.
        switch (this.mode) {
            default:
                CoroutineScopeKt.cancel(this.controller, null);
                this.paletteBinding = null;
                break;
        }
    }

    /**
     * After bindPaletteMenu runs, paletteBinding must be non-null, or checkNotNull throws before
     * anything is shown.
     */
    public final void show() {
        ViewGroup constraintLayout;
        // With a background drawable set, outside-touchable lets a tap outside the popup dismiss
        // it. Focusable lets the popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // The container root is cast to FrameLayout below, and it must hold a FrameLayout child
        // with the id content.
        View container = LayoutInflater.from(this.context).inflate(R.layout.popup_container, null, false);
        ViewGroup content = (FrameLayout) ViewBindings.findChildViewById(container, R.id.content);
        if (content == null) {
            String resourceName = container.getResources().getResourceName(R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout frameLayout = (FrameLayout) container;
        switch (this.mode) {
            default:
                PaletteMenuTasks.bindPaletteMenu(this);
                PaletteOptionsBinding fabricPopupBinding = (PaletteOptionsBinding) this.paletteBinding;
                Intrinsics.checkNotNull(fabricPopupBinding);
                constraintLayout = fabricPopupBinding.root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                break;
        }
        // The palette root goes inside the content frame, and the whole container becomes the
        // popup's content view.
        content.addView(constraintLayout);
        setContentView(frameLayout);
        setOnDismissListener(this);
        // The dismiss listener is registered before showing, so closing the popup by any route
        // reaches onDismiss.
        showAsDropDown(this.anchorView);
    }
}
