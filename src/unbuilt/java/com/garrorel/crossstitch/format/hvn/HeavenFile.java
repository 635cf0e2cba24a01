package com.garrorel.crossstitch.format.hvn;

import android.net.Uri;
import android.provider.DocumentsContract;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.selection.Selection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import paradise.backup.ProgressBackup;
import paradise.events.ProgressDeletedEvent;
import paradise.f7.f;
import paradise.logging.AppLog;
import paradise.modes.DisplayMode;
import paradise.modes.GroupMode;
import paradise.pattern.StitchCell;
import paradise.pattern.ViewModes;
import paradise.prefs.AppPreferences;
import paradise.view.PatternView;
import paradise.z0.b;
import paradise.z0.c;
import paradise.z0.d;

/**
 * Stored as JSON through LoganSquare. Fields that are missing from the file keep the defaults
 * below, except settings, progress and selection, which stay null.
 */
@JsonObject
public class HeavenFile {
    @JsonField
    public ArrayList<StitchingSession> sessions = new ArrayList<>();
    @JsonField
    public ArrayList<Goal> goals = new ArrayList<>();
    @JsonField
    public ParkingMark[] parkingMarks = new ParkingMark[]{};
    @JsonField
    public Transformation transformation = new Transformation();
    @JsonField
    public PatternSettings settings;
    @JsonField
    public PatternProgress progress;
    @JsonField
    public Selection selection;

    public HeavenFile() {
    }

    /**
     * Shares the pattern's settings object instead of copying it, so later edits on either side
     * show up in both.
     */
    public HeavenFile(PatternView pattern) {
        settings = pattern.settings;
        selection = new Selection();
        selection.pattern = pattern;
        settings.cellSize = pattern.metrics.cellSize;
    }


