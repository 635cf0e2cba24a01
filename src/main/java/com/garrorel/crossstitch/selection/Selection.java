/*
 * Tracks a user-drawn area on a cross-stitch pattern and works out which stitches fall inside it.
 * Anchor points in basePoints are expanded into a stepped path in points by traceToPoint, addPoint
 * and retracePath. scanLines then fills scanGrid, one boolean per cell of the path's bounding box,
 * by walking each row and flipping an inside flag at path edges. assignStitches reads that grid to
 * mark each pattern stitch as locked or not, and gathers per-material counts of the locked ones
 * into pattern.selectedMaterials. traceToPoint and scanLines bump version after they change state.
 */
package com.garrorel.crossstitch.selection;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import paradise.lists.SelectionKt;
import paradise.math.MathUtils;
import paradise.util3.ContextKeys;
import paradise.pattern.PatternDocument;
import kotlin.collections.CollectionsKt;
import paradise.selection.FlipResult;
import paradise.selection.SelectState;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchGroup;
import paradise.util.StorageHelper;

@JsonObject
public final class Selection {
    /**
     * Needed by clearSelection and assignStitches; the no-argument constructor, which the JSON
     * mapper uses, leaves it null.
     */
    public PatternDocument pattern;
    /**
     * Indexed [x - minX][y - minY], so it holds getWidth() columns of getHeight() cells; an empty
     * array means there is no area.
     */
    public boolean[][] scanGrid;
    /**
     * Bounds of points; for cells maxX and maxY are exclusive, so a path spanning x 2 to 4 covers
     * cells 2 and 3.
     */
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    /**
     * The traced path, whose consecutive pairs scanLines treats as edges; basePoints holds the
     * anchors it was traced from.
     */
    public ArrayList<Point> points;
    public ArrayList<Point> basePoints;
    /**
     * Per-material aggregate read by containsMaterial and hasMaterials; copy shares this same list
     * object.
     */
    public ArrayList<Material> materials;
    public long version;
    public boolean scanned;
    public boolean closed;
    public boolean isRect;
    public final Point tempPoint;
    /**
     * Scratch state reused for every cell in scanLines and reset before each cell's edge test.
     */
    public final FlipResult flipResult;

    public Selection() {
        this.materials = new ArrayList<Material>();
        this.scanGrid = new boolean[0][];
        this.points = new ArrayList<Point>();
        this.basePoints = new ArrayList<Point>();
        this.tempPoint = new Point(0, 0, 7);
        this.flipResult = new FlipResult();
    }

    public Selection(final PatternDocument pattern) {
        super();
        this.materials = new ArrayList<Material>();
        this.scanGrid = new boolean[0][];
        this.points = new ArrayList<Point>();
        this.basePoints = new ArrayList<Point>();
        this.tempPoint = new Point(0, 0, 7);
        this.flipResult = new FlipResult();
        this.pattern = pattern;
    }

