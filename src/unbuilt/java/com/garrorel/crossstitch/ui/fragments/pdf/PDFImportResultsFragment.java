/*
 * Runs the PDF-to-pattern import on a worker thread and shows its progress, a preview and a save
 * option. btnStartProcessing resets the views, then starts a thread that builds a PDFProcessor
 * from the static PDFImportFragment.importSettings and runs it. progressListener receives page
 * progress and partial patterns and posts every view change to the main thread through handler.
 * The processor and the latest pattern sit in volatile fields shared by both threads, so the stop
 * paths can flag a running import, and btnSaveDize later hands the pattern to a save dialog.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.activities.PDFImportActivity;
import com.garrorel.crossstitch.format.HeavenFile;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.dialogs.SaveDizeDialog;

import pattern.Pattern;

import java.io.File;
import java.util.ArrayList;

import pdf.PDFProcessor;
import pdf.PDFImportResult;

import pdfimport.PDFImportSettings;

import base.BaseFragment;

import billing.BillingHelper;

import palette.PaletteType;

import purchase.BuyProClickListener;

import render.PatternRenderer;

import utils.FileUtils;

public class PDFImportResultsFragment extends BaseFragment {
    @BindView(R.id.ivResultPattern)
    public ImageView ivResultPattern;
    @BindView(R.id.pbProcess)
    public ProgressBar pbProcess;
    @BindView(R.id.btnStartProcessing)
    public View btnStartProcessing;
    @BindView(R.id.btnStopProcessing)
    public View btnStopProcessing;
    @BindView(R.id.btnSaveDize)
    public View btnSaveDize;
    @BindView(R.id.tvProcessingStatus)
    public TextView tvProcessingStatus;
    /**
     * Bound to the main looper, so every Runnable posted here touches views on the UI thread even
     * when posted from the worker.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by the worker thread and read on the UI thread by the stop paths; volatile makes the
     * new instance visible across threads.
     */
    public volatile PDFProcessor processor;
    public volatile Pattern result;

    public PDFProcessor.ProgressListener progressListener = new PDFProcessor.ProgressListener() {
        @Override
        public void onProcessPage(int pageNumber, int totalPages, String msg) {
            // Called off the UI thread, so the bar and status are set through handler; max is
            // reset on each call, e.g. page 3 of 10 shows progress 3 of 10.
            handler.post(() -> {
                pbProcess.setMax(totalPages);
                pbProcess.setProgress(pageNumber);
                tvProcessingStatus.setText(msg);
            });
        }

        @Override
        public void onPageFinished(Pattern rle, Bitmap bmp) {
            if (!B()) {
                return;
            }

            result = rle;
            handler.post(() -> {
                ivResultPattern.setImageBitmap(bmp);
            });
        }

        @Override
        public boolean aborted() {
            // Reported to the processor as the abort state; true whenever B() is false.
            return !B();
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pdf_results;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void releaseResources() {
        if (processor != null) {
            processor.stopped = true;
        }
    }

    @Override
    public final void saveState(Bundle outState) {

    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {

    }

    public static String joinList(ArrayList<String> list) {
        // An empty list gives " - "; otherwise items are joined with ", " and no trailing
        // separator, e.g. ["A", "B", "C"] gives "A, B, C".
        if (list.size() == 0) {
            return " - ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    @OnClick
    public void btnSaveDize() {
        // Saving needs the host activity to report pro status; otherwise a dialog offers the pro
        // purchase showing its current price.
        if (((PDFImportActivity) o()).isPro()) {
            String path = MyApp.getStoragePath() + "PDF Imports/";
            new File(path).mkdirs();
            // The suggested name is the base name of the imported PDF path; on success this
            // activity finishes and the main activity opens with the saved file as its data URI.
            SaveDizeDialog dizeDialog = new SaveDizeDialog(q(), result, path, FileUtils.getBaseName(PDFImportFragment.importSettings.filePath), (savedPath) -> {
                Toast.makeText(q(), w(R.string.was_saved_as, savedPath), Toast.LENGTH_LONG).show();
                o().finish();

                Intent intent = new Intent(q(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setData(Uri.fromFile(new File(savedPath)));
                q().startActivity(intent);
            });
            dizeDialog.show();
        } else {
            PDFImportActivity activity = (PDFImportActivity) o();
            String price = BillingHelper.getProPrice();
            new AlertDialog.Builder(activity).setTitle(R.string.only_in_pro)
                    .setMessage(activity.getString(R.string.pro_users_pdf))
                    .setPositiveButton(R.string.close, null)
                    .setNegativeButton(activity.getString(R.string.buy_pro_btn, price),
                            new BuyProClickListener(activity)).create().show();
        }
    }

    @OnClick
    public void btnStartProcessing() {
        result = null;
        btnStartProcessing.setVisibility(View.GONE);
        btnStopProcessing.setVisibility(View.VISIBLE);
        tvProcessingStatus.setVisibility(View.VISIBLE);
        btnSaveDize.setVisibility(View.GONE);
        ivResultPattern.setImageBitmap(null);
        pbProcess.setProgress(0);
        pbProcess.setVisibility(View.VISIBLE);

        new Thread(() -> {
            processor = new PDFProcessor();
            PDFImportSettings settings = PDFImportFragment.importSettings;
            processor.blends = settings.blends;
            processor.charCodes = settings.charCodes;
            processor.roundX = settings.roundX;
            processor.roundY = settings.roundY;
            processor.detectHalfStitches = settings.detectHalfStitches;
            processor.prevBlend = settings.prevBlend;
            processor.nextBlend = settings.nextBlend;
            processor.listener = progressListener;

            PDFImportResult testResult1 = null;
            try {
                // With autoPages set, 0 is passed as pages per row; the palette setting maps 2 to
                // type id 92, 1 to id 1 and any other value to id 0.
                testResult1 = processor.process(
                        settings.filePath,
                        settings.firstPage,
                        settings.lastPage,
                        settings.patternWidth,
                        settings.patternHeight,
                        settings.autoPages ? 0 : settings.pagesInRow,
                        settings.overlapping,
                        settings.palette == 2 ? PaletteType.Companion.fromId(92) : settings.palette == 1 ? PaletteType.Companion.fromId(1) : PaletteType.Companion.fromId(0)
                );

                // A null return leaves result as the last onPageFinished call set it.
                if (testResult1 != null) {
                    result = testResult1.pattern;
                }

            } catch (Exception e) {
                // If process throws, testResult1 stays null, so the run ends in the no-result
                // branch below.
                e.printStackTrace();
                s8.h_2.a().c(e);
                s8.h_2.a().d();
            }
            // When B() is false the thread ends here without posting anything, leaving the buttons
            // in their running state.
            if (!B()) {
                return;
            }

            // A preview is drawn only for a non-null return and a pattern at least 1 by 1 in size.
            if (testResult1 != null && result != null && result.width > 0 && result.height > 0) {
                HeavenFile heavenFile = new HeavenFile(result);
                result.heavenFile = heavenFile;
                // Color.CYAN applies only to this render and is set to -1 right after, so the
                // pattern that can be saved does not keep the preview color.
                result.options.color = Color.CYAN;
                Bitmap bmpReduced = new PatternRenderer(result, new Selection(), 5, null, null, null).renderBitmap(2000, false);
                result.options.color = -1;
                handler.post(() -> {
                    ivResultPattern.setImageBitmap(bmpReduced);
                });
            } else {
                handler.post(() -> {
                    tvProcessingStatus.setText(R.string.no_result);
                });
            }

            // Posted after the preview or no-result message, so the main looper runs it after
            // them; it restores the idle buttons and shows Save only for a non-empty pattern.
            handler.post(() -> {
                btnStartProcessing.setVisibility(View.VISIBLE);
                btnStopProcessing.setVisibility(View.GONE);
                tvProcessingStatus.setVisibility(View.GONE);
                if (result != null && result.width > 0 && result.height > 0) {
                    btnSaveDize.setVisibility(View.VISIBLE);
                }
            });
        }).start();
    }

    @OnClick
    public void btnStopProcessing() {
        // Does nothing if pressed before the worker thread has created the processor.
        PDFProcessor current = processor;
        // Reads the volatile field once into current so the null check and the write act on the
        // same instance.
        if (current != null) {
            current.stopped = true;
        }
    }
}
