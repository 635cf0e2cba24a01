/*
 * Process-wide thread pools. Listings run one at a time in the order they are submitted, row info
 * runs on two threads, and PDF thumbnails run one at a time.
 */
package helpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executors of the file browser: directory listing, row info, PDF thumbnails. */
public final class AppExecutors {
    public static final ExecutorService listExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService infoExecutor = Executors.newFixedThreadPool(2);
    public static final ExecutorService pdfExecutor = Executors.newSingleThreadExecutor();
}
