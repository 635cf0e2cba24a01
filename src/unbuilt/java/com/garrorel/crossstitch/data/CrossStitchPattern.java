/*
 * Builds an in-memory cross-stitch pattern from a parsed PatternMakerFile and answers position
 * queries, bulk edits and palette sorting on it. The constructor turns the file's palette into
 * Material objects and collects the distinct colors. It then converts stitches, back-stitches,
 * french knots, beads and special stitches, registering each with its material through addElement.
 * Stitch objects are also indexed per cell in stitchesMap, which getStitches and the position
 * queries read; applyTransformation moves every element and then rebuilds that map for the new
 * width and height. Back-stitch and special-stitch line geometry uses doubled coordinates, so
 * those queries scale the input point by 2 first, and the parking-mark methods need setHeavenFile
 * to have been called.
 */
package com.garrorel.crossstitch.data;

import android.graphics.PointF;
import android.graphics.RectF;

import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.BlendColor;
import com.garrorel.crossstitch.data.floss.Color;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.floss.Symbols;
import com.garrorel.crossstitch.data.stitch.BackStitch;
import com.garrorel.crossstitch.data.stitch.CurvedStitch;
import com.garrorel.crossstitch.data.stitch.Node;
import com.garrorel.crossstitch.data.stitch.SpecialStitch;
import com.garrorel.crossstitch.data.stitch.Stitch;
import com.garrorel.crossstitch.data.stitch.StitchType;
import com.garrorel.crossstitch.format.HeavenFile;
import com.garrorel.crossstitch.format.PatternMakerFile;
import com.garrorel.crossstitch.format.Transformation;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.adapters.SortTypes;
import com.garrorel.utils.Math2D;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds the pattern's elements in public arrays that callers read and mutate directly; width and
 * height bound every cell lookup.
 */
public class CrossStitchPattern {
    private static final String TAG = "CrossStitchPattern";

    public int width;
    public int height;

    public Fabric fabric;
    public Color[] colorsList;
    public Material[] materials;
    /**
     * Starts empty so sortMaterials can sort it before any selection is stored.
     */
    public Material[] selectedMaterials = new Material[0];

    public Stitch[] stitches;
    /**
     * Indexed as [x][y], giving every Stitch whose cell is (x, y); it must be rebuilt whenever
     * stitch positions or the pattern size change.
     */
    public Stitch[][][] stitchesMap;
    public BackStitch[] backStitches;
    public Node[] frenchKnots;
    public Node[] beads;
    public SpecialStitch[] specialStitches;
    public HeavenFile heavenFile;
    public PatternSettings settings = new PatternSettings();
    public String filePath;

