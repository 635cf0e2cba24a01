/*
 * Applies a saga progress file to an already loaded PatternDocument, marking stitches completed
 * and adding stitching sessions to a HeavenFile. load opens the file and calls readHeader first,
 * then reaches each later section by seeking to a length-prefixed offset, in the order stitch
 * states, back stitch blocks, commands and sessions. readHeader must run before the rest because
 * it sets the stitch string and the reverse flag that later steps use, and it writes the pattern's
 * fabric colour. The fields currentX, currentY, stitchData and reverse are state filled during one
 * load call and read by the other methods.
 */
package paradise.stitch;

import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import paradise.pattern.PatternDocument;
import paradise.pattern2.KeyedFileReader;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchGroup;

public final class SagaProgressLoader {

    /**
     * SimpleDateFormat is not thread-safe, and this shared static instance is used without
     * locking.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Grid width read from the main block; readStitchStates refuses the file when the pattern is
     * wider than this.
     */
    public int currentX;
    /**
     * Grid height read from the main block; readStitchStates refuses the file when the pattern is
     * taller than this.
     */
    public int currentY;
    public final PatternDocument pattern;
    public final HeavenFile progressFile;
    /**
     * Space-separated "x;y" pairs taken from the header by readHeader and checked by load.
     */
    public String stitchData;
    /**
     * When true, readStitchStates first marks every non-special stitch done and its records then
     * clear stitches, markStitches tests flagCount instead of extraCount, and readSessions negates
     * the stitch counts. readHeader sets it from a header byte.
     */
    public boolean reverse;

    /**
     * The pattern and progress file are kept by reference and modified in place by load.
     */
    public SagaProgressLoader(PatternDocument pattern, HeavenFile progressFile) {
        this.pattern = pattern;
        this.progressFile = progressFile;
        this.stitchData = "";
        this.reverse = true;
    }

