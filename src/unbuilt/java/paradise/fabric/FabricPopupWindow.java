package paradise.fabric;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;

import paradise.binding.FabricPopupBinding;
import paradise.dispatch.ActionDispatcher;
import paradise.dispatch.SuspendTask;
import paradise.dispatch.SwitchDispatcher;
import paradise.layouts.FabricListBinding;
import paradise.palette.PaletteMenuViewModel;
import paradise.r9.a2;
import paradise.scope.PopupScope;

/**
 * One popup class with two layouts. Mode 0 is the fabric list and mode 1 is the palette options.
 * In mode 1, listBinding holds the action dispatcher rather than a view binding.
 */
public final class FabricPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public static final int CLASS_INIT;
    public final View anchorView;
    public final PopupScope controller;
    public final Context context;
    public Object listBinding;
    public int mode;
    public Object paletteBinding;
    public paradise.q1.a1 viewModel;

    static {
        CLASS_INIT = 0;
    }

    public FabricPopupWindow(FabricSelectionViewModel fabricSelectionViewModel, Context context, View view) {
        this(context, view);
        // This is set after the delegated constructor, which leaves mode at 0; show and onDismiss
        // branch on it.
        this.mode = 0;
        paradise.dg.k.g(fabricSelectionViewModel, "viewModel");
        paradise.dg.k.g(view, "anchorView");
        this.viewModel = fabricSelectionViewModel;
        View root = LayoutInflater.from(context).inflate(R.layout.popup_select_fabric, null, false);
        RecyclerView listFabrics = (RecyclerView) a2.z(root, R.id.listFabrics);
        if (listFabrics == null) {
            String resourceName = root.getResources().getResourceName(R.id.listFabrics);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.listBinding = new FabricListBinding((LinearLayout) root, listFabrics);
        // In mode 0, paletteBinding holds a lazily created value instead of a view binding.
        this.paletteBinding = paradise.of.a.d(new SwitchDispatcher(this, 1));
    }

    public FabricPopupWindow(PaletteMenuViewModel paletteMenuViewModel, Context context, View view, ActionDispatcher actionDispatcher) {
        this(context, view);
        this.mode = 1;
        paradise.dg.k.g(view, "anchorView");
        this.viewModel = paletteMenuViewModel;
        this.listBinding = actionDispatcher;
        View root = LayoutInflater.from(context).inflate(R.layout.popup_palette_options, null, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.btnConvertToParadiseColors;
        // The nested lookups stop at the first missing view, and id then names it in the
        // exception.
        Button btnConvertToParadiseColors = (Button) a2.z(root, R.id.btnConvertToParadiseColors);
        if (btnConvertToParadiseColors != null) {
            id = R.id.btnPaletteConversion;
            Button btnPaletteConversion = (Button) a2.z(root, R.id.btnPaletteConversion);
            if (btnPaletteConversion != null) {
                id = R.id.btnRestoreAllColors;
                Button btnRestoreAllColors = (Button) a2.z(root, R.id.btnRestoreAllColors);
                if (btnRestoreAllColors != null) {
                    id = R.id.checkClosePaletteAfterSelection;
                    CheckBox checkClosePaletteAfterSelection = (CheckBox) a2.z(root, R.id.checkClosePaletteAfterSelection);
                    if (checkClosePaletteAfterSelection != null) {
                        id = R.id.checkHideFinishedMaterials;
                        CheckBox checkHideFinishedMaterials = (CheckBox) a2.z(root, R.id.checkHideFinishedMaterials);
                        if (checkHideFinishedMaterials != null) {
                            id = R.id.checkMultiColorSelection;
                            CheckBox checkMultiColorSelection = (CheckBox) a2.z(root, R.id.checkMultiColorSelection);
                            if (checkMultiColorSelection != null) {
                                this.paletteBinding = new FabricPopupBinding((ConstraintLayout) root, btnConvertToParadiseColors, btnPaletteConversion, btnRestoreAllColors, checkClosePaletteAfterSelection, checkHideFinishedMaterials, checkMultiColorSelection);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FabricPopupWindow(Context context, View view) {
        super(context);
        paradise.dg.k.g(view, "anchorView");
        this.context = context;
        this.anchorView = view;
        this.controller = new PopupScope();
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                ((paradise.pg.g1) this.controller.job).b(null);
                this.listBinding = null;
                break;
            default:
                ((paradise.pg.g1) this.controller.job).b(null);
                this.paletteBinding = null;
                break;
        }
    }

    public final void show() {
        ViewGroup constraintLayout;
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        View container = LayoutInflater.from(this.context).inflate(R.layout.popup_container, null, false);
        ViewGroup content = (FrameLayout) a2.z(container, R.id.content);
        if (content == null) {
            String resourceName = container.getResources().getResourceName(R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout frameLayout = (FrameLayout) container;
        switch (this.mode) {
            case 0:
                // The collector is launched before the content is attached, and it runs until
                // onDismiss cancels the job.
                paradise.pg.c0.s(this.controller, null, null, new SuspendTask(this, null, 2), 3);
                FabricListBinding fabricListBinding = (FabricListBinding) this.listBinding;
                paradise.dg.k.d(fabricListBinding);
                constraintLayout = (LinearLayout) fabricListBinding.root;
                paradise.dg.k.f(constraintLayout, "getRoot(...)");
                break;
            default:
                paradise.pg.c0.s(this.controller, null, null, new SuspendTask(this, null, 11), 3);
                FabricPopupBinding fabricPopupBinding = (FabricPopupBinding) this.paletteBinding;
                paradise.dg.k.d(fabricPopupBinding);
                constraintLayout = (ConstraintLayout) fabricPopupBinding.root;
                paradise.dg.k.f(constraintLayout, "getRoot(...)");
                break;
        }
        content.addView(constraintLayout);
        setContentView(frameLayout);
        setOnDismissListener(this);
        showAsDropDown(this.anchorView);
    }
}
