/*
 * Holds one loaded stitch chart: its materials, stitch arrays, per-cell stitch grid, counter and
 * the progress file bound to it. normalizeMaterials first makes material brand and color codes
 * canonical. It then recomputes colors, the grid and the totals in a fixed order. loadProgress
 * then attaches a progress file and trims its old sessions and goals. It also takes over the
 * file's settings, applies saved progress, drops parking marks on finished cells and rebinds the
 * saved selection to this document's materials. Lookups by color code and by material id are
 * linear scans over the current arrays.
 */
package paradise.pattern;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.selection.Selection;

import java.util.ArrayList;
import java.util.List;

import paradise.ads4.LayoutInflater2;
import paradise.chart.ChartInfo;
import paradise.checks.NumberChecks;
import paradise.color2.BlendColor;
import paradise.color2.Color2;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.colors.ColorUtils;
import paradise.enums.BackupInterval;
import paradise.enums.ViewMode;
import paradise.fileinfo.FileInfo;
import paradise.helpers.PatternHelpers;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import paradise.math.MathUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchGroup;
import paradise.stitch2.StitchType;
import kotlin.text.StringsKt;
import paradise.util.StorageHelper;
import paradise.views.StitchGridBuilder;

public final class PatternDocument {
    public String filePath;
    public byte[] data;
    /**
     * Width and height bound the grid lookups in loadProgress, and both start at 0.
     */
    public int width;
    public int height;
    public boolean ready;
    public boolean dirty;
    public boolean locked;
    public ChartInfo defaults;
    public FileInfo extraSettings;
    public Material[] materials;
    public PartStitch[] stitches;
    public LineStitch[] backStitches;
    public Ellipse[] frenchKnots;
    public Ellipse[] beads;
    public StitchGroup[] specialStitches;
    public Color2[] colorEntries;
    /**
     * loadProgress replaces this with the restored selection's materials, which are the same
     * objects found in materials.
     */
    public Material[] selectedMaterials;
    /**
     * Read as [x][y], with x below width and y below height, in loadProgress. It holds no columns
     * at construction.
     */
    public PartStitch[][][] stitchGrid;
    /**
     * Final: the same counter object, created with 0, lasts for the document's whole life.
     */
    public final StitchCounter counter;
    public PatternSettings settings;
    /**
     * Bound to this document at construction; loadProgress replaces it with the file it is given.
     */
    public HeavenFile progress;
    public Material[] originalMaterials;
    public Material[] pendingMaterials;
    public String title;

    /**
     * Every array starts empty, so lookups report not-found and loops do nothing before data
     * arrives. The progress file is created last, so it receives a document whose fields are all
     * assigned.
     */
    public PatternDocument(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        String str = "";
        this.filePath = filePath;
        this.defaults = new ChartInfo();
        this.extraSettings = new FileInfo();
        this.materials = new Material[0];
        this.stitches = new PartStitch[0];
        this.backStitches = new LineStitch[0];
        this.frenchKnots = new Ellipse[0];
        this.beads = new Ellipse[0];
        this.specialStitches = new StitchGroup[0];
        this.colorEntries = new Color2[0];
        this.selectedMaterials = new Material[0];
        this.stitchGrid = new PartStitch[0][][];
        this.counter = new StitchCounter(0);
        this.settings = new PatternSettings();
        this.originalMaterials = new Material[0];
        this.pendingMaterials = new Material[0];
        this.title = str;
        this.progress = new HeavenFile(this);
    }

    // Returns the 1-based position of the color entry with the given code, or -1.
    public final int findColorIndex(String str) {
        // Linear scan where the first match wins among duplicate codes, e.g. a match in array slot
        // 2 returns 3. Intrinsics.areEqual treats two nulls as equal, so a null str matches an
        // entry with a null code.
        Color2[] colorArr;
        Color2[] colorArr2 = this.colorEntries;
        int length = colorArr2.length;
        int i = 0;
        while (i < length) {
            colorArr = colorArr2;
            if (Intrinsics.areEqual(colorArr2[i].colorCode, (Object) str)) {
                return i + 1;
            }
            i++;
            colorArr2 = colorArr;
        }
        return -1;
    }

