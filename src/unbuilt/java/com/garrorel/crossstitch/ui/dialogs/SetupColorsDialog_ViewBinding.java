/*
 * Binds the eight ColorPanelView fields of a SetupColorsDialog to views under a source view,
 * matched by layout id, and clears them again later. The constructor looks up and casts each view
 * through ViewBinder and keeps a reference to the target. unbind drops that reference and sets
 * every field to null, and it can run only once per binding.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.R;

import binding.ViewBinder;

public class SetupColorsDialog_ViewBinding implements Unbinder {
  public SetupColorsDialog target;

  public SetupColorsDialog_ViewBinding(SetupColorsDialog target, View source) {
    this.target = target;

    // Each lookup passes the field name as a quoted description, together with the id and the
    // expected ColorPanelView class.
    target.cp5x5LinesColor = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cp5x5LinesColor'", R.id.cp5x5LinesColor), R.id.cp5x5LinesColor, "field 'cp5x5LinesColor'", ColorPanelView.class);
    target.cp5x5CrossColor = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cp5x5CrossColor'", R.id.cp5x5CrossColor), R.id.cp5x5CrossColor, "field 'cp5x5CrossColor'", ColorPanelView.class);
    target.cpSelectedAreaBorder = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpSelectedAreaBorder'", R.id.cpSelectedAreaBorder), R.id.cpSelectedAreaBorder, "field 'cpSelectedAreaBorder'", ColorPanelView.class);
    target.cpDarkBg = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpDarkBg'", R.id.cpDarkBg), R.id.cpDarkBg, "field 'cpDarkBg'", ColorPanelView.class);
    target.cpLightBg = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpLightBg'", R.id.cpLightBg), R.id.cpLightBg, "field 'cpLightBg'", ColorPanelView.class);
    target.cpCompletedStitchColor = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpCompletedStitchColor'", R.id.cpCompletedStitchColor), R.id.cpCompletedStitchColor, "field 'cpCompletedStitchColor'", ColorPanelView.class);
    target.cpFabricColor = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpFabricColor'", R.id.cpFabricColor), R.id.cpFabricColor, "field 'cpFabricColor'", ColorPanelView.class);
    target.cpParkingLines = ViewBinder.castView(ViewBinder.findRequiredView(source, "field 'cpParkingLines'", R.id.cpParkingLines), R.id.cpParkingLines, "field 'cpParkingLines'", ColorPanelView.class);
  }

  @Override
  public final void unbind() {
    SetupColorsDialog target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding stops holding the dialog.
    this.target = null;

    target.cp5x5LinesColor = null;
    target.cp5x5CrossColor = null;
    target.cpSelectedAreaBorder = null;
    target.cpDarkBg = null;
    target.cpLightBg = null;
    target.cpCompletedStitchColor = null;
    target.cpFabricColor = null;
    target.cpParkingLines = null;
  }
}
