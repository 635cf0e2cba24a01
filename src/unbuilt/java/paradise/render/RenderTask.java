/*
 * Renders one frame of the pattern and hands it to the renderer. run() turns the view offset and
 * scale into the visible cell rectangle and draws into three spare bitmaps through
 * PatternRenderer.render. It then publishes the buffer and fires the update callback, unless
 * renderingFlag is set, in which case it calls recycle instead. A pending flag seen at the start
 * also queues a SelectionTask on the transform executor.
 */
package paradise.render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.garrorel.crossstitch.selection.Selection;

import kotlin.jvm.internal.Intrinsics;

import paradise.concurrent.AppExecutors;
import paradise.pattern.PatternDocument;
import paradise.geometry.Offset;
import paradise.tasks.SelectionTask;
import paradise.tasks.UpdateCallback;

public final class RenderTask implements Runnable {
    public final PatternRenderer renderer;
    public final Offset offset;
    public final float scale;
    public final Runnable onUpdate;

    public RenderTask(PatternRenderer renderer, Offset offset, float scale, UpdateCallback updateRunnable) {
        Intrinsics.checkNotNullParameter(updateRunnable, "updateRunnable");
        this.renderer = renderer;
        this.offset = offset;
        this.scale = scale;
        this.onUpdate = updateRunnable;
    }

    @Override
    public final void run() {
        PatternRenderer renderer = this.renderer;
        // Read before rendering, so a request flagged while this frame draws is not cleared below
        // and stays set for a later run.
        boolean pending = renderer.pendingFlag.get();

        renderer.updateBackgroundColor();
        Selection selectionMask = renderer.selection.getSelection();
        PatternDocument doc = renderer.pattern;
        long renderStart = System.currentTimeMillis();

        Offset offset1 = this.offset;
        float boundsX = -offset1.x;
        float boundsY = -offset1.y;

        // alpha and lineScale receive the negated offset, which becomes the buffer origin further
        // down.
        renderer.backgroundColor = renderer.updateBackgroundColor();
        renderer.alpha = boundsX;
        renderer.lineScale = boundsY;

        float scale = this.scale;
        // boundsLeft and boundsRight hold the first visible column and row, each widened by one
        // cell. With offset (-200, -100) and scale 10 they are 19 and 9, and a view 1080 wide
        // gives a right edge of 108 + 19 + 1 = 128 before clamping.
        float boundsLeft = (boundsX / scale) - 1;
        float boundsRight = (boundsY / scale) - 1;

        float boundsBottom = renderer.viewWidth / scale;
        float boundsTop = boundsBottom + boundsLeft + 1;
        float boundsRight2 = renderer.viewHeight / scale;
        float boundsHeight = boundsRight2 + boundsRight + 1;

        // Clamped to the document, so no edge goes below 0 or past doc.width or doc.height.
        Rect renderRect = new Rect(Math.max(0, (int) boundsLeft), Math.max(0, (int) boundsRight), Math.min(doc.width, (int) boundsTop), Math.min(doc.height, (int) boundsHeight));

        RenderBuffer buffer = null;
        if (!renderer.renderingFlag.get()) {
            Bitmap back = renderer.nextSpareBitmap();
            Bitmap front = renderer.nextSpareBitmap();
            Bitmap selected = renderer.nextSpareBitmap();
            float useScale = scale;
            float offsetX = renderer.alpha;
            float offsetY = renderer.lineScale;

            buffer = new RenderBuffer(back, front, selected, selectionMask, useScale, offsetX, offsetY, renderRect, renderer.backgroundColor);
            PatternRenderer.render(renderer, buffer, renderRect, useScale, null, null, null, 248);
            long renderNow = System.currentTimeMillis();

            // Stores the difference of two currentTimeMillis readings taken around the draw.
            renderer.lastRenderStartNanos = renderNow - renderStart;
        }

        // Checked again after drawing, so a flag raised before or during the draw sends the frame
        // to recycle instead of publishing it.
        if (renderer.renderingFlag.get()) {
            renderer.recycle();
        } else {
            if (buffer != null) {
                renderer.renderBuffer = buffer;
                renderer.zoom = this.scale;
                this.onUpdate.run();
            }
            // Only a flag read at the start queues the SelectionTask, and only when the frame was
            // not discarded. The flag is cleared before the task is queued.
            if (pending) {
                renderer.pendingFlag.set(false);
                SelectionTask task = new SelectionTask(renderer, selectionMask, 19);
                AppExecutors.transformExecutor.execute(task);
            }
        }
    }
}
