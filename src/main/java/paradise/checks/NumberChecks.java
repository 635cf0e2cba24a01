/*
 * Mirrors and rotates everything stored in a pattern document, in place: cell stitches,
 * back-stitch lines, French knots, beads, the lines, ellipses and polygons of special stitch
 * groups, and, if asked, progress parking marks. applyRegion drives the pass and calls the
 * per-kind helpers for each item. Every helper mirrors first and then rotates, and all of them
 * read the document's width and height as they were before the turn. Only after every item has
 * moved does applyRegion swap width and height for a 90 or 270 turn and hand the document to
 * StitchGridBuilder. transformPoint applies the same rules to a single selection point, and
 * isValid is a separate color test.
 */
package paradise.checks;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.selection.Point;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import paradise.colorspace.ColorSpaceException;
import paradise.pattern.PatternDocument;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.StitchGroup;
import paradise.stitch2.StitchType;
import paradise.util.StorageHelper;
import paradise.views.StitchGridBuilder;

/**
 * Pattern transformation (mirror and rotation) of every stitch kind, as applied when a progress
 * file with a stored transformation is loaded. These are the app's methods of the first commit's
 * R8-merged paradise/work/NumberChecks, moved here; its library methods wait in src/unbuilt.
 */
public final class NumberChecks {

    /**
     * Turns a doubled-grid node a quarter turn: (x, y) -> (y, 2W - x), using the pre-rotation
     * width. Example: W = 10, (4, 6) -> (6, 16). The angle gains 270 and wraps into 0..359 only if
     * it was already in that range, e.g. 45 -> 315 and 120 -> 30.
     */
    public static void rotateNodeLeft(PatternDocument patternDocument, Ellipse halfStitch) {
        // The old x is kept because the new y is computed from it after x has already been
        // overwritten with y.
        int oldX = halfStitch.x;
        halfStitch.x = halfStitch.y;
        halfStitch.y = (patternDocument.width * 2) - oldX;
        // Only index2 is turned here; the node's center is left as it was, and transformNode
        // recomputes it after the move.
        int angle = halfStitch.index2;
        halfStitch.index2 = angle + 270;
        if (halfStitch.index2 >= 360) {
            // Taking 90 from the original angle gives the same value as adding 270 and taking away
            // 360, so for example 90 becomes 0. An angle below -270 or at 450 and above is never
            // brought into 0..359.
            halfStitch.index2 = angle - 90;
        }
    }

    /**
     * Cell version of the left turn: (x, y) -> (y, W - 1 - x). Example: W = 10, x = 0 -> y = 9.
     * Corner and diagonal types move to the corner they land on, half stitches swap, and the
     * listed symmetric ordinals stay as they are.
     */
    public static void rotateStitchLeft(PatternDocument patternDocument, PartStitch partStitch) {
        // Example with W = 10: the cell (7, 2) becomes (2, 2), because y = 10 - 7 - 1.
        int oldX = partStitch.x;
        partStitch.x = partStitch.y;
        partStitch.y = (patternDocument.width - oldX) - 1;
        // The cell has already moved when this switch runs. So if an unlisted ordinal throws, the
        // stitch is left with rotated coordinates but its old type. Ordinals 2 and 3 swap the same
        // way in all four type switches of this class, and all four pass through the same set of
        // ordinals.
        switch (partStitch.type.ordinal()) {
            case 0:
            case 1:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
                return;
            // Ordinals 4 to 7, 8 to 11 and 20 to 23 each map, in order, to the BL, BR, TL and TR
            // constant of their Quarter, Petite and Diagonal family.
            case 2:
                partStitch.type = StitchType.HalfBottom;
                return;
            case 3:
                partStitch.type = StitchType.HalfTop;
                return;
            case 4:
                partStitch.type = StitchType.QuarterBL;
                return;
            case 5:
                partStitch.type = StitchType.QuarterBR;
                return;
            case 6:
                partStitch.type = StitchType.QuarterTL;
                return;
            case 7:
                partStitch.type = StitchType.QuarterTR;
                return;
            case 8:
                partStitch.type = StitchType.PetiteBL;
                return;
            case 9:
                partStitch.type = StitchType.PetiteBR;
                return;
            case 10:
                partStitch.type = StitchType.PetiteTL;
                return;
            case 11:
                partStitch.type = StitchType.PetiteTR;
                return;
            case 20:
                partStitch.type = StitchType.DiagonalBL;
                return;
            case 21:
                partStitch.type = StitchType.DiagonalBR;
                return;
            case 22:
                partStitch.type = StitchType.DiagonalTL;
                return;
            case 23:
                partStitch.type = StitchType.DiagonalTR;
                return;
            default:
                // Any ordinal not listed above, that is any above 33, ends the transform with this
                // exception. The arguments are passed through as they stand.
                throw new ColorSpaceException((byte) 0, 7);
        }
    }