    /**
     * Consumes the file: each stitch entry in file.stitches is nulled as it is converted and the
     * list itself is dropped, so the file's stitches cannot be read again afterwards.
     */
    public CrossStitchPattern(PatternMakerFile file) {
        this.filePath = file.filePath;

        // header
        this.width = file.header.stitchHorizCount;
        this.height = file.header.stitchVertCount;

        // fabric
        this.fabric = new Fabric(file.fabricInfo, file.header.stitchPerInchHoriz);
        LogHelper.d(TAG, "Fabric:", this.fabric.stitchesPerInch);

        // stitches map
        this.stitchesMap = (Stitch[][][])Array.newInstance(Stitch.class, width, height, 0);

        // Distinct colors are found with contains, so duplicates are decided by Color.equals; a
        // blended material contributes each of its component colors separately.
        ArrayList<Color> colors = new ArrayList<>();

        // init materials
        this.materials = new Material[file.palette.length];
        for (int i = 0; i < materials.length; i++) {
            this.materials[i] = new Material(i, file.palette[i], file.palette, file.strands[i], file.stitchOptions, file.fonts[i], file.settings, new Symbols(file.symbols[i]));

            if (this.materials[i].isBlend()) {
                for (BlendColor blendColor : materials[i].blends) {
                    Color color = new Color(blendColor);
                    if (!colors.contains(color)) {
                        colors.add(color);
                    }
                }
            } else {
                Color color = new Color(materials[i]);
                if (!colors.contains(color)) {
                    colors.add(color);
                }
            }
        }

        // shorter color codes first, then case-insensitive alphabetical
        Collections.sort(colors, new Comparator<Color>() {
            @Override
            public int compare(Color c1, Color c2) {
                // For example "99" sorts before "310" because it is shorter, even though "310"
                // would come first in plain string order.
                return c1.colorCode.length() > c2.colorCode.length() ? 1 : c1.colorCode.length() < c2.colorCode.length() ? -1 : c1.colorCode.compareToIgnoreCase(c2.colorCode);
            }
        });

        this.colorsList = colors.toArray(new Color[0]);

        // init stitches
        this.stitches = new Stitch[file.stitches.size()];
        // Stitches are packed from index 0 as they are accepted, so stitchCount is both the next
        // free slot and the final length.
        int stitchCount = 0;
        for (int i = 0; i < stitches.length; i++) {
            // unknown material index falls back to the first material
            if (!isMaterialIndex(file.stitches.get(i).material))
                file.stitches.get(i).material = 0;
            // With an empty palette even the fallback index 0 is invalid, so every stitch is
            // dropped.
            if (materials.length == 0) {
                file.stitches.set(i, null);
                continue;
            }
            Material material = materials[file.stitches.get(i).material];
            Stitch stitch = new Stitch(file.stitches.get(i), file.stitches.get(i).x, file.stitches.get(i).y, material);
            // The file's copy is released right after conversion to keep only one copy of each
            // stitch alive while loading large patterns.
            file.stitches.set(i, null);
            // Stitches outside the pattern grid are discarded here, after their file entry was
            // already released, so they are lost entirely.
            if (stitch.x < 0 || stitch.y < 0 || stitch.x >= width || stitch.y >= height)
                continue;
            stitches[stitchCount] = stitch;
            if (stitchesMap[stitch.x][stitch.y] == null) {
                stitchesMap[stitch.x][stitch.y] = new Stitch[1];
                stitchesMap[stitch.x][stitch.y][0] = stitch;
            } else {
                // Each further stitch in the same cell is appended, so a cell's array keeps the
                // file's order of its stitches.
                stitchesMap[stitch.x][stitch.y] = (Stitch[])ArrayUtils.add(stitchesMap[stitch.x][stitch.y], stitch);
            }
            material.addElement(stitch);
            stitchCount++;
        }
        // Trims the unused tail left by dropped stitches so every entry of stitches is non-null.
        if (stitchCount != stitches.length) {
            stitches = Arrays.copyOf(stitches, stitchCount);
        }
        file.stitches = null;
        // Only a hint to the runtime to reclaim the released file stitches before the remaining
        // elements are built.
        System.gc();

        // init back-stitches
        this.backStitches = new BackStitch[file.backStitches.size()];
        // Unlike stitches, back-stitches with an invalid material index are dropped rather than
        // remapped to material 0.
        int count = 0;
        for (int i = 0; i < backStitches.length; i++) {
            if (isMaterialIndex(file.backStitches.get(i).material)) {
                backStitches[count] = new BackStitch(file.backStitches.get(i), materials[file.backStitches.get(i).material]);
                materials[file.backStitches.get(i).material].addElement(backStitches[count]);
                count++;
            }
        }
        if (count != backStitches.length) {
            backStitches = Arrays.copyOf(backStitches, count);
        }

        // init french knots and beads
        int count_french = 0, count_beads = 0;
        for (int i = 0; i < file.nodes.size(); i++) {
            if (!isMaterialIndex(file.nodes.get(i).material))
                continue;
            switch (file.nodes.get(i).type) {
                case FrenchKnot:
                    count_french++;
                    break;
                case Bead:
                    count_beads++;
                    break;
            }
        }

        this.frenchKnots = new Node[count_french];
        this.beads = new Node[count_beads];
        count_french = count_beads = 0;
        for (int i = 0; i < file.nodes.size(); i++) {
            if (!isMaterialIndex(file.nodes.get(i).material))
                continue;
            Node node = new Node(file.nodes.get(i), materials[file.nodes.get(i).material]);

            // Bead rotation depends on the half stitch beneath it, which is why stitchesMap must
            // already be filled at this point; getRealX/getRealY give the point looked up in cell
            // coordinates.
            if (node.type == StitchType.Bead) {
                Stitch s = getStitchAtPos(new PointF(node.getRealX(), node.getRealY()));
                if (s != null) {
                    correctBeadAngleToHalfStitch(node, s);
                }
            }

            switch (file.nodes.get(i).type) {
                case FrenchKnot:
                    frenchKnots[count_french] = node;
                    count_french++;
                    break;
                case Bead:
                    beads[count_beads] = node;
                    count_beads++;
                    break;
            }
            materials[file.nodes.get(i).material].addElement(node);
        }


        // init special stitches
        this.specialStitches = new SpecialStitch[file.specialStitches.size()];
        // Same packing and trimming as for back-stitches: entries with an invalid material index
        // are skipped and the array is shortened to the kept count.
        int count_special = 0;
        for (int i = 0; i < specialStitches.length; i++) {
            if (isMaterialIndex(file.specialStitches.get(i).material)) {
                specialStitches[count_special] = new SpecialStitch(file.specialStitches.get(i), materials[file.specialStitches.get(i).material]);
                materials[file.specialStitches.get(i).material].addElement(specialStitches[count_special]);
                count_special++;
            }
        }
        if (count_special != specialStitches.length) {
            specialStitches = Arrays.copyOf(specialStitches, count_special);
        }
    }

