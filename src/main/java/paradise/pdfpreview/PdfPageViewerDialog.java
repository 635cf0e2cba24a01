/*
 * Shows a rendered PDF page full screen, with a debug mode that draws the page's detected grid,
 * images and glyphs on top. createContentView inflates the layout and fills the view fields that
 * setupViews, loadPage, showPage and showLines use, so it has to run before them. setupViews reads
 * the page number and debug flag from the arguments, shows the cached bitmap, wires the debug
 * checkbox to PageClickListener and calls reapplyPdfLoading. showPage and showLines check for
 * views cleared by releaseViews. renderPage is static, draws onto the bitmap it is given and
 * returns the counts as a DebugInfo.
 */
package paradise.pdfpreview;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

import com.tom_roush.pdfbox.text.TextPosition;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import paradise.chartpdf.LineExtractor;
import paradise.chartpdf.PdfLine;
import paradise.chartpdf.Quad;
import paradise.dialog.BaseDialogFragment;
import paradise.font.PDFImage;

/**
 * Full-screen dialog that shows a rendered PDF page taken from BitmapCache, with an optional debug
 * overlay. Opened from a page of the PDF import's page list. The binding's views are fields here
 * (binding.PatternCardBinding waits in src/unbuilt), and the zoomable PhotoView, which is not a
 * dependency, is a plain ImageView.
 */
public final class PdfPageViewerDialog extends BaseDialogFragment {

    /**
     * Only createContentView sets these; releaseViews nulls photoView and textSize and leaves the
     * others pointing at the old views.
     */
    public AppCompatImageButton btnClose;
    public AppCompatCheckBox checkDebug;
    public LinearLayout debugInfoPanel;
    public ProgressBar loading;
    public ImageView photoView;
    public TextView textImages, textSize, textSymbols;
    /**
     * Always true; isFullScreen returns it.
     */
    public final boolean cancelable;

    public PdfPageViewerDialog() {
        super(com.garrorel.crossstitch.R.layout.dialog_pdf_page_viewer);
        cancelable = true;
    }

