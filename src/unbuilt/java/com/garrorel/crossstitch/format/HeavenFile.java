/*
 * Holds state saved alongside a pattern (stitching sessions, goals, parking marks, transformation,
 * settings, progress and selection) as a LoganSquare JSON object, plus the file helpers that read
 * and write it. load parses a JSON file into an instance; restoreState is then called with the
 * Pattern to prune old sessions and goals and push settings, transformation, completed stitches
 * and selection onto it. findDocumentFile and openOutputStream2 resolve a File path to a Storage
 * Access Framework document under the tree URI kept in preferences, while openFileForWriting and
 * writeText write through plain java.io.
 */
package com.garrorel.crossstitch.format;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.PatternSettings;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.selection.Selection;

import d5.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import k8.Prefs;

import v0.DocFile;
import v0.DocUtils;
import v0.SingleDocFile;
import v0.TreeDocFile;

import x6.ErrorLog;

import n8.Pattern;

@JsonObject
public class HeavenFile {

    @JsonField
    public ArrayList<StitchingSession> sessions = new ArrayList<>();

    @JsonField
    public ArrayList<Goal> goals = new ArrayList<>();

    @JsonField
    public ParkingMark[] parkingMarks = new ParkingMark[0];

    /**
     * Only settings, progress and selection start null; the other fields start as empty values,
     * which a parsed file keeps when its JSON omits them.
     */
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
     * The pattern's settings object is shared, not copied, so setting the unit here also changes
     * pattern.settings.
     */
    public HeavenFile(Pattern pattern) {
        this.settings = pattern.settings;
        this.selection = new Selection();
        this.selection.pattern = pattern;
        this.settings.unit = pattern.info.unit;
    }

    /**
     * Returns null when the file does not exist or reading fails; a failure is recorded in the
     * error log first.
     */
    public static HeavenFile load(String file) {
        HeavenFile hf = null;
        try {
            File f = new File(file);
            if (f.exists()) {
                InputStream inputStream = new FileInputStream(f);
                hf = LoganSquare.parse(inputStream, HeavenFile.class);
            }
        } catch (IOException e) {
            ErrorLog.get().record(e);
            ErrorLog.get().flush();
            e.printStackTrace();
        }
        return hf;
    }

    public static DocFile findDocumentFile(File file) throws UnsupportedEncodingException {

        String auri = Prefs.get().getString("document_tree_uri", "");
        // The stored tree URI "SKIP" disables document lookup and gives null.
        if (auri.equalsIgnoreCase("SKIP")) return null;

        MyApp context = MyApp.instance;

        //USE THIS A LIL TRICK TO GUESS THIS:
        //PROTECTEDSDCARDURI + "/document/" + URLENCODED / - STUFF/TO/FILE:NAME
        String relPath = file.getParent() + "/";
        // The guessed URI is built from the parent path: for /storage/X/Patterns/a.hvn it becomes
        // X:Patterns/, URL-encoded with spaces as %20 and / as %2F, followed by the encoded name.
        relPath = relPath.substring(relPath.indexOf("storage/") + 8);
        relPath = relPath.replaceFirst("/", ":");
        relPath = URLEncoder.encode(relPath, "UTF-8").replace("+", "%20") + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        Uri uri = Uri.parse(Prefs.get().getString("document_tree_uri", "") + "/document/" + relPath);
        DocFile df = new SingleDocFile(context, uri);
        if (DocUtils.exists(context, uri)) {
            return df;
        }


        String path = file.getParent();
        Uri docTree = Uri.parse(Prefs.get().getString("document_tree_uri", ""));
        String rootId = DocumentsContract.getTreeDocumentId(docTree);
        Uri rootUri = DocumentsContract.buildDocumentUriUsingTree(docTree, rootId);

        DocFile dir = new TreeDocFile(context, rootUri);


        if (path.charAt(0) == '/') {
            path = path.replaceFirst("/", "");
        }

        if (path.charAt(path.length() - 1) == '/') {
            path = path.substring(0, path.length() - 1);
        }

        String[] pathParts = path.split("/");

        // The first two path parts (storage and X for /storage/X/...) are skipped, so the walk
        // starts at the tree root and matches one child name per remaining part; a missing name
        // leaves dir null.
        for (int i = 2; i < pathParts.length; i++) {
            String part = pathParts[i];
            if (dir == null)
                break;
            DocFile[] subdirs = dir.listFiles();
            dir = null;
            for (DocFile d : subdirs) {
                String dn = d.getName();
                if (part.equals(dn)) {
                    dir = d;
                    break;
                }
            }
        }

        // If the walk fails or the directory is not writable, the guessed document from above is
        // returned even though it was not found to exist, and openOutputStream2 then tests it with
        // canWrite.
        if (dir != null && dir.canWrite()) {
            df = dir.findFile(file.getName());
        }

        return df;
    }

    public static OutputStream openOutputStream2(File file) throws UnsupportedEncodingException, FileNotFoundException {
        DocFile df = findDocumentFile(file);

        if (df != null && df.canWrite()) {

            Uri valUri = df.getUri();
            ContentResolver mResolver = MyApp.instance.getContentResolver();
            return mResolver.openOutputStream(valUri);
        } else {
            return null;
        }
    }

