/*
 * Looks up each of the eleven option controls of a PDFImportSettingsFragment by id in the inflated
 * layout, casts it to CheckBox, EditText or Spinner and stores it in the matching field; unbind
 * sets all of them back to null.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;

public class PDFImportSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public PDFImportSettingsFragment target;

  public PDFImportSettingsFragment_ViewBinding(PDFImportSettingsFragment target, View source) {
    // Kept so unbind can clear the fields of the same fragment it filled.
    this.target = target;

    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView fails when the view is not of the given class.
    target.cbAutoPages = Utils.castView(Utils.findRequiredView(source, R.id.cbAutoPages, "field 'cbAutoPages'"), R.id.cbAutoPages, "field 'cbAutoPages'", CheckBox.class);
    target.etPagesInRow = Utils.castView(Utils.findRequiredView(source, R.id.etPagesInRow, "field 'etPagesInRow'"), R.id.etPagesInRow, "field 'etPagesInRow'", EditText.class);
    target.cbRoundX = Utils.castView(Utils.findRequiredView(source, R.id.cbRoundX, "field 'cbRoundX'"), R.id.cbRoundX, "field 'cbRoundX'", CheckBox.class);
    target.cbRoundY = Utils.castView(Utils.findRequiredView(source, R.id.cbRoundY, "field 'cbRoundY'"), R.id.cbRoundY, "field 'cbRoundY'", CheckBox.class);
    target.cbCharCodes = Utils.castView(Utils.findRequiredView(source, R.id.cbCharCodes, "field 'cbCharCodes'"), R.id.cbCharCodes, "field 'cbCharCodes'", CheckBox.class);
    // Spinners are bound in between the checkboxes here, not in the field order of the fragment;
    // the order has no effect on the result.
    target.spOverlapping = Utils.castView(Utils.findRequiredView(source, R.id.spOverlapping, "field 'spOverlapping'"), R.id.spOverlapping, "field 'spOverlapping'", Spinner.class);
    target.spPalette = Utils.castView(Utils.findRequiredView(source, R.id.spPalette, "field 'spPalette'"), R.id.spPalette, "field 'spPalette'", Spinner.class);
    target.cbBlends = Utils.castView(Utils.findRequiredView(source, R.id.cbBlends, "field 'cbBlends'"), R.id.cbBlends, "field 'cbBlends'", CheckBox.class);
    target.cbDetectHalfStitches = Utils.castView(Utils.findRequiredView(source, R.id.cbDetectHalfStitches, "field 'cbDetectHalfStitches'"), R.id.cbDetectHalfStitches, "field 'cbDetectHalfStitches'", CheckBox.class);
    target.cbNextBlend = Utils.castView(Utils.findRequiredView(source, R.id.cbNextBlend, "field 'cbNextBlend'"), R.id.cbNextBlend, "field 'cbNextBlend'", CheckBox.class);
    target.cbPrevBlend = Utils.castView(Utils.findRequiredView(source, R.id.cbPrevBlend, "field 'cbPrevBlend'"), R.id.cbPrevBlend, "field 'cbPrevBlend'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    PDFImportSettingsFragment target = this.target;
    // A second call throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are removed here; the fragment attached its own in initViews, and only the view
    // references are dropped.
    target.cbAutoPages = null;
    target.etPagesInRow = null;
    target.cbRoundX = null;
    target.cbRoundY = null;
    target.cbCharCodes = null;
    target.spOverlapping = null;
    target.spPalette = null;
    target.cbBlends = null;
    target.cbDetectHalfStitches = null;
    target.cbNextBlend = null;
    target.cbPrevBlend = null;
  }
}