    /**
     * The opposite quarter turn: (x, y) -> (2H - y, x), using the pre-rotation height. Example: H
     * = 8, (4, 6) -> (10, 4). The angle gains 90 and wraps, e.g. 300 -> 30.
     */
    public static void rotateNodeRight(PatternDocument patternDocument, Ellipse halfStitch) {
        // The old x is saved because it becomes the new y after x has been rebuilt from y. Example
        // with H = 5: (0, 0) becomes (10, 0).
        int oldX = halfStitch.x;
        halfStitch.x = (patternDocument.height * 2) - halfStitch.y;
        halfStitch.y = oldX;
        int angle = halfStitch.index2;
        // Adding 90 leaves angles below 270 as they are; 270 and above are brought back by taking
        // 270 away instead, so 270 becomes 0 and 350 becomes 80.
        halfStitch.index2 = angle + 90;
        if (halfStitch.index2 >= 360) {
            halfStitch.index2 = angle - 270;
        }
    }

    /**
     * Cell version of the right turn: (x, y) -> (H - 1 - y, x), using the pre-rotation height.
     */
    public static void rotateStitchRight(PatternDocument patternDocument, PartStitch partStitch) {
        // Example with H = 6: the cell (2, 1) becomes (4, 2), because x = 6 - 1 - 1.
        int oldX = partStitch.x;
        partStitch.x = (patternDocument.height - partStitch.y) - 1;
        partStitch.y = oldX;
        // As in the left turn, the coordinates change before the type does, and an unlisted
        // ordinal throws with the move already made. Only the corner families map differently
        // here, and each still maps in order onto one Quarter, Petite or Diagonal family.
        switch (partStitch.type.ordinal()) {
            case 0:
            case 1:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
                return;
            case 2:
                partStitch.type = StitchType.HalfBottom;
                return;
            case 3:
                partStitch.type = StitchType.HalfTop;
                return;
            case 4:
                partStitch.type = StitchType.QuarterTR;
                return;
            case 5:
                partStitch.type = StitchType.QuarterTL;
                return;
            case 6:
                partStitch.type = StitchType.QuarterBR;
                return;
            case 7:
                partStitch.type = StitchType.QuarterBL;
                return;
            case 8:
                partStitch.type = StitchType.PetiteTR;
                return;
            case 9:
                partStitch.type = StitchType.PetiteTL;
                return;
            case 10:
                partStitch.type = StitchType.PetiteBR;
                return;
            case 11:
                partStitch.type = StitchType.PetiteBL;
                return;
            case 20:
                partStitch.type = StitchType.DiagonalTR;
                return;
            case 21:
                partStitch.type = StitchType.DiagonalTL;
                return;
            case 22:
                partStitch.type = StitchType.DiagonalBR;
                return;
            case 23:
                partStitch.type = StitchType.DiagonalBL;
                return;
            default:
                throw new ColorSpaceException((byte) 0, 7);
        }
    }