    // Draws the debug overlay: image cells, grid line indices, bounds and recognized glyphs.
    public static final DebugInfo renderPage(PdfPageViewerDialog pdfPageViewerDialog, Bitmap image, LineExtractor grid, float scale) {
        // The Canvas draws straight into image, so the caller's bitmap is changed in place, and
        // Android's Canvas(Bitmap) throws on an immutable bitmap.
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        paint.setStrokeWidth(2.0f);
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        paint.setTextSize(30.0f);
        // Page coordinates are multiplied by scale to get bitmap pixels throughout, so with scale
        // 2 a point at x 15 is drawn at 30.
        ArrayList images = grid.images;
        ArrayList textPositions = grid.textPositions;
        Iterator imageIterator = images.iterator();
        Intrinsics.checkNotNullExpressionValue(imageIterator, "iterator(...)");
        while (imageIterator.hasNext()) {
            Object next = imageIterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            // Each image's rect is filled, then crossed by both of its diagonals.
            Quad quad = ((PDFImage) next).rect;
            float minX = quad.minX;
            float height = quad.height;
            float width = quad.width;
            float minY = quad.minY;
            float left = minX * scale;
            float top = minY * scale;
            paint.setColor(1090453759);
            paint.setStyle(style);
            canvas.drawRect(new RectF(left, top, (width * scale) + left, top + (height * scale)), paint);
            float lineLeft = minX * scale;
            paint.setColor(-1);
            float bottom = (height + minY) * scale;
            float right = (width + minX) * scale;
            canvas.drawLine(lineLeft, top, right, bottom, paint);
            paint.setColor(-1);
            canvas.drawLine(lineLeft, bottom, right, top, paint);
        }
        paint.setColor(-587202560);
        Paint.Align align = Paint.Align.RIGHT;
        paint.setTextAlign(align);
        // Grid labels grow with the page: scale 4 gives 20-pixel text.
        float labelSize = 5.0f * scale;
        paint.setTextSize(labelSize);
        Iterator horizontalIterator = grid.horizontalSegments.iterator();
        int horizontalIndex = 0;
        while (horizontalIterator.hasNext()) {
            Object nextHorizontal = horizontalIterator.next();
            int nextIndex = horizontalIndex + 1;
            // The index can only be negative after counting past Integer.MAX_VALUE, and in that
            // case an index-overflow exception is thrown.
            if (horizontalIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PdfLine pdfLine = (PdfLine) nextHorizontal;
            // Horizontal labels are right-aligned 10 pixels left of the line's start and lowered
            // by half the text size. For example, minX 20 and minY 50 at scale 2 put the text's
            // right edge at 30 and its baseline at 105.
            canvas.drawText(String.valueOf(horizontalIndex), (pdfLine.minX * scale) - 10, labelSize / 2.0f + (pdfLine.minY * scale), paint);
            horizontalIndex = nextIndex;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Iterator verticalIterator = grid.verticalSegments.iterator();
        int verticalIndex = 0;
        while (verticalIterator.hasNext()) {
            Object nextVertical = verticalIterator.next();
            int nextIndex = verticalIndex + 1;
            if (verticalIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PdfLine pdfLine2 = (PdfLine) nextVertical;
            // Vertical labels are centred on the line's start x and raised 10 pixels above it.
            canvas.drawText(String.valueOf(verticalIndex), pdfLine2.minX * scale, (pdfLine2.minY * scale) - 10, paint);
            verticalIndex = nextIndex;
        }
        PointF minBound = grid.minBound;
        PointF maxBound = grid.maxBound;
        // The four edges join minBound and maxBound into the grid's outer rectangle.
        float boundLeft = minBound.x * scale;
        float boundTop = minBound.y * scale;
        float boundRight = maxBound.x * scale;
        float boundBottom = maxBound.y * scale;
        paint.setColor(-16711681);
        canvas.drawLine(boundLeft, boundTop, boundRight, boundTop, paint);
        paint.setColor(-16711681);
        canvas.drawLine(boundRight, boundTop, boundRight, boundBottom, paint);
        paint.setColor(-16711681);
        canvas.drawLine(boundRight, boundBottom, boundLeft, boundBottom, paint);
        paint.setColor(-16711681);
        canvas.drawLine(boundLeft, boundBottom, boundLeft, boundTop, paint);
        paint.setColor(-65536);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(30.0f);
        // Glyphs are outlined, not filled, so whatever lies inside each oval stays visible.
        paint.setStyle(Paint.Style.STROKE);
        Iterator textIterator = textPositions.iterator();
        Intrinsics.checkNotNullExpressionValue(textIterator, "iterator(...)");
        while (textIterator.hasNext()) {
            Object nextText = textIterator.next();
            Intrinsics.checkNotNullExpressionValue(nextText, "next(...)");
            TextPosition textPosition = (TextPosition) nextText;
            // Colour derived from the glyph's text
            int unicodeHash = textPosition.getUnicode().hashCode();
            int hashProduct = textPosition.getUnicode().hashCode() * unicodeHash;
            // The hash is cubed with int wrap-around and its top byte is forced to 0xff, so the
            // same text always gets the same fully opaque colour.
            int color = (textPosition.getUnicode().hashCode() * hashProduct) | 0xff000000;
            float halfWidth = textPosition.getWidth() * scale / 2.0f;
            float glyphHeight = textPosition.getHeight() * scale;
            float x = textPosition.getX();
            // Example: x 10, width 6, y 40 and height 8 at scale 2 give centre (26, 72),
            // half-width 6 and glyph height 16. The oval then spans 20 to 32 across and 56 to 88
            // down, twice the glyph's scaled height.
            float centerX = ((textPosition.getWidth() / 2.0f) * 1.0f + x) * scale;
            float centerY = (textPosition.getY() - textPosition.getHeight() / 2.0f) * scale;
            paint.setColor(color);
            canvas.drawOval(new RectF(centerX - halfWidth, centerY - glyphHeight, centerX + halfWidth, centerY + glyphHeight), paint);
        }
        // The result's width and height are the grid's column and row counts, not pixel sizes.
        return new DebugInfo(grid.columns, grid.rows, textPositions.size(), images.size());
    }

    /**
     * Shows the debug panel only in debug mode, then renders the page on a background dispatcher.
     */
    public final void loadPage(int pageNo, boolean debug) {
        // Relies on createContentView having set the panel; releaseViews does not clear it.
        View debugInfoPanel = this.debugInfoPanel;
        if (debug) {
            // Visibility is only set when it actually changes.
            if (debugInfoPanel.getVisibility() != View.VISIBLE) {
                debugInfoPanel.setVisibility(View.VISIBLE);
            }
        } else if (debugInfoPanel.getVisibility() != View.GONE) {
            debugInfoPanel.setVisibility(View.GONE);
        }
        // The panel's visibility is set before the render is launched, so it already matches the
        // flag while the page loads.
        PdfPageRenderCoroutineKt.launchPageRender(this, pageNo, debug);
    }

    /** The page rendered: shown, the loading bar hidden. */
    public final void showPage(Bitmap bitmap) {
        // Only photoView is checked, so after releaseViews this returns before touching either
        // view.
        if (photoView == null) return;
        photoView.setImageBitmap(bitmap);
        loading.setVisibility(View.GONE);
    }

    /** The debug counts of the page: grid size, symbols and images. */
    public final void showLines(DebugInfo info) {
        // textSize stands in for all three text views, since they are assigned together; for
        // example, a 40 by 60 grid shows "40 x 60".
        if (textSize == null) return;
        textSize.setText(info.width + " x " + info.height);
        textSymbols.setText(String.valueOf(info.symbols));
        textImages.setText(String.valueOf(info.images));
    }

    @Override
    public final String getTitle() {
        // No title text is given to the base dialog.
        return "";
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent, and the root must be a ConstraintLayout or the cast below
        // throws ClassCastException.
        View view = LayoutInflater.from(getContext()).inflate(com.garrorel.crossstitch.R.layout.dialog_pdf_page_viewer, null, false);
        // missingId always holds the id currently being looked up, so the exception at the end
        // names the first absent view.
        int missingId = com.garrorel.crossstitch.R.id.btnClose;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) view.findViewById(com.garrorel.crossstitch.R.id.btnClose);
        if (appCompatImageButton != null) {
            missingId = com.garrorel.crossstitch.R.id.checkDebug;
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(com.garrorel.crossstitch.R.id.checkDebug);
            if (appCompatCheckBox != null) {
                missingId = com.garrorel.crossstitch.R.id.debugInfoPanel;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(com.garrorel.crossstitch.R.id.debugInfoPanel);
                if (linearLayout != null) {
                    missingId = com.garrorel.crossstitch.R.id.loading;
                    ProgressBar progressBar = (ProgressBar) view.findViewById(com.garrorel.crossstitch.R.id.loading);
                    if (progressBar != null) {
                        missingId = com.garrorel.crossstitch.R.id.photoView;
                        ImageView photoView = (ImageView) view.findViewById(com.garrorel.crossstitch.R.id.photoView);
                        if (photoView != null) {
                            missingId = com.garrorel.crossstitch.R.id.textImages;
                            TextView textImages = (TextView) view.findViewById(com.garrorel.crossstitch.R.id.textImages);
                            if (textImages != null) {
                                missingId = com.garrorel.crossstitch.R.id.textSize;
                                TextView textSize = (TextView) view.findViewById(com.garrorel.crossstitch.R.id.textSize);
                                if (textSize != null) {
                                    missingId = com.garrorel.crossstitch.R.id.textSymbols;
                                    TextView textSymbols = (TextView) view.findViewById(com.garrorel.crossstitch.R.id.textSymbols);
                                    if (textSymbols != null) {
                                        missingId = com.garrorel.crossstitch.R.id.topBar;
                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(com.garrorel.crossstitch.R.id.topBar);
                                        // topBar is only checked for presence and is not kept.
                                        if (frameLayout != null) {
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            // Fields are assigned only once all nine views are
                                            // found, so a failed lookup leaves the earlier fields
                                            // untouched.
                                            this.btnClose = appCompatImageButton;
                                            this.checkDebug = appCompatCheckBox;
                                            this.debugInfoPanel = linearLayout;
                                            this.loading = progressBar;
                                            this.photoView = photoView;
                                            this.textImages = textImages;
                                            this.textSize = textSize;
                                            this.textSymbols = textSymbols;
                                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                            return constraintLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isFullScreen() {
        // Always true, so the dialog always reports itself as full screen.
        return this.cancelable;
    }

    @Override
    public final void setupViews() {
        BaseBundle bundle = getArguments();
        // Without arguments the page defaults to 0 and debug to false.
        int pageNo = bundle != null ? bundle.getInt("arg:pageNo") : 0;
        // The weak reference may already be cleared, in which case bitmap is null and the image
        // view shows nothing.
        Bitmap bitmap = (Bitmap) BitmapCache.bitmapRef.get();
        BaseBundle bundle2 = getArguments();
        boolean debug = bundle2 != null ? bundle2.getBoolean("arg:debug") : false;
        int widthPixels = requireContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = requireContext().getResources().getDisplayMetrics().heightPixels;
        Window window;
        Window window2;
        Dialog dialog = getDialog();
        // The window is sized to the full display and given a transparent background; each step is
        // skipped when the dialog or its window is absent.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(widthPixels, heightPixels);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window2 = dialog2.getWindow()) != null) {
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ImageView photoView = this.photoView;
        AppCompatCheckBox appCompatCheckBox = this.checkDebug;
        // The debug checkbox is visible only in debug mode, and it starts checked exactly when
        // debug is set.
        if (debug) {
            if (appCompatCheckBox.getVisibility() != View.VISIBLE) {
                appCompatCheckBox.setVisibility(View.VISIBLE);
            }
        } else if (appCompatCheckBox.getVisibility() != View.GONE) {
            appCompatCheckBox.setVisibility(View.GONE);
        }
        appCompatCheckBox.setChecked(debug);
        photoView.setImageBitmap(bitmap);
        // The close button closes the viewer.
        btnClose.setOnClickListener(v -> dismiss());
        // Checkbox clicks go to PageClickListener along with this page number.
        appCompatCheckBox.setOnClickListener(new PageClickListener(this, pageNo));
        ReapplyCoroutineKt.reapplyPdfLoading(pageNo, this, debug);
    }

    @Override
    public final void releaseViews() {
        // Dropped here so the views are not held after they are released; a render that ends later
        // finds none and shows nothing.
        this.photoView = null;
        this.textSize = null;
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder dialogBuilder) {
    }
}
