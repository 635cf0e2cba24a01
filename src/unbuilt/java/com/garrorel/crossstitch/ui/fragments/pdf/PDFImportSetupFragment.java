/*
 * Sets up a PDF chart import screen: it opens the PDF named by the fragment's file path argument,
 * lists its pages in a horizontal strip and shows editable page and palette ranges seeded from the
 * static ImportSettings in PDFImportFragment. Text watchers on the four range fields are attached
 * after seeding. The two button handlers write into those same fields, so their edits reach the
 * watchers too. The PdfRenderer held by the page adapter is closed when the fragment tears its
 * renderer down. A static helper paints the detected grid lines, the grid border and a marker per
 * symbol of a parsed ChartPage onto a bitmap.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.PDFPageRVAdapter;

import base.BaseFragment;

import document.PdfDocument;

import model.PdfName;

import java.io.File;

import parser.ChartPage;
import parser.Line;

import pdfimport.FirstPageWatcher;
import pdfimport.FirstPaletteWatcher;
import pdfimport.ImportSettings;
import pdfimport.LastPageWatcher;
import pdfimport.LastPaletteWatcher;

import text.TextSymbol;

import utils.UiUtils;

public class PDFImportSetupFragment extends BaseFragment {
    public final static int DEFAULT_INDEX = 0;
    @BindView
    public RecyclerView rvPages;
    @BindView
    public PhotoView ivPage;
    @BindView
    public EditText etFirstPage;
    @BindView
    public EditText etLastPage;
    @BindView
    public EditText etFirstPalette;
    @BindView
    public EditText etLastPalette;
    @BindView
    public CheckBox cbDebugRender;

    public PdfDocument pdfDocument;
    /**
     * Bound to the main thread's looper, so anything posted through it may touch views.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public LinearLayoutManager layoutManager;
    public PDFPageRVAdapter pageAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_pdf_setup;
    }

    @Override
    public final void onInitViews() {
        // getArguments must be non-null here; a missing key gives a null path, which makes new
        // File throw inside the try and lands in the error branch.
        String pdfPath = getArguments().getString("arg:filepath");
        try {
            pdfDocument = PdfDocument.load(new File(pdfPath));
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showMessage(getContext(), R.string.pdf_load_error, true);
            // Returning here leaves pageAdapter null, which is why onDestroyRenderer checks it.
            getActivity().finish();
            return;
        }

        // The adapter is given the path rather than pdfDocument, and it holds the PdfRenderer that
        // onDestroyRenderer closes.
        pageAdapter = new PDFPageRVAdapter(getContext(), pdfPath, pageListener);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvPages.setLayoutManager(layoutManager);
        rvPages.setAdapter(pageAdapter);

        // Lets the page preview zoom up to ten times.
        ivPage.setMaximumScale(10);

        // The settings object is static and shared with PDFImportFragment, so the fields start
        // from whatever values it currently holds.
        ImportSettings pageSettings = PDFImportFragment.settings;
        etFirstPage.setText(String.valueOf(pageSettings.firstPage));
        etLastPage.setText(String.valueOf(pageSettings.lastPage));
        etFirstPalette.setText(String.valueOf(pageSettings.firstPalette));
        etLastPalette.setText(String.valueOf(pageSettings.lastPalette));
        cbDebugRender.setChecked(false);
        // Watchers are attached only after the setText calls above, so seeding does not fire them;
        // later edits, including those made by the button handlers, do.
        etFirstPage.addTextChangedListener(new FirstPageWatcher());
        etLastPage.addTextChangedListener(new LastPageWatcher());
        etFirstPalette.addTextChangedListener(new FirstPaletteWatcher());
        etLastPalette.addTextChangedListener(new LastPaletteWatcher());
    }

    public PDFPageRVAdapter.Listener pageListener = new PDFPageRVAdapter.Listener() {

    };

    @Override
    public final void onDestroyRenderer() {
        // Both the adapter and its renderer may be null; a failing close is printed and swallowed
        // so teardown carries on.
        if (pageAdapter != null) {
            PdfRenderer renderer = pageAdapter.renderer;
            if (renderer != null) {
                try {
                    renderer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onSaveState(Bundle outState) {
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
    }

    @OnClick
    public void btnEndChartPage() {
        // Uses the Count entry of the root page tree, which PDF defines as the document's total
        // page count; being a setText, it also fires LastPageWatcher.
        etLastPage.setText(String.valueOf(
                pdfDocument.getCatalog().getPages().dictionary
                        .getInt(PdfName.COUNT, null, 0)
        ));
    }

    @OnClick
    public void btnSinglePagePalette() {
        // Makes the palette range a single page: a first palette of 7 gives the range 7 to 7, and
        // LastPaletteWatcher sees the change.
        etLastPalette.setText(etFirstPalette.getText());
    }

    /**
     * Draws the detected grid lines, the grid bounds and a marker for each symbol onto the bitmap.
     */
    public static void drawOverlay(Bitmap overlay, ChartPage pdf2jsonPage, float scale, boolean showSymbols) {
        // Coordinates come in page units and are multiplied by scale to reach bitmap pixels.
        Canvas canvas = new Canvas(overlay);
        Paint linesPaint = new Paint();
        linesPaint.setColor(Color.RED);
        // Horizontal lines are drawn starting 10 units left of x1; with scale 2 and x1 = 50, the
        // line begins at pixel 80.
        for (Line line : pdf2jsonPage.horizontalLines) {
            canvas.drawLine(
                    scale * line.x1 - 10 * scale,
                    scale * line.y1,
                    scale * line.x2,
                    scale * line.y2,
                    linesPaint);
        }
        // Vertical lines are likewise drawn starting 10 units above y1.
        for (Line line : pdf2jsonPage.verticalLines) {
            canvas.drawLine(
                    scale * line.x1,
                    scale * line.y1 - 10 * scale,
                    scale * line.x2,
                    scale * line.y2,
                    linesPaint);
        }

        Paint textPaint = new Paint();
        // This paint also draws the grid border below, so the border stays cyan; the symbol loop
        // then recolours it for each marker.
        textPaint.setTextSize(3 * scale);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.CYAN);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Four segments trace the rectangle from gridStart to gridEnd: top, right, bottom, then
        // left edge.
        canvas.drawLine(
                pdf2jsonPage.gridStart.x * scale,
                pdf2jsonPage.gridStart.y * scale,
                pdf2jsonPage.gridEnd.x * scale,
                pdf2jsonPage.gridStart.y * scale,
                textPaint);
        canvas.drawLine(
                pdf2jsonPage.gridEnd.x * scale,
                pdf2jsonPage.gridStart.y * scale,
                pdf2jsonPage.gridEnd.x * scale,
                pdf2jsonPage.gridEnd.y * scale,
                textPaint);
        canvas.drawLine(
                pdf2jsonPage.gridEnd.x * scale,
                pdf2jsonPage.gridEnd.y * scale,
                pdf2jsonPage.gridStart.x * scale,
                pdf2jsonPage.gridEnd.y * scale,
                textPaint);
        canvas.drawLine(
                pdf2jsonPage.gridStart.x * scale,
                pdf2jsonPage.gridEnd.y * scale,
                pdf2jsonPage.gridStart.x * scale,
                pdf2jsonPage.gridStart.y * scale,
                textPaint);
        for (TextSymbol symbol : pdf2jsonPage.symbols) {
            if (!pdf2jsonPage.isInGrid(symbol) && showSymbols) continue;
            textPaint.setStyle(Paint.Style.FILL);
            // OR-ing with the shifted alpha can only raise the top byte, so each marker's alpha
            // ends between 0xee and 0xff.
            int alpha = 0xee;
            // colour derived from the symbol text so equal symbols share a colour
            textPaint.setColor(alpha << 24 | symbol.text.hashCode() * symbol.text.hashCode() * symbol.text.hashCode());
            // left and top hold the symbol's centre, treating x as its left edge and y as its
            // bottom. For example, x 10, width 4, y 20, height 6 and scale 2 give a centre of (12,
            // 17) and an oval in the rect (20, 28)-(28, 40).
            float left = symbol.x + symbol.getWidth() / 2f;
            float top = symbol.y - symbol.height / 2f;
            canvas.drawOval(new RectF((left - symbol.getWidth() / 2f) * scale, (top - symbol.height / 2f) * scale, (left + symbol.getWidth() / 2f) * scale,
                            (top + symbol.height / 2f) * scale),
                    textPaint
            );
        }
    }
}
