/*
 * Shared process-wide thread pools, created when the class loads, that keep file reading and
 * writing, rendering, calculation, saving and backup apart so each kind of work queues on its own
 * threads.
 */
package com.garrorel.crossstitch;

import com.garrorel.crossstitch.renderer.RenderQueue;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors
{
    //Executors for general data storage disk data recording-reading
    public static ExecutorService     singleFileIO   = Executors.newSingleThreadExecutor();		//один поток
    /**
     * Core size is half the processor count and the maximum is the full count, e.g. 8 processors
     * give 4 and 8; idle threads above the core size end after one minute.
     */
    public static ExecutorService     multipleFileIO = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors() / 2, Runtime.getRuntime().availableProcessors(), 1, TimeUnit.MINUTES, new LIFOLinkedBlockingDeque<Runnable>());
    public static ExecutorService     render         = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new RenderQueue());
    
    public static ExecutorService     bgRender       = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new RenderQueue());
    
    public static ExecutorService     calculation    = Executors.newSingleThreadExecutor();
    public static ExecutorService     saving         = Executors.newSingleThreadExecutor();
    public static ExecutorService     backup         = Executors.newSingleThreadExecutor();
}