    /**
     * Both endpoints live on the doubled grid. The mirror, rotate and XOR rules match
     * transformNode and the polygon points in applyTransformation, so a change here has to be
     * mirrored there. Bounds are recomputed last because every coordinate may have moved.
     */
    public static void transformBackStitch(PatternDocument patternDocument, Transformation transformation, LineStitch backStitch) {
        // All three arguments are checked before any coordinate is written, so a null argument
        // fails with the stitch still unchanged.
        Intrinsics.checkNotNullParameter(patternDocument, "pattern");
        Intrinsics.checkNotNullParameter(transformation, "transformation");
        Intrinsics.checkNotNullParameter(backStitch, "backStitch");
        // Example with W = 10: startX 4 becomes 16 and endX 20 becomes 0. Both endpoints are
        // mirrored, so the stitch keeps its start-to-end direction.
        if (transformation.flipX) {
            backStitch.startX = (patternDocument.width * 2) - backStitch.startX;
            backStitch.endX = (patternDocument.width * 2) - backStitch.endX;
        }
        if (transformation.flipY) {
            backStitch.startY = (patternDocument.height * 2) - backStitch.startY;
            backStitch.endY = (patternDocument.height * 2) - backStitch.endY;
        }
        // Only 90 and 270 are handled as turns. Any other value, such as 0 or 180, leaves the
        // endpoints as the flips placed them.
        int rotation = transformation.rotation;
        if (rotation == 90) {
            // With exactly one flip, a 90 turn uses the left-turn formula (x, y) -> (y, 2W - x);
            // otherwise it uses the right-turn formula (x, y) -> (2H - y, x). Example with no
            // flips, W = 10 and H = 8: start (4, 6) becomes (10, 4).
            if (transformation.flipX ^ transformation.flipY) {
                // Both old x values are kept because the y lines below read them after startX and
                // endX have been overwritten.
                int startX = backStitch.startX;
                int endX = backStitch.endX;
                backStitch.startX = backStitch.startY;
                backStitch.endX = backStitch.endY;
                backStitch.startY = (patternDocument.width * 2) - startX;
                backStitch.endY = (patternDocument.width * 2) - endX;
            } else {
                int startX = backStitch.startX;
                int endX = backStitch.endX;
                backStitch.startX = (patternDocument.height * 2) - backStitch.startY;
                backStitch.endX = (patternDocument.height * 2) - backStitch.endY;
                backStitch.startY = startX;
                backStitch.endY = endX;
            }
        }
        // The 270 case uses the same two formulas as the 90 case with the branches swapped, so one
        // flip plus 270 gives the right-turn result.
        if (rotation == 270) {
            if (transformation.flipX ^ transformation.flipY) {
                int startX = backStitch.startX;
                int endX = backStitch.endX;
                backStitch.startX = (patternDocument.height * 2) - backStitch.startY;
                backStitch.endX = (patternDocument.height * 2) - backStitch.endY;
                backStitch.startY = startX;
                backStitch.endY = endX;
            } else {
                int startX = backStitch.startX;
                int endX = backStitch.endX;
                backStitch.startX = backStitch.startY;
                backStitch.endX = backStitch.endY;
                backStitch.startY = (patternDocument.width * 2) - startX;
                backStitch.endY = (patternDocument.width * 2) - endX;
            }
        }
        backStitch.updateBounds();
    }

    /**
     * Moves one French knot, bead or group ellipse with the same mirror and XOR-rotation rules as
     * transformBackStitch. The rotation itself is left to rotateNodeLeft and rotateNodeRight,
     * which also turn the node's index2 angle by 270 or 90.
     */
    public static void transformNode(PatternDocument patternDocument, Transformation transformation, Ellipse node) {
        Intrinsics.checkNotNullParameter(patternDocument, "pattern");
        Intrinsics.checkNotNullParameter(transformation, "transformation");
        Intrinsics.checkNotNullParameter(node, "node");
        // The mirrors move only the position; index2 is changed only by the rotation helpers,
        // never by a flip.
        if (transformation.flipX) {
            node.x = (patternDocument.width * 2) - node.x;
        }
        if (transformation.flipY) {
            node.y = (patternDocument.height * 2) - node.y;
        }
        int rotation = transformation.rotation;
        if (rotation == 90) {
            // Example with flipX only, W = 10 and rotation 90: the node (4, 6) is first mirrored
            // to (16, 6), then turned left to (6, 4).
            if (transformation.flipX ^ transformation.flipY) {
                rotateNodeLeft(patternDocument, node);
            } else {
                rotateNodeRight(patternDocument, node);
            }
        }
        if (rotation == 270) {
            if (transformation.flipX ^ transformation.flipY) {
                rotateNodeRight(patternDocument, node);
            } else {
                rotateNodeLeft(patternDocument, node);
            }
        }
        // Must run after the mirror and rotation so the center reflects the final position.
        node.center = new PointF(node.getHalfWidth(), node.getHalfHeight());
    }