    public final void scanLines() {
        final long now = System.currentTimeMillis();
        if (this.points.isEmpty()) {
            final int n = 0;
            this.maxX = n;
            this.minX = n;
            this.maxY = n;
            this.minY = n;
            this.scanGrid = new boolean[0][0];
            ++this.version;
            return;
        }
        this.updateBounds();
        // Width and height count cells, which is one fewer than the points along each axis.
        this.scanGrid = new boolean[this.getWidth()][this.getHeight()];
        StorageHelper.logInfo("Selection", "Scan lines area: ", this.getWidth(), this.getHeight());
        StorageHelper.logInfo("Selection", "Scan iterations: ", this.getWidth() * this.getHeight() * this.points.size());
        // Edges exist only between neighbouring entries, with no wrap-around from last to first;
        // closePath and retracePath add the closing edge by tracing back to the start.
        final Point[] asArray = this.points.toArray(new Point[0]);
        // Visits rows minY to maxY - 1 and, within each, columns minX to maxX - 1; the break at
        // maxY - 1 acts as an exclusive bound.
        int y = this.minY;
        final int maxY = this.maxY;
        if (y < maxY) {
            while (true) {
                // toggled each time the row crosses a vertical edge of the path
                boolean rowSelected = false;
                int n2 = this.minX;
                for (int maxX = this.maxX; n2 < maxX; ++n2) {
                    final int n3 = y + 1;
                    final boolean selected0;
                    // Reads the left neighbour from the grid being filled in this same pass; for
                    // the first column it lies outside the bounds and reads false.
                    final boolean selected = selected0 = this.isSelected(n2 - 1, y);
                    this.flipResult.flipSelection = false;
                    this.flipResult.setSelected = SelectState.UNKNOWN;
                    // Each neighbouring pair is one edge, reordered so that point1 has the smaller
                    // or equal y.
                    for (int length = asArray.length, n4 = length - 1, j = 0; j < n4; ++j) {
                        Point point1 = asArray[j];
                        Point point2 = asArray[j + 1];
                        if (point2.y < point1.y) {
                            final Point point3 = point2;
                            point2 = point1;
                            point1 = point3;
                        }
                        // Only edges lying inside this cell's unit square, from (x, y) to (x + 1,
                        // y + 1), can affect it.
                        if (point1.x >= n2 && point1.x <= n2 + 1 && point1.y >= y && point1.y <= n3 && point2.x >= n2 && point2.x <= n2 + 1 && point2.y >= y && point2.y <= n3) {
                            // An edge on the cell's left side toggles the row state; horizontal
                            // edges match no case and are ignored.
                            if (point1.x == n2 && point2.x == n2 && ((point1.y == y && point2.y == n3) || (point1.y == n3 && point2.y == y))) {
                                this.flipResult.flipSelection = !this.flipResult.flipSelection;
                            }
                            // A diagonal from top-left to bottom-right toggles the row and gives
                            // the cell the opposite of its left neighbour's state.
                            if (point1.x == n2 && point2.x == n2 + 1 && point1.y == y && point2.y == n3) {
                                this.flipResult.flipSelection = !this.flipResult.flipSelection;
                                this.flipResult.setSelected = selected0 ? SelectState.UNSELECTED : SelectState.SELECTED;
                            }
                            // The other diagonal also toggles the row, but gives the cell the same
                            // state as its left neighbour.
                            if (point1.x == n2 + 1 && point2.x == n2 && point1.y == y && point2.y == n3) {
                                this.flipResult.flipSelection = !this.flipResult.flipSelection;
                                this.flipResult.setSelected = selected ? SelectState.SELECTED : SelectState.UNSELECTED;
                            }
                        }
                    }
                    // A state forced by a diagonal wins; otherwise the cell takes the row state
                    // after any toggle.
                    if (this.flipResult.setSelected != SelectState.UNKNOWN) {
                        this.scanGrid[n2 - this.minX][y - this.minY] = this.flipResult.setSelected.selected;
                    }
                    // For the path (2,1),(3,1),(4,1),(4,2),(4,3),(3,3),(2,3),(2,2),(2,1) the
                    // bounds are x 2..4 and y 1..3. In each row the vertical edge at x 2 turns the
                    // row on for cell 2. Cell 3 has no left edge and stays on, and the edge at x 4
                    // lies past the last column, so all four cells end selected.
                    if (this.flipResult.flipSelection) {
                        rowSelected = !rowSelected;
                        if (this.flipResult.setSelected != SelectState.UNKNOWN) {
                            continue;
                        }
                        this.scanGrid[n2 - this.minX][y - this.minY] = rowSelected;
                    }
                    else {
                        if (this.flipResult.setSelected != SelectState.UNKNOWN) {
                            continue;
                        }
                        this.scanGrid[n2 - this.minX][y - this.minY] = rowSelected;
                    }
                }
                if (y == maxY - 1) {
                    break;
                }
                ++y;
            }
        }
        // Any path of three or more points counts as closed, whether or not it returns to its
        // start.
        this.closed = (this.points.size() > 2);
        ++this.version;
        StorageHelper.logInfo("Selection", "Scan time: ", System.currentTimeMillis() - now);
    }

