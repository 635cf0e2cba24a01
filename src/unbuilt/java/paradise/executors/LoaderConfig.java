/*
 * Mutable holder for image-loading settings: context, thread count, downloader, four
 * ImageProcessor slots, separate CPU and I/O executors and a DataBlock cache, with no defaults or
 * validation.
 */
package paradise.executors;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

import paradise.bytes.DataBlock;
import paradise.download.ImageDownloader;
import paradise.processing.ImageProcessor;

public final class LoaderConfig {
    public Context context;
    public int threadCount;
    public ImageDownloader downloader;
    public ImageProcessor decoder, processor, requestHandler,
            errorHandler;
    public ThreadPoolExecutor cpuExecutor, ioExecutor;
    public DataBlock cache;
}
