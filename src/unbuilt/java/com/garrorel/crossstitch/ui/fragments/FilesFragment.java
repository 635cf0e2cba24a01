/*
 * A file browser page: it opens a home folder (or the last saved folder when it is still a
 * readable directory) in a grid whose column count is kept in preferences, and moves between
 * folders on back presses and event-bus messages. A single FilesRVAdapter holds the shown folder
 * in rootDir, and every navigation path goes through its loadDirectory or openDirectory, while
 * currentDir stays the fixed home that back navigation stops at. Two static helpers write a file's
 * favourite or in-progress state to the database and then post DataChangedEvent so other screens
 * refresh. initViews must run, with views bound, before any click or event handler, because they
 * all use adapter, layoutManager or the bound views.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;

import storage.StorageStateEvent;

import logging.Logger;

import base.BaseFragment;

import toast.Toaster;

import paradise.config2.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import paradise.pattern.PatternDocument;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import utils.DialogUtils;
import utils.ListUtils;

import events.DataChangedEvent;
import events.DirectoryChangedEvent;
import events.FilesRefreshEvent;
import events.FilesSettingsEvent;
import events.HomeEvent;
import events.ZoomChangeEvent;

import loader.PatternLoader;

import fileutil.StorageUtils;
import listeners.FilesFragmentListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilesFragment extends BaseFragment {

    /**
     * Built once per process, when the class is first loaded, and shared by all instances.
     */
    public static final ArrayList supportedTypes = ListUtils.supportedTypes();
    public final SharedPreferences prefs = AppPreferences.prefs;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.tvDirPath)
    public TextView tvDirPath;
    public FilesRVAdapter adapter;
    /**
     * The home folder, set in initViews and not changed afterwards; back navigation stops here and
     * Home and storage events return here.
     */
    public File currentDir;
    public GridLayoutManager layoutManager;

    // Marks the file as being in progress, creating its database record if needed
    public static PatternFileInfo setAsProgressFile(File file) {
        AppDatabase db = AppDatabase.getInstance();

        PatternFileInfo fileInfo = db.patternFileInfoDao().findByFilePath(file.getAbsolutePath());
        if(fileInfo != null && !fileInfo.inProgress){
            fileInfo.inProgress = true;
            fileInfo.setPath(file.getAbsolutePath());
            fileInfo.sortOrder = db.patternFileInfoDao().getAll().size();
            db.patternFileInfoDao().update(fileInfo);
            Logger.log(4, "FilesFragment", "Update patternFileInfo for set progress file", file.getAbsoluteFile());
            Toaster.make(MyApp.context, MyApp.context.getString(R.string.was_added_to_favorites), 0, 4).show();
        }else{
            try {
                // The file is parsed before any record is written, so a file that fails to load
                // gets no new record.
                PatternDocument pattern = PatternLoader.load(file, false);
                // Looked up again after the load, and the result decides between insert and
                // update.
                fileInfo = db.patternFileInfoDao().findByFilePath(file.getAbsolutePath());
                if(fileInfo == null) {
                    fileInfo = new PatternFileInfo(pattern);
                    fileInfo.inProgress = true;
                    fileInfo.sortOrder = db.patternFileInfoDao().getAll().size();
                    db.patternFileInfoDao().insert(fileInfo);
                    Logger.log(4, "FilesFragment", "Create new patternFileInfo for set progress file", file.getAbsoluteFile());
                }else{
                    fileInfo.inProgress = true;
                    fileInfo.sortOrder = db.patternFileInfoDao().getAll().size();
                    Logger.log(4, "FilesFragment", "Update new patternFileInfo for set progress file", file.getAbsoluteFile());
                    db.patternFileInfoDao().update(fileInfo);
                }
                Toaster.make(MyApp.context, MyApp.context.getString(R.string.was_added_to_favorites), 0, 4).show();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log("setAsProcess: " + file.getAbsolutePath());
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        }

        // Posted on every path, including the failure path.
        EventBus.getDefault().post(new DataChangedEvent());
        return fileInfo;
    }

    // Adds the file to the default favourites group, which the browser's first page lists; done runs on the main thread after
    public static void addToFavorites(File file, Runnable done) {
        paradise.files.PatternFilesUseCase.addToFavorites(file, done);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    public final void initViews() {

        // Home is the public "CrossStitch" folder, created when missing; if it still cannot be
        // created the storage root is used instead.
        currentDir = Environment.getExternalStoragePublicDirectory("CrossStitch");
        if(!currentDir.exists()){
            try {
                currentDir.mkdirs();
            }catch (Exception e){
                e.printStackTrace();
            }
            if(!currentDir.exists()){
                currentDir = Environment.getExternalStorageDirectory();
            }
        }
        String lastDir = currentDir.getAbsolutePath();

        // A saved folder that no longer exists, is not a directory or cannot be read falls back to
        // home, so the first listing never starts from a broken path.
        lastDir = prefs.getString("pref_last_dir", lastDir);
        File file = new File(lastDir);
        if (!file.exists() || !file.isDirectory() || !file.canRead()) {
            file = currentDir;
        }

        rvFiles.setHasFixedSize(true);

        requireActivity();
        // Columns default to 3 and are the value the zoom buttons persist.
        int cols = prefs.getInt("pref_files_columns", 3);
        layoutManager = new GridLayoutManager(requireActivity(), cols);
        rvFiles.setLayoutManager(layoutManager);

        tvDirPath.setText(file.getAbsolutePath());

        // The adapter is kept across view rebuilds, so only the first call loads a folder; later
        // calls reattach the same adapter with the folder it last showed.
        if (adapter == null) {
            adapter = new FilesRVAdapter(requireActivity(), rvFiles, StorageUtils.getVolumes(requireContext()), new FilesFragmentListener(this));
            adapter.loadDirectory(file);
        }

        // A fresh pool on each call, holding up to 100 spare views for each of view types 0, 1 and
        // 2.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 100);
        viewPool.setMaxRecycledViews(1, 100);
        viewPool.setMaxRecycledViews(2, 100);
        rvFiles.setRecycledViewPool(viewPool);

        rvFiles.setAdapter(adapter);
    }

    /**
     * Zoom in means fewer, larger cells, down to 1 column; for example 3 columns become 2 and 2 is
     * saved, while at 1 nothing happens. The full rebind redraws every item at the new width.
     */
    @OnClick(R.id.btnZoomIn)
    public void btnZoomIn() {
        if (layoutManager.getSpanCount() > 1) {
            layoutManager.setSpanCount(layoutManager.getSpanCount() - 1);
            adapter.notifyDataSetChanged();
            prefs.edit().putInt("pref_files_columns", layoutManager.getSpanCount()).apply();
        }
    }

    /**
     * Zoom out adds a column, up to 10; at 10 the click does nothing and nothing is saved.
     */
    @OnClick(R.id.btnZoomOut)
    public void btnZoomOut() {
        if (layoutManager.getSpanCount() < 10) {
            layoutManager.setSpanCount(layoutManager.getSpanCount() + 1);
            adapter.notifyDataSetChanged();
            prefs.edit().putInt("pref_files_columns", layoutManager.getSpanCount()).apply();
        }
    }

    /**
     * Moves up one folder and reports the press as handled; returns false at home, at a folder
     * with no parent or with an unreadable parent, so the caller can handle back itself. Example:
     * showing CrossStitch/Sub opens CrossStitch and returns true, then the next press returns
     * false.
     */
    @Override
    public final boolean onBackPressed() {
        File dir = adapter.rootDir;
        if(dir.getParentFile() != null && dir.getParentFile().canRead() && !dir.equals(currentDir)){
            adapter.openDirectory(dir.getParentFile());
            return true;
        }
        return false;
    }

    @Override
    public final void onStartLoad() {

    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public final void onSaveState(Bundle outState) {

    }

    /**
     * The file is shared through a content URI from the app's FileProvider authority, always typed
     * as an image, with the full path as subject. Read access is granted both by the intent flag
     * and explicitly to each package whose activity matches the chooser.
     */
    public void shareFile(String filename){

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);

        File fileWithinMyDir = new File(filename);

        Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.garrorel.crossstitch.provider", fileWithinMyDir);

        intentShareFile.putExtra(Intent.EXTRA_STREAM, fileUri);
        intentShareFile.putExtra(Intent.EXTRA_SUBJECT, filename);
        intentShareFile.setType("image/*");
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(intentShareFile, "Share File");
        List<ResolveInfo> resInfoList = requireActivity().getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            requireActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivity(chooserIntent);
    }

    @Subscribe
    public void onEvent(StorageStateEvent e) {
        if (e.available) {
            adapter.openDirectory(currentDir);
        }
    }

    @Subscribe
    public void onEvent(FilesSettingsEvent e) {
        adapter.filterText = e.searchQuery;
        adapter.loadDirectory(adapter.rootDir);
    }

    @Subscribe
    public void onEvent(FilesRefreshEvent e) {
        adapter.loadDirectory(adapter.rootDir);
    }

    @Subscribe
    public void onEvent(DirectoryChangedEvent e) {
        // The folder comes from MyApp rather than the event, and the path label is set from the
        // same value.
        adapter.loadDirectory(new File(MyApp.getCurrentDir()));
        tvDirPath.setText(MyApp.getCurrentDir());
    }

    // a path from a favourite's menu: its folder (or the folder itself) opens and is saved as the last folder
    @Subscribe
    public void onEvent(paradise.events.FilePathEvent e) {
        // A file path opens its parent folder; a path with no parent, such as a bare name, does
        // nothing.
        File file = new File(e.filePath);
        File dir = file.isDirectory() ? file : file.getParentFile();
        if (dir == null) return;
        adapter.openDirectory(dir);
        tvDirPath.setText(dir.getAbsolutePath());
    }

    @Subscribe
    public void onEvent(ZoomChangeEvent e) {
        // the browser pager shows this page at position 1
        if (e.page == 1) {
            if (e.zoomIn) btnZoomIn(); else btnZoomOut();
        }
    }

    @Subscribe
    public void onEvent(HomeEvent e) {
        tvDirPath.setText(currentDir.getAbsolutePath());
        adapter.openDirectory(currentDir);
    }
}