    public final void updateBounds() {
        // The sentinels give correct bounds only for coordinates within -10000 to 10000. With no
        // points they are left as set, giving a negative width, so scanLines checks for an empty
        // path first.
        int n = 10000;
        this.minX = n;
        this.minY = n;
        int n2 = -10000;
        this.maxX = n2;
        this.maxY = n2;
        for (final Point point : this.points) {
            this.minX = Math.min(this.minX, point.x);
            this.maxX = Math.max(this.maxX, point.x);
            this.minY = Math.min(this.minY, point.y);
            this.maxY = Math.max(this.maxY, point.y);
        }
    }

    public final Point traceToPoint(final Point p) {
        StorageHelper.logDebug("Selection", "traceToPoint", p);
        // A freeform selection with an empty path starts from a copy of CollectionsKt.last(basePoints). For a
        // rectangle, or when there are no base points, p is added alone.
        if (!this.points.isEmpty() || (!this.basePoints.isEmpty() && !this.isRect)) {
            if (this.points.isEmpty()) {
                this.points.add(CollectionsKt.last(this.basePoints).copy());
                StorageHelper.logDebug("Selection", "Add Start Point", CollectionsKt.last(this.points));
            }
            final Point point = CollectionsKt.last(this.points);
            // From (0,0) to (3,1), max is 3 and the per-step deltas are 1 and 0.33, so steps 1 and
            // 2 add the rounded forms of (1, 0.33) and (2, 0.67) before p itself is added.
            final int a = p.x - point.x;
            final int n = p.y - point.y;
            // When p sits on the last point, max is 0; the float division gives NaN without
            // throwing, and the loop does not run.
            final int max = java.lang.Math.max(java.lang.Math.abs(a), java.lang.Math.abs(n));
            final float n2 = a / (float)max;
            final float n3 = n / (float)max;
            Object o = point;
            for (int i = 0; i < max; ++i) {
                final Point copy = new Point(MathUtils.round(point.x + i * n2), MathUtils.round(point.y + i * n3), 4);
                // A step that rounds to the same point as the previous one is not added twice.
                if (!Intrinsics.areEqual(o, copy)) {
                    this.points.add(copy);
                    StorageHelper.logDebug("Selection", "Add Mid Point", CollectionsKt.last(this.points));
                    o = copy;
                }
            }
        }
        // p is added last unless it equals the current end, so repeating a call with the same
        // point adds nothing.
        if (this.points.isEmpty() || !p.equals(CollectionsKt.last(this.points))) {
            this.points.add(p);
            StorageHelper.logDebug("Selection", "Add Last Point", CollectionsKt.last(this.points));
        }
        ++this.version;
        return CollectionsKt.last(this.points);
    }

    /**
     * Merges stitch into the aggregate entry whose id matches, or else appends a copy of its
     * material, and points stitch.secondaryMaterial at that entry. The search is linear, and
     * entries are ordered by the first stitch seen for each material.
     */
    public static void addStitch(final ArrayList<Material> list, final Stitch stitch) {
        int index = 0;
        final int size = list.size();
        if (0 < size) {
            do {
                if (list.get(index).id == stitch.material.id) {
                    list.get(index).countStitch(stitch);
                    stitch.secondaryMaterial = list.get(index);
                    if (stitch.completed) {
                        list.get(index).updateCompleted(stitch);
                    }
                    return;
                }
            } while (++index < size);
        }
        final Material element = stitch.material.copy();
        element.countStitch(stitch);
        stitch.secondaryMaterial = element;
        if (stitch.completed) {
            element.updateCompleted(stitch);
        }
        list.add(element);
    }

