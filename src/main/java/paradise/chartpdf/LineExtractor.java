/*
 * Collects the drawing and text of one PDF page and reduces its straight lines to a table grid.
 * The base engine's processPage calls back into the move, line, rectangle, path, text and
 * graphics-state hooks here. These hooks convert points into page space and pass axis-aligned
 * segments to addSegment, which merges them by x or y and colour into verticalSegments and
 * horizontalSegments; rectangles, images and four-curve circles go into separate lists.
 * extractLines drives one page: it clears the shared lists, processes the page, then filters,
 * merges, length-aligns and bounds-checks the two segment lists, derives the grid bounds and
 * column and row counts, and returns the collected text positions. toGridPoint maps a point into
 * that grid, so it depends on extractLines having run first.
 */
package paradise.chartpdf;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.TextPosition;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import paradise.checks.NumberChecks;
import paradise.font.PDFImage;

/**
 * Relies on TextPositionEngine for processPage, getGraphicsState, cropBox and pageRotation; one
 * instance can serve several pages because extractLines clears the collected lists before each
 * page.
 */
public final class LineExtractor extends TextPositionEngine {
   /**
    * Read throughout: the coordinate tolerance, and the switches for white rectangles, fat lines,
    * rectangle edges, blank characters and colour filtering.
    */
   public final PdfParserSettings options;
   /**
    * One-based page number last passed to extractLines, stamped on the segments that strokeSegment
    * adds to pathSegments.
    */
   public int pageIndex;
   /**
    * Last point reached by a move or line, in page coordinates; cleared by finishPath and
    * extractLines.
    */
   public PointF lastPoint;
   /**
    * Start of the next stroked segment; while it is null, onLineTo records the point without
    * building a segment.
    */
   public PointF currentPoint;
   public PointF subpathStart;
   /**
    * Size of pathSegments at the most recent graphics-state save or restore; trimPathSegments
    * never removes segments below this count.
    */
   public int savedSegmentCount;
   /**
    * Most recent near-square rectangle from addRectangle; onNamedOperator appends operator names
    * to its label.
    */
   public Quad currentShape;
   /**
    * Top-left and bottom-right corners of the detected grid, set at the end of extractLines from
    * the surviving segments.
    */
   public PointF minBound;
   public PointF maxBound;
   /**
    * Cell counts, one less than the number of surviving vertical and horizontal segments and never
    * negative.
    */
   public int columns;
   public int rows;
   /**
    * Candidate table lines, merged as they arrive in addSegment; extractLines later replaces these
    * lists with filtered copies.
    */
   public ArrayList verticalSegments;
   public ArrayList horizontalSegments;
   /**
    * Every segment built from a line operator, checkpointed by savedSegmentCount and trimmed by
    * trimPathSegments.
    */
   public final ArrayList pathSegments;
   public final ArrayList shapes;
   public final ArrayList images;
   /**
    * Circles found by finishPath.
    */
   public final ArrayList filledRegions;
   /**
    * Every segment seen, whatever its slope or position on the page.
    */
   public final ArrayList allSegments;
   /**
    * Points of the current subpath: the move point followed by each line end; exactly four make a
    * rectangle in finishPath.
    */
   public final ArrayList pathPoints;
   /**
    * Curves of the current path; exactly four are read as a circle in finishPath.
    */
   public final ArrayList pathQuads;
   /**
    * Glyphs collected for the current page and returned by extractLines.
    */
   public final ArrayList textPositions;

   /**
    * Bounds start at the origin until extractLines computes them, and every list starts empty.
    */
   public LineExtractor(PdfParserSettings settings) throws IOException {
      this.options = settings;
      this.minBound = new PointF(0.0F, 0.0F);
      this.maxBound = new PointF(0.0F, 0.0F);
      this.verticalSegments = new ArrayList<>();
      this.horizontalSegments = new ArrayList<>();
      this.pathSegments = new ArrayList<>();
      this.shapes = new ArrayList<>();
      this.images = new ArrayList<>();
      this.filledRegions = new ArrayList<>();
      this.allSegments = new ArrayList<>();
      this.pathPoints = new ArrayList<>();
      this.pathQuads = new ArrayList<>();
      this.textPositions = new ArrayList<>();
   }

   /**
    * Only acts while a near-square rectangle is current; the name is lower-cased with the default
    * locale before it is appended.
    */
   @Override
   public final void onNamedOperator(String string) {
      Quad shape = this.currentShape;
      if (shape != null) {
         String label = shape.label;
         Locale locale = Locale.getDefault();
         String lowerCase = string.toLowerCase(locale);
         shape.label = label + lowerCase;
      }
   }