    /**
     * Returns true only when the pattern fits inside the file's grid and every section was read;
     * false means readStitchStates rejected the size and nothing after the header was applied,
     * though readHeader has already set the fabric colour. Any exception, checked ones included,
     * propagates unchanged after the reader is closed.
     */
    public final boolean load(String sagaProgressFile) {
        try {
            KeyedFileReader fileReader = new KeyedFileReader(sagaProgressFile);
            try {
                // The main block begins at this value plus 4, so load seeks there instead of
                // relying on where readHeader stopped reading.
                long magicPos = fileReader.readUnsignedIntLE();
                readHeader(fileReader);
                boolean quickProgress = false;
                long mainBlockPos = 4 + magicPos;
                fileReader.seek(mainBlockPos);
                long mainBlockSize = fileReader.readUnsignedIntLE();
                // Grid size stored in the file, read before the stitch states so readStitchStates
                // can compare it with the pattern.
                this.currentX = fileReader.readUnsignedShortLE();
                this.currentY = fileReader.readUnsignedShortLE();
                if (readStitchStates(fileReader)) {
                    List<String> lastStitches;
                    // A string of one character or none is treated as holding no pairs.
                    if (this.stitchData.length() > 1) {
                        lastStitches = split(this.stitchData, " ");
                    } else {
                        lastStitches = new ArrayList<>();
                    }
                    List<String> list = Collections.emptyList();
                    // Drops trailing empty parts by searching from the end for the last non-empty
                    // one; e.g. "3;4 5;6 " splits to "3;4", "5;6", "" and keeps the first two. If
                    // every part is empty the list stays empty.
                    if (!lastStitches.isEmpty()) {
                        ListIterator<String> lli = lastStitches.listIterator(lastStitches.size());
                        while (lli.hasPrevious()) {
                            if (lli.previous().length() != 0) {
                                list = lastStitches.subList(0, lli.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] stitches = (String[]) list.toArray(new String[0]);
                    for (String stitch : stitches) {
                        // Each part is split on ";" with trailing empties dropped the same way, so
                        // "3;4;" still yields two values while "3" or an empty part yields fewer
                        // and is skipped; a two-part pair that is not numeric throws
                        // NumberFormatException out of load.
                        List<String> coords = split(stitch, ";");
                        List<String> trimmedCoords = Collections.emptyList();
                        if (!coords.isEmpty()) {
                            ListIterator<String> lli2 = coords.listIterator(coords.size());
                            while (lli2.hasPrevious()) {
                                if (lli2.previous().length() != 0) {
                                    trimmedCoords = coords.subList(0, lli2.nextIndex() + 1);
                                    break;
                                }
                            }
                        }
                        String[] xy = (String[]) trimmedCoords.toArray(new String[0]);
                        if (xy.length == 2) {
                            // The .hvn progress keeps no list of last stitches, so the pair is
                            // only checked to be numeric.
                            Integer.parseInt(xy[0]);
                            Integer.parseInt(xy[1]);
                        }
                    }
                    // The back stitch section follows the main block at its offset plus its size
                    // plus 4 for the size field, e.g. 300 + 1000 + 4 = 1304; each later section is
                    // found the same way.
                    long markStitchPos = mainBlockPos + mainBlockSize + 4;
                    fileReader.seek(markStitchPos);
                    long markStitchSize = fileReader.readUnsignedIntLE();
                    markStitches(fileReader);
                    // Offsets come from the stored sizes, not from the reader position, so a
                    // section reader that leaves bytes unread does not shift later sections.
                    long commandListPos = markStitchPos + markStitchSize + 4;
                    fileReader.seek(commandListPos);
                    long commandListSize = fileReader.readUnsignedIntLE();
                    applyCommands(fileReader);
                    long sessionsPos = commandListPos + commandListSize + 4;
                    fileReader.seek(sessionsPos);
                    long sessionsSize = fileReader.readUnsignedIntLE();
                    readSessions(fileReader);
                    // Only the size value of the part after the sessions is read; nothing else
                    // there is used.
                    fileReader.seek(sessionsPos + sessionsSize + 4);
                    fileReader.readUnsignedIntLE();
                    quickProgress = true;
                }
                return quickProgress;
            } finally {
                // Runs on both return and exception, so the file is closed even when a section
                // fails to parse.
                fileReader.close();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reading or parsing are rethrown as they are through
            // sneakyThrow, so load needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both record lists are processed the same way. A back stitch is completed when the count selected
     * by the reverse flag is zero.
     */
    public final void markStitches(KeyedFileReader fileReader) {
        fileReader.readUnsignedByte();
        // First of the two block lists; each SagaBlock constructor consumes one whole record, so
        // every block must be read in order even when it completes nothing.
        int sagaParts = (int) fileReader.readUnsignedIntLE();
        for (int a = 0; a < sagaParts; a++) {
            SagaBlock block = new SagaBlock(fileReader);
            if ((reverse && block.flagCount == 0) ||
                (!reverse && block.extraCount == 0))
            {
                // Every matching back stitch is completed, not just the first, and none is ever
                // reset. For example a block from (1.5, 2) to (3, 2) completes a back stitch from
                // (3, 4) to (6, 4), while the same line stored from (6, 4) to (3, 4) does not
                // match.
                for (LineStitch line : pattern.backStitches) {
                    // Saga coordinates are at half the scale of back stitch coordinates, so they are
                    // doubled before the exact float comparison.
                    if ((float) line.startX == block.startX * 2 &&
                         (float) line.startY == block.startY * 2 &&
                         (float) line.endX == block.endX * 2 &&
                         (float) line.endY == block.endY * 2)
                    {
                        line.setCompleted(true);
                    }
                }
            }
        }
        // Second block list, read right after the first and tested the same way.
        int sagas = (int) fileReader.readUnsignedIntLE();
        for (int a = 0; a < sagas; a++) {
            SagaBlock block = new SagaBlock(fileReader);
            if ((reverse && block.flagCount == 0) ||
                (!reverse && block.extraCount == 0))
            {
                for (LineStitch line : pattern.backStitches) {
                    if ((float) line.startX == block.startX * 2 &&
                         (float) line.startY == block.startY * 2 &&
                         (float) line.endX == block.endX * 2 &&
                         (float) line.endY == block.endY * 2)
                    {
                        line.setCompleted(true);
                    }
                }
            }
        }
    }

    /**
     * Fixed-layout header, read field by field. The field order must match the file exactly,
     * because only the stitch string, the reverse flag and the 7th colour are kept.
     */
    public final void readHeader(KeyedFileReader fileReader) {
        fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readUnsignedShortLE();
        fileReader.skipByteCount(67);
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readShortString();
        fileReader.readUnsignedByte();
        fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readUnsignedByte();
        // Table of used threads: a count, then per thread a short and two short strings, all
        // discarded.
        int usedThreads = fileReader.readUnsignedShortLE();
        for (int i = 0; i < usedThreads; i++) {
            fileReader.readUnsignedShortLE();
            fileReader.readShortString();
            fileReader.readShortString();
        }
        fileReader.skipByteCount(6);
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        // Variable-length field: this byte gives how many following bytes to skip.
        int skip2 = fileReader.readUnsignedByte();
        fileReader.skipByteCount(skip2);
        fileReader.skipByteCount(2);
        fileReader.readUnsignedByte();
        // Kept for load, which splits it into coordinate pairs.
        String stitchData = fileReader.readShortString();
        this.stitchData = stitchData;
        fileReader.readUnsignedByte();
        // Only the value 1 selects reverse; 0 or any other value gives false.
        int isReverse = fileReader.readUnsignedByte();
        this.reverse = isReverse == 1;
        fileReader.skipBytes(14);
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        // Seventh colour, written to the pattern as the fabric colour at the end.
        int color2 = fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        // This is the 12th colour, the grid colour; the pattern settings hold no grid colour.
        int color3 = fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readRgbSkipAlpha();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        Float[] floats = new Float[6];
        for (int i = 0; i < 6; i++) {
            floats[i] = fileReader.readFloat();
        }
        fileReader.readUnsignedByte();
        fileReader.readUnsignedByte();
        fileReader.readUnsignedIntLE();
        fileReader.readUnsignedIntLE();
        fileReader.readUnsignedIntLE();
        fileReader.readUnsignedIntLE();
        // The fabric colour is written only after the whole header is read, so an earlier read
        // failure leaves it unchanged while stitchData and reverse may already be replaced; it is
        // written before load checks the grid size, so it stays set even when load returns false.
        PatternSettings patternSettings = pattern.settings;
        patternSettings.fabricColor = color2;
    }

    /**
     * Reads every command of the section before applying any, then applies them in file order, so
     * a later command can undo an earlier one. Types 6, 7, 8 and 1 apply only when pattern.dirty
     * is set, type 10 applies regardless, and other types are ignored.
     */
    public final void applyCommands(KeyedFileReader fileReader) {
        long commandCount = fileReader.readUnsignedIntLE();
        List<SagaCommand> commands = new ArrayList<>();
        for (long i = 0; i < commandCount; i++) {
            // SagaCommand reads its own type and values from the reader, so commands must be read
            // one after another without skipping.
            commands.add(new SagaCommand(fileReader));
        }
        for (SagaCommand command : commands) {
            int commandType = command.type;
            Integer[] values = (Integer[]) command.values;
            // Type 10 marks every special stitch completed, then clears the listed indices. Indices at
            // or above the special stitch count are ignored, and a negative index throws.
            if (commandType == 10) {
                for (StitchGroup special : pattern.specialStitches) {
                    special.setCompleted(true);
                }
                for (int value : values) {
                    if (value < pattern.specialStitches.length) {
                        pattern.specialStitches[value].setCompleted(false);
                    }
                }
            }
            if (pattern.dirty) {
                // Type 6 marks, for each value, the first French knot whose index equals it as
                // completed; values with no matching knot are skipped.
                if (commandType == 6) {
                    for (int value : values) {
                        Stitch half = null;
                        for (Ellipse el : pattern.frenchKnots) {
                            if (el.index == value) {
                                half = el;
                                break;
                            }
                        }
                        if (half != null) {
                            half.setCompleted(true);
                        }
                    }
                }
                // Type 7 inverts like type 10: all beads are marked done, then the listed bead
                // indices are cleared, e.g. beads with index 0 to 4 and values 1 and 3 leave 0, 2
                // and 4 completed.
                if (commandType == 7) {
                    for (Ellipse quarter : pattern.beads) {
                        quarter.setCompleted(true);
                    }
                    for (int value : values) {
                        Stitch quarter = null;
                        for (Ellipse el : pattern.beads) {
                            if (el.index == value) {
                                quarter = el;
                                break;
                            }
                        }
                        if (quarter != null) {
                            quarter.setCompleted(false);
                        }
                    }
                }
                // Type 8 marks the first stitch in pattern.stitches with each listed index
                // completed.
                if (commandType == 8) {
                    for (int value : values) {
                        Stitch backstitch = null;
                        for (PartStitch stitch : pattern.stitches) {
                            if (stitch.index == value) {
                                backstitch = stitch;
                                break;
                            }
                        }
                        if (backstitch != null) {
                            backstitch.setCompleted(true);
                        }
                    }
                }
                // Type 1 first clears every cell holding exactly two stitches that are both
                // partial, found by visiting each partial stitch, and then marks the listed stitch
                // indices completed; this order lets a listed stitch inside such a cell end up
                // completed.
                if (commandType == 1) {
                    for (Stitch stitch : pattern.stitches) {
                        if (stitch.type.isPartial()) {
                            PartStitch[] stitchesxy;
                            int x = stitch.x;
                            int y = stitch.y;
                            // A position outside the pattern is treated as an empty cell, which is
                            // never cleared.
                            if (x >= 0 && y >= 0 && x < pattern.width && y < pattern.height) {
                                stitchesxy = pattern.stitchGrid[x][y];
                            } else {
                                stitchesxy = new PartStitch[0];
                            }
                            // Cells with one stitch or more than two are left as they are.
                            if (stitchesxy.length == 2) {
                                boolean backstitchesAreCompleted = true;
                                for (Stitch stitchxy : stitchesxy) {
                                    if (!stitchxy.type.isPartial()) {
                                        backstitchesAreCompleted = false;
                                    }
                                }
                                if (backstitchesAreCompleted) {
                                    for (Stitch stitchxy : stitchesxy) {
                                        stitchxy.setCompleted(false);
                                    }
                                }
                            }
                        }
                    }
                    for (int value : values) {
                        Stitch fullstitch = null;
                        for (PartStitch stitch : pattern.stitches) {
                            if (stitch.index == value) {
                                fullstitch = stitch;
                                break;
                            }
                        }
                        if (fullstitch != null) {
                            fullstitch.setCompleted(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads session records and adds them to progressFile; a date or time that fails to parse
     * throws out of this method and out of load, and sessions already added stay in the list.
     */
    public final void readSessions(KeyedFileReader fileReader) {
        try {
            fileReader.readUnsignedByte();
            fileReader.readUnsignedByte();
            int sessionCount = (int) fileReader.readUnsignedIntLE();
            for (int i = 0; i < sessionCount; i++) {
                final StitchingSession session = new StitchingSession();
                int invMultiplier = reverse ? -1 : 1;
                String date = fileReader.readShortString();
                fileReader.readUnsignedByte();
                fileReader.readShortString();
                String startTime = fileReader.readShortString();
                String endTime = fileReader.readShortString();
                // Only a 10-character date, the length of dd.MM.yyyy, is parsed; otherwise the
                // session keeps the times StitchingSession starts with.
                if (date.length() == 10) {
                    // The date and time are parsed together as a wall-clock time in the default
                    // time zone, so the zone offset is counted once.
                    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                    session.startTime = dateTimeFormat.parse(date + " " + startTime).getTime();
                    session.endTime = dateTimeFormat.parse(date + " " + endTime).getTime();
                    // An end not after the start, such as 22:30 to 22:30 or a session running past
                    // midnight like 23:50 to 00:10 on one date, becomes the start plus one minute
                    // (60000 ms).
                    if (session.startTime >= session.endTime) {
                        session.endTime = session.startTime + 60000;
                    }
                }
                // Stored counts are negated when reverse is set, e.g. a stored -25 full stitches
                // becomes 25; the two removed counts are always negated.
                long fullStitches = invMultiplier * fileReader.readLongLE();
                long halfStitches = invMultiplier * fileReader.readLongLE();
                long quarterStitches = invMultiplier * fileReader.readLongLE();
                long petiteStitches = invMultiplier * fileReader.readLongLE();
                long backStitches = invMultiplier * fileReader.readLongLE();
                long extraHalfStitches = invMultiplier * fileReader.readLongLE();
                long removedStitches = -1 * fileReader.readLongLE();
                long removedBackStitches = -1 * fileReader.readLongLE();
                long frenchKnots = invMultiplier * fileReader.readLongLE();
                fileReader.readLongLE();
                fileReader.readLongLE();
                fileReader.readFloat();
                fileReader.readFloat();
                // Per-timestep pairs of a float and a long are read only to move past them.
                int timesteps = (int) fileReader.readUnsignedIntLE();
                for (int t = 0; t < timesteps; t++) {
                    fileReader.readFloat();
                    fileReader.readLongLE();
                }
                // Long counts are cast to int, and half stitches combine both half counts, e.g. 10
                // and 4 give 14.
                session.fullStitches = (int) fullStitches;
                session.backStitchCount = (int) backStitches;
                session.halfStitches = (int) (halfStitches + extraHalfStitches);
                session.quarterStitches = (int) quarterStitches;
                session.petitStitches = (int) petiteStitches;
                session.frenchKnotCount = (int) frenchKnots;
                // A session is added only when both times are non-zero, and not again when an
                // equal session, as judged by StitchingSession's equals, is already present.
                if (session.startTime != 0 && session.endTime != 0) {
                    HeavenFile target = progressFile;
                    if (!target.sessions.contains(session)) {
                        target.sessions.add(session);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns false before reading anything when the pattern is wider or taller than the file's
     * grid, e.g. a 100 by 80 pattern with a file grid of 99 by 80; a larger file grid is accepted.
     * Otherwise it reads and applies every x, y, config record and returns true.
     */
    public final boolean readStitchStates(KeyedFileReader fileReader) {
        if (pattern.width > currentX || pattern.height > currentY) {
            return false;
        }
        long moreStitchesAmount = fileReader.readUnsignedIntLE();
        // In reverse mode everything except special stitches starts completed and the records
        // below clear the stitches they select; otherwise the records only set stitches completed
        // and nothing is cleared.
        if (reverse) {
            for (Stitch stitch : pattern.stitches) {
                if (!stitch.type.isSpecial()) {
                    stitch.setCompleted(true);
                }
            }
        }
        for (long l = 0; l < moreStitchesAmount; l++) {
            int x = fileReader.readUnsignedShortLE();
            int y = fileReader.readUnsignedShortLE();
            int config = fileReader.readUnsignedByte();
            PartStitch[] stitches;
            // Records outside the pattern select no stitches, but their fields are already read,
            // which keeps the reader aligned.
            if (x >= 0 && y >= 0 && x < pattern.width && y < pattern.height) {
                stitches = pattern.stitchGrid[x][y];
            } else {
                stitches = new PartStitch[0];
            }
            // Each bit of config selects a group of stitch types by ordinal.
            for (Stitch stitch : stitches) {
                // Bits above 8 are ignored. For example config 5 sets bits 1 and 4, selecting
                // ordinals 1, 2, 3, 4, 8, 20, 5, 9 and 21; because the test is by ordinal,
                // reordering the stitch type enum changes which stitches match.
                if ((config & 1) != 0) {
                    switch (stitch.type.ordinal()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 8:
                        case 20:
                            stitch.setCompleted(!reverse);
                            break;
                    }
                }
                if ((config & 2) != 0) {
                    switch (stitch.type.ordinal()) {
                        case 6:
                        case 10:
                        case 22:
                            stitch.setCompleted(!reverse);
                            break;
                    }
                }
                if ((config & 4) != 0) {
                    switch (stitch.type.ordinal()) {
                        case 5:
                        case 9:
                        case 21:
                            stitch.setCompleted(!reverse);
                            break;
                    }
                }
                if ((config & 8) != 0) {
                    switch (stitch.type.ordinal()) {
                        case 7:
                        case 11:
                        case 23:
                            stitch.setCompleted(!reverse);
                            break;
                    }
                }
            }
        }
        return true;
    }

    // Splits around every match of the regex, keeping empty parts.
    private static List<String> split(CharSequence input, String regex) {
        // The regex is compiled on each call. Without a match the whole input comes back as a
        // one-element unmodifiable list; otherwise e.g. "a;;b;" gives "a", "", "b", "", keeping
        // trailing empties that load removes itself.
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (!matcher.find()) {
            return Collections.singletonList(input.toString());
        }
        ArrayList<String> parts = new ArrayList<>(10);
        int start = 0;
        do {
            parts.add(input.subSequence(start, matcher.start()).toString());
            start = matcher.end();
        } while (matcher.find());
        parts.add(input.subSequence(start, input.length()).toString());
        return parts;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast never fails at run time. Callers write throw sneakyThrow(t), so the
        // compiler sees the call site end, and T inferred as an unchecked type lets checked
        // exceptions pass without a throws clause.
        throw (T) thrown;
    }
}