    /**
     * Returns the first material whose id equals i. The value -1 is answered with null before any
     * scan, and an id that is not present also gives null.
     */
    public final Material findMaterialById(int i) {
        if (i == -1) {
            return null;
        }
        Material[] materialArr = this.materials;
        int length = materialArr.length;
        int i2 = 0;
        while (i2 < length) {
            Material material = materialArr[i2];
            if (material.id == i) {
                return material;
            }
            i2++;
        }
        return null;
    }

    /**
     * The same lookup as findMaterialById, but over selectedMaterials, so it only finds materials
     * of the restored selection.
     */
    public final Material findSelectedMaterialById(int i) {
        if (i == -1) {
            return null;
        }
        Material[] materialArr = this.selectedMaterials;
        int length = materialArr.length;
        int i2 = 0;
        while (i2 < length) {
            Material material = materialArr[i2];
            if (material.id == i) {
                return material;
            }
            i2++;
        }
        return null;
    }

    /**
     * Makes two passes over materials. The first collapses one-element blends into plain colors,
     * so those materials take the plain-color branch of the second pass, which makes brand and
     * color codes canonical.
     */
    public final void normalizeMaterials() {
        Material[] materialArr = this.materials;
        int          r0        = materialArr.length;
        int i = 0;
        while (true) {
            int i2 = 1;
            if (i < r0) {
                Material material = materialArr[i];
                if (material.blends.length == 1) {
                    // A blend of a single color is stored as a plain color.
                    BlendColor blendColor = material.blends[0];
                    material.colorCode = blendColor.colorCode;
                    material.colorName = blendColor.colorName;
                    material.brandCode = blendColor.brandCode;
                    material.color = blendColor.color;
                    // The strands take the blend's strand count. blends is emptied only after
                    // every field above has been read from it.
                    material.strands.setAll(blendColor.strand);
                    material.blends = new BlendColor[0];
                }
                i++;
            } else {
                Material[] materialArr2 = this.materials;
                int length = materialArr2.length;
                int i3 = 0;
                while (i3 < length) {
                    Material material2 = materialArr2[i3];
                    ArrayList palettes = PaletteRegistry.palettes;
                    // A brand code with a registered palette is replaced by that palette's code; a
                    // brand with no palette keeps its own code.
                    ColorPalette palette = PaletteRegistry.getPalette(material2.brandCode);
                    material2.brandCode = palette != null ? palette.code : material2.brandCode;
                    if (material2.hasBlends()) {
                        for (BlendColor blendColor2 : material2.blends) {
                            // ECRUT in any letter case becomes ECRU, e.g. ecrut turns into ECRU.
                            if (StringsKt.equals(blendColor2.colorCode, "ECRUT", true)) {
                                blendColor2.colorCode = "ECRU";
                            }
                            ArrayList palettes2 = PaletteRegistry.palettes;
                            ColorPalette palette2 = PaletteRegistry.getPalette(blendColor2.brandCode);
                            int i4 = blendColor2.brandCode;
                            blendColor2.brandCode = palette2 != null ? palette2.code : i4;
                            // With brand 0, a one-character code from 1 to 9 (char 49 up to just
                            // below ':' at 58) gains a leading zero, e.g. 5 becomes 05. The code 0
                            // and letters are left as they are.
                            if (blendColor2.brandCode == 0 &&
                                blendColor2.colorCode.length() == i2) {
                                char charAt = blendColor2.colorCode.charAt(0);
                                if (49 <= charAt) {
                                    if (charAt < ':') {
                                        blendColor2.colorCode =
                                                LayoutInflater2.concat("0", blendColor2.colorCode);
                                    }
                                }
                            }
                            // A blend with color 0 first takes the material's color as a fallback.
                            // The registry color for its brand and code then overrides it when one
                            // is found.
                            if (blendColor2.color == 0) {
                                blendColor2.color = material2.color;
                                Floss e1 = PaletteRegistry.findColor(blendColor2.brandCode, blendColor2.colorCode);
                                if (e1 != null) {
                                    blendColor2.color = e1.color;
                                }
                            }
                            // The material code is rebuilt as the blend codes joined by " + ",
                            // e.g. 310 + 3865, with -1 meaning no length limit. It is recomputed
                            // once per blend, so the value after the last blend reflects every
                            // normalized code.
                            material2.colorCode = ArraysKt.joinToString(material2.blends, " + ", "", "", -1, "...", blend -> blend.colorCode);
                        }
                    } else {
                        if (StringsKt.equals(material2.colorCode, "ECRUT", true)) {
                            material2.colorCode = "ECRU";
                        }
                        if (material2.brandCode == 0 && material2.colorCode.length() == i2) {
                            char charAt2 = material2.colorCode.charAt(0);
                            if (49 <= charAt2) {
                                if (charAt2 < ':') {
                                    material2.colorCode =
                                            LayoutInflater2.concat("0", material2.colorCode);
                                }
                            }
                        }
                    }
                    i3++;
                    i2 = 1;
                }
                // Runs only after every material has been normalized; these four steps run in this
                // order, and each one receives the whole document.
                ColorUtils.initColors(this);
                StitchGridBuilder.build(this);
                MathUtils.calculate(this);
                ColorUtils.finishColors(this);
                return;
            }
        }
    }