   /**
    * The four corners are converted to page coordinates and passed on with the fill colour;
    * pattern fills have no single colour and are skipped, and any exception is printed and drops
    * the rectangle.
    */
   @Override
   public final void appendRectangle(PointF p0, PointF p1, PointF p2, PointF p3) {
      try {
         if (!this.getGraphicsState().getNonStrokingColor().isPattern()) {
            // coerceIn(255, 0, 255) is always 255, so the top byte is 0xFF; an opaque white fill
            // therefore becomes 0xFFFFFFFF, which is -1, the value addRectangle tests for.
            this.addRectangle(this.getGraphicsState().getNonStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24,
                    this.toPageCoordinates(p0), this.toPageCoordinates(p1), this.toPageCoordinates(p2), this.toPageCoordinates(p3));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Strokes from the current point, which strokeSegment then moves to this end; lastPoint tracks
    * the same end.
    */
   @Override
   public final void onLineTo(PointF point) {
      PointF end = this.toPageCoordinates(point);
      this.strokeSegment(this.currentPoint, end, false);
      this.lastPoint = end;
   }

   /**
    * Starts a new subpath: all three point fields take the converted start and pathPoints restarts
    * with it, so a rectangle is only recognised from a move followed by exactly three line ends.
    */
   @Override
   public final void onMoveTo(PointF start) {
      PointF checkPoint = this.toPageCoordinates(start);
      this.lastPoint = checkPoint;
      this.currentPoint = checkPoint;
      this.subpathStart = checkPoint;
      ArrayList points = this.pathPoints;
      points.clear();
      points.add(checkPoint);
   }

   /**
    * Records the area an image covers as a PDFImage built from the current transformation matrix.
    * Width and height come from the matrix scale; a scale below one unit falls back to the
    * matrix's scaling factor, then to the image's pixel size, then to 1. Example: scale 0.5 and
    * scaling factor 0.5 on a 200-pixel-high image give a height of 200.
    */
   public final void drawImage(PDImageXObject image) {
      float scaleX = this.getGraphicsState().getCurrentTransformationMatrix().getScaleX();
      float scaleY = this.getGraphicsState().getCurrentTransformationMatrix().getScaleY();
      float defaultHeight = 1.0F;
      if (scaleX < 1.0F) {
         scaleX = this.getGraphicsState().getCurrentTransformationMatrix().getScalingFactorX();
      }
      if (scaleY < 1.0F) {
         scaleY = this.getGraphicsState().getCurrentTransformationMatrix().getScalingFactorY();
      }
      // Fall back to the image's own size when the matrix gives no usable scale
      if (scaleX < 1.0F) {
         if (image != null) {
            scaleX = image.getWidth();
         } else {
            scaleX = 1.0F;
         }
      }
      if (scaleY < 1.0F) {
         scaleY = image != null ? image.getHeight() : defaultHeight;
      }
      float translateX = this.getGraphicsState().getCurrentTransformationMatrix().getTranslateX();
      float translateY = this.getGraphicsState().getCurrentTransformationMatrix().getTranslateY();
      // For an unrotated matrix with positive scales, the translation is where the image's
      // lower-left corner lands; after the y flip in toPageCoordinates, origin.y - scaleY is its
      // upper edge.
      PointF origin = this.toPageCoordinates(new PointF(translateX, translateY));
      PDFImage cell = new PDFImage(new Quad(origin.x, origin.y - scaleY, scaleX, scaleY));
      this.images.add(cell);
   }

   /**
    * Records the segment in allSegments and, when it is vertical or horizontal within the
    * tolerance and reaches the page area, merges it into the matching list. Only the first
    * existing segment on the same line, with the same x or y within tolerance and identical fill
    * and stroking colours, is considered: an overlapping segment extends it at one or both ends,
    * one inside it is discarded, and one wholly before or after it is added as a new entry. Any
    * other slope stays only in allSegments.
    */
   public final void addSegment(PdfLine line) {
      float pageWidth;
      // Any nonzero rotation swaps width and height, matching the swapped axes in
      // toPageCoordinates.
      if (this.pageRotation == 0) {
         pageWidth = this.cropBox.getWidth();
      } else {
         pageWidth = this.cropBox.getHeight();
      }

      float pageHeight;
      if (this.pageRotation == 0) {
         pageHeight = this.cropBox.getHeight();
      } else {
         pageHeight = this.cropBox.getWidth();
      }

      this.allSegments.add(line);
      float minX = line.minX;
      int strokingColor = line.strokingColor;
      int fillColor = line.fillColor;
      if (this.approxEqual(minX, line.maxX)) {
         float x = line.minX;
         // Ignored when x lies outside the page width or the y span lies wholly above or below the
         // page.
         if (!(x < 0.0F) && !(x > pageWidth) && !(line.minY > pageHeight) && !(line.maxY < 0.0F)) {
            for (PdfLine existing : (ArrayList<PdfLine>) this.verticalSegments) {
               if (this.approxEqual(existing.minX, line.minX) && existing.fillColor == fillColor && existing.strokingColor == strokingColor) {
                  // Example with an existing segment from y 100 to 200: a new one from 50 to 150
                  // overlaps its start and makes it 50 to 200, while one from 150 to 260 overlaps
                  // its end and makes it 100 to 260 in the next branch.
                  if (this.lessOrApproxEqual(line.minY, existing.minY) && this.lessOrApproxEqual(line.maxY, existing.maxY) && this.greaterOrApproxEqual(line.maxY, existing.minY)) {
                     existing.minY = line.minY;
                     return;
                  }
                  if (this.greaterOrApproxEqual(line.minY, existing.minY) && this.greaterOrApproxEqual(line.maxY, existing.maxY) && this.lessOrApproxEqual(line.minY, existing.maxY)) {
                     existing.maxY = line.maxY;
                     return;
                  }
                  float lineMinY = line.minY;
                  float existingMinY = existing.minY;
                  // A segment reaching past both ends, such as 80 to 220, replaces both.
                  if (lineMinY < existingMinY) {
                     float lineMaxY = line.maxY;
                     if (lineMaxY > existing.maxY) {
                        existing.minY = lineMinY;
                        existing.maxY = lineMaxY;
                        return;
                     }
                  }
                  // Only segments lying entirely before or after the match are kept as new ones
                  if (!(lineMinY < existingMinY) || !(line.maxY < existingMinY)) {
                     float existingMaxY = existing.maxY;
                     if (!(lineMinY > existingMaxY) || !(line.maxY > existingMaxY)) {
                        // Reaching here means the new segment lies inside the existing one, such
                        // as 120 to 180 inside 100 to 200, so it is discarded.
                        return;
                     }
                  }
                  this.verticalSegments.add(line);
                  return;
               }
            }
            // No segment on this x with these colours exists yet, so this one starts a new line.
            this.verticalSegments.add(line);
            return;
         }
      } else if (this.approxEqual(line.minY, line.maxY)) {
         float y = line.minY;
         if (!(y < 0.0F) && !(y > pageHeight) && !(line.minX > pageWidth) && !(line.maxX < 0.0F)) {
            for (PdfLine existing : (ArrayList<PdfLine>) this.horizontalSegments) {
               if (this.approxEqual(existing.minY, line.minY) && existing.fillColor == fillColor && existing.strokingColor == strokingColor) {
                  if (this.lessOrApproxEqual(line.minX, existing.minX) && this.lessOrApproxEqual(line.maxX, existing.maxX) && this.greaterOrApproxEqual(line.maxX, existing.minX)) {
                     existing.minX = line.minX;
                     return;
                  }
                  if (this.greaterOrApproxEqual(line.minX, existing.minX) && this.greaterOrApproxEqual(line.maxX, existing.maxX) && this.lessOrApproxEqual(line.minX, existing.maxX)) {
                     existing.maxX = line.maxX;
                     return;
                  }
                  float lineMinX = line.minX;
                  float existingMinX = existing.minX;
                  if (lineMinX < existingMinX) {
                     float lineMaxX = line.maxX;
                     if (lineMaxX > existing.maxX) {
                        existing.minX = lineMinX;
                        existing.maxX = lineMaxX;
                        return;
                     }
                  }
                  if (!(lineMinX < existingMinX) || !(line.maxX < existingMinX)) {
                     float existingMaxX = existing.maxX;
                     if (!(lineMinX > existingMaxX) || !(line.maxX > existingMaxX)) {
                        return;
                     }
                  }
                  this.horizontalSegments.add(line);
                  return;
               }
            }
            this.horizontalSegments.add(line);
         }
      }
   }

   /**
    * Only meaningful after extractLines has set the bounds.
    */
   public final float getBoundsWidth() {
      return this.maxBound.x - this.minBound.x;
   }

   /**
    * Maps a page point to fractional column and row positions by scaling its offset from minBound
    * across the bounds to the column and row counts. Example: bounds x from 100 to 500 with 4
    * columns put x = 300 at 2.0, the border between the second and third columns. Zero-width or
    * zero-height bounds divide by zero and give infinite or NaN values.
    */
   public final PointF toGridPoint(PointF pos) {
      float gridX = (pos.x - this.minBound.x) / this.getBoundsWidth() * this.columns;
      float y = pos.y;
      float minY = this.minBound.y;
      float gridY = (y - minY) / (this.maxBound.y - minY) * this.rows;
      return new PointF(gridX, gridY);
   }

   /**
    * Processes one page and leaves the detected table in verticalSegments, horizontalSegments,
    * minBound, maxBound, columns and rows. The return value is the textPositions field itself, so
    * the next call clears and refills it.
    */
   public final ArrayList extractLines(PDDocument document, int pageNumber) throws IOException {
      this.pageIndex = pageNumber;
      ArrayList textPositions = this.textPositions;
      textPositions.clear();
      this.lastPoint = null;
      this.currentPoint = null;
      this.subpathStart = null;
      this.pathSegments.clear();
      this.verticalSegments.clear();
      this.horizontalSegments.clear();
      this.shapes.clear();
      this.images.clear();
      this.filledRegions.clear();
      this.allSegments.clear();
      // pageNumber counts from 1 and getPage from 0; this call fires all the path, rectangle and
      // text callbacks in this class.
      this.processPage(document.getPage(pageNumber - 1));
      Integer one = 1;
      // Each segment is kept only if NumberChecks.isValid accepts its stroking colour, or its fill
      // colour when the stroking colour is 0; a segment with both colours 0 is dropped.
      if (this.options.removeGridColorLines) {
         ArrayList keptVertical = new ArrayList<>();
         for (Object item : this.verticalSegments) {
            PdfLine segment = (PdfLine) item;
            int strokingColor = segment.strokingColor;
            boolean accepted;
            if (strokingColor != 0) {
               accepted = NumberChecks.isValid(strokingColor);
            } else {
               int fillColor = segment.fillColor;
               accepted = fillColor != 0 && NumberChecks.isValid(fillColor);
            }
            if (accepted) {
               keptVertical.add(item);
            }
         }
         this.verticalSegments = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) keptVertical);
         ArrayList keptHorizontal = new ArrayList<>();
         for (Object item : this.horizontalSegments) {
            PdfLine segment = (PdfLine) item;
            int strokingColor = segment.strokingColor;
            boolean accepted;
            if (strokingColor != 0) {
               accepted = NumberChecks.isValid(strokingColor);
            } else {
               int fillColor = segment.fillColor;
               accepted = fillColor != 0 && NumberChecks.isValid(fillColor);
            }
            if (accepted) {
               keptHorizontal.add(item);
            }
         }
         this.horizontalSegments = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) keptHorizontal);
      }

