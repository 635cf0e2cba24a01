package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Android Image Cropper's CropImageView (its served versions need a newer
 * androidx.core than the API-29 framework resources here link with). Called members only: it
 * reads the picture of a file Uri on a thread, shows it fitted with a crop window that the user
 * drags by a corner (or whole, from inside), turns it in steps of 90 degrees, keeps a fixed aspect
 * ratio (the largest centred window of that ratio) and hands out the cropped bitmap.
 */
public class CropImageView extends View {
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    private Uri imageUri;
    private Bitmap original;
    private Bitmap bitmap;
    private int rotatedDegrees;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean fixedAspectRatio;
    /** The crop window in the (turned) picture's pixels. */
    private final Rect cropRect = new Rect();
    private OnSetImageUriCompleteListener listener;
    private final Paint paint = new Paint();
    private final Matrix toView = new Matrix();
    private int dragCorner = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        new Thread(() -> {
            Bitmap read = null;
            Exception error = null;
            try {
                read = BitmapFactory.decodeFile(uri.getPath());
                if (read == null) error = new IllegalArgumentException("not a picture: " + uri);
            } catch (RuntimeException e) {
                error = e;
            }
            Bitmap result = read;
            Exception failure = error;
            post(() -> {
                if (!uri.equals(imageUri)) return;
                if (result != null) {
                    original = result;
                    turn();
                }
                if (listener != null) listener.onSetImageUriComplete(this, uri, failure);
            });
        }).start();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        if (degrees == rotatedDegrees) return;
        rotatedDegrees = degrees;
        if (original != null) turn();
    }

    public void setAspectRatio(int x, int y) {
        if (fixedAspectRatio && x == aspectRatioX && y == aspectRatioY) return;
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = true;
        resetCropRect();
    }

    public void clearAspectRatio() {
        if (!fixedAspectRatio) return;
        fixedAspectRatio = false;
        resetCropRect();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    private void turn() {
        Matrix m = new Matrix();
        m.postRotate(rotatedDegrees);
        bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
        resetCropRect();
    }

    private void resetCropRect() {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            int cw = Math.min(w, h * aspectRatioX / aspectRatioY);
            int ch = Math.min(h, cw * aspectRatioY / aspectRatioX);
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        } else {
            cropRect.set(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, toView, null);
        RectF window = new RectF(cropRect);
        toView.mapRect(window);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawRect(window, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix toPicture = new Matrix();
        toView.invert(toPicture);
        float[] p = {event.getX(), event.getY()};
        toPicture.mapPoints(p);
        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // the nearest corner (0 top left, 1 top right, 2 bottom right, 3 bottom left), or 4 to move the window
            int[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top}, {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
            int slop = Math.max(2, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 10);
            dragCorner = cropRect.contains(x, y) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(corners[i][0] - x) <= slop && Math.abs(corners[i][1] - y) <= slop) dragCorner = i;
            }
            lastX = x;
            lastY = y;
            return dragCorner >= 0;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || dragCorner < 0) return true;
        Rect r = new Rect(cropRect);
        if (dragCorner == 4) {
            int dx = Math.max(-r.left, Math.min(bitmap.getWidth() - r.right, Math.round(x - lastX)));
            int dy = Math.max(-r.top, Math.min(bitmap.getHeight() - r.bottom, Math.round(y - lastY)));
            r.offset(dx, dy);
        } else {
            if (dragCorner == 0 || dragCorner == 3) r.left = Math.min(x, r.right - 1); else r.right = Math.max(x, r.left + 1);
            if (dragCorner < 2) r.top = Math.min(y, r.bottom - 1); else r.bottom = Math.max(y, r.top + 1);
            if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                int h = Math.max(1, r.width() * aspectRatioY / aspectRatioX);
                if (dragCorner < 2) r.top = r.bottom - h; else r.bottom = r.top + h;
            }
            if (r.top < 0 || r.bottom > bitmap.getHeight()) return true;
        }
        cropRect.set(r);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