    /**
     * Always replaces progress with the given file. When z is false nothing else happens, so the
     * file is attached but none of its contents are applied.
     */
    public final void loadProgress(HeavenFile progressFile, boolean z) {
        ArrayList sessions;
        Intrinsics.checkNotNullParameter(progressFile, "progressFile");
        this.progress = progressFile;
        if (z) {
            StorageHelper.logDebug("ProgressFile", "Loaded sessions",
                                   progressFile.sessions.size());
            progressFile.removeEmptySessions();
            HeavenFile progressFile2 = progressFile;

            // Compression starts only at 100 or more sessions. 2592000000 ms is 30 days, and a
            // session with startTime 0 is never picked.
            if (progressFile2.sessions.size() >= 100) {
                // Sessions older than 30 days are merged by day.
                long currentTimeMillis = System.currentTimeMillis() - 2592000000L;
                ArrayList      sessions2       = progressFile2.sessions;
                ArrayList destination = new ArrayList();
                for (Object r1 : sessions2) {
                    Object obj = r1;
                    StitchingSession                       stitchingSession        = (StitchingSession) obj;
                    if (stitchingSession.startTime < currentTimeMillis) {
                        if (stitchingSession.startTime != 0) {
                            destination.add(obj);
                        }
                    }
                }
                if (!destination.isEmpty()) {
                    StorageHelper.logInfo("SessionsManager", "Compress sessions",
                                          destination.size());
                    Object[] oArr = new Object[2];
                    oArr[0] = "Compressed sessions";
                    List                    compressed = PatternHelpers.compressSessions(destination, BackupInterval.BY_DAYS);
                    List destination2            = compressed;
                    oArr[1] = Integer.valueOf(compressed.size());
                    StorageHelper.logInfo("SessionsManager", oArr);
                    // The merged list replaces the old sessions only when it is shorter, e.g. 40
                    // old sessions merged into 12 daily ones. If merging saves nothing, the list
                    // is left unchanged.
                    if (destination.size() > destination2.size()) {
                        List first = destination;
                        sessions = progressFile2.sessions;
                        sessions.removeAll(first);
                        sessions.addAll(destination2);
                    }
                }
            }
            if (progressFile2.goals.size() > 100) {
                // Inactive goals older than 60 days are dropped, the first 100 are kept.
                long currentTimeMillis2 = System.currentTimeMillis() - 5184000000L;
                ArrayList          arrayList2 = new ArrayList();
                ArrayList                                  goals2          = progressFile2.goals;
                int                                        size            = goals2.size();
                for (int i5 = 100; i5 < size; i5++) {
                    Goal goal = (Goal) goals2.get(i5);
                    if (!goal.isActive() && goal.time < currentTimeMillis2) {
                        arrayList2.add(goal);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    List first = arrayList2;
                    sessions = progressFile2.goals;
                    sessions.removeAll(first);
                }
            }
            StorageHelper.logDebug("ProgressFile", "Remained sessions",
                                   progressFile.sessions.size());
            PatternSettings patternSettings = progressFile.settings;
            Intrinsics.checkNotNullParameter(patternSettings, "<set-?>");
            // From here settings is the same object the progress file holds, so the changes below
            // reach the file too.
            this.settings = patternSettings;
            // A fabric count under 10, e.g. 0, falls back to the chart's default count.
            if (this.settings.fabricCount < 10.0d) {
                this.settings.fabricCount = this.defaults.fabricCount;
            }
            // Only the two explicit stitch type values change stitch handling; any other value
            // leaves the stitches as loaded.
            int i6 = this.settings.stitchType;
            if (i6 == StitchType.ENABLED) {
                PatternHelpers.applyStitchType(this, true);
            } else if (i6 == StitchType.DISABLED) {
                PatternHelpers.applyStitchType(this, false);
            }
            // The saved transformation is applied only when isTransformed reports one.
            if (progressFile.transformation.isTransformed()) {
                NumberChecks.applyRegion(this, progressFile.transformation, false);
            }
            // Stitches view mode is never restored; the document reopens in Scheme instead.
            if (this.settings.viewMode == ViewMode.Stitches) {
                this.settings.viewMode = ViewMode.Scheme;
            }
            // Saved progress, when present, is applied after the settings and the transformation
            // above.
            if (progressFile.progress != null) {
                progressFile.progress.applyTo(this);
            }
            // Parking marks are kept only on cells that still have unfinished stitches.
            ArrayList parkingMarks = new ArrayList();
            for (ParkingMark parkingMark : progressFile.parkingMarks) {
                PartStitch[]                                    stitches;
                int                                             i8 = parkingMark.x;
                int                                             i9 = parkingMark.y;
                // A mark outside width by height is given an empty cell, so it is dropped, e.g. x
                // equal to width is already out of range.
                if (i8 >= 0 && i9 >= 0 && i8 < this.width && i9 < this.height) {
                    stitches = this.stitchGrid[i8][i9];
                } else {
                    stitches = new PartStitch[0];
                }
                PartStitch[]                                              PartStitchArr2   = stitches;
                int                                                       i11           = PartStitchArr2.length;
                int             i14               = 0;
                int                                              i15                 = 0;
                while (true) {
                    if (i14 >= i11) {
                        break;
                    }
                    // Counts the unfinished stitches in the cell; a cell with none, including an
                    // empty one, drops its mark.
                    if (!PartStitchArr2[i14].completed) {
                        i15++;
                    }
                    i14++;
                }
                if (i15 != 0) {
                    parkingMarks.add(parkingMark);
                }
            }
            progressFile.parkingMarks = (ArrayList<ParkingMark>) CollectionsKt.toMutableList((java.util.Collection) parkingMarks);
            Selection selection = progressFile.selection;
            selection.getClass();
            StorageHelper.logDebug("Selection", new StringBuilder("Set pattern ").append(this).toString());
            // The selection points at this document before its materials are remapped, because the
            // remap below looks them up through selection.pattern.
            selection.pattern = this;
            if (progressFile.selection.hasMaterials()) {
                Selection           currentSelection = progressFile.selection;
                ArrayList destination3 = new ArrayList();
                // Each saved material is swapped for this document's material with the same id and
                // flagged as selected. Ids not found are dropped, e.g. three saved ids with one
                // missing leave two.
                for (Material material3 : currentSelection.materials) {
                    PatternDocument patternDocument = currentSelection.pattern;
                    Intrinsics.checkNotNull(patternDocument);
                    Material findFloss = patternDocument.findMaterialById(material3.id);
                    if (findFloss != null) {
                        findFloss.isSelected = true;
                    }
                    if (findFloss != null) {
                        destination3.add(findFloss);
                    }
                }
                currentSelection.materials = (ArrayList<Material>) CollectionsKt.toMutableList((java.util.Collection) destination3);
                PatternDocument patternDocument2 = currentSelection.pattern;
                Intrinsics.checkNotNull(patternDocument2);
                Material[] toTypedArray2 = currentSelection.materials.toArray(new Material[0]);
                Intrinsics.checkNotNullParameter(toTypedArray2, "<set-?>");
                // selectedMaterials now holds the same objects as materials, so
                // findSelectedMaterialById returns entries that also live in materials.
                patternDocument2.selectedMaterials = toTypedArray2;
            }
            // A restored selection rebuilds its path and reassigns the stitches of its area.
            if (progressFile.settings.restoreSelection) {
                progressFile.selection.retracePath();
                progressFile.selection.closePath();
            }
        }
    }
}