      // Ordering by start coordinate lets each segment absorb later ones on the same line in one
      // forward scan.
      CollectionsKt.sortWith(this.verticalSegments, (first, second) -> Float.compare(((PdfLine) first).minY, ((PdfLine) second).minY));
      CollectionsKt.sortWith(this.horizontalSegments, (first, second) -> Float.compare(((PdfLine) first).minX, ((PdfLine) second).minX));

      // Join collinear segments that touch or contain each other
      Set merged = new LinkedHashSet<>();
      int verticalCount = this.verticalSegments.size();
      // Each segment is compared with itself and every later one. A later segment on the same x
      // that starts before this one ends and ends after it extends this one; one lying inside it
      // is absorbed. Because first.maxY grows in place, chains join in one pass: 0 to 100, 95 to
      // 180 and 170 to 250 become 0 to 250. Absorbed segments are skipped as either partner and
      // removed after the scan.
      for (int index = 0; index < verticalCount; index++) {
         PdfLine first = (PdfLine) this.verticalSegments.get(index);
         int lastIndex = CollectionsKt.getLastIndex(this.verticalSegments);
         if (index <= lastIndex) {
            int otherIndex = index;
            while (true) {
               PdfLine second = (PdfLine) this.verticalSegments.get(otherIndex);
               if (first != second && !merged.contains(second) && !merged.contains(first) && this.approxEqual(first.minX, second.minX)) {
                  if (this.lessOrApproxEqual(second.minY, first.maxY) && this.greaterOrApproxEqual(second.maxY, first.maxY)) {
                     first.maxY = second.maxY;
                     merged.add(second);
                  } else if (this.greaterOrApproxEqual(second.minY, first.minY) && this.lessOrApproxEqual(second.maxY, first.maxY)) {
                     merged.add(second);
                  }
               }
               if (otherIndex == lastIndex) {
                  break;
               }
               otherIndex++;
            }
         }
      }
      this.verticalSegments.removeAll(merged);
      merged.clear();