    /**
     * Missing parent directories are created; a failed mkdirs is tolerated when the directory
     * exists anyway. An existing file is truncated.
     */
    public static FileOutputStream openFileForWriting(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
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
     * Writes text as UTF-8, replacing earlier content, and closes the stream even when writing
     * throws.
     */
    public static final void writeText(File output, String text) throws IOException {
        OutputStream out = null;
        try {
            out = openFileForWriting(output);
            out.write(text.getBytes("UTF-8"));
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public final void restoreState(Pattern pattern) {
        Logger.log(6, "HeavenFile", "Loaded sessions", sessions.size());


        // Empty sessions are collected first and removed in one call, since removing from the list
        // while iterating it would throw.
        ArrayList<StitchingSession> emptySessions = new ArrayList<>();
        for (StitchingSession s : sessions) {
            if (!s.hasStitches()) {
                emptySessions.add(s);
            }
        }

        if (emptySessions.size() > 0) {
            Logger.log(6, "HeavenFile", "Empty sessions", emptySessions.size());
            sessions.removeAll(emptySessions);
        }


        // Compaction only starts at 100 sessions. The limit lies 10 days back (864,000,000 ms);
        // sessions that ended before it, excluding endTime 0, are merged by groupByPeriod and
        // appended to the end of the list.
        if (sessions.size() >= 100) {

            final long limit = System.currentTimeMillis() - 1000L * 3600 * 24 * 10;

            ArrayList<StitchingSession> oldSessions = new ArrayList<>();
            for (StitchingSession session : sessions) {
                if (session.endTime < limit && session.endTime != 0L)
                    oldSessions.add(session);
            }


            if (oldSessions.size() > 0) {
                Logger.log(6, "HeavenFile", "Compress sessions", oldSessions.size());
                sessions.removeAll(oldSessions);
                StitchingSession[] ss = StitchingSession.groupByPeriod(oldSessions.toArray(new StitchingSession[0]), 2);
                Logger.log(6, "HeavenFile", "Compressed sessions", ss.length);
                Collections.addAll(sessions, ss);
            }

        }

        // Past 30 goals, the first 30 are always kept; later goals that are unfinished and were
        // created more than 30 days ago are removed.
        if (goals.size() > 30) {

            final long limit = System.currentTimeMillis() - 1000L * 3600 * 24 * 30;

            ArrayList<Goal> oldGoals = new ArrayList<>();
            for (int i = 30; i < goals.size(); i++) {
                Goal goal = goals.get(i);
                if (!goal.isFinished() && goal.created < limit)
                    oldGoals.add(goal);
            }

            if (oldGoals.size() > 0)
                goals.removeAll(oldGoals);

        }

        Logger.log(6, "HeavenFile", "Remained sessions", sessions.size());

        // Saved settings replace the pattern's, with unit 0 falling back to the pattern's own
        // unit; without saved settings the pattern's are adopted, so settings is non-null below.
        if (settings != null) {
            pattern.settings = settings;
            if (pattern.settings.unit == 0)
                pattern.settings.unit = pattern.info.unit;
        } else
            settings = pattern.settings;


        // displayMode 1 shows symbols and 2 hides them; any other value leaves the pattern as it
        // is.
        if (settings.displayMode == 1)
            pattern.setSymbolsVisible(true);
        else if (settings.displayMode == 2)
            pattern.setSymbolsVisible(false);

        if (transformation.isTransformed())
            pattern.applyTransformation(transformation);

        if (parkingMarks == null)
            parkingMarks = new ParkingMark[0];

        PatternProgress progress = this.progress;
        if (progress.stitches != null) {
            // Each progress part is applied in its own try, so a corrupt part is printed and
            // skipped without stopping the rest. Full stitches are decoded onto the grid, the
            // other kinds by index into their arrays.
            try {
                progress.stitches.applyPackedTo(pattern);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (progress.backStitches != null) {
            try {
                progress.backStitches.unpack(pattern.backStitches);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (progress.frenchKnots != null) {
            try {
                progress.frenchKnots.unpack(pattern.frenchKnots);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (progress.beads != null) {
            try {
                progress.beads.unpack(pattern.beads);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (progress.specials != null) {
            try {
                progress.specials.unpack(pattern.specials);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (selection != null) {

            selection.pattern = pattern;
            // For an active selection, each saved material is swapped for the pattern's material
            // with the same id, and a copy is kept at the same index in materialCache.
            if (selection.isActive()) {
                pattern.materialCache = new Material[selection.materials.length];
                //делаем копии
                for (int i = 0; i < selection.materials.length; i++) {
                    selection.materials[i] = pattern.findMaterial(selection.materials[i].id);
                    pattern.materialCache[i] = selection.materials[i].copy();
                }
            }

            selection.refresh();
            // Cleared after refresh, so the restored selection starts unmodified.
            selection.dirty = false;


        } else {
            // Without a saved selection a new one bound to the pattern is made, so selection is
            // non-null once this method returns.
            selection = new Selection();
            selection.pattern = pattern;
        }

    }
}