    /**
     * Points use size - coord rather than the size - 1 - coord used for cells, so a point at 0
     * maps to the full size. Example: W = 10, x = 3 -> 7.
     */
    public static void transformPoint(PatternDocument patternDocument, Transformation transformation, Point point) {
        // Unlike applyRegion, this never swaps the document's size. It reads width and height as
        // they are at call time, so a point only matches the other items if it is transformed
        // before that swap.
        Intrinsics.checkNotNullParameter(patternDocument, "pattern");
        Intrinsics.checkNotNullParameter(transformation, "transformation");
        Intrinsics.checkNotNullParameter(point, "point");
        if (transformation.flipX) {
            point.x = patternDocument.width - point.x;
        }
        if (transformation.flipY) {
            point.y = patternDocument.height - point.y;
        }
        int rotation = transformation.rotation;
        // Example with no flips, W = 10 and H = 8: the point (3, 2) becomes (6, 3) through the
        // right-turn branch.
        if (rotation == 90) {
            if (transformation.flipX ^ transformation.flipY) {
                int oldX = point.x;
                point.x = point.y;
                point.y = patternDocument.width - oldX;
            } else {
                int oldX = point.x;
                point.x = patternDocument.height - point.y;
                point.y = oldX;
            }
        }
        // The early return below ends the single-flip branch; nothing follows the rotation block,
        // so it acts like the else in the 90 case.
        if (rotation == 270) {
            if (transformation.flipX ^ transformation.flipY) {
                int oldX = point.x;
                point.x = patternDocument.height - point.y;
                point.y = oldX;
                return;
            }
            int oldX = point.x;
            point.x = point.y;
            point.y = patternDocument.width - oldX;
        }
    }