      int horizontalCount = this.horizontalSegments.size();
      // The same merge runs on horizontal segments along x.
      for (int index = 0; index < horizontalCount; index++) {
         PdfLine first = (PdfLine) this.horizontalSegments.get(index);
         int lastIndex = CollectionsKt.getLastIndex(this.horizontalSegments);
         if (index <= lastIndex) {
            int otherIndex = index;
            while (true) {
               PdfLine second = (PdfLine) this.horizontalSegments.get(otherIndex);
               if (first != second && !merged.contains(second) && !merged.contains(first) && this.approxEqual(first.minY, second.minY)) {
                  if (this.lessOrApproxEqual(second.minX, first.maxX) && this.greaterOrApproxEqual(second.maxX, first.maxX)) {
                     first.maxX = second.maxX;
                     merged.add(second);
                  } else if (this.greaterOrApproxEqual(second.minX, first.minX) && this.lessOrApproxEqual(second.maxX, first.maxX)) {
                     merged.add(second);
                  }
               }
               if (otherIndex == lastIndex) {
                  break;
               }
               otherIndex++;
            }
         }
      }
      this.horizontalSegments.removeAll(merged);
      merged.clear();

      // From here on, vertical lines run left to right and horizontal lines top to bottom.
      CollectionsKt.sortWith(this.verticalSegments, (first, second) -> Float.compare(((PdfLine) first).minX, ((PdfLine) second).minX));
      CollectionsKt.sortWith(this.horizontalSegments, (first, second) -> Float.compare(((PdfLine) first).minY, ((PdfLine) second).minY));

