/*
 * Holds the stitching record kept for one pattern and stored as JSON: sessions, goals, parking
 * marks, a transformation, settings, progress and the selection. load parses a file through
 * LoganSquare, with ModeConverter registered for ViewMode. saveProgress rebuilds progress from a
 * PatternDocument, drops empty sessions, serializes and may make a backup. It then deletes the
 * file when nothing worth keeping remains; otherwise it writes the file directly or, when the path
 * is not writable, through a document that getDocumentFile resolves under the stored document
 * tree. restoreState and applySettings push stored data back into a PatternDocument.
 * currentSession has no JsonField annotation, so it is never saved.
 */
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
import paradise.backup.ProgressBackup;
import paradise.events.ProgressDeletedEvent;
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

import logging.Logger;
import paradise.enums.ViewMode;
import paradise.enums.BackupInterval;
import paradise.helpers.PatternHelpers;
import paradise.checks.NumberChecks;
import paradise.stitch2.StitchType;
import paradise.stitch2.PartStitch;
import paradise.pattern.PatternDocument;
import androidx.documentfile.provider.DocumentFile;
import paradise.config2.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;

@JsonObject
public class HeavenFile {
    /**
     * addSession appends here, so the last entry is the one added most recently, and
     * getRecentSession relies on that.
     */
    @JsonField
    public ArrayList<StitchingSession> sessions = new ArrayList<>();
    @JsonField
    public ArrayList<Goal> goals = new ArrayList<>();

    /** The session or goal being edited (not saved): a new goal is not in goals until it is saved. */
    public StitchingSession currentSession;
    @JsonField
    public ArrayList<ParkingMark> parkingMarks = new ArrayList<>();
    /**
     * Starts non-null. A file without this field keeps the default, which applySettings calls
     * isTransformed on.
     */
    @JsonField
    public Transformation transformation = new Transformation();
    /**
     * Null until the constructor, a loaded file or a caller sets it. saveProgress reads it without
     * a null check, so it must be set before saving.
     */
    @JsonField
    public PatternSettings settings;
    @JsonField
    public PatternProgress progress;
    @JsonField
    public Selection selection;

    /**
     * Used by the JSON mapper, which creates the instance first and then fills the fields.
     */
    public HeavenFile() {
    }

    public HeavenFile(PatternDocument pattern) {
        // Shares the pattern's settings object rather than copying it, so later changes here also
        // show in pattern.settings, including the fabric count set below.
        settings = pattern.settings;
        selection = new Selection();
        selection.pattern = pattern;
        settings.fabricCount = pattern.defaults.fabricCount;
    }


    /**
     * Returns null when the stored tree preference equals SKIP, ignoring case. Otherwise it
     * returns a DocumentFile that callers must check with canWrite.
     */
    public static DocumentFile getDocumentFile(File file) throws UnsupportedEncodingException {
        String uriString = AppPreferences.prefs.getString("document_tree_uri", "");
        if (uriString.equalsIgnoreCase("SKIP"))
            return null;

        DocumentFile pickedDir = null;
        MyApp context = MyApp.getInstance();

        String pathToRestore = file.getParent() + "/";
        String restoringFileName = file.getName();
        // Keeps the part after "storage/". For /storage/emulated/0/Patterns/a.hvn this gives
        // "emulated/0/Patterns/", and the next line turns that into "emulated:0/Patterns/". When
        // "storage/" is absent, indexOf gives -1, so the substring starts at index 7.
        pathToRestore = pathToRestore.substring(pathToRestore.indexOf("storage/") + "storage/".length());
        pathToRestore = pathToRestore.replaceFirst("/", ":");
        // URLEncoder encodes ':' as %3A and '/' as %2F, and it turns a space into '+'. That '+' is
        // replaced by %20, so "My File.hvn" becomes "My%20File.hvn".
        String documentId = URLEncoder.encode(pathToRestore, "UTF-8").replace("+", "%20") + URLEncoder.encode(restoringFileName, "UTF-8").replace("+", "%20");
        Uri fileUri = Uri.parse(AppPreferences.prefs.getString("document_tree_uri", "") + "/document/" + documentId);
        DocumentFile restoringDocFile = DocumentFile.fromSingleUri(context, fileUri);

        // Fallback: when the direct document URI does not exist, the folder path is walked one
        // name at a time from the tree root.
        if (!restoringDocFile.exists()) {
            String restorePath = file.getParent();
            Uri treeUri = Uri.parse(AppPreferences.prefs.getString("document_tree_uri", ""));
            DocumentFile documentFile = DocumentFile.fromTreeUri(context, treeUri);

            // PATH
            if (restorePath.charAt(0) == '/')
                restorePath = restorePath.replaceFirst("/", "");
            if (restorePath.charAt(restorePath.length() - 1) == '/')
                restorePath = restorePath.substring(0, restorePath.length() - 1);

            String[] pathSegments = restorePath.split("/");
            boolean found;
            // The first two segments are skipped. For "storage/emulated/0/Patterns" the walk looks
            // for "0" and then "Patterns".
            for (int i = 2; documentFile != null && i < pathSegments.length; i++) {
                String folderName = pathSegments[i];
                found = false;
                // A linear search by display name at each level, where the first match wins.
                for (DocumentFile df : documentFile.listFiles()) {

                    if (folderName.equals(df.getName())) {
                        documentFile = df;
                        found = true;
                        break;
                    }
                }
                // A missing folder ends the walk, because the loop condition checks documentFile
                // for null.
                if (!found)
                    documentFile = null;
            }
            // findFile returns null when the folder has no child with that name, and callers then
            // get null.
            if (documentFile != null && documentFile.canWrite())
                pickedDir = documentFile.findFile(file.getName());
            else
                pickedDir = restoringDocFile;
        } else
            pickedDir = restoringDocFile;
        return pickedDir;
    }

