package tasks;

import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;

import java.io.File;

import fileutil.FileUtils;

/**
 * Counts a folder's listed files and its pattern files off the main thread, keeps the count in the
 * adapter's cache and hands it to the row callback on the main thread.
 */
public final class FolderCountTask implements Runnable {
    public final FilesRVAdapter adapter;
    public final File folder;
    public final Callback callback;

    public FolderCountTask(FilesRVAdapter adapter, File folder, Callback callback) {
        this.adapter = adapter;
        this.folder = folder;
        this.callback = callback;
    }

    @Override
    public void run() {
        File[] files = folder.listFiles(adapter.folderFilter);
        int fileCount = files != null ? files.length : 0;
        int crossstitchCount = 0;
        if (files != null) {
            for (File f : files) {
                if (!f.isDirectory() && FileUtils.isPatternFile(f.getName())) {
                    crossstitchCount++;
                }
            }
        }
        FilesRVAdapter.FolderCountResult result = adapter.new FolderCountResult(folder, fileCount, crossstitchCount);
        adapter.mainHandler.post(() -> {
            adapter.folderCountCache.put(folder, result);
            callback.onResult(result);
        });
    }
}
