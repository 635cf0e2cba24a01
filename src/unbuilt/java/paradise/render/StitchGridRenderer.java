/*
 * Builds the diagonal guide lines of a pattern grid over one document region and draws them in a
 * single drawLines call. drawGrid picks a detail level from zoom, then one of three layouts from
 * settings.H and settings.I: straight diagonals leaning one way or the other, or zigzags whose
 * turns repeat every 2 × settings.K cells along x or along y. At coarse zoom each line is one long
 * segment and the canvas is clipped to the region. At fine zoom each line becomes a staircase of
 * one-cell horizontal and vertical pieces, each checked against the region and the document edges.
 * All coordinates are document cells multiplied by zoom.
 */
package paradise.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrorel.crossstitch.format.hvn.PatternSettings;

import kotlin.jvm.internal.Intrinsics;

import paradise.drawing.LineBuffer;
import paradise.math.MathUtils;
import paradise.util.AppUtils;

public final class StitchGridRenderer {
    public final PatternSettings settings;
    public final float baseSize;
    public final Paint linePaint;
    /**
     * Set in the constructor from settings.M converted from dp, and applied to linePaint at each
     * draw.
     */
    public float strokeWidth;

    public StitchGridRenderer(PatternSettings settings, float baseSize) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        this.baseSize = baseSize;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.linePaint = paint;
        this.strokeWidth = AppUtils.dpToPx(settings.M);
    }

    /**
     * rect, width and height are in document cells, with width and height bounding lines to the
     * pattern. zoom multiplies every coordinate and is compared with baseSize.
     */
    public final void drawGrid(Canvas canvas, Rect rect, int width, int height, float zoom) {
        LineBuffer lineBuf;
        int step;

        // The thresholds nest. With baseSize 20, zoom 25 gives step 1, 15 gives 10, 8 gives 50 and
        // 4 gives 100, which draws nothing. Only the 100 cut-off and whether step reaches 10
        // change the output.
        if (zoom < this.baseSize) {
            step = 10;
        } else {
            step = 1;
        }
        if (zoom < this.baseSize / 2.0f) {
            step = 50;
        }
        if (zoom < this.baseSize / 4.0f) {
            step = 100;
        }
        if (step < 100) {
            float sw = this.strokeWidth;
            Paint paint = this.linePaint;
            paint.setStrokeWidth(sw);

            // Coarse zoom: long diagonals clipped to the region instead of per-cell segments
            boolean isBig = step >= 10;

            boolean isStaggered = this.settings.H;
            boolean isLeft = this.settings.I;
            if (!isStaggered) {
                int size = this.settings.J;
                int offsetX = this.settings.u % size;
                int offsetY = this.settings.v % size;
                // Rounds rect.left down to a multiple of size, then moves back so the first line
                // starts at or before the region. With size 10, rect.left 37 and settings.u 13,
                // the start is 30 + 3 − 10 = 23.
                int startX = Math.max(0, rect.left - rect.left % size) + (offsetX > 0 ? offsetX - size : offsetX);
                int startY = Math.max(0, rect.top - rect.top % size) + (offsetY > 0 ? offsetY - size : offsetY);
                int endX = Math.min(width, rect.right);
                int endY = Math.min(height, rect.bottom);
                int dir = isLeft ? 1 : -1;
                float stepSize = size;
                // Counts span the clamped region in steps of size, with 0.5 added before
                // MathUtils.round; (80 − 23) / 10 + 0.5 = 6.2 here.
                int countX = MathUtils.round((endX - startX) / stepSize + 0.5f);
                int countY = MathUtils.round((endY - startY) / stepSize + 0.5f);
                // Down-right lines (isLeft) must also start up to countY steps left of startX to
                // reach the lower rows. Down-left lines need those extra steps on the right
                // instead. With countX 6 and countY 4, k covers −4..5 or 0..9.
                int first = isLeft ? -countY : 0;
                int last = isLeft ? countX : countX + countY;
                // maxLength exceeds the document's larger side by one spacing, so a line starting
                // at startY runs past the region whichever way it leans.
                int maxLength = Math.max(width + size, height + size);
                lineBuf = new LineBuffer((countX + countY + 1) * (maxLength + maxLength));
                if (isBig) {
                    for (int k = first; k < last; k++) {
                        int x = k * size + startX;
                        if (isLeft) {
                            // Each coarse line is a 45-degree segment of maxLength cells in both
                            // axes; the clip further down trims it to the region.
                            lineBuf.addLine(x * zoom, startY * zoom, (x + maxLength) * zoom, (startY + maxLength) * zoom);
                        } else {
                            lineBuf.addLine(x * zoom, startY * zoom, (x - maxLength) * zoom, (startY + maxLength) * zoom);
                        }
                    }
                } else {
                    // Walks rows from startY to endY inclusive. startX shifts by dir each row, so
                    // every line k moves one cell sideways per row, drawn as a horizontal step and
                    // a one-cell vertical drop.
                    do {
                        for (int k = first; k < last; k++) {
                            int x = k * size + startX;
                            if (dir > 0) {
                                // Horizontal steps are skipped on row 0 and from row height on,
                                // and vertical drops at column 0 or at width and beyond. This
                                // keeps segments off the document border, and each segment must
                                // also lie within rect.
                                if (startY > 0 && x >= rect.left && startY >= rect.top) {
                                    int nextX = x + dir;
                                    if (nextX <= rect.right && startY <= rect.bottom && startY < height) {
                                        float y = startY * zoom;
                                        lineBuf.addLine(x * zoom, y, nextX * zoom, y);
                                    }
                                }
                                int nextX = x + dir;
                                if (nextX > 0 && x >= rect.left && startY >= rect.top && nextX <= rect.right) {
                                    int nextY = startY + 1;
                                    if (nextY <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, startY * zoom, lineX, nextY * zoom);
                                    }
                                }
                            } else {
                                // Leaning left, the step runs from x to x − 1, so the region test
                                // checks nextX against rect.left and x against rect.right.
                                if (startY > 0) {
                                    int nextX = x + dir;
                                    if (nextX >= rect.left && startY >= rect.top && x <= rect.right && startY <= rect.bottom
                                            && startY < height) {
                                        float y = startY * zoom;
                                        lineBuf.addLine(x * zoom, y, nextX * zoom, y);
                                    }
                                }
                                int nextX = x + dir;
                                if (nextX > 0 && nextX >= rect.left && startY >= rect.top && x <= rect.right) {
                                    int nextY = startY + 1;
                                    if (nextY <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, startY * zoom, lineX, nextY * zoom);
                                    }
                                }
                            }
                        }
                        startX += dir;
                    } while (++startY <= endY);
                }
            } else if (isLeft) {
                int size = this.settings.J;
                int halfSize = this.settings.K;
                // Zigzag turning along x: lines are size rows apart while each half-wave spans
                // halfSize columns, so x aligns to period = 2 × halfSize. k starts at −(halfSize /
                // size), adding lines that begin about halfSize rows above startY.
                int period = halfSize * 2;
                int offsetX = this.settings.u % period;
                int offsetY = this.settings.v % size;
                int x = Math.max(0, rect.left - rect.left % period) + (offsetX > 0 ? offsetX - period : offsetX);
                int startY = Math.max(0, rect.top - rect.top % size) + (offsetY > 0 ? offsetY - size : offsetY);
                int endX = Math.min(width, rect.right);
                int countY = MathUtils.round((float) (Math.min(height, rect.bottom) - startY) / size + 0.5f);
                int extra = halfSize / size;
                int first = -extra;
                int maxLength = Math.max(period + width, height + size);
                lineBuf = new LineBuffer((extra + countY + 1) * (maxLength + maxLength));
                if (isBig) {
                    int dir = 1;
                    // Coarse mode steps x by halfSize and flips dir each time. dir > 0 draws from
                    // (x, y) to (x + halfSize, y + halfSize); otherwise it draws from (x +
                    // halfSize, y) to (x, y + halfSize), so consecutive segments meet alternately
                    // at the bottom and top and form a zigzag. A segment is kept when its box,
                    // widened by halfSize, touches rect.
                    do {
                        for (int k = first; k < countY; k++) {
                            int y = k * size + startY;
                            int x2;
                            int y2;
                            if (dir > 0 && (x2 = x + halfSize) >= rect.left && (y2 = y + halfSize) >= rect.top
                                    && (x - halfSize <= rect.right && y - halfSize <= rect.bottom)) {
                                lineBuf.addLine(x * zoom, y * zoom, x2 * zoom, y2 * zoom);
                            } else {
                                int farX = x + halfSize;
                                if (farX >= rect.left) {
                                    int farY = y + halfSize;
                                    if (farY >= rect.top && x - halfSize <= rect.right && y - halfSize <= rect.bottom) {
                                        lineBuf.addLine(farX * zoom, y * zoom, x * zoom, farY * zoom);
                                    }
                                }
                            }
                        }
                        x += halfSize;
                        dir = -dir;
                    } while (x <= endX);
                } else {
                    int dir = 1;
                    // Fine mode walks one column at a time. Each line k draws a one-cell
                    // horizontal step at row y and a vertical step from y to y + dir. startY moves
                    // by dir per column, so the line falls or climbs diagonally.
                    do {
                        for (int k = first; k < countY; k++) {
                            int y = k * size + startY;
                            if (dir > 0) {
                                if (y > 0 && x >= rect.left && y >= rect.top) {
                                    int nextX = x + 1;
                                    if (nextX <= rect.right && y <= rect.bottom && y < height) {
                                        float lineY = y * zoom;
                                        lineBuf.addLine(x * zoom, lineY, nextX * zoom, lineY);
                                    }
                                }
                                int nextX = x + 1;
                                if (nextX > 0 && x >= rect.left && y >= rect.top && nextX <= rect.right) {
                                    int nextY = y + dir;
                                    if (nextY <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, y * zoom, lineX, nextY * zoom);
                                    }
                                }
                            } else {
                                if (y > 0 && x >= rect.left && y >= rect.top) {
                                    int nextX = x + 1;
                                    if (nextX <= rect.right && y <= rect.bottom && y < height) {
                                        float lineY = y * zoom;
                                        lineBuf.addLine(x * zoom, lineY, nextX * zoom, lineY);
                                    }
                                }
                                int nextX = x + 1;
                                if (nextX > 0 && nextX >= rect.left) {
                                    int nextY = y + dir;
                                    if (nextY >= rect.top && x <= rect.right && y <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, y * zoom, lineX, nextY * zoom);
                                    }
                                }
                            }
                        }
                        x++;
                        startY += dir;
                        // dir flips whenever x − offsetX reaches a multiple of halfSize. With
                        // halfSize 3 and x starting at offsetX 0, columns 0–2 descend, 3–5 rise,
                        // and 6–8 descend again.
                        if ((x - offsetX) % halfSize == 0) {
                            dir = -dir;
                        }
                    } while (x <= endX);
                }
            } else {
                int size = this.settings.J;
                int halfSize = this.settings.K;
                int offsetX = this.settings.u % size;
                int period = halfSize * 2;
                // Transposed zigzag: lines are size columns apart and the wave turns every
                // halfSize rows. So y aligns to period = 2 × halfSize, and the loops below advance
                // y instead of x.
                int offsetY = this.settings.v % period;
                int startX = Math.max(0, rect.left - rect.left % size) + (offsetX > 0 ? offsetX - size : offsetX);
                int y = Math.max(0, rect.top - rect.top % period) + (offsetY > 0 ? offsetY - period : offsetY);
                int endX = Math.min(width, rect.right);
                int endY = Math.min(height, rect.bottom);
                int countX = MathUtils.round((float) (endX - startX) / size + 0.5f);
                int extra = halfSize / size;
                int first = -extra;
                int maxLength = Math.max(width + size, period + height);
                lineBuf = new LineBuffer((extra + countX + 1) * (maxLength + maxLength));
                if (isBig) {
                    int dir = 1;
                    do {
                        for (int k = first; k < countX; k++) {
                            int x = k * size + startX;
                            int x2;
                            int y2;
                            if (dir > 0 && (x2 = x + halfSize) >= rect.left && (y2 = y + halfSize) >= rect.top
                                    && (x - halfSize <= rect.right && y - halfSize <= rect.bottom)) {
                                lineBuf.addLine(x * zoom, y * zoom, x2 * zoom, y2 * zoom);
                            } else {
                                int farX = x + halfSize;
                                if (farX >= rect.left) {
                                    int farY = y + halfSize;
                                    if (farY >= rect.top && x - halfSize <= rect.right && y - halfSize <= rect.bottom) {
                                        lineBuf.addLine(farX * zoom, y * zoom, x * zoom, farY * zoom);
                                    }
                                }
                            }
                        }
                        // Advancing y by halfSize with alternating dir makes consecutive bands
                        // meet at x + halfSize and then at x, giving a vertical zigzag per line.
                        y += halfSize;
                        dir = -dir;
                    } while (y <= endY);
                } else {
                    int dir = 1;
                    do {
                        for (int k = first; k < countX; k++) {
                            int x = k * size + startX;
                            if (dir > 0) {
                                if (y > 0 && x >= rect.left && y >= rect.top) {
                                    int nextX = x + dir;
                                    if (nextX <= rect.right && y <= rect.bottom && y < height) {
                                        float lineY = y * zoom;
                                        lineBuf.addLine(x * zoom, lineY, nextX * zoom, lineY);
                                    }
                                }
                                int nextX = x + dir;
                                if (nextX > 0 && x >= rect.left && y >= rect.top && nextX <= rect.right) {
                                    int nextY = y + 1;
                                    if (nextY <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, y * zoom, lineX, nextY * zoom);
                                    }
                                }
                            } else {
                                if (y > 0) {
                                    int nextX = x + dir;
                                    if (nextX >= rect.left && y >= rect.top && x <= rect.right && y <= rect.bottom
                                            && y < height) {
                                        float lineY = y * zoom;
                                        lineBuf.addLine(x * zoom, lineY, nextX * zoom, lineY);
                                    }
                                }
                                int nextX = x + dir;
                                if (nextX > 0 && nextX >= rect.left && y >= rect.top && x <= rect.right) {
                                    int nextY = y + 1;
                                    if (nextY <= rect.bottom && nextX < width) {
                                        float lineX = nextX * zoom;
                                        lineBuf.addLine(lineX, y * zoom, lineX, nextY * zoom);
                                    }
                                }
                            }
                        }
                        // Each row shifts startX by dir, and dir flips when y − offsetY is a
                        // multiple of halfSize, so every line leans one way for halfSize rows,
                        // then the other.
                        startX += dir;
                        y++;
                        if ((y - offsetY) % halfSize == 0) {
                            dir = -dir;
                        }
                    } while (y <= endY);
                }
            }
            // Only coarse lines extend beyond the region, so only they need the clip, which is
            // rect scaled by zoom. save and restore keep the clip from affecting later drawing on
            // the same canvas.
            if (isBig) {
                canvas.save();
                canvas.clipRect(new Rect((int) (rect.left * zoom), (int) (rect.top * zoom), (int) (rect.right * zoom), (int) (rect.bottom * zoom)));
            }
            // The third argument of drawLines is the number of floats to read, so lineBuf.size
            // bounds what is drawn from lineBuf.points.
            canvas.drawLines(lineBuf.points, 0, lineBuf.size, paint);
            if (isBig) {
                canvas.restore();
            }
        }
    }
}
