/*
 * Counts the completed stitches, back stitches and French knots of the page's pattern, stores the
 * percentage in the page, and posts the text update to the page's UI handler.
 */
package com.garrorel.crossstitch.ui.common.panels;

import paradise.pattern.PatternDocument;
import paradise.stitch2.Stitch;

/**
 * Works out the stats page's progress off the UI thread, then shows it on the page.
 */
public final class RefreshTask implements Runnable {
    public final StatsPage page;

    public RefreshTask(StatsPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        PatternDocument pattern = page.pattern;
        int total = 0;
        int completed = 0;
        for (Stitch stitch : pattern.stitches) {
            total++;
            if (stitch.completed) completed++;
        }
        for (Stitch stitch : pattern.backStitches) {
            total++;
            if (stitch.completed) completed++;
        }
        for (Stitch stitch : pattern.frenchKnots) {
            total++;
            if (stitch.completed) completed++;
        }
        // All three kinds count equally: 2 of 3 done gives 66.67, shown as 67%. A pattern with
        // nothing in it gives 0 instead of dividing by zero.
        page.progress = total > 0 ? completed * 100f / total : 0f;
        // Posted because run may execute on a worker thread, while the text view must be updated
        // on the handler's thread.
        page.uiHandler.post(() -> page.tvProgress.setText(page.getContext().getString(com.garrorel.crossstitch.R.string.progress, Math.round(page.progress) + "%")));
    }
}
