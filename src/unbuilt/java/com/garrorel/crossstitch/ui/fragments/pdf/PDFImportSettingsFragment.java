/*
 * Shows the PDF import options held in the static PDFImportFragment.importSettings, the same
 * object the results fragment reads when processing starts. initViews copies each stored value
 * into its checkbox, text field or spinner, then attaches one listener per control. saveState and
 * restoreState are empty, so the options live only in that static object.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import com.garrorel.crossstitch.R;

import pdfimport.PDFImportSettings;
import pdfimport.AutoPagesCheckedListener;
import pdfimport.RoundXCheckedListener;
import pdfimport.RoundYCheckedListener;
import pdfimport.BlendsCheckedListener;
import pdfimport.CharCodesCheckedListener;
import pdfimport.HalfStitchesCheckedListener;
import pdfimport.NextBlendCheckedListener;
import pdfimport.PrevBlendCheckedListener;
import pdfimport.PagesInRowWatcher;
import pdfimport.OverlappingSelectedListener;
import pdfimport.PaletteSelectedListener;

import base.BaseFragment;

public class PDFImportSettingsFragment extends BaseFragment {
    /**
     * No ids are given here; each field is looked up by id in
     * PDFImportSettingsFragment_ViewBinding.
     */
    @BindView
    public CheckBox cbAutoPages;
    @BindView
    public EditText etPagesInRow;
    @BindView
    public CheckBox cbRoundX;
    @BindView
    public CheckBox cbRoundY;
    @BindView
    public CheckBox cbCharCodes;
    @BindView
    public CheckBox cbBlends;
    @BindView
    public CheckBox cbDetectHalfStitches;
    @BindView
    public CheckBox cbNextBlend;
    @BindView
    public CheckBox cbPrevBlend;
    @BindView
    public Spinner spOverlapping;
    @BindView
    public Spinner spPalette;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pdf_settings;
    }

    @Override
    public final void initViews() {
        PDFImportSettings settings = PDFImportFragment.importSettings;
        cbAutoPages.setChecked(settings.autoPages);
        // The page count is shown as plain text, e.g. 3 becomes "3".
        etPagesInRow.setText(String.valueOf(settings.pagesInRow));
        cbRoundX.setChecked(settings.roundX);
        cbRoundY.setChecked(settings.roundY);
        cbCharCodes.setChecked(settings.charCodes);
        // Both spinners take the stored int as an item position, so overlapping and palette are
        // indexes into their adapters.
        spOverlapping.setSelection(settings.overlapping);
        spPalette.setSelection(settings.palette);
        cbBlends.setChecked(settings.blends);
        cbDetectHalfStitches.setChecked(settings.detectHalfStitches);
        cbNextBlend.setChecked(settings.nextBlend);
        cbPrevBlend.setChecked(settings.prevBlend);

        // Listeners are attached only after all values are set, so the setChecked and setText
        // calls above do not fire them.
        etPagesInRow.addTextChangedListener(new PagesInRowWatcher());
        cbAutoPages.setOnCheckedChangeListener(new AutoPagesCheckedListener());
        cbRoundX.setOnCheckedChangeListener(new RoundXCheckedListener());
        cbRoundY.setOnCheckedChangeListener(new RoundYCheckedListener());
        cbBlends.setOnCheckedChangeListener(new BlendsCheckedListener());
        cbCharCodes.setOnCheckedChangeListener(new CharCodesCheckedListener());
        cbDetectHalfStitches.setOnCheckedChangeListener(new HalfStitchesCheckedListener());
        cbNextBlend.setOnCheckedChangeListener(new NextBlendCheckedListener());
        cbPrevBlend.setOnCheckedChangeListener(new PrevBlendCheckedListener());
        spOverlapping.setOnItemSelectedListener(new OverlappingSelectedListener());
        spPalette.setOnItemSelectedListener(new PaletteSelectedListener());
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void saveState(Bundle outState) {

    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {

    }
}
