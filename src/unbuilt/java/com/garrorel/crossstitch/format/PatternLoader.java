/*
 * Singleton that opens a pattern on a background executor, pairs it with its .hvn progress file,
 * records it in the database and hands the result to a callback. It also saves progress to the
 * .hvn file and the database row. It keeps one undo stack for stitch edits, material changes and
 * other actions. Stitch edits made between startUndoSession and commitUndoSession form one step,
 * and edits outside a batch each become their own step. Load state is shared with saving under the
 * instance lock.
 */
package com.garrorel.crossstitch.format;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.AppExecutors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.CrossStitchPattern;
import com.garrorel.crossstitch.data.floss.FlossList;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stitch.PatternElement;
import com.garrorel.crossstitch.data.undo.UndoAction;
import com.garrorel.crossstitch.data.undo.UndoMaterialSelection;
import com.garrorel.crossstitch.data.undo.UndoSession;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.events.EventUpdateProcessesList;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.adapters.DataReadCallback;
import com.garrorel.crossstitch.ui.views.PatternView;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads pattern from file
 */

public class PatternLoader {
    private final static String TAG = "PatternLoader";
    public final static String XSD_EXT = ".xsd";
    private final static PatternLoader INSTANCE = new PatternLoader();
    long loadTime;
    Handler handler = new Handler(Looper.getMainLooper());
    public CrossStitchPattern lastLoadedFile;
    public PatternFileInfo patternFileInfo;
    public HeavenFile heavenFile;
    public Selection selection;
    /**
     * Time of the last saveProgress call; loadPattern treats an .hvn modified more than 10 seconds
     * later as changed and reloads.
     */
    long lastSaveRequest;

    SessionsManager sessionsManager = SessionsManager.get();

    /**
     * Newest step on top; its size is what getCurrentUndoIndex reports and undoToIndex rewinds to.
     */
    Stack<UndoAction> undoSessions = new Stack<>();

    UndoSession currentUndoSession = null;

    /**
     * Once set, it stays set until a background load finishes, because loadPattern ORs it in. It
     * forces a read from disk even for the same path.
     */
    boolean needToReload = false;

    public static PatternLoader get() {
        return INSTANCE;
    }