    /**
     * Mirrors first, then rotates, and only after that swaps width and height. Every formula in
     * this method and its helpers reads the pre-rotation size, so moving the swap earlier breaks
     * them all. Cell-based items (stitches, parking marks) use size - 1 - coord. Line stitches,
     * nodes and polygon points use a doubled grid, so they use 2 * size - coord.
     */
    public static void applyRegion(PatternDocument pattern, Transformation transformation, boolean transformParkingMarks) {
        // Both arguments are checked before logging or moving anything, so a null fails with the
        // document untouched.
        Intrinsics.checkNotNullParameter(pattern, "<this>");
        Intrinsics.checkNotNullParameter(transformation, "transformation");
        // Logs the rotation and both flip flags once per call, before any item is moved.
        StorageHelper.logInfo("PatternTransformation", "applyTransformation", Integer.valueOf(transformation.rotation), Boolean.valueOf(transformation.flipX), Boolean.valueOf(transformation.flipY));
        // The stitches are changed through the elements themselves; the array is walked in order
        // and is never replaced.
        Iterator it = java.util.Arrays.asList(pattern.stitches).iterator();
        while (true) {
            boolean next = it.hasNext();
            if (!next) {
                break;
            }
            PartStitch halfStitch = (PartStitch) it.next();
            // A null element fails here with every earlier stitch already transformed and every
            // later one untouched.
            Intrinsics.checkNotNullParameter(halfStitch, "stitch");
            if (transformation.flipX) {
                // Example with W = 10: column 0 becomes 9 and column 9 becomes 0, so the mirrored
                // cell stays within 0..W-1.
                halfStitch.x = (pattern.width - halfStitch.x) - 1;
                // The switch is keyed on ordinal, so reordering StitchType constants silently
                // changes these mappings. Ordinals above 33 throw, so a new type needs all four of
                // these switches updated. Listed ordinals with no assignment keep their type under
                // a horizontal mirror.
                switch (halfStitch.type.ordinal()) {
                    case 0:
                    case 1:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        break;
                    case 2:
                        halfStitch.type = StitchType.HalfBottom;
                        break;
                    case 3:
                        halfStitch.type = StitchType.HalfTop;
                        break;
                    case 4:
                        halfStitch.type = StitchType.QuarterTR;
                        break;
                    case 5:
                        halfStitch.type = StitchType.QuarterBR;
                        break;
                    case 6:
                        halfStitch.type = StitchType.QuarterTL;
                        break;
                    case 7:
                        halfStitch.type = StitchType.QuarterBL;
                        break;
                    case 8:
                        halfStitch.type = StitchType.PetiteTR;
                        break;
                    case 9:
                        halfStitch.type = StitchType.PetiteBR;
                        break;
                    case 10:
                        halfStitch.type = StitchType.PetiteTL;
                        break;
                    case 11:
                        halfStitch.type = StitchType.PetiteBL;
                        break;
                    case 20:
                        halfStitch.type = StitchType.DiagonalTR;
                        break;
                    case 21:
                        halfStitch.type = StitchType.DiagonalBR;
                        break;
                    case 22:
                        halfStitch.type = StitchType.DiagonalTL;
                        break;
                    case 23:
                        halfStitch.type = StitchType.DiagonalBL;
                        break;
                    default:
                        throw new ColorSpaceException((byte) 0, 7);
                }
            }
            // When both flips are set, this switch runs on the type the horizontal switch already
            // produced.
            if (transformation.flipY) {
                // Example with H = 8: row 2 becomes 5.
                halfStitch.y = (pattern.height - halfStitch.y) - 1;
                switch (halfStitch.type.ordinal()) {
                    case 0:
                    case 1:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        break;
                    case 2:
                        halfStitch.type = StitchType.HalfBottom;
                        break;
                    case 3:
                        halfStitch.type = StitchType.HalfTop;
                        break;
                    case 4:
                        halfStitch.type = StitchType.QuarterBL;
                        break;
                    case 5:
                        halfStitch.type = StitchType.QuarterTL;
                        break;
                    case 6:
                        halfStitch.type = StitchType.QuarterBR;
                        break;
                    case 7:
                        halfStitch.type = StitchType.QuarterTR;
                        break;
                    case 8:
                        halfStitch.type = StitchType.PetiteBL;
                        break;
                    case 9:
                        halfStitch.type = StitchType.PetiteTL;
                        break;
                    case 10:
                        halfStitch.type = StitchType.PetiteBR;
                        break;
                    case 11:
                        halfStitch.type = StitchType.PetiteTR;
                        break;
                    case 20:
                        halfStitch.type = StitchType.DiagonalBL;
                        break;
                    case 21:
                        halfStitch.type = StitchType.DiagonalTL;
                        break;
                    case 22:
                        halfStitch.type = StitchType.DiagonalBR;
                        break;
                    case 23:
                        halfStitch.type = StitchType.DiagonalTR;
                        break;
                    default:
                        throw new ColorSpaceException((byte) 0, 7);
                }
            }
            // A single mirror reverses the sense of turning, so with exactly one flip a 90 turn is
            // applied as a left rotation and 270 as a right one. Any rotation value other than 90
            // or 270 leaves positions as mirrored and keeps the size unswapped.
            if (transformation.rotation == 90) {
                // Example with flipX only, W = 10 and rotation 90: the cell (2, 1) is mirrored to
                // (7, 1), then rotateStitchLeft turns it into (1, 2).
                if (transformation.flipX ^ transformation.flipY) {
                    rotateStitchLeft(pattern, halfStitch);
                } else {
                    rotateStitchRight(pattern, halfStitch);
                }
            }
            if (transformation.rotation == 270) {
                if (transformation.flipX ^ transformation.flipY) {
                    rotateStitchRight(pattern, halfStitch);
                } else {
                    rotateStitchLeft(pattern, halfStitch);
                }
            }
        }
        // Back stitches move before nodes and groups, but each kind only reads the unswapped
        // document size, so the order among the kinds has no effect on the result.
        for (LineStitch backStitch : pattern.backStitches) {
            transformBackStitch(pattern, transformation, backStitch);
        }
        // French knots and beads both go through transformNode, so each also has its angle turned
        // and its center rebuilt.
        for (Ellipse frenchKnot : pattern.frenchKnots) {
            transformNode(pattern, transformation, frenchKnot);
        }
        for (Ellipse bead : pattern.beads) {
            transformNode(pattern, transformation, bead);
        }
        // Each special stitch group moves its lines, then its ellipses, then its polygons, and
        // recomputes its own bounds once all three are done.
        for (StitchGroup knot : pattern.specialStitches) {
            for (LineStitch backStitch2 : knot.lines) {
                transformBackStitch(pattern, transformation, backStitch2);
            }
            for (Ellipse halfStitch3 : knot.ellipses) {
                transformNode(pattern, transformation, halfStitch3);
            }
            Iterator it2 = java.util.Arrays.asList(knot.polygons).iterator();
            while (it2.hasNext()) {
                Polygon curved = (Polygon) it2.next();
                // A null polygon or point fails here, with every earlier item already moved.
                Intrinsics.checkNotNullParameter(curved, "curved");
                Iterator it3 = java.util.Arrays.asList(curved.points).iterator();
                while (it3.hasNext()) {
                    PointF point = (PointF) it3.next();
                    Intrinsics.checkNotNullParameter(point, "point");
                    if (transformation.flipX) {
                        // Points are floats on the doubled grid. Example with W = 10: x 2.5
                        // becomes 17.5.
                        point.x = (pattern.width * 2) - point.x;
                    }
                    if (transformation.flipY) {
                        point.y = (pattern.height * 2) - point.y;
                    }
                    int rotation = transformation.rotation;
                    // These are the same formulas as in transformBackStitch, written inline for
                    // float coordinates; the saved oldX below is a float so no precision is lost.
                    if (rotation == 90) {
                        if (transformation.flipX ^ transformation.flipY) {
                            float oldX = point.x;
                            point.x = point.y;
                            point.y = (pattern.width * 2) - oldX;
                        } else {
                            float oldX = point.x;
                            point.x = (pattern.height * 2) - point.y;
                            point.y = oldX;
                        }
                    }
                    if (rotation == 270) {
                        if (transformation.flipX ^ transformation.flipY) {
                            float oldX = point.x;
                            point.x = (pattern.height * 2) - point.y;
                            point.y = oldX;
                        } else {
                            float oldX = point.x;
                            point.x = point.y;
                            point.y = (pattern.width * 2) - oldX;
                        }
                    }
                }
                // Bounds are recomputed once per polygon, after all of its points have moved.
                curved.updateBounds();
            }
            // The group's bounds are recomputed only after all of its lines, ellipses and polygons
            // have moved.
            knot.updateBounds();
        }
        if (transformParkingMarks) {
            // Relies on parkingMarks being an ArrayList at runtime. When transformParkingMarks is
            // false, the marks keep their old cells even though the pattern size may swap below.
            Iterator it4 = pattern.progress.parkingMarks.iterator();
            while (it4.hasNext()) {
                ParkingMark parkingMark = (ParkingMark) it4.next();
                Intrinsics.checkNotNullParameter(parkingMark, "parkingMark");
                if (transformation.flipX) {
                    // Parking marks are cells, so they use the size - 1 - coord rule. Example with
                    // W = 10: x 0 becomes 9.
                    parkingMark.x = (pattern.width - parkingMark.x) - 1;
                }
                if (transformation.flipY) {
                    parkingMark.y = (pattern.height - parkingMark.y) - 1;
                }
                int rotation = transformation.rotation;
                // Example with no flips, H = 6 and rotation 90: the mark (2, 1) becomes (4, 2),
                // the same result rotateStitchRight gives for a stitch.
                if (rotation == 90) {
                    if (transformation.flipX ^ transformation.flipY) {
                        int oldX = parkingMark.x;
                        parkingMark.x = parkingMark.y;
                        parkingMark.y = (pattern.width - oldX) - 1;
                    } else {
                        int oldX = parkingMark.x;
                        parkingMark.x = (pattern.height - parkingMark.y) - 1;
                        parkingMark.y = oldX;
                    }
                }
                if (rotation == 270) {
                    if (transformation.flipX ^ transformation.flipY) {
                        int oldX = parkingMark.x;
                        parkingMark.x = (pattern.height - parkingMark.y) - 1;
                        parkingMark.y = oldX;
                    } else {
                        int oldX = parkingMark.x;
                        parkingMark.x = parkingMark.y;
                        parkingMark.y = (pattern.width - oldX) - 1;
                    }
                }
            }
        }
        // Must stay after all per-item transforms, which read the old width and height.
        int rotation = transformation.rotation;
        // Example: a 10 x 6 document becomes 6 x 10 after a 90 turn. A 180 value keeps the size,
        // since width and height are unchanged by it.
        if (rotation == 90 || rotation == 270) {
            int oldWidth = pattern.width;
            pattern.width = pattern.height;
            pattern.height = oldWidth;
        }
        // This runs last, so the grid builder gets the document with its final size and every item
        // already moved.
        StitchGridBuilder.updatePattern(pattern);
    }

    /** True when the three channels are equal and below 254, so the two lightest gray levels do not count. */
    public static boolean isValid(int color) {
        // Color.red, green and blue each take one 8-bit channel and ignore alpha. Example:
        // 0xFF808080 has all three at 128 and passes; 0xFFFEFEFE fails at 254; 0xFF808081 fails
        // because blue differs.
        return android.graphics.Color.red(color) == android.graphics.Color.green(color)
                && android.graphics.Color.red(color) == android.graphics.Color.blue(color) && android.graphics.Color.red(color) < 254;
    }
}