    /**
     * Searches the newest anchors first and returns the first whose x and y each lie within n3 of
     * (n, n2), a square tolerance; returns null when none does.
     */
    public final Point findBasePoint(final float n, final float n2, final float n3) {
        final Iterator iterator = CollectionsKt.reversed(this.basePoints).iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final Point point = (Point)next;
            if (java.lang.Math.abs(point.x - n) <= n3 && java.lang.Math.abs(point.y - n2) <= n3) {
                return (Point)next;
            }
        }
        return null;
    }

    public final Point addPoint(final int n, final int n2) {
        StorageHelper.logInfo("Selection", "addPoint", n, n2);
        // Re-adding the current end point changes nothing and does not bump version.
        if (!this.points.isEmpty() && ((Point)SelectionKt.peekFromEnd(1, this.points)).x == n && ((Point)SelectionKt.peekFromEnd(1, this.points)).y == n2) {
            return CollectionsKt.last(this.points);
        }
        // When the point matches SelectionKt.peekFromEnd(2, points), the last point is dropped
        // instead of tracing, and version is not bumped.
        if (this.points.size() > 1 && ((Point)SelectionKt.peekFromEnd(2, this.points)).x == n && ((Point)SelectionKt.peekFromEnd(2, this.points)).y == n2) {
            CollectionsKt.removeLast(this.points);
            return CollectionsKt.last(this.points);
        }
        // Otherwise the path is traced to the new point and the bounds refreshed; scanGrid is not
        // rebuilt until scanLines runs.
        final Point point = this.traceToPoint(new Point(n, n2, 4));
        this.updateBounds();
        return point;
    }

    public final void closePath() {
        // Three or more points make an area; the path is traced back to the first anchor if
        // needed, which requires basePoints to be non-empty.
        if (this.points.size() > 2) {
            if (!Intrinsics.areEqual(this.points.get(0), CollectionsKt.last(this.points))) {
                this.traceToPoint(this.basePoints.get(0).copy());
            }
            // scanLines must run before assignStitches, which reads scanGrid and the scanned flag.
            this.scanLines();
            this.scanned = true;
            this.assignStitches();
            return;
        }
        // A shorter path discards everything; scanned is set false before assignStitches, so every
        // stitch comes out unlocked.
        this.points.clear();
        this.basePoints.clear();
        this.scanLines();
        this.scanned = false;
        this.assignStitches();
        this.closed = false;
        this.isRect = false;
    }

    /**
     * Clears the aggregate and the isSelected flag on every pattern material, leaving the traced
     * area and scanGrid unchanged.
     */
    public final void clearSelection() {
        this.materials.clear();
        final Material[] materials = this.pattern.materials;
        for (int i = 0, length = materials.length; i < length; ++i) {
            materials[i].isSelected = false;
        }
    }

    public final void assignStitches() {
        final long now = System.currentTimeMillis();
        // A new aggregate is built on each call and stored in pattern.selectedMaterials, not in
        // this.materials.
        final ArrayList<Material> stitch = new ArrayList<Material>();
        int i = 0;
        for (int width = this.pattern.width; i < width; ++i) {
            int j = 0;
            for (int height = this.pattern.height; j < height; ++j) {
                final PartStitch[] stitches;
                if (i >= 0 && j >= 0 && i < this.pattern.width && j < this.pattern.height) {
                    stitches = this.pattern.stitchGrid[i][j];
                }
                else {
                    stitches = new PartStitch[0];
                }
                if (stitches.length != 0) {
                    // Cell stitches use isSelected, which does not check scanned, unlike the
                    // isPointSelected tests below.
                    final boolean pointSelected = this.isSelected(i, j);
                    // Every stitch is rewritten on each call, so a lock from an earlier area never
                    // carries over.
                    for (int k = 0, length = stitches.length; k < length; ++k) {
                        final PartStitch partStitch = stitches[k];
                        partStitch.locked = pointSelected;
                        if (pointSelected) {
                            addStitch(stitch, partStitch);
                        }
                        else {
                            partStitch.secondaryMaterial = null;
                        }
                    }
                }
            }
        }
        // Back stitch, special stitch, bead and French knot coordinates are halved to grid units. For example,
        // startX 7 becomes 3.5 and is tested as cell 3.
        final LineStitch[] backStitches = this.pattern.backStitches;
        for (int l = 0, length2 = backStitches.length; l < length2; ++l) {
            final LineStitch lineStitch = backStitches[l];
            // A back stitch is locked when either of its ends lies in the area.
            boolean locked = true;
            final boolean pointSelected2 = this.isPointSelected(lineStitch.startX / 2.0f, lineStitch.startY / 2.0f);
            if (!pointSelected2) {
                locked = (this.isPointSelected(lineStitch.endX / 2.0f, lineStitch.endY / 2.0f) && locked);
            }
            lineStitch.locked = locked;
            if (locked) {
                addStitch(stitch, lineStitch);
            }
            else {
                lineStitch.secondaryMaterial = null;
            }
        }
        for (final StitchGroup stitchGroup : this.pattern.specialStitches) {
            // A special stitch is locked when its min corner or its max corner lies in the area.
            boolean locked2 = false;
            final boolean pointSelected3 = this.isPointSelected(stitchGroup.minX / 2.0f, stitchGroup.minY / 2.0f);
            if (pointSelected3 || this.isPointSelected(stitchGroup.maxX / 2.0f, stitchGroup.maxY / 2.0f)) {
                locked2 = true;
            }
            stitchGroup.locked = locked2;
            if (locked2) {
                addStitch(stitch, stitchGroup);
            }
            else {
                stitchGroup.secondaryMaterial = null;
            }
        }
        final Ellipse[] beads = this.pattern.beads;
        for (int length4 = beads.length, n = 0; n < length4; ++n) {
            final Stitch stitch2 = beads[n];
            // Beads and French knots are locked by their single centre point alone.
            if (stitch2.locked = this.isPointSelected(stitch2.x / 2.0f, stitch2.y / 2.0f)) {
                addStitch(stitch, stitch2);
            }
            else {
                stitch2.secondaryMaterial = null;
            }
        }
        final Ellipse[] frenchKnots = this.pattern.frenchKnots;
        for (int length5 = frenchKnots.length, index = 0; index < length5; ++index) {
            final Stitch stitch3 = frenchKnots[index];
            if (stitch3.locked = this.isPointSelected(stitch3.x / 2.0f, stitch3.y / 2.0f)) {
                addStitch(stitch, stitch3);
            }
            else {
                stitch3.secondaryMaterial = null;
            }
        }
        final PatternDocument pattern = this.pattern;
        final Material[] selectedMaterials = stitch.toArray(new Material[0]);
        pattern.selectedMaterials = selectedMaterials;
        ContextKeys.sortPaletteFromPrefs(this.pattern);
        // A parking mark is enabled only when its own cell is inside the area.
        for (final ParkingMark parkingMark : this.pattern.progress.parkingMarks) {
            parkingMark.enabled = this.isSelected(parkingMark.x, parkingMark.y);
        }
        StorageHelper.logInfo("Selection", "Assign time: ", System.currentTimeMillis() - now);
    }

    public final Selection copy() {
        // The copy carries bounds, scanned, version and the same materials list object. Its
        // points, basePoints and scanGrid are empty, so isSelected on it is false even when
        // hasScanArea is true.
        final Selection selection = new Selection(this.pattern);
        selection.minX = this.minX;
        selection.maxX = this.maxX;
        selection.minY = this.minY;
        selection.maxY = this.maxY;
        selection.materials = this.materials;
        selection.scanned = this.scanned;
        selection.version = this.version;
        return selection;
    }

    /**
     * Counts rows of cells, since maxY is exclusive; getWidth counts columns the same way.
     */
    public final int getHeight() {
        return this.maxY - this.minY;
    }

    public final Material[] getMaterials() {
        return this.materials.toArray(new Material[0]);
    }

    public final int getWidth() {
        return this.maxX - this.minX;
    }

    public final boolean hasMaterials() {
        return !this.materials.isEmpty();
    }

    public final boolean hasScanArea() {
        // Zero bounds, as scanLines sets for an empty path, mean no area; a region whose maxX or
        // maxY is exactly 0 also reports none.
        return this.scanned && this.maxX != 0 && this.maxY != 0;
    }

    public final boolean hasSelection() {
        return this.hasScanArea() || this.hasMaterials();
    }

    public final boolean isSelected(final int n, final int n2) {
        // Cells outside the bounding box read as unselected, with maxX and maxY exclusive.
        return this.scanGrid.length != 0 && n >= this.minX && n2 >= this.minY && n < this.maxX && n2 < this.maxY && this.scanGrid[n - this.minX][n2 - this.minY];
    }

    /**
     * With both an area and materials a mark must pass both tests, with only one of them just that
     * test applies, and with neither nothing is selected.
     */
    public final boolean isMarkSelected(final ParkingMark parkingMark) {
        if (this.hasScanArea()) {
            if (this.hasMaterials()) {
                return this.containsMaterial(parkingMark.materialId) && parkingMark.enabled;
            }
            return parkingMark.enabled;
        }
        else {
            if (this.hasMaterials()) {
                return this.containsMaterial(parkingMark.materialId);
            }
            return false;
        }
    }

    /**
     * Same rule as isMarkSelected, but the material test uses the material's isSelected flag and
     * the area test uses locked.
     */
    public final boolean isElementSelected(final Stitch element) {
        if (this.hasScanArea()) {
            if (this.hasMaterials()) {
                return element.material.isSelected && element.locked;
            }
            return element.locked;
        }
        else {
            if (this.hasMaterials()) {
                return element.material.isSelected;
            }
            return false;
        }
    }

    public final boolean isPointSelected(final float n, final float n2) {
        // Float coordinates are truncated to a cell, so (3.5, 1.0) tests cell (3, 1); a value
        // equal to maxX passes the inclusive check here but is rejected by isSelected.
        return this.scanned && this.scanGrid.length != 0 && n >= this.minX && n2 >= this.minY && n <= this.maxX && n2 <= this.maxY && this.isSelected((int)n, (int)n2);
    }

    public final boolean containsMaterial(final int n) {
        if (!this.materials.isEmpty()) {
            final Iterator iterator = this.materials.iterator();
            while (iterator.hasNext()) {
                if (((Material)iterator.next()).id == n) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds points from basePoints; only points and bounds change, so scanLines must follow for
     * scanGrid to match.
     */
    public final void retracePath() {
        StorageHelper.logDebug("Selection", "retracePath basePoints = " + this.basePoints.size() + "; isRect = " + this.isRect + "; closed = " + this.closed);
        this.points.clear();
        // Freeform: starts at the first anchor, traces through the rest in order, and returns to
        // the start when the area was closed.
        if (this.basePoints.size() > 1 && !this.isRect) {
            this.points.add(this.basePoints.get(0).copy());
            for (int i = 1, size = this.basePoints.size(); i < size; ++i) {
                this.traceToPoint(this.basePoints.get(i).copy());
            }
            if (this.closed) {
                this.traceToPoint(this.points.get(0).copy());
            }
        }
        else if (this.isRect) {
            // A rectangle takes the first two anchors as opposite corners, which requires at least
            // two. For anchors (5,2) and (1,4) the corners run (1,2), (5,2), (5,4), (1,4), and the
            // path returns to (1,2).
            final Point point = (this.basePoints.get(0).x < this.basePoints.get(1).x) ? this.basePoints.get(0) : this.basePoints.get(1);
            final Point point2 = (this.basePoints.get(0).x > this.basePoints.get(1).x) ? this.basePoints.get(0) : this.basePoints.get(1);
            final Point point3 = (this.basePoints.get(0).y < this.basePoints.get(1).y) ? this.basePoints.get(0) : this.basePoints.get(1);
            final Point point4 = (this.basePoints.get(0).y > this.basePoints.get(1).y) ? this.basePoints.get(0) : this.basePoints.get(1);
            // points was just cleared and isRect is set, so the first addPoint adds this corner
            // alone rather than tracing from an anchor.
            this.addPoint(point.x, point3.y);
            this.addPoint(point2.x, point3.y);
            this.addPoint(point2.x, point4.y);
            this.addPoint(point.x, point4.y);
            this.traceToPoint(this.points.get(0).copy());
        }
        // With one anchor or none there is no path, and a freeform selection is left with no
        // points.
        if (this.basePoints.size() < 2) {
            this.closed = false;
        }
        this.updateBounds();
    }
}