    /**
     * True only for a valid position in the materials array, as the constructor indexes materials
     * directly with the file's index.
     */
    private boolean isMaterialIndex(int index) {
        return index >= 0 && index < materials.length;
    }

    /**
     * The point is truncated to a cell: (3.7, 2.2) reads cell (3, 2). A lone stitch in the cell is
     * returned without a containment test; with several, the first whose contains accepts the
     * exact point wins, and null comes back when none does or the cell is empty.
     */
    public Stitch getStitchAtPos(PointF pos) {
        Stitch[] result = getStitches((int)pos.x , (int)pos.y);

        if (result == null)
            return null;
        if (result.length == 1)
            return result[0];

        for (Stitch s : result)
            if (s.contains(pos.x, pos.y))
                return s;

        return null;
    }

    /**
     * Returns the live array from stitchesMap, so callers see, and can alter, the map's own cell
     * contents.
     */
    public Stitch[] getStitches(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height)
            return null; // out of pattern bounds

        return stitchesMap[x][y];
    }

    // find all stitches between two points
    public List<Stitch> getStitchAtLine(float x0, float y0, float x1, float y1) {
        List<Stitch> result = new ArrayList<>();

        // The segment's bounding box is clamped to the grid so only cells the line could touch are
        // scanned; coordinates are truncated to cells first.
        int left = Math.max(0, x0 < x1 ? (int)x0 : (int)x1);
        int right = Math.min(width-1, x0 > x1 ? (int)x0 : (int)x1);
        int top = Math.max(0, y0 < y1 ? (int)y0 : (int)y1);
        int bottom = Math.min(height-1, y0 > y1 ? (int)y0 : (int)y1);

        for (int i = left; i <= right; i++) {
            for (int j = top; j <= bottom; j++) {
                Stitch[] stitches = getStitches(i, j);
                if (stitches == null)
                    continue;

                for (Stitch s : stitches) {
                    RectF rct = s.getRectF();
                    // A fresh array of the original end points is built for every stitch, so each
                    // clipLine test starts from the same segment whatever the call does with the
                    // array.
                    float[] line = new float[] {x0, y0, x1, y1};
                    if (Math2D.clipLine(rct, line)) {
                        result.add(s);
                    }
                }
            }
        }
        return result;
    }

    // find back-stitches crossing the line between two points or lying near its end point
    public List<BackStitch> getBackStitchAtLine(PointF p0, PointF p1, float epsilon) {
        // The query is in cell units while back-stitch end points are stored doubled, so epsilon
        // is measured in doubled units: 1.0 here means half a cell.
        PointF start = new PointF(p0.x * 2, p0.y * 2); // back-stitch coordinates are multiplied by 2
        PointF end = new PointF(p1.x * 2, p1.y * 2);
        List<BackStitch> result = new ArrayList<>();
        for(int i = 0; i < backStitches.length; i++) {
            // Matches a back-stitch that crosses the query segment, or one that passes within
            // epsilon of the segment's end point; the start point gets no distance test.
            if (Math2D.intersectLine(backStitches[i].p1, backStitches[i].p2, start, end) || Math2D.pointLineDistance(end, backStitches[i].p1, backStitches[i].p2) < epsilon) {
                result.add(backStitches[i]);
            }
        }
        return result;
    }

    public List<BackStitch> getBackStitchAtPos(PointF p, float epsilon) {
        // Scales to the doubled back-stitch space; every back-stitch whose segment lies closer
        // than epsilon is returned, so one tap can yield several.
        p = new PointF(p.x * 2, p.y * 2); // back-stitch coordinates are multiplied by 2
        List<BackStitch> result = new ArrayList<>();
        for(int i = 0; i < backStitches.length; i++) {
            if (Math2D.pointLineDistance(p, backStitches[i].p1, backStitches[i].p2) < epsilon) {
                result.add(backStitches[i]);
            }
        }
        return result;
    }

    /**
     * Node points are compared without doubling, so p and epsilon are in the same units as
     * getPointF; french knots come first in the result, then beads.
     */
    public List<Node> getNodesAtPos(PointF p, float epsilon) {
        List<Node> result = new ArrayList<>();
        for (int i = 0; i < frenchKnots.length; i++) {
            if (Math2D.pointPointDistance(p, frenchKnots[i].getPointF()) < epsilon) {
                result.add(frenchKnots[i]);
            }
        }

        for (int i = 0; i < beads.length; i++) {
            if (Math2D.pointPointDistance(p, beads[i].getPointF()) < epsilon) {
                result.add(beads[i]);
            }
        }
        return result;
    }

    public List<SpecialStitch> getSpecialStitchAtPos(PointF pos, float epsilon) {
        PointF p = new PointF(pos.x * 2, pos.y * 2); // coordinates are multiplied by 2 in specialStitches.backStitches
        List<SpecialStitch> result = new ArrayList<>();
        for(int i = 0; i < specialStitches.length; i++) {

            for (int ii = 0; ii < specialStitches[i].nodes.length; ii++) {
                // Nodes are tested with the unscaled position, while the line tests below use the
                // doubled point p.
                if (Math2D.pointPointDistance(pos, specialStitches[i].nodes[ii].getPointF()) < epsilon) {
                    if (!result.contains(specialStitches[i])) {
                        result.add(specialStitches[i]);
                    }
                }
            }

            // The bounds check is done on the doubled point and only gates the line tests; a node
            // hit above is kept even when the point lies outside the bounds.
            if (!specialStitches[i].contains(p.x, p.y))
                continue;

            // inside special stitch bounds
            for (int ii = 0; ii < specialStitches[i].backStitches.length; ii++) {
                if (Math2D.pointLineDistance(p, specialStitches[i].backStitches[ii].p1, specialStitches[i].backStitches[ii].p2) < epsilon) {
                    if (!result.contains(specialStitches[i])) {
                        result.add(specialStitches[i]);
                    }
                }
            }

            // inside special stitch bounds
            for (int ii = 0; ii < specialStitches[i].curvedStitches.length; ii++) {
                // A curve with n points is tested as n-1 straight segments between consecutive
                // points; one with fewer than two points never matches.
                for (int j = 0; j < specialStitches[i].curvedStitches[ii].points.length - 1; j++) {
                    if (Math2D.pointLineDistance(p, specialStitches[i].curvedStitches[ii].points[j], specialStitches[i].curvedStitches[ii].points[j + 1]) < epsilon) {
                        if (!result.contains(specialStitches[i])) {
                            result.add(specialStitches[i]);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sets the stored direction to 1 for top or 2 for bottom, then flips every cell holding
     * exactly one half stitch to the chosen type and re-aligns the bead in that cell.
     */
    public void switchAllHalfStitch(boolean top) {
        settings.halfStitchDirection = top ? 1 : 2;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                Stitch[] stitches = getStitches(x, y);
                if (stitches == null) {
                    continue;
                }

                // si stays -1 when the cell has no half stitch, holds its index when there is
                // exactly one, and becomes -2 once a second is found, so cells with two or more
                // half stitches are left unchanged.
                int si = -1;
                for (int i = 0; i < stitches.length; i++) {
                    if (stitches[i].type == StitchType.HalfBottom || stitches[i].type == StitchType.HalfTop) {
                        if (si == -1) {
                            si = i;
                        } else {
                            si = -2;
                        }
                    }
                }
                if (si < 0) {
                    continue;
                }

                Stitch stitch = stitches[si];
                if (stitch.type == StitchType.HalfBottom || stitch.type == StitchType.HalfTop) {
                    stitch.type = top ? StitchType.HalfTop : StitchType.HalfBottom;
                }

                // Re-aligns the bead after the flip, because the rotation set at load time
                // followed the old half-stitch type.
                Node b = findBead(beads, stitch);
                if (b != null)
                    correctBeadAngleToHalfStitch(b, stitch);
            }
        }
    }

    /**
     * Bead coordinates are in half-cell units, so they are halved before comparing with the stitch
     * cell: a bead at (6, 4) belongs to cell (3, 2). Only the first matching bead is returned.
     */
    private Node findBead(Node[] beads, Stitch s) {
        for (Node b : beads) {
            if ((b.x / 2 == s.x) && (b.y / 2 == s.y)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Turns the bead to 45 for HalfTop and -45 for HalfBottom; any other stitch type or a null
     * stitch leaves its rotation unchanged.
     */
    private void correctBeadAngleToHalfStitch(Node b, Stitch s) {
        if (s != null) {
            if (s.type == StitchType.HalfTop)
                b.rotation = 45;
            else
            if (s.type == StitchType.HalfBottom)
                b.rotation = -45;
        }
    }

    public void setHeavenFile(HeavenFile heavenFile) {
        this.heavenFile = heavenFile;
    }

    /**
     * True when the pattern has no back-stitches, french knots, beads or special stitches,
     * whatever the stitch count.
     */
    public boolean isOnlyStitches() {
        return backStitches.length == 0 && frenchKnots.length == 0 && beads.length == 0 && specialStitches.length == 0;
    }

    /**
     * Removes and returns an existing mark at (x, y) if there is one; otherwise adds a mark using
     * the material of the first incomplete stitch in the cell and returns it. Returns null out of
     * bounds or when every stitch in the cell is completed, and needs heavenFile to be set.
     */
    public ParkingMark toggleParkingSing(int x, int y, Selection selection) {
        ParkingMark result = null;
        if (x < 0 || y < 0 || x >= width || y >= height)
            return result;

        for (int i = 0; i < heavenFile.parkingMarks.length; i++) {
            if (heavenFile.parkingMarks[i].x == x && heavenFile.parkingMarks[i].y == y) {
                result = heavenFile.parkingMarks[i];
                // Returns at once after removing, so at most one mark per cell is removed and no
                // new one is added in the same call.
                heavenFile.parkingMarks = ArrayUtils.remove(heavenFile.parkingMarks, i);
                return result;
            }
        }

        Material material = null;
        Stitch[] stitches = getStitches(x, y);
        if (stitches != null) {
            for (Stitch stitch : stitches) {
                if (stitch.isCompleted() || stitch.isCompleted())
                    continue;
                material = stitch.material;
                break;
            }
            if (material != null) {
                // The array grows by one and the new mark goes into the last slot, keeping
                // existing marks in their order.
                heavenFile.parkingMarks = Arrays.copyOf(heavenFile.parkingMarks, heavenFile.parkingMarks.length + 1);
                result = new ParkingMark(x, y, material);
                // The new mark takes its selected flag from the selection at the moment it is
                // created.
                result.selected = selection.isSelected(x, y);
                heavenFile.parkingMarks[heavenFile.parkingMarks.length - 1] = result;
            }
        }
        return result;
    }

    /**
     * Searches by id rather than by array index because sortMaterials reorders materials in place;
     * -1 and unknown ids both give null.
     */
    public Material getMaterial(int materialId) {
        if (materialId == -1)
            return null;
        for (Material m : materials) {
            if (m.id == materialId)
                return m;
        }
        return null;
    }

    public void sortMaterials() {
        // Reads the last sort choice from preferences, defaulting to ID ascending; valueOf throws
        // IllegalArgumentException if a stored string is not a SortTypes constant name.
        String sortType = Prefs.getPrefs().getString("palette_dialog_sort_type", SortTypes.ID.name());
        String sortOrder = Prefs.getPrefs().getString("palette_dialog_sort_order", SortTypes.ASC.name());

        sortMaterials(SortTypes.valueOf(sortType), SortTypes.valueOf(sortOrder));
    }

    /**
     * Sorts both the full palette and the selected materials in place with the same key and order;
     * count keys always rank by remaining work.
     */
    public void sortMaterials(final SortTypes sortType, final SortTypes sortOrder) {
        sortList(materials, sortType, sortOrder, SortTypes.REMAINED);
        sortList(selectedMaterials, sortType, sortOrder, SortTypes.REMAINED);
    }

    private void sortList(Material[] materials, final SortTypes sortType, final SortTypes sortOrder, final SortTypes completeOrder) {
        // Arrays.sort on objects is stable, so materials that compare equal keep their current
        // relative order.
        Arrays.sort(materials, new Comparator<Material>() {
            @Override
            public int compare(Material x, Material y) {
                // Swapping the operands inverts every branch at once. Note that the DESC order
                // compares y against x.
                Material a = sortOrder == SortTypes.DESC ? y : x;
                Material b = sortOrder == SortTypes.DESC ? x : y;

                switch (sortType) {
                    case ID:
                        // Ascending by id.
                        return a.id < b.id ? -1 : a.id == b.id ? 0 : 1;

                    case BACK_STITCH:
                        switch (completeOrder) {
                            // Ranks by work left: a material with 10 total and 4 completed has 6
                            // remaining and comes before one with 8 remaining.
                            case REMAINED: return Integer.compare(a.total.backStitches - a.completed.backStitches, b.total.backStitches - b.completed.backStitches);
                            case COMPLETED: return Integer.compare(a.completed.backStitches, b.completed.backStitches);
                            case TOTAL: return Integer.compare(a.total.backStitches, b.total.backStitches);
                        }

                    case FRENCH_KNOT:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.frenchKnots - a.completed.frenchKnots, b.total.frenchKnots - b.completed.frenchKnots);
                            case COMPLETED: return Integer.compare(a.completed.frenchKnots, b.completed.frenchKnots);
                            case TOTAL: return Integer.compare(a.total.frenchKnots, b.total.frenchKnots);
                        }

                    case BEAD:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.beads - a.completed.beads, b.total.beads - b.completed.beads);
                            case COMPLETED: return Integer.compare(a.completed.beads, b.completed.beads);
                            case TOTAL: return Integer.compare(a.total.beads, b.total.beads);
                        }

                    case FLOSS_COLOR:
                        // A blend is keyed by its first component's floss number, so it sorts next
                        // to the plain floss of that number.
                        String materialACode = a.isBlend() ? a.blends[0].flossNumber : a.flossNumber;
                        String materialBCode = b.isBlend() ? b.blends[0].flossNumber : b.flossNumber;
                        if (materialACode.equalsIgnoreCase(materialBCode)) {
                            // On equal first codes a plain material comes before a blend, and two
                            // blends fall back to comparing their second components.
                            if (a.isBlend() && !b.isBlend()) {
                                return 1;
                            } else if (!a.isBlend() && b.isBlend()) {
                                return -1;
                            } else if (a.isBlend() && b.isBlend()) {
                                materialACode = a.blends[1].flossNumber;
                                materialBCode = b.blends[1].flossNumber;
                            }
                        }
                        // Same rule as the color list: shorter codes first, then case-insensitive
                        // order.
                        return materialACode.length() > materialBCode.length() ? 1 : materialACode.length() < materialBCode.length() ? -1 : materialACode.compareToIgnoreCase(materialBCode);

                    case FLOSS_NAME:
                        // Case-insensitive alphabetical by floss name.
                        return a.flossName.compareToIgnoreCase(b.flossName);

                    case FULL_STITCH:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.stitches - a.completed.stitches, b.total.stitches - b.completed.stitches);
                            case COMPLETED: return Integer.compare(a.completed.stitches, b.completed.stitches);
                            case TOTAL: return Integer.compare(a.total.stitches, b.total.stitches);
                        }
                    case HALF_STITCH:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.halfStitches - a.completed.halfStitches, b.total.halfStitches - b.completed.halfStitches);
                            case COMPLETED: return Integer.compare(a.completed.halfStitches, b.completed.halfStitches);
                            case TOTAL: return Integer.compare(a.total.halfStitches, b.total.halfStitches);
                        }

                    case PETITE_STITCH:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.petiteStitches - a.completed.petiteStitches, b.total.petiteStitches - b.completed.petiteStitches);
                            case COMPLETED: return Integer.compare(a.completed.petiteStitches, b.completed.petiteStitches);
                            case TOTAL: return Integer.compare(a.total.petiteStitches, b.total.petiteStitches);
                        }

                    case QUARTER_STITCH:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.quarterStitches - a.completed.quarterStitches, b.total.quarterStitches - b.completed.quarterStitches);
                            case COMPLETED: return Integer.compare(a.completed.quarterStitches, b.completed.quarterStitches);
                            case TOTAL: return Integer.compare(a.total.quarterStitches, b.total.quarterStitches);
                        }

                    case SPECIAL_STITCH:
                        switch (completeOrder) {
                            case REMAINED: return Integer.compare(a.total.specialStitches - a.completed.specialStitches, b.total.specialStitches - b.completed.specialStitches);
                            case COMPLETED: return Integer.compare(a.completed.specialStitches, b.completed.specialStitches);
                            case TOTAL: return Integer.compare(a.total.specialStitches, b.total.specialStitches);
                        }
                }

                return 0;
            }
        });
    }

    public Material getSelectedMaterial(int materialId) {
        if (materialId == -1)
            return null;
        for (Material m : selectedMaterials) {
            if (m.id == materialId)
                return m;
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive; the index refers to the sorted colorsList, and -1
     * means the code is absent.
     */
    public int getColorPosition(String colorCode) {
        for (int i = 0; i < colorsList.length; i++) {
            if (colorsList[i].colorCode.equals(colorCode))
                return i;
        }
        return -1;
    }

    /**
     * Moves every element through the transformation; each special stitch's bounds are recomputed
     * after its parts move, and parking marks follow only when asked to.
     */
    public void applyTransformation(Transformation transformation, boolean applyToParkingMarks) {
        LogHelper.d(TAG, "applyTransformation", transformation.rotation, transformation.flipX, transformation.flipY);
        for (Stitch stitch : stitches)
            Transformation.transformStitch(this, transformation, stitch);

        for (BackStitch backStitch : backStitches)
            Transformation.transformBackStitch(this, transformation, backStitch);

        for (Node frenchKnot : frenchKnots)
            Transformation.transformNode(this, transformation, frenchKnot);

        for (Node bead : beads)
            Transformation.transformNode(this, transformation, bead);

        for (SpecialStitch specialStitch : specialStitches) {
            for (BackStitch bs : specialStitch.backStitches)
                Transformation.transformBackStitch(this, transformation, bs);
            for (Node n : specialStitch.nodes)
                Transformation.transformNode(this, transformation, n);
            for (CurvedStitch cs : specialStitch.curvedStitches)
                Transformation.transformCurvedStitch(this, transformation, cs);
            specialStitch.updateMinMax();
        }

        if (applyToParkingMarks) {
            for (ParkingMark pm : heavenFile.parkingMarks)
                Transformation.transformParkingMark(this, transformation, pm);
        }

        // A quarter or three-quarter turn swaps the grid's sides, e.g. 30 by 20 becomes 20 by 30;
        // this must happen before the rebuild because the new map is sized from width and height.
        if (transformation.rotation == 90 || transformation.rotation == 270) {
            int tmp = this.width;
            this.width = this.height;
            this.height = tmp;
        }
        rebuildStitchesMap();
    }

    /**
     * Drops the old grid and hints a collection before allocating the new one, so two full grids
     * need not coexist; every stitch must already lie within the new width and height or indexing
     * throws.
     */
    private void rebuildStitchesMap() {
        this.stitchesMap = null;
        System.gc();

        this.stitchesMap = (Stitch[][][])Array.newInstance(Stitch.class, width, height, 0);
        // Cells are filled in stitches array order, so each cell lists its stitches in that order.
        for (int i = 0; i < stitches.length; i++) {
            if (stitchesMap[stitches[i].x][stitches[i].y] == null) {
                stitchesMap[stitches[i].x][stitches[i].y] = new Stitch[1];
                stitchesMap[stitches[i].x][stitches[i].y][0] = stitches[i];
            } else {
                stitchesMap[stitches[i].x][stitches[i].y] = (Stitch[])ArrayUtils.add(stitchesMap[stitches[i].x][stitches[i].y], stitches[i]);
            }
        }
        System.gc();
    }

    /**
     * Clears the completed flag on every element type; setCompleted is only called on elements
     * that are currently completed.
     */
    public void resetAllCompleted() {
        for (Stitch s: stitches)
            if (s.isCompleted())
                s.setCompleted(false);
        for (BackStitch bs: backStitches)
            if (bs.isCompleted())
                bs.setCompleted(false);
        for (Node n: frenchKnots)
            if (n.isCompleted())
                n.setCompleted(false);
        for (Node b: beads)
            if (b.isCompleted())
                b.setCompleted(false);
        for (SpecialStitch ss: specialStitches)
            if (ss.isCompleted())
                ss.setCompleted(false);
    }
}