    /**
     * Returns null when the tree preference equals "SKIP" (case-insensitive). Otherwise it tries a
     * document id built from the path, then walks the saved tree folder by folder.
     */
    public static paradise.z0.a getDocumentFile(File file) throws UnsupportedEncodingException {
        String uriString = AppPreferences.preferences.getString("document_tree_uri", "");
        if (uriString.equalsIgnoreCase("SKIP"))
            return null;

        paradise.z0.a pickedDir = null;
        MyApp context = MyApp.Companion.getInstance();

        String pathToRestore = file.getParent() + "/";
        String restoringFileName = file.getName();
        // Worked example: parent "/storage/emulated/0/Patterns/" becomes "emulated/0/Patterns/",
        // then "emulated:0/Patterns/".
        pathToRestore = pathToRestore.substring(pathToRestore.indexOf("storage/") + "storage/".length());
        pathToRestore = pathToRestore.replaceFirst("/", ":");
        // URLEncoder turns ':' into %3A and '/' into %2F and writes spaces as '+', so '+' is
        // rewritten to %20. For example, "emulated%3A0%2FPatterns%2F" + "a%20b.hvn".
        String documentId = URLEncoder.encode(pathToRestore, "UTF-8").replace("+", "%20") + URLEncoder.encode(restoringFileName, "UTF-8").replace("+", "%20");
        Uri fileUri = Uri.parse(AppPreferences.preferences.getString("document_tree_uri", "") + "/document/" + documentId);
        paradise.z0.a restoringDocFile = new c(context, fileUri);

        if (!b.c(context, fileUri)) {
            String restorePath = file.getParent();
            Uri treeUri = Uri.parse(AppPreferences.preferences.getString("document_tree_uri", ""));
            paradise.z0.a documentFile = new d(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));

            // PATH
            if (restorePath.charAt(0) == '/')
                restorePath = restorePath.replaceFirst("/", "");
            // Trailing and leading slashes are stripped so that split() yields no empty segments.
            if (restorePath.charAt(restorePath.length() - 1) == '/')
                restorePath = restorePath.substring(0, restorePath.length() - 1);

            String[] pathSegments = restorePath.split("/");
            boolean found;
            // Matching starts at the third path segment. For "storage/emulated/0/Patterns" it
            // descends into "0" and then "Patterns". A segment with no matching child sets
            // documentFile to null, which ends the loop.
            for (int i = 2; documentFile != null && i < pathSegments.length; i++) {
                String folderName = pathSegments[i];
                found = false;
                for (paradise.z0.a df : documentFile.e()) {

                    if (folderName.equals(df.c())) {
                        documentFile = df;
                        found = true;
                        break;
                    }
                }
                if (!found)
                    documentFile = null;
            }
            if (documentFile != null && documentFile.a())
                pickedDir = documentFile.b(file.getName());
            else
                pickedDir = restoringDocFile;
        } else
            pickedDir = restoringDocFile;
        return pickedDir;
    }

    /**
     * Returns null when no document file can be resolved.
     */
    public static OutputStream openOutputStream2(File file) throws UnsupportedEncodingException, FileNotFoundException {
        paradise.z0.a df = getDocumentFile(file);
        if (df != null && df.a()) {
            return MyApp.Companion.getInstance().getContentResolver().openOutputStream(df.d());
        }
        return null;
    }

    /**
     * Returns null if the file does not exist or reading it fails.
     */
    public static HeavenFile load(String path) {


        try {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream is;
                is = new FileInputStream(f);
                // The converter is registered before every parse so that DisplayMode values read
                // by name.
                LoganSquare.registerTypeConverter(DisplayMode.class, new ModeConverter());
                HeavenFile o = LoganSquare.parse(is, HeavenFile.class);
                is.close();
                return o;
            }

        } catch (IOException e) {
            f.a().c(e);
            f.a().d();
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Truncates an existing file (append is false).
     */
    public static FileOutputStream createFileOutputStream(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                // mkdirs() also returns false when the directory already exists, so isDirectory()
                // tells that case apart from a real failure.
                if (!parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException("Directory '" + parent + "' could not be created");
                }
            }
        }
        return new FileOutputStream(file, false);
    }

    public static final void writeStringToFile(File file, String data) throws IOException {
        OutputStream out = null;
        try {
            out = createFileOutputStream(file);
            byte[] bytes = data.getBytes("UTF-8");
            out.write(bytes);
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Sessions with the same startTime are treated as the same session. Every earlier match is
     * removed, so the newest one wins.
     */
    public final void addSession(StitchingSession session) {
        ArrayList<StitchingSession> duplicated = new ArrayList<>();

        for (StitchingSession s : sessions) {
            if (s.startTime == session.startTime)
                duplicated.add(s);
        }

        if (duplicated.size() > 0) {
            AppLog.log(3, "HeavenFile", "addSession same start time sessions removed", duplicated.size());
            sessions.removeAll(duplicated);
        }

        sessions.add(session);
    }

    /**
     * Prunes old history, pushes saved settings and progress into the pattern, then rebinds the
     * selection. Empty sessions are dropped first so they do not count toward the 100-session
     * threshold.
     */
    public final void restoreState(PatternView pattern) {
        AppLog.log(3, "HeavenFile", "Loaded sessions", sessions.size());

        removeEmptySessions();

        if (sessions.size() >= 100) {
            // 10 days = 10 * 86,400,000 = 864,000,000 ms. Sessions with endTime 0 are never
            // compressed.
            final long expirationPoint = System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000L;
            ArrayList<StitchingSession> removableSessions = new ArrayList<>();

            for (StitchingSession s : sessions) {
                if (s.endTime < expirationPoint && s.endTime != 0)
                    removableSessions.add(s);
            }

            if (removableSessions.size() > 0) {
                AppLog.log(3, "HeavenFile", "Compress sessions", removableSessions.size());
                sessions.removeAll(removableSessions);

                // Old sessions are replaced by their per-day aggregates, which are appended after
                // the remaining sessions.
                StitchingSession[] compressedSessions = ((StitchingSession.Companion) null).compress(removableSessions.toArray(new StitchingSession[0]), GroupMode.BY_DAYS);

                AppLog.log(3, "HeavenFile", "Compressed sessions", compressedSessions.length);

                Collections.addAll(sessions, compressedSessions);
            }
        }

        if (goals.size() > 30) {
            // 30 * 24 * 60 * 60 stays within int (2,592,000) before * 1000L makes it a long:
            // 2,592,000,000 ms.
            final long expirationPoint = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
            ArrayList<Goal> removableGoals = new ArrayList<>();

            // The first 30 goals are always kept. After those, only inactive goals created more
            // than 30 days ago are removed.
            for (int i = 30; i < goals.size(); i++) {
                Goal g = goals.get(i);
                if (g.isActive() || g.createdTime >= expirationPoint)
                    continue;
                removableGoals.add(g);
            }

            if (removableGoals.size() > 0) {
                goals.removeAll(removableGoals);
            }
        }

        AppLog.log(3, "HeavenFile", "Remained sessions", sessions.size());

        // Settings loaded from the file override the pattern's settings. Without saved settings,
        // the pattern's own object is adopted.
        if (settings != null)
            pattern.settings = settings;
        else
            settings = pattern.settings;

        // Stored cell sizes below 10 are replaced by the pattern's current metric.
        if (settings.cellSize < 10)
            settings.cellSize = pattern.metrics.cellSize;

        // Any viewMode other than ENABLED or DISABLED leaves the pattern's view mode unchanged.
        if (settings.viewMode == ViewModes.ENABLED) {
            pattern.setViewModeEnabled(true);
        } else if (settings.viewMode == ViewModes.DISABLED) {
            pattern.setViewModeEnabled(false);
        }

        if (transformation.hasChanges())
            pattern.applyTransformation(transformation, false);

        // The JSON mapper sets this to null when "parkingMarks" is not an array.
        if (parkingMarks == null)
            parkingMarks = new ParkingMark[]{};

        // progresses
        if (progress.fullStitches != null) {
            // Each stitch kind is unpacked in its own try block, so a broken block loses only that
            // kind. Errors are printed, not rethrown.
            try {
                progress.fullStitches.unpack(pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progress.halfStitches != null) {
            try {
                progress.halfStitches.unpackInto(pattern.halfStitches);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progress.quarterStitches != null) {
            try {
                progress.quarterStitches.unpackInto(pattern.quarterStitches);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progress.backStitches != null) {
            try {
                progress.backStitches.unpackInto(pattern.backStitches);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progress.specialStitches != null) {
            try {
                progress.specialStitches.unpackInto(pattern.specialStitches);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // drop parking marks whose stitches are all completed
        ArrayList<ParkingMark> remainedParkings = new ArrayList<>();
        for (ParkingMark p : parkingMarks) {
            // A mark at a cell with no stitches counts as restored and is dropped.
            boolean isRestored = true;
            for (StitchCell cell : pattern.getStitchesAt(p.x, p.y)) {
                isRestored &= cell.completed;
            }
            if (!isRestored)
                remainedParkings.add(p);
        }

        parkingMarks = remainedParkings.toArray(new ParkingMark[0]);

        // selection
        if (selection != null) {
            selection.pattern = pattern;

            // Selected materials are swapped for the pattern's own instances, matched by id. The
            // pattern gets copies of them. One unknown id clears the pattern's selectedMaterials
            // to an empty array.
            if (selection.isMaterialSelection()) {
                // resolve the selected materials against the loaded pattern
                selection.pattern.selectedMaterials = new Material[selection.materials.length];
                for (int i = 0; i < selection.materials.length; i++) {
                    selection.materials[i] = selection.pattern.findMaterial(selection.materials[i].id);
                    Material material = selection.materials[i];
                    if (material == null) {
                        selection.pattern.selectedMaterials = new Material[0];
                        break;
                    }
                    selection.pattern.selectedMaterials[i] = material.copy();
                }
            }

            if (settings.selectionMode) {
                selection.refresh();
                // Outside a locked selection, a restored selection is refreshed but hidden.
                if (!selection.locked)
                    selection.visible = false;
            }

        } else {
            selection = new Selection();
            selection.pattern = pattern;
        }
    }

    /**
     * Every show flag is forced back to true each time. cellSize is replaced only when it is
     * exactly 0, unlike restoreState, which replaces anything below 10.
     */
    public final void applySettings(PatternView pattern, boolean applyTransformation) {

        if (settings != null) {
            pattern.settings = settings;
            if (settings.cellSize == 0)
                settings.cellSize = pattern.metrics.cellSize;

            settings.showFullStitches = true;

            settings.showHalfStitches = true;
            settings.showQuarterStitches = true;
            settings.showPetiteStitches = true;

            settings.showBackStitches = true;
            settings.showStraightStitches = true;

            settings.showFrenchKnots = true;
            settings.showBeads = true;
        }


        if (settings.viewMode == ViewModes.ENABLED) {
            pattern.setViewModeEnabled(true);
        } else if (settings.viewMode == ViewModes.DISABLED) {
            pattern.setViewModeEnabled(false);
        }

        if (applyTransformation && transformation.hasChanges())
            pattern.applyTransformation(transformation, false);

    }

    public final void removeEmptySessions() {
        ArrayList<StitchingSession> removableSessions = new ArrayList<>();
        for (StitchingSession s : sessions) {
            if (!s.hasProgress())
                removableSessions.add(s);
        }

        if (removableSessions.size() > 0) {
            AppLog.log(3, "HeavenFile", "Empty sessions", removableSessions.size());
            sessions.removeAll(removableSessions);
        }
    }

    /**
     * Returns true when the file was written, or when the progress is empty and the file was
     * deleted or never existed. Returns false when no writable target is found or anything throws.
     */
    public final boolean saveProgress(PatternView pattern, Selection selection, PatternFileInfo file, String path) {

        AppLog.log(3, "HeavenFile", "saveProgress", path);

        // Create progress struct
        this.progress = new PatternProgress(pattern);
        this.selection = selection;

        removeEmptySessions();

        try {
            LoganSquare.registerTypeConverter(DisplayMode.class, new ModeConverter());
            // Stitches mode is saved as Scheme. This also changes the live settings object, not
            // just the JSON.
            if (settings.displayMode == DisplayMode.Stitches) settings.displayMode = DisplayMode.Scheme;
            // Serialized before the emptiness check, so the backup gets this JSON even when the
            // file is then deleted.
            final String jsonString = LoganSquare.serialize(this);
            AppLog.log(3, "HeavenFile", "Json size", jsonString.length());

            // A backup failure is reported, but the main save still goes ahead.
            if (file.isProcess)
                try {
                    // backup save
                    ProgressBackup.instance.save(file, jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                    f.a().b("Backup save failed");
                    f.a().c(e);
                    f.a().d();
                }
            // A file counts as empty only if all five stitch counts are zero, there are no
            // sessions, goals or parking marks, and the settings are at their defaults (grid
            // shown, everything else off or zero).
            boolean emptyProgress = progress.fullStitches.count == 0 && progress.halfStitches.count == 0 && progress.quarterStitches.count == 0 && progress.backStitches.count == 0 && progress.specialStitches.count == 0;
            if (emptyProgress) {
                boolean emptyLists = sessions.isEmpty() && goals.isEmpty() && parkingMarks.length == 0;
                boolean emptySettings = settings.scrollX == 0 && settings.scrollY == 0 && settings.zoom == 0 && !settings.highlightMode && !settings.selectionMode && !settings.focusMode && settings.showGrid;
                boolean emptyFile = emptyLists && emptySettings;

                if (emptyFile) {
                    File f = new File(path);
                    if (f.exists()) {
                        AppLog.log(3, "HeavenFile", "Delete empty progress", path);
                        f.delete();
                        paradise.bl.b.b().e(new ProgressDeletedEvent());
                    }
                    return true;
                }
            }

            File pathFile = new File(path);
            if (!pathFile.exists())
                try {
                    // A failed create is ignored. canWrite() then sends the save through the
                    // document tree instead.
                    pathFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            // Direct file access comes first. The storage-access tree is used only when the file
            // cannot be written directly.
            if (pathFile.canWrite()) {
                writeStringToFile(pathFile, jsonString);
                final long timestamp = System.currentTimeMillis();
                return true;
            } else {
                paradise.z0.a documentFile = getDocumentFile(pathFile);
                if (documentFile != null && documentFile.a()) {
                    OutputStream outputStream = null;
                    try {
                        outputStream = MyApp.Companion.getInstance().getContentResolver().openOutputStream(documentFile.d());
                        byte[] bytes = jsonString.getBytes("UTF-8");
                        outputStream.write(bytes);
                        outputStream.flush();
                    } finally {
                        if (outputStream != null)
                            outputStream.close();
                    }

                    final long timestamp = System.currentTimeMillis();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            f.a().b("Save fail: " + path);
            f.a().b("Doc tree: " + AppPreferences.preferences.getString("document_tree_uri", ""));
            f.a().c(e);
            f.a().d();
        }
        return false;
    }

    public static final class ModeConverter extends StringBasedTypeConverter {

        @Override
        public final String convertToString(Object v) {
            return ((DisplayMode) v).toString();
        }

        @Override
        public final Object getFromString(String string) {
            DisplayMode mode = DisplayMode.Scheme;

            try {
                mode = DisplayMode.valueOf(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mode;
        }
    }

}