      // Keep only long segments when most of them are long
      ArrayList longVertical = new ArrayList<>();
      for (Object item : this.verticalSegments) {
         if (((PdfLine) item).semiPerimeter() > 50.0F) {
            longVertical.add(item);
         }
      }
      ArrayList longVerticalList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) longVertical);
      // More than half by integer division: out of 10 segments, 6 long ones replace the list but 5
      // leave it unchanged; an empty list gives 0 > 0 and stays unchanged.
      if (longVerticalList.size() > this.verticalSegments.size() / 2) {
         this.verticalSegments = longVerticalList;
      }

      ArrayList longHorizontal = new ArrayList<>();
      for (Object item : this.horizontalSegments) {
         if (((PdfLine) item).semiPerimeter() > 50.0F) {
            longHorizontal.add(item);
         }
      }
      ArrayList longHorizontalList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) longHorizontal);
      if (longHorizontalList.size() > this.horizontalSegments.size() / 2) {
         this.horizontalSegments = longHorizontalList;
      }

      // Find the most frequent vertical length and align segments to its extent
      ArrayList rejected = new ArrayList<>();
      // Maps each rounded semiPerimeter to the number of segments that have it.
      HashMap lengthCounts = new HashMap<>();
      float verticalLengthSum = 0.0F;
      for (PdfLine segment : (ArrayList<PdfLine>) this.verticalSegments) {
         int length = MathKt.roundToInt(segment.semiPerimeter());
         verticalLengthSum += (float) length;
         if (lengthCounts.containsKey(length)) {
            Object count = lengthCounts.get(length);
            int countValue = ((Number) count).intValue();
            lengthCounts.put(length, countValue + 1);
            continue;
         }
         lengthCounts.put(length, one);
      }
      // An empty list gives 0 / 0 = NaN; every comparison with NaN below is false, so the common
      // length stays 0.
      float verticalAverage = verticalLengthSum / this.verticalSegments.size();
      int verticalBestCount = 0;
      int verticalCommonLength = 0;
      // Only lengths of at least 80% of the average compete, so many short ticks cannot win. The
      // highest count wins, and a tie keeps the key met first in HashMap order. Example: lengths
      // 300, 300, 300 and 40 average 235, so 40 falls below the 188 cutoff and 300 is chosen.
      for (Number key : (Set<Number>) lengthCounts.keySet()) {
         int length = key.intValue();
         if (length >= verticalAverage * 0.8) {
            Object count = lengthCounts.get(length);
            if (((Number) count).intValue() > verticalBestCount) {
               Object bestCount = lengthCounts.get(length);
               verticalBestCount = ((Number) bestCount).intValue();
               verticalCommonLength = length;
            }
         }
      }
      // The first segment with exactly the common rounded length sets the reference span; if there
      // is none, the span is 0 to 0.
      Iterator iterator = this.verticalSegments.iterator();
      float rangeStart;
      float rangeEnd;
      while (true) {
         if (!iterator.hasNext()) {
            rangeStart = 0.0F;
            rangeEnd = 0.0F;
            break;
         }
         PdfLine segment = (PdfLine) iterator.next();
         if (MathKt.roundToInt(segment.semiPerimeter()) == verticalCommonLength) {
            rangeStart = segment.minY;
            rangeEnd = segment.maxY;
            break;
         }
      }
      // Segments within 20% of the common length that overlap the span stay as they are. Of the
      // rest, one covering the whole span is clipped to it; one matching neither end exactly is
      // rejected; one matching an end but shorter than 80% of the common length is rejected; any
      // other is snapped to the span. Example with common length 300 and span 100 to 400: 50 to
      // 420, with semiPerimeter 370, is clipped to 100 to 400.
      for (PdfLine segment : (ArrayList<PdfLine>) this.verticalSegments) {
         float commonLength = verticalCommonLength;
         if (!(Math.abs(commonLength - segment.semiPerimeter()) > commonLength * 0.2F) && !(segment.maxY < rangeStart) && !(segment.minY > rangeEnd)) {
            continue;
         }
         float minY = segment.minY;
         if (minY < rangeStart && segment.maxY > rangeEnd) {
            segment.minY = rangeStart;
            segment.maxY = rangeEnd;
         } else if (minY != rangeStart && segment.maxY != rangeEnd) {
            rejected.add(segment);
         } else if (segment.semiPerimeter() < verticalCommonLength * 0.8) {
            rejected.add(segment);
         } else {
            segment.minY = rangeStart;
            segment.maxY = rangeEnd;
         }
      }
      this.verticalSegments.removeAll(rejected);
      rejected.clear();
      lengthCounts.clear();

      // Repeats the length histogram and span alignment for horizontal segments along x.
      float horizontalLengthSum = 0.0F;
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         int length = MathKt.roundToInt(segment.semiPerimeter());
         horizontalLengthSum += (float) length;
         if (lengthCounts.containsKey(length)) {
            Object count = lengthCounts.get(length);
            int countValue = ((Number) count).intValue();
            lengthCounts.put(length, countValue + 1);
         } else {
            lengthCounts.put(length, one);
         }
      }
      float horizontalAverage = horizontalLengthSum / this.horizontalSegments.size();
      int horizontalBestCount = 0;
      int horizontalCommonLength = 0;
      for (Number key : (Set<Number>) lengthCounts.keySet()) {
         int length = key.intValue();
         if (length >= horizontalAverage * 0.8) {
            Object count = lengthCounts.get(length);
            if (((Number) count).intValue() > horizontalBestCount) {
               Object bestCount = lengthCounts.get(length);
               horizontalBestCount = ((Number) bestCount).intValue();
               horizontalCommonLength = length;
            }
         }
      }
      // If no horizontal segment has the common length, rangeStart and rangeEnd keep the span left
      // by the vertical pass.
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         if (MathKt.roundToInt(segment.semiPerimeter()) == horizontalCommonLength) {
            rangeStart = segment.minX;
            rangeEnd = segment.maxX;
            break;
         }
      }
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         float commonLength = horizontalCommonLength;
         if (!(Math.abs(commonLength - segment.semiPerimeter()) > commonLength * 0.2F) && !(segment.maxX < rangeStart) && !(segment.minX > rangeEnd)) {
            continue;
         }
         float minX = segment.minX;
         if (minX < rangeStart && segment.maxX > rangeEnd) {
            segment.minX = rangeStart;
            segment.maxX = rangeEnd;
            continue;
         }
         if (minX != rangeStart && segment.maxX != rangeEnd) {
            rejected.add(segment);
            continue;
         }
         if (segment.semiPerimeter() < horizontalCommonLength * 0.8) {
            rejected.add(segment);
            continue;
         }
         // Snapping here also requires overlap with the span; a segment without it is rejected.
         if (!(segment.maxX < rangeStart) && !(segment.minX > rangeEnd)) {
            segment.minX = rangeStart;
            segment.maxX = rangeEnd;
            continue;
         }
         rejected.add(segment);
      }
      this.horizontalSegments.removeAll(rejected);
      rejected.clear();

      // Drop horizontal segments reaching beyond the average vertical extent
      float minYSum = 0.0F;
      float maxYSum = 0.0F;
      for (PdfLine segment : (ArrayList<PdfLine>) this.verticalSegments) {
         minYSum += segment.minY;
         maxYSum += segment.maxY;
      }
      // The averages of the vertical lines' ends give the table's vertical extent, and a
      // horizontal line more than 2 units above or below it is removed. With no vertical lines the
      // averages are NaN and nothing is removed.
      float averageMinY = minYSum / this.verticalSegments.size();
      float averageMaxY = maxYSum / this.verticalSegments.size();
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         float minY = segment.minY;
         float margin = 2;
         if (minY < averageMinY - margin) {
            rejected.add(segment);
         }
         if (segment.maxY > margin + averageMaxY) {
            rejected.add(segment);
         }
      }
      this.horizontalSegments.removeAll(rejected);
      rejected.clear();

      // Drop vertical segments lying beyond the average horizontal extent
      float minXSum = 0.0F;
      float maxXSum = 0.0F;
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         minXSum += segment.minX;
         maxXSum += segment.maxX;
      }
      // Uses only the horizontal lines that survived the step above, so the order of these two
      // passes affects the result.
      float averageMinX = minXSum / this.horizontalSegments.size();
      float averageMaxX = maxXSum / this.horizontalSegments.size();
      for (PdfLine segment : (ArrayList<PdfLine>) this.verticalSegments) {
         float minX = segment.minX;
         float margin = 2;
         if (minX < averageMinX - margin) {
            rejected.add(segment);
         }
         if (segment.maxX > margin + averageMaxX) {
            rejected.add(segment);
         }
      }
      this.verticalSegments.removeAll(rejected);
      rejected.clear();

      // Starting minBound at 10000 lets the first segment replace it. The x extent comes only from
      // vertical lines and the y extent only from horizontal ones, so with no vertical lines
      // minBound.x stays 10000 and maxBound.x stays 0.
      this.minBound = new PointF(10000.0F, 10000.0F);
      this.maxBound = new PointF(0.0F, 0.0F);
      for (PdfLine segment : (ArrayList<PdfLine>) this.verticalSegments) {
         float minX = segment.minX;
         PointF min = this.minBound;
         if (minX < min.x) {
            min.x = minX;
         }
         float maxX = segment.maxX;
         PointF max = this.maxBound;
         if (maxX > max.x) {
            max.x = maxX;
         }
      }
      for (PdfLine segment : (ArrayList<PdfLine>) this.horizontalSegments) {
         float minY = segment.minY;
         PointF min = this.minBound;
         if (minY < min.y) {
            min.y = minY;
         }
         float maxY = segment.maxY;
         PointF max = this.maxBound;
         if (maxY > max.y) {
            max.y = maxY;
         }
      }
      // The lines are cell borders, so n lines give n - 1 cells; an empty list gives 0, not -1.
      int columnCount = this.verticalSegments.size() - 1;
      this.columns = columnCount < 0 ? 0 : columnCount;
      int rowCount = this.horizontalSegments.size() - 1;
      this.rows = rowCount >= 0 ? rowCount : 0;
      return textPositions;
   }

   /**
    * With a tolerance of 1, for example, 10.5 counts as less than or equal to 10.
    */
   public final boolean lessOrApproxEqual(float first, float second) {
      return this.approxEqual(first, second) || first < second;
   }

   /**
    * Mirror of lessOrApproxEqual: with a tolerance of 1, 9.5 counts as greater than or equal to
    * 10.
    */
   public final boolean greaterOrApproxEqual(float first, float second) {
      return this.approxEqual(first, second) || first > second;
   }

   /**
    * Ends the current path. Segments since the last checkpoint are always dropped from
    * pathSegments, though they stay in allSegments and in the table lists. The collected points
    * and curves are then read as a rectangle or a circle, and the per-path state is cleared for
    * the next path.
    */
   public final void finishPath() throws IOException {
      this.trimPathSegments(true);
      ArrayList points = this.pathPoints;
      // Exactly four points, a move plus three line ends, are taken as the corners of a filled
      // rectangle; pattern fills are skipped and colour errors are printed.
      if (points.size() == 4) {
         try {
            if (!this.getGraphicsState().getNonStrokingColor().isPattern()) {
               int color = this.getGraphicsState().getNonStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24;
               PointF first = (PointF) points.get(0);
               PointF second = (PointF) points.get(1);
               PointF third = (PointF) points.get(2);
               this.addRectangle(color, first, second, third, (PointF) points.get(3));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Four curves form a circle
      ArrayList curves = this.pathQuads;
      if (curves.size() == 4) {
         // The bounding box of all start, control and end points gives the circle: its centre is
         // the box centre and its radius is half the box width. Example: curves spanning x 10 to
         // 30 and y 50 to 70 give centre (20, 60) and radius 10.
         ArrayList minXs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(curves, 10));
         for (BezierCurve curve : (ArrayList<BezierCurve>) curves) {
            minXs.add(Float.valueOf(Math.min(Math.min(curve.start.x, curve.control.x), curve.end.x)));
         }
         Iterator minXIterator = minXs.iterator();
         if (!minXIterator.hasNext()) {
            throw new NoSuchElementException();
         }
         float minX = ((Number) minXIterator.next()).floatValue();
         while (minXIterator.hasNext()) {
            minX = Math.min(minX, ((Number) minXIterator.next()).floatValue());
         }

         ArrayList minYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(curves, 10));
         for (BezierCurve curve : (ArrayList<BezierCurve>) curves) {
            minYs.add(Float.valueOf(Math.min(Math.min(curve.start.y, curve.control.y), curve.end.y)));
         }
         Iterator minYIterator = minYs.iterator();
         if (!minYIterator.hasNext()) {
            throw new NoSuchElementException();
         }
         float minY = ((Number) minYIterator.next()).floatValue();
         while (minYIterator.hasNext()) {
            minY = Math.min(minY, ((Number) minYIterator.next()).floatValue());
         }

         ArrayList maxXs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(curves, 10));
         for (BezierCurve curve : (ArrayList<BezierCurve>) curves) {
            maxXs.add(Float.valueOf(Math.max(Math.max(curve.start.x, curve.control.x), curve.end.x)));
         }
         Iterator maxXIterator = maxXs.iterator();
         if (!maxXIterator.hasNext()) {
            throw new NoSuchElementException();
         }
         float maxX = ((Number) maxXIterator.next()).floatValue();
         while (maxXIterator.hasNext()) {
            maxX = Math.max(maxX, ((Number) maxXIterator.next()).floatValue());
         }

         ArrayList maxYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(curves, 10));
         for (BezierCurve curve : (ArrayList<BezierCurve>) curves) {
            maxYs.add(Float.valueOf(Math.max(Math.max(curve.start.y, curve.control.y), curve.end.y)));
         }
         Iterator maxYIterator = maxYs.iterator();
         if (!maxYIterator.hasNext()) {
            throw new NoSuchElementException();
         }
         float maxY = ((Number) maxYIterator.next()).floatValue();
         while (maxYIterator.hasNext()) {
            maxY = Math.max(maxY, ((Number) maxYIterator.next()).floatValue());
         }

         // The circle takes the current fill colour with alpha forced to 0xFF.
         int color = this.getGraphicsState().getNonStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24;
         PdfCircle circle = new PdfCircle((maxX + minX) / 2.0F, (maxY + minY) / 2.0F, (maxX - minX) / 2.0F, color);
         this.filledRegions.add(circle);
      }

      // Clearing here ensures the next rectangle and circle tests see only the next path's points
      // and curves.
      this.lastPoint = null;
      this.currentPoint = null;
      points.clear();
      curves.clear();
   }

   /**
    * Builds the segment from start to end, records it, moves the current point and passes
    * axis-aligned segments to addSegment for table detection. A null start, meaning no move yet,
    * changes only the current point and pathPoints. When strokingPath is false the end is added to
    * pathPoints for rectangle recognition.
    */
   public final void strokeSegment(PointF start, PointF end, boolean strokingPath) {
      int fillColor = 0;
      float lineWidth = 0.0F;
      int strokingColor = 0;
      if (start != null) {
         try {
            float width = this.getGraphicsState().getLineWidth();
            // The line width is scaled by the matrix's x scale only, and both colours get alpha
            // 0xFF.
            lineWidth = width * this.getGraphicsState().getCurrentTransformationMatrix().getScaleX();
            fillColor = RangesKt.coerceIn(255, 0, 255) << 24 | this.getGraphicsState().getNonStrokingColor().toRGB() & 0xffffff;
            strokingColor = this.getGraphicsState().getStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24;
            PdfLine segment = new PdfLine(start, end, lineWidth, fillColor, strokingColor, this.pageIndex);
            this.pathSegments.add(segment);
            this.allSegments.add(segment);
         } catch (IOException | RuntimeException e) {
            // If reading the graphics state fails, the error is printed and this segment stays out
            // of pathSegments and allSegments.
            e.printStackTrace();
         }
      }

      this.currentPoint = end;
      if (!strokingPath) {
         this.pathPoints.add(end);
      }

      // Only axis-aligned segments of at least 5 units count as table lines
      if (start != null && (!this.approxEqual(start.x, end.x) || !this.approxEqual(start.y, end.y))
              && (this.approxEqual(start.x, end.x) || this.approxEqual(start.y, end.y))) {
         // At most one of these branches applies, because zero-length segments are excluded above.
         // Example: (10, 20) to (10, 23) is vertical but only 3 units long, so it is skipped.
         // These copies carry page index 0.
         if (this.approxEqual(start.x, end.x) && !(Math.abs(start.y - end.y) < 5.0F)) {
            this.addSegment(new PdfLine(start, end, lineWidth, fillColor, strokingColor, 0));
         }
         if (this.approxEqual(start.y, end.y) && !(Math.abs(start.x - end.x) < 5.0F)) {
            this.addSegment(new PdfLine(start, end, lineWidth, fillColor, strokingColor, 0));
         }
      }
   }

   /**
    * Classifies a four-corner rectangle. Opaque white (-1) is skipped when ignoreWhiteRects is
    * set. A near-square rectangle, whose side ratio is strictly between 0.8 and 1.2, becomes
    * currentShape and is added to shapes. With detectFatLines set, a rectangle more than five
    * times longer than wide and under 10 units thick becomes one segment along its centre line,
    * with its thickness as the line width; otherwise, with addLinesFromRect set, its four edges
    * become segments.
    */
   public final void addRectangle(int color, PointF p0, PointF p1, PointF p2, PointF p3) throws IOException {
      PdfParserSettings settings = this.options;
      if (color != -1 || !settings.ignoreWhiteRects) {
         Quad quad = new Quad(color, p0, p1, p2, p3);
         // dx is measured between p0 and p1 and dy between p1 and p2; 100 by 90 gives 1.11, which
         // counts as near-square. A zero side makes the ratio infinite or NaN, which never counts
         // as near-square.
         double dx = Math.abs(p0.x - p1.x);
         double dy = Math.abs(p1.y - p2.y);
         double ratio;
         if (dx > dy) {
            ratio = dx / dy;
         } else {
            ratio = dy / dx;
         }
         ArrayList shapes = this.shapes;
         if (ratio > 0.8 && ratio < 1.2) {
            this.currentShape = quad;
            shapes.add(quad);
         }
         if (settings.detectFatLines) {
            double quadWidth = quad.width;
            double quadHeight = quad.height;
            double aspect = quadWidth > quadHeight ? quadWidth / quadHeight : quadHeight / quadWidth;
            double thickness = Math.min(quadWidth, quadHeight);
            // A long thin rectangle is treated as a line along its long axis
            if (aspect > 5.0 && thickness < 10.0) {
               float width = quad.width;
               float height = quad.height;
               // Example: a 200 by 3 rectangle has aspect 66.7 and thickness 3, so it becomes one
               // horizontal segment from leftMid to rightMid with width 3.
               if (width > height) {
                  PointF axisEnd = quad.rightMid;
                  PointF axisStart = quad.leftMid;
                  this.addSegment(new PdfLine(axisStart, axisEnd, height, color, color, 0));
               } else {
                  PointF axisEnd = quad.bottomMid;
                  PointF axisStart = quad.topMid;
                  this.addSegment(new PdfLine(axisStart, axisEnd, width, color, color, 0));
               }
            } else if (settings.addLinesFromRect) {
               // The edges take the graphics state's line width scaled by the x scale and its own
               // fill and stroking colours, not the colour argument.
               float lineWidth = this.getGraphicsState().getLineWidth();
               float scaledWidth = this.getGraphicsState().getCurrentTransformationMatrix().getScaleX() * lineWidth;
               int fillColor = this.getGraphicsState().getNonStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24;
               int strokingColor = this.getGraphicsState().getStrokingColor().toRGB() & 0xffffff | RangesKt.coerceIn(255, 0, 255) << 24;
               this.addSegment(new PdfLine(p0, p1, scaledWidth, fillColor, strokingColor, 0));
               this.addSegment(new PdfLine(p1, p2, scaledWidth, fillColor, strokingColor, 0));
               this.addSegment(new PdfLine(p2, p3, scaledWidth, fillColor, strokingColor, 0));
               this.addSegment(new PdfLine(p3, p0, scaledWidth, fillColor, strokingColor, 0));
            }
            // In this mode every rectangle that passes the white test goes into shapes.
            shapes.add(quad);
         }
      }
   }

   // Drops the segments added since the last save when forced or when the last four are axis-aligned
   public final void trimPathSegments(boolean force) {
      ArrayList segments = this.pathSegments;
      boolean removeNew = force;
      // Axis alignment here uses exact equality, not the tolerance. When the four segments since
      // the checkpoint qualify, they are removed just as when force is set, so a rectangle drawn
      // as four lines leaves pathSegments but stays in allSegments and the table lists.
      if (segments.size() - this.savedSegmentCount == 4) {
         int size = segments.size();
         List lastFour;
         if (4 >= size) {
            lastFour = CollectionsKt.toList(segments);
         } else {
            ArrayList tail = new ArrayList<>(4);
            for (int index = size - 4; index < size; index++) {
               tail.add(segments.get(index));
            }
            lastFour = tail;
         }
         boolean axisAligned = true;
         for (PdfLine segment : (List<PdfLine>) lastFour) {
            if (segment.minX == segment.maxX || segment.minY == segment.maxY) {
               continue;
            }
            axisAligned = false;
            break;
         }
         if (axisAligned) {
            removeNew = true;
         }
      }

      if (!removeNew) {
         // Otherwise the checkpoint moves forward, so later trims leave these segments alone.
         this.savedSegmentCount = segments.size();
         return;
      }

      while (segments.size() > this.savedSegmentCount) {
         segments.remove(segments.size() - 1);
      }
      this.savedSegmentCount = segments.size();
   }

   /**
    * The tolerance is inclusive: with sameCoordinateTolerance 0.5, 10.0 and 10.5 are equal but
    * 10.0 and 10.6 are not.
    */
   public final boolean approxEqual(float first, float second) {
      return Math.abs(first - second) <= this.options.sameCoordinateTolerance;
   }

   /**
    * Collects each glyph for the page; with skipBlankChars set, glyphs whose Unicode text is blank
    * are left out.
    */
   @Override
   public final void processTextPosition(TextPosition text) {
      if (this.options.skipBlankChars) {
         String unicode = text.getUnicode();
         if (StringsKt.isBlank(unicode)) {
            return;
         }
      }

      this.textPositions.add(text);
   }

   /**
    * x is measured from the crop box's left edge and y is flipped against the crop box height, so
    * y grows downward. Example: a crop box at (0, 0) with height 800 maps (100, 700) to (100,
    * 100). Any nonzero rotation instead swaps the axes without the flip: x comes from the PDF y
    * and y from the PDF x, each offset by the crop box corner.
    */
   public final PointF toPageCoordinates(PointF point) {
      float x = point.x - this.cropBox.getLowerLeftX();
      float flippedY = this.cropBox.getHeight() - point.y;
      float y = this.cropBox.getLowerLeftY() + flippedY;
      PointF result = new PointF(x, y);
      if (this.pageRotation != 0) {
         float rotatedX = this.cropBox.getLowerLeftY() + point.y;
         float rotatedY = point.x - this.cropBox.getLowerLeftX();
         result = new PointF(rotatedX, rotatedY);
      }

      return result;
   }

   @Override
   public final void restoreGraphicsState() {
      super.restoreGraphicsState();
      // Moves the trim checkpoint to the current segment count, so trimPathSegments only removes
      // segments drawn since the most recent save or restore.
      this.savedSegmentCount = this.pathSegments.size();
   }

   @Override
   public final void saveGraphicsState() {
      super.saveGraphicsState();
      // Takes the same checkpoint after the base class has saved its state.
      this.savedSegmentCount = this.pathSegments.size();
   }
}