    public void loadPattern(String openingFilePath, DataReadCallback<CrossStitchPattern> patternMakerFileDataReadCallback) {
        LogHelper.d(TAG, "loadPattern", openingFilePath);
        FirebaseCrashlytics.getInstance().log("loadPattern: " + openingFilePath);
        File file = new File(openingFilePath + ".hvn");

        // With a save at time T, an .hvn last modified at T+5 s keeps the cache, while T+12 s or a
        // missing .hvn forces a reload. With no heavenFile loaded, only the existing flag decides.
        needToReload = needToReload ||
                (heavenFile != null &&
                        (!file.exists() || file.lastModified() > lastSaveRequest + 10 * 1000));

        // Cache hit: nothing is read, a recent session is resumed, and the callback runs at once
        // on the calling thread instead of being posted.
        if (lastLoadedFile != null && !needToReload && lastLoadedFile.filePath.equalsIgnoreCase(openingFilePath)) {
            LogHelper.w(TAG, "No need to reload", file.lastModified());
            sessionsManager.startNewSession(true);
            patternMakerFileDataReadCallback.onDataRead(lastLoadedFile);
            return;
        }

        // Both fields are cleared under the lock that saveProgress holds, so a save sees either
        // both or neither.
        synchronized (this) {
            lastLoadedFile = null;
            heavenFile = null;
        }

        AppExecutors.singleFileIO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FlossList.getInstance();
                    resetUndoSessions();

                    // load pattern file
                    final CrossStitchPattern pattern = new CrossStitchPattern(new PatternMakerFile(openingFilePath, false));

                    // try load hvn file
                    HeavenFile hvnFile = HeavenFile.loadFile(pattern.filePath + ".hvn");
                    // The second try swaps the extension; for example, for a.xsd it tries
                    // a.xsd.hvn first and then a.hvn.
                    if (hvnFile == null)
                        hvnFile = HeavenFile.loadFile(pattern.filePath.replace(XSD_EXT, ".hvn"));

                    LogHelper.d(TAG, "apply hvn file to", pattern.filePath);

                    // apply .hvn
                    if (hvnFile != null) {
                        pattern.setHeavenFile(hvnFile);
                        hvnFile.loadInfo(pattern); // apply info from heaven file
                    } else {
                        hvnFile = new HeavenFile(pattern); // new file
                        pattern.setHeavenFile(hvnFile);
                    }

                    // If the parsed pattern reports a different path than the one requested (case
                    // ignored), nothing is published and no callback is posted.
                    if (!pattern.filePath.equalsIgnoreCase(openingFilePath))
                        return;

                    // setWorkingFile runs before startNewSession because starting a session reads
                    // the working file.
                    synchronized (PatternLoader.this) {
                    lastLoadedFile = pattern;
                    heavenFile = hvnFile;
                    setSelection(heavenFile.selection);
                    sessionsManager.setWorkingFile(heavenFile);
                    sessionsManager.startNewSession(true);
                    needToReload = false;
                    Prefs.getPrefs().edit().putString("pref_last_opened_file", lastLoadedFile.filePath).apply();

                    // A pattern opened for the first time gets a new database row, which later
                    // saves update through updateTotalDB.
                    patternFileInfo = AppDatabase.get().patternFileInfoDao().findByFilePath(lastLoadedFile.filePath);
                    if (patternFileInfo == null) {
                        patternFileInfo = new PatternFileInfo(lastLoadedFile);
                        AppDatabase.get().patternFileInfoDao().insert(patternFileInfo);
                    }

                    lastLoadedFile.sortMaterials();
                    }

                    loadTime = System.currentTimeMillis();

                    // post loaded event in ui thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            patternMakerFileDataReadCallback.onDataRead(lastLoadedFile);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    lastLoadedFile = null;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            patternMakerFileDataReadCallback.onDataRead(null);
                        }
                    });
                }
            }
        });
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    /**
     * The session is committed first so that the totals and the .hvn write include it. The saved
     * toast shows only when stitches were committed and the preference allows it, the error toast
     * shows whenever the write fails, and the processes list is refreshed either way. With no
     * pattern loaded, false is returned but lastSaveRequest is still set.
     */
    public synchronized boolean saveProgress() {
        lastSaveRequest = System.currentTimeMillis();
        if (lastLoadedFile != null) {
            boolean hadStitching = sessionsManager.commitSession();

            updateTotalDB();

            boolean result = heavenFile.saveProgress(lastLoadedFile, selection, patternFileInfo,
                    lastLoadedFile.filePath + ".hvn");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (result && hadStitching && Prefs.getPrefs().getBoolean("pref_save_notification", true))
                        Toast.makeText(MyApp.getContext(), R.string.progress_saved, Toast.LENGTH_SHORT).show();
                    else if (!result)
                        Toast.makeText(MyApp.getContext(), R.string.progress_saved_error, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventUpdateProcessesList());
                }
            });
            return result;
        }
        return false;
    }

    public void saveProgressAsync() {
        // Runs on the saving executor; the boolean result is discarded.
        AppExecutors.saving.submit(()-> saveProgress());
    }


    /**
     * Sums the completed counts of all materials into a scratch Material and then writes the row;
     * for example, materials with 10 and 5 full stitches store 15.
     */
    private void updateTotalDB() {
        Material total = new Material();
        for (Material m : lastLoadedFile.materials) {
            total.completed.stitches += m.completed.stitches;
            total.completed.halfStitches += m.completed.halfStitches;
            total.completed.backStitches += m.completed.backStitches;
            total.completed.frenchKnots += m.completed.frenchKnots;
            total.completed.petiteStitches += m.completed.petiteStitches;
            total.completed.quarterStitches += m.completed.quarterStitches;
            total.completed.specialStitches += m.completed.specialStitches;
            total.completed.beads += m.completed.beads;
        }
        patternFileInfo.updateCompleted(total);
        AppDatabase.get().patternFileInfoDao().update(patternFileInfo);
    }

    /**
     * Opens a batch that addToSession fills until commitUndoSession; size is only the starting
     * capacity.
     */
    public void startUndoSession(int size, boolean actionComplete) {
        currentUndoSession = new UndoSession(size, actionComplete);
    }

    public void commitUndoSession() {
        // An empty batch is dropped, so undo never pops a step that changes nothing.
        if (currentUndoSession != null && currentUndoSession.getSize() > 0)
            undoSessions.push(currentUndoSession);
        currentUndoSession = null;
    }

    public boolean undoLastSession() {
        if (!undoSessions.isEmpty()) { // undo
            undoSessions.pop().undo();
            return true;
        }
        return false;
    }

    /**
     * Statistics change at once. The element joins the open batch or, with none open, becomes its
     * own one-element step on top of the stack.
     */
    public void addToSession(PatternElement element, boolean completed) {
        sessionsManager.addToStats(element, completed);
        if (currentUndoSession != null) {
            currentUndoSession.addElement(element);
        } else {
            undoSessions.add(new UndoSession(element, completed));
        }
    }

    public void addToMaterialChange(PatternView pattern, Material prevMaterial) {
        // Closing any open batch first keeps it below this step.
        commitUndoSession();
        undoSessions.push(new UndoMaterialSelection(pattern, prevMaterial));
    }

    public void setNeedToReload(boolean needToReload) {
        this.needToReload = needToReload;
    }

    public void addToUndo(UndoAction action) {
        commitUndoSession();
        undoSessions.push(action);
    }

    public void removeLastUndoActions(Class<? extends UndoAction> targetClass) {
        // Pops only the run of matching steps at the top and stops at the first step of another
        // class.
        while (!undoSessions.empty() && targetClass.isInstance(undoSessions.peek())) {
            undoSessions.pop();
            LogHelper.i(TAG, "removeSelectionsUndo", undoSessions.size());
        }
    }

    public void resetUndoSessions() {
        undoSessions.clear();
        currentUndoSession = null;
    }

    public int getCurrentUndoIndex() {
        return undoSessions.size();
    }

    /**
     * For example, index 3 with 5 steps undoes the top two, newest first; an index at or above the
     * size does nothing.
     */
    public void undoToIndex(int index) {
        LogHelper.i(TAG, "undoToIndex", index, undoSessions.size());
        while (undoSessions.size() > index) {
            undoLastSession();
        }
    }
}
