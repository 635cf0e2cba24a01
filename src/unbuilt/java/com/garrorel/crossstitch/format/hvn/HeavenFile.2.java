// Waiting part of HeavenFile: the first commit's restoreState body, written for the G1 viewer model (paradise.view.PatternView
// with metrics.cellSize, getStitchesAt/StitchCell, ViewModes, GroupMode, the fullStitches/specialStitches progress blocks and a
// ParkingMark[] list), none of which is in the tree. On the built model (paradise.pattern.PatternDocument) the same steps
// (prune sessions and goals, settings, stitch type, region, progress, parking marks, selection) run in
// PatternDocument.loadProgress(progressFile, true), which the built restoreState calls.
    public final void restoreState(PatternView pattern) {
        // The count is logged before any pruning; the log after pruning shows how many sessions
        // remain.
        AppLog.log(3, "HeavenFile", "Loaded sessions", sessions.size());

        // Empty sessions are removed first, so they never count toward the 100-session limit
        // below.
        removeEmptySessions();

        // Sessions are compressed only once there are at least 100.
        if (sessions.size() >= 100) {
            // 10 days = 10 * 86,400,000 = 864,000,000 ms. Sessions with endTime 0 are never
            // compressed.
            final long expirationPoint = System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000L;
            // Old sessions are collected into a separate list and removed afterwards, so the
            // for-each loop over sessions is never changed while it runs.
            ArrayList<StitchingSession> removableSessions = new ArrayList<>();

            for (StitchingSession s : sessions) {
                // Sessions ending exactly at the cutoff are kept, since the test is strictly less
                // than.
                if (s.endTime < expirationPoint && s.endTime != 0)
                    removableSessions.add(s);
            }

            if (removableSessions.size() > 0) {
                AppLog.log(3, "HeavenFile", "Compress sessions", removableSessions.size());
                sessions.removeAll(removableSessions);

                // Old sessions are replaced by their per-day aggregates, which are appended after
                // the remaining sessions.
                StitchingSession[] compressedSessions = ((StitchingSession.Companion) null).compress(removableSessions.toArray(new StitchingSession[0]), GroupMode.BY_DAYS);

                // The log shows how many aggregates replaced the removed sessions.
                AppLog.log(3, "HeavenFile", "Compressed sessions", compressedSessions.length);

                // The aggregates go after the remaining sessions, so sessions no longer stay in
                // their loaded order.
                Collections.addAll(sessions, compressedSessions);
            }
        }

        // Goals are pruned only when there are more than 30.
        if (goals.size() > 30) {
            // 30 * 24 * 60 * 60 stays within int (2,592,000) before * 1000L makes it a long:
            // 2,592,000,000 ms.
            final long expirationPoint = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
            // As with sessions, goals are gathered first and removed after the loop, so the index
            // loop below walks an unchanged list.
            ArrayList<Goal> removableGoals = new ArrayList<>();

            // The first 30 goals are always kept. After those, only inactive goals created more
            // than 30 days ago are removed.
            for (int i = 30; i < goals.size(); i++) {
                Goal g = goals.get(i);
                // An active goal is kept whatever its age, and so is one created exactly at the
                // cutoff.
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
            // After the settings branch above, settings and pattern.settings are the same object,
            // so the cellSize change also reaches the pattern.
            pattern.setViewModeEnabled(true);
        } else if (settings.viewMode == ViewModes.DISABLED) {
            pattern.setViewModeEnabled(false);
        }

        // The transformation is applied before any progress is unpacked below, so the completion
        // data goes onto the transformed pattern.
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
                // Full stitches are unpacked against the whole pattern, while the other kinds
                // unpack into the pattern's matching list.
                progress.fullStitches.unpack(pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A block missing from the file leaves that kind of stitch as the pattern already had it.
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
        // The marks are checked only after all the progress above is unpacked; checked earlier,
        // every mark would still see its stitches as not completed and would be kept.
        for (ParkingMark p : parkingMarks) {
            // A mark at a cell with no stitches counts as restored and is dropped.
            boolean isRestored = true;
            for (StitchCell cell : pattern.getStitchesAt(p.x, p.y)) {
                // Any incomplete cell turns the flag false, which keeps the mark.
                isRestored &= cell.completed;
            }
            if (!isRestored)
                remainedParkings.add(p);
        }

        // Surviving marks keep their original order.
        parkingMarks = remainedParkings.toArray(new ParkingMark[0]);

        // selection
        if (selection != null) {
            // The loaded selection is bound to the pattern being restored before anything below
            // resolves materials through it.
            selection.pattern = pattern;

            // Selected materials are swapped for the pattern's own instances, matched by id. The
            // pattern gets copies of them. One unknown id clears the pattern's selectedMaterials
            // to an empty array.
            if (selection.isMaterialSelection()) {
                // resolve the selected materials against the loaded pattern
                selection.pattern.selectedMaterials = new Material[selection.materials.length];
                for (int i = 0; i < selection.materials.length; i++) {
                    // If a lookup returns null, entries before it have already been replaced and
                    // later ones stay as loaded, because the loop breaks at that point.
                    selection.materials[i] = selection.pattern.findMaterial(selection.materials[i].id);
                    Material material = selection.materials[i];
                    if (material == null) {
                        selection.pattern.selectedMaterials = new Material[0];
                        break;
                    }
                    selection.pattern.selectedMaterials[i] = material.copy();
                }
            }

            // The selection is refreshed only in selection mode; otherwise it is left exactly as
            // restored.
            if (settings.selectionMode) {
                selection.refresh();
                // Outside a locked selection, a restored selection is refreshed but hidden.
                if (!selection.locked)
                    selection.visible = false;
            }

        } else {
            // Without a saved selection a new one is made, so selection is never null after this
            // method.
            selection = new Selection();
            selection.pattern = pattern;
        }
    }
