/*
 * Connects the views of an inflated toolbar layout to a ToolbarPanel. The constructor looks up
 * each required view by id and stores it on the panel, cast where the panel's field needs a
 * specific widget type. It then attaches click and long-click listeners that forward to panel
 * methods. It also keeps its own reference to every view that received a listener, so unbind can
 * detach those listeners after the panel's fields are cleared. Construct it once with the panel
 * and a root view holding every id; unbind may then run only once.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.MaterialView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolbarPanel_ViewBinding implements Unbinder {
    /**
     * The panel being bound. Unbind sets it to null, and a null value is also how a second unbind
     * call is detected.
     */
    public ToolbarPanel target;

    /**
     * These view fields duplicate the panel's references on purpose. Unbind nulls the panel's
     * fields first and still needs these views to remove their listeners. Only views that receive
     * a listener get a field here.
     */
    public View viewBtnViewPanel;
    public View viewBtnSettings;
    public View viewBtnEraseStitch;
    public View viewBtnDrawStitch;
    public View viewBtnEraseBackStitch;
    public View viewBtnDrawBackStitch;
    public View viewBtnDrawParking;
    public View viewBtnDrawSelection;
    public View viewBtnDeselectMaterial;
    public View viewBtnPrevMaterial;
    public View viewBtnNextMaterial;
    public View viewBtnUndo;
    public View viewMaterialView;
    public View viewBtnCollapse;

    /**
     * Views are bound in a fixed order. findRequiredView throws if source lacks an id, and its
     * message includes the description string naming the field and methods. If that happens, views
     * bound before the missing one stay set on the panel.
     */
    public ToolbarPanel_ViewBinding(final ToolbarPanel target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for every lookup, so each found view is saved into its own
        // field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.btnViewPanel, "field 'btnViewPanel' and method 'btnViewPanel'");
        // castView checks that this view is an ImageButton, so a layout that uses another widget
        // for this id makes binding fail here.
        target.btnViewPanel = Utils.castView(view, R.id.btnViewPanel, "field 'btnViewPanel'", ImageButton.class);
        viewBtnViewPanel = view;
        // Clicks go through DebouncingOnClickListener, which calls doClick; a tap that lands while
        // the listener is still debouncing is not passed on to the panel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnViewPanel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'btnSettings'");
        target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", ImageButton.class);
        viewBtnSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSettings(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnEraseStitch, "field 'btnEraseStitch', method 'btnEraseStitch', and method 'btnEraseStitchLongClick'");
        // Stored uncast as a plain View, so the layout may use any widget type for this id.
        target.btnEraseStitch = view;
        viewBtnEraseStitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEraseStitch(v);
            }
        });
        // The panel's boolean is returned unchanged. Returning true marks the long press as
        // consumed, and Android then skips the ordinary click when the finger lifts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnEraseStitchLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDrawStitch, "field 'btnDrawStitch', method 'btnDrawStitch', and method 'btnDrawStitchLongClick'");
        target.btnDrawStitch = view;
        viewBtnDrawStitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDrawStitch(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnDrawStitchLongClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnEraseBackStitch, "field 'btnEraseBackStitch', method 'btnEraseBackStitch', and method 'btnEraseBackStitchLongClick'");
        target.btnEraseBackStitch = view;
        viewBtnEraseBackStitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEraseBackStitch(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnEraseBackStitchLongClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDrawBackStitch, "field 'btnDrawBackStitch', method 'btnDrawBackStitch', and method 'btnDrawBackStitchLongClick'");
        target.btnDrawBackStitch = view;
        viewBtnDrawBackStitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDrawBackStitch(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnDrawBackStitchLongClick(v);
            }
        });

        // This view gets only a click listener, which is why unbind clears just its click
        // listener.
        view = Utils.findRequiredView(source, R.id.btnDrawParking, "field 'btnDrawParking' and method 'btnDrawParking'");
        target.btnDrawParking = view;
        viewBtnDrawParking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDrawParking(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDrawSelection, "field 'btnDrawSelection', method 'btnDrawSelection', and method 'btnClearSelection'");
        target.btnDrawSelection = view;
        viewBtnDrawSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDrawSelection(v);
            }
        });
        // A long press here runs a different panel method from the click, and unlike the other
        // long-click handlers it does not receive the view.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnClearSelection();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeselectMaterial, "field 'btnDeselectMaterial' and method 'btnDeselectMaterial'");
        target.btnDeselectMaterial = view;
        viewBtnDeselectMaterial = view;
        // The three material buttons below call panel methods that take no arguments; the clicked
        // view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDeselectMaterial();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrevMaterial, "field 'btnPrevMaterial' and method 'btnPrevMaterial'");
        target.btnPrevMaterial = view;
        viewBtnPrevMaterial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPrevMaterial();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNextMaterial, "field 'btnNextMaterial' and method 'btnNextMaterial'");
        target.btnNextMaterial = view;
        viewBtnNextMaterial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNextMaterial();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'btnUndo'");
        target.btnUndo = view;
        viewBtnUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUndo(v);
            }
        });
        // The counter text view is looked up and cast in one expression. It gets no listener, so
        // no view field is kept, and unbind only clears the panel's field.
        target.tvMaterialStitchCounter = Utils.castView(Utils.findRequiredView(source, R.id.tvMaterialStitchCounter, "field 'tvMaterialStitchCounter'"), R.id.tvMaterialStitchCounter, "field 'tvMaterialStitchCounter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.materialView, "field 'materialView', method 'btnShowPalette', and method 'btnTogglePaletteNumbers'");
        // The layout's view for this id must be a MaterialView, or the cast check fails.
        target.materialView = Utils.castView(view, R.id.materialView, "field 'materialView'", MaterialView.class);
        viewMaterialView = view;
        // Tapping the material view calls btnShowPalette, and a long press calls
        // btnTogglePaletteNumbers instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShowPalette();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnTogglePaletteNumbers();
            }
        });
        // This is the last view bound. Both of its handlers call panel methods without the view
        // argument.
        view = Utils.findRequiredView(source, R.id.btnCollapse, "field 'btnCollapse', method 'btnCollapse', and method 'btnCollapseLongClick'");
        target.btnCollapse = Utils.castView(view, R.id.btnCollapse, "field 'btnCollapse'", ImageButton.class);
        viewBtnCollapse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCollapse();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.btnCollapseLongClick();
            }
        });
    }

    @Override
    public final void unbind() {
        // The target is copied to a local before the field is cleared, so the panel can still be
        // reached below. The null check makes a repeated unbind fail at once instead of with a
        // NullPointerException on the already-cleared view fields.
        ToolbarPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the panel's fields stops the panel from holding views after unbinding.
        target.btnViewPanel = null;
        target.btnSettings = null;
        target.btnEraseStitch = null;
        target.btnDrawStitch = null;
        target.btnEraseBackStitch = null;
        target.btnDrawBackStitch = null;
        target.btnDrawParking = null;
        target.btnDrawSelection = null;
        target.btnDeselectMaterial = null;
        target.btnPrevMaterial = null;
        target.btnNextMaterial = null;
        target.btnUndo = null;
        target.tvMaterialStitchCounter = null;
        target.materialView = null;
        target.btnCollapse = null;

        // Listeners are removed because each anonymous listener captures the panel, which would
        // otherwise stay reachable from the view tree. Each view's field is then cleared.
        viewBtnViewPanel.setOnClickListener(null);
        viewBtnViewPanel = null;
        viewBtnSettings.setOnClickListener(null);
        viewBtnSettings = null;
        viewBtnEraseStitch.setOnClickListener(null);
        // Views that got both listeners need both removed. The setOnLongClickListener(null) calls
        // must match the views given long-click listeners in the constructor.
        viewBtnEraseStitch.setOnLongClickListener(null);
        viewBtnEraseStitch = null;
        viewBtnDrawStitch.setOnClickListener(null);
        viewBtnDrawStitch.setOnLongClickListener(null);
        viewBtnDrawStitch = null;
        viewBtnEraseBackStitch.setOnClickListener(null);
        viewBtnEraseBackStitch.setOnLongClickListener(null);
        viewBtnEraseBackStitch = null;
        viewBtnDrawBackStitch.setOnClickListener(null);
        viewBtnDrawBackStitch.setOnLongClickListener(null);
        viewBtnDrawBackStitch = null;
        viewBtnDrawParking.setOnClickListener(null);
        viewBtnDrawParking = null;
        viewBtnDrawSelection.setOnClickListener(null);
        viewBtnDrawSelection.setOnLongClickListener(null);
        viewBtnDrawSelection = null;
        viewBtnDeselectMaterial.setOnClickListener(null);
        viewBtnDeselectMaterial = null;
        viewBtnPrevMaterial.setOnClickListener(null);
        viewBtnPrevMaterial = null;
        viewBtnNextMaterial.setOnClickListener(null);
        viewBtnNextMaterial = null;
        viewBtnUndo.setOnClickListener(null);
        viewBtnUndo = null;
        // The material view had both a click and a long-click listener, so both are cleared.
        viewMaterialView.setOnClickListener(null);
        viewMaterialView.setOnLongClickListener(null);
        viewMaterialView = null;
        // The collapse button is cleared last, matching its place as the last view bound in the
        // constructor.
        viewBtnCollapse.setOnClickListener(null);
        viewBtnCollapse.setOnLongClickListener(null);
        viewBtnCollapse = null;
    }
}
