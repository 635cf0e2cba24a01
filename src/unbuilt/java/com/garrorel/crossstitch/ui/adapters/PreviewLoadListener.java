package com.garrorel.crossstitch.ui.adapters;

import java.io.File;

/** Hears a row preview load: its start and its result (a FilesRVAdapter.FileLoadResult). */
public interface PreviewLoadListener {
    void onLoaded(Object result);

    void onLoadStarted(File file);
}