    /**
     * Returns null when there is no document or it is not writable. The caller owns and must close
     * the returned stream.
     */
    public static OutputStream openOutputStream2(File file) throws UnsupportedEncodingException, FileNotFoundException {
        DocumentFile df = getDocumentFile(file);
        if (df != null && df.canWrite()) {
            return MyApp.getInstance().getContentResolver().openOutputStream(df.getUri());
        }
        return null;
    }

    /**
     * Returns null when the file does not exist or parsing throws an IOException, which includes
     * Jackson parse errors.
     */
    public static HeavenFile load(String path) {


        try {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream is;
                is = new FileInputStream(f);
                // Registered before each parse so that ViewMode values are read through
                // ModeConverter.
                LoganSquare.registerTypeConverter(ViewMode.class, new ModeConverter());
                HeavenFile o = LoganSquare.parse(is, HeavenFile.class);
                is.close();
                return o;
            }

        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().sendUnsentReports();
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens the file for overwrite, not append. mkdirs returns false when the folder already
     * exists, so isDirectory separates that case from a real failure.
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
                if (!parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException("Directory '" + parent + "' could not be created");
                }
            }
        }
        return new FileOutputStream(file, false);
    }

    /**
     * Writes UTF-8 bytes. The stream is closed in finally even when the write throws, and the
     * exception still reaches the caller.
     */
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
     * Replaces every session with an equal startTime before appending. For example, with sessions
     * starting at 1000 and 2000, adding another at 2000 leaves the one at 1000 followed by the new
     * one.
     */
    public final void addSession(StitchingSession session) {
        ArrayList<StitchingSession> duplicated = new ArrayList<>();

        for (StitchingSession s : sessions) {
            if (s.startTime == session.startTime)
                duplicated.add(s);
        }

        if (duplicated.size() > 0) {
            Logger.log(3, "HeavenFile", "addSession same start time sessions removed", duplicated.size());
            sessions.removeAll(duplicated);
        }

        sessions.add(session);
    }

    /** The last session when it ended (or started) less than maxGap ms before now; else a new session. */
    public final StitchingSession getRecentSession(long now, int maxGap) {
        if (!sessions.isEmpty()) {
            StitchingSession last = sessions.get(sessions.size() - 1);
            // For example, with last start 1000, end 5000, now 5500 and maxGap 1000: 5500 - 5000 =
            // 500 < 1000, so the last session is reused.
            if (now - Math.max(last.startTime, last.endTime) < maxGap)
                return last;
        }
        // A new session joins the list once it counts a stitch or is committed (addSession).
        return new StitchingSession();
    }

    /**
     * Prunes old history, pushes saved settings and progress into the pattern, then rebinds the
     * selection. Empty sessions are dropped first so they do not count toward the 100-session
     * threshold. On the built model these steps are PatternDocument.loadProgress's; the first commit's
     * body for the G1 viewer model waits in src/unbuilt (HeavenFile.2.java).
     */
    public final void restoreState(PatternDocument pattern) {
        // All the work is done by the pattern, which receives this file.
        pattern.loadProgress(this, true);
    }

    /**
     * Every show flag is forced back to true each time. fabricCount is replaced only when it is
     * exactly 0, unlike restoreState, which replaces anything below 10.
     */
    public final void applySettings(PatternDocument pattern, boolean applyTransformation) {

        if (settings != null) {
            // The pattern adopts this object by reference, so the flag changes below show in it
            // directly.
            pattern.settings = settings;
            if (settings.fabricCount == 0)
                settings.fabricCount = pattern.defaults.fabricCount;

            settings.showFullStitches = true;

            settings.showHalfStitches = true;
            settings.showQuarterStitches = true;
            settings.showPetiteStitches = true;

            settings.showBackStitches = true;
            settings.showStraightStitches = true;

            settings.showFrenchKnots = true;
            settings.showBeads = true;
        }


        // Any stitchType other than ENABLED or DISABLED leaves the pattern's stitches untouched.
        if (settings != null && settings.stitchType == StitchType.ENABLED) {
            PatternHelpers.applyStitchType(pattern, true);
        } else if (settings != null && settings.stitchType == StitchType.DISABLED) {
            PatternHelpers.applyStitchType(pattern, false);
        }

        // The transformation is applied only when asked for and when it reports a change.
        if (applyTransformation && transformation.isTransformed())
            NumberChecks.applyRegion(pattern, transformation, false);

    }

    public final void removeEmptySessions() {
        ArrayList<StitchingSession> removableSessions = new ArrayList<>();
        // Collected first and removed afterwards so that the list is not changed while it is being
        // iterated.
        for (StitchingSession s : sessions) {
            if (!s.hasStitches())
                removableSessions.add(s);
        }

        if (removableSessions.size() > 0) {
            Logger.log(3, "HeavenFile", "Empty sessions", removableSessions.size());
            sessions.removeAll(removableSessions);
        }
    }

    public final boolean saveProgress(PatternDocument pattern, Selection selection, PatternFileInfo file, String path) {
        // Same as the full overload with asked false.
        return saveProgress(pattern, selection, file, path, false);
    }

    /** As above; asked: the save was asked for (the save button, a .sp import), which makes a backup also when the pattern has no marks since. */
    public final boolean saveProgress(PatternDocument pattern, Selection selection, PatternFileInfo file, String path, boolean asked) {

        Logger.log(3, "HeavenFile", "saveProgress", path);

        // Create progress struct
        this.progress = new PatternProgress(pattern);
        this.selection = selection;

        // Runs before serializing, so empty sessions never reach the file and do not stop the
        // empty-file test below.
        removeEmptySessions();

        try {
            LoganSquare.registerTypeConverter(ViewMode.class, new ModeConverter());
            // A Stitches view is saved as Scheme. This also changes the in-memory settings, which
            // may be the pattern's own object.
            if (settings.viewMode == ViewMode.Stitches) settings.viewMode = ViewMode.Scheme;
            // Serialized once; the same string goes to both the backup and the file.
            final String jsonString = LoganSquare.serialize(this);
            Logger.log(3, "HeavenFile", "Json size", jsonString.length());

            // A backup failure is reported, but the main save still goes ahead. None is made below 1%, and
            // one only when the progress changed or the save was asked for.
            if (file.inProgress && file.percentComplete > 1f && (pattern.dirty || asked))
                try {
                    // backup save
                    ProgressBackup.instance.save(file, jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Backup save failed");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }
            // True only when every progress counter is zero.
            boolean emptyProgress = progress.stitches.count == 0 && progress.backStitches.count == 0 && progress.frenchKnots.count == 0 && progress.beads.count == 0 && progress.specials.count == 0;
            if (emptyProgress) {
                boolean emptyLists = sessions.isEmpty() && goals.isEmpty() && parkingMarks.isEmpty();
                // Counts as empty only when all scroll and zoom values are 0, all three modes are
                // off and the grid is shown.
                boolean emptySettings = settings.scrollX == 0 && settings.scrollY == 0 && settings.zoom == 0 && !settings.highlightMode && !settings.selectionMode && !settings.focusMode && settings.showGrid;
                boolean emptyFile = emptyLists && emptySettings;

                // An empty record is deleted rather than written. It returns true even when there
                // was no file, and it posts the event only after a deletion.
                if (emptyFile) {
                    File f = new File(path);
                    if (f.exists()) {
                        Logger.log(3, "HeavenFile", "Delete empty progress", path);
                        f.delete();
                        EventBus.getDefault().post(new ProgressDeletedEvent());
                    }
                    return true;
                }
            }

            File pathFile = new File(path);
            // A failure here is only printed; canWrite is then false, so the save falls through to
            // the document route.
            if (!pathFile.exists())
                try {
                    pathFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            // A direct file write is tried first whenever the path is writable.
            if (pathFile.canWrite()) {
                writeStringToFile(pathFile, jsonString);
                final long timestamp = System.currentTimeMillis();
                return true;
            } else {
                // When no writable document is found, nothing is written and the method ends with
                // false without throwing.
                DocumentFile documentFile = getDocumentFile(pathFile);
                if (documentFile != null && documentFile.canWrite()) {
                    OutputStream outputStream = null;
                    try {
                        outputStream = MyApp.getInstance().getContentResolver().openOutputStream(documentFile.getUri());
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
            FirebaseCrashlytics.getInstance().log("Save fail: " + path);
            FirebaseCrashlytics.getInstance().log("Doc tree: " + AppPreferences.prefs.getString("document_tree_uri", ""));
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        }
        return false;
    }

    /**
     * Stores a ViewMode as its string form and reads it back with valueOf, which matches constant
     * names. So a round trip needs toString to return the name. An unknown string or null throws
     * inside valueOf, is caught and gives Scheme; for example, "Foo" reads as Scheme.
     */
    public static final class ModeConverter extends StringBasedTypeConverter {

        @Override
        public final String convertToString(Object v) {
            return ((ViewMode) v).toString();
        }

        @Override
        public final Object getFromString(String string) {
            ViewMode mode = ViewMode.Scheme;

            try {
                mode = ViewMode.valueOf(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mode;
        }
    }

}
