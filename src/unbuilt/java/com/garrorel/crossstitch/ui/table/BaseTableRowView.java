/*
 * Custom Android view that draws one table row as cells laid out left to right. The add*Cell
 * methods append cells, which are later addressed by CellId; disabled cells take no width, are
 * skipped when drawing and cannot be hit by a touch. Every second visible cell gets a faint
 * background stripe, and the cell whose id matches the sort id gets an arrow. setRowHeight should
 * run before layout, since the measured height and the arrow size both come from rowHeight. A
 * click is reported only when press and release fall on the same cell.
 */
package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.PatternStats;
import com.garrorel.crossstitch.data.floss.Color;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stitch.StitchType;
import com.garrorel.crossstitch.ui.adapters.SortOrder;
import com.garrorel.crossstitch.ui.table.cells.BaseTableCell;
import com.garrorel.crossstitch.ui.table.cells.CellId;
import com.garrorel.crossstitch.ui.table.cells.ColorViewTableCell;
import com.garrorel.crossstitch.ui.table.cells.MaterialViewTableCell;
import com.garrorel.crossstitch.ui.table.cells.TextTableCell;
import com.garrorel.crossstitch.ui.table.cells.VectorImageTableCell;
import com.garrorel.crossstitch.ui.views.DrawUtils;
import com.garrorel.utils.AppUtils;

import java.util.ArrayList;

public class BaseTableRowView extends View {

    /**
     * Drawing, measuring and hit-testing all walk this list in order; the value setters update
     * every cell whose id matches.
     */
    ArrayList<BaseTableCell> cells = new ArrayList<>();
    float rowHeight;
    Paint textPaint;
    Paint bgPaint;

    VectorDrawableCompat imageSortAsc;
    VectorDrawableCompat imageSortDesc;

    /**
     * Side of the square sort arrow in pixels, 70% of the row height; it stays 0 until
     * setRowHeight is called.
     */
    int sortImageSize;

    public interface OnCellClickListener {
        void onCellClick(CellId cellId);
    }

    OnCellClickListener onCellClickListener;

    public BaseTableRowView(Context context) {
        super(context);
        init();
    }

    public BaseTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseTableRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseTableRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all constructors; the same textPaint object is passed to every text cell created
     * later.
     */
    private void init(){
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(AppUtils.spToPx(14f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        bgPaint = new Paint();
        // An alpha of 0x11 makes the stripe a barely visible white overlay.
        bgPaint.setColor(0x11FFFFFF);

        imageSortAsc = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_drop_up, null);
        imageSortDesc = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_drop_down, null);
    }

    public void setRowHeight(float height){
        this.rowHeight = height;
        // Example: a height of 50 gives 35-pixel arrows.
        sortImageSize = (int) (rowHeight * 0.7f);
    }

    public void addColorCell(CellId id, float width){
        cells.add(new ColorViewTableCell(id, width, getContext()));
    }

    public void addMaterialCell(CellId id, float width){
        cells.add(new MaterialViewTableCell(id, width, getContext()));
    }

    public void addTextCell(CellId id, float width){
        // This overload starts the cell with a null value until setTextValue is called.
        cells.add(new TextTableCell(id, width, textPaint, null));
    }

    public void addTextCell(CellId id, float width, String value){
        cells.add(new TextTableCell(id, width, textPaint, value));
    }

    public void addVectorCell(CellId id, float width, int imageSize, int iconResId){
        // A new drawable is created from the resource id for each vector cell.
        cells.add(new VectorImageTableCell(id, width, imageSize, VectorDrawableCompat.create(getResources(), iconResId, null)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. MeasureSpec.getSize keeps only the size bits of a
        // plain pixel value, so realistic widths pass through unchanged.
        setMeasuredDimension(MeasureSpec.getSize((int)getCellsTotalWidth()), MeasureSpec.getSize((int)rowHeight));
    }

    private float getCellsTotalWidth(){
        float w = 0;
        for(int i=0; i<cells.size(); i++) {
            if(cells.get(i).enabled){
                w += cells.get(i).width;
            }
        }
        return w;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float x = 0;
        int visibleCellsCount = 0;
        for(int i=0; i<cells.size(); i++) {
            if(!cells.get(i).enabled){
                continue;
            }
            // Counting only visible cells keeps the stripes alternating when a cell is hidden.
            if(visibleCellsCount % 2 == 1){
                canvas.drawRect(x, 0, x + cells.get(i).width, rowHeight, bgPaint);
            }
            cells.get(i).draw(canvas, x, rowHeight);

            // рисуем стрелочку
            if(sortCellId == cells.get(i).id){
                VectorDrawableCompat sortImage = sortOrder == SortOrder.ASC ? imageSortAsc : imageSortDesc;
                // The arrow is centred horizontally in the cell; its y is 10% of the row height
                // for ASC and 90% otherwise.
                float sortImagePosX = x + (cells.get(i).width - sortImageSize) / 2;
                float sortImagePosY = sortOrder == SortOrder.ASC ? rowHeight * 0.1f : rowHeight * 0.9f;
                DrawUtils.drawVector(canvas, sortImage, sortImagePosX, sortImagePosY, sortImageSize, sortImageSize);
            }
            x += cells.get(i).width;
            visibleCellsCount++;
        }
    }

    /**
     * sortCellId and sortOrder change only through setSortCell; touchedCellId remembers the cell
     * under the last ACTION_DOWN.
     */
    CellId sortCellId = CellId.INVALID;
    SortOrder sortOrder = SortOrder.ASC;
    CellId touchedCellId = CellId.INVALID;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener every event is declined, so the row takes no touches.
        if(onCellClickListener != null) {
            float x = event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchedCellId = getCellIdAtPos(x);
                // Returning true on the down event is what makes the view receive the matching up
                // event.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Pressing on cell A and releasing on B gives differing ids and no click. If press
                // and release both land where no cell is, both ids are INVALID and the listener is
                // called with INVALID.
                if(touchedCellId == getCellIdAtPos(x)){
                    onCellClickListener.onCellClick(touchedCellId);
                }
                touchedCellId = CellId.INVALID;
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel clears the pending press but still returns false.
                touchedCellId = CellId.INVALID;
            }
        }
        return false;
    }

    private CellId getCellIdAtPos(float x){
        float pos = 0;
        for(int i=0; i<cells.size(); i++) {
            if(!cells.get(i).enabled) {
                continue;
            }
            // The comparisons are strict, so an x exactly on a cell boundary or at 0 belongs to no
            // cell and yields INVALID.
            if(x > pos && x < (pos + cells.get(i).width)){
                return cells.get(i).id;
            }
            pos += cells.get(i).width;
        }
        return CellId.INVALID;
    }

    /**
     * The cast requires that the id belongs to a text cell, or a ClassCastException is thrown; the
     * color and material setters below follow the same rule for their cell types.
     */
    public void setTextValue(CellId id, String value){
        for(int i=0; i<cells.size(); i++) {
            if (cells.get(i).id == id) {
                ((TextTableCell) cells.get(i)).setValue(value);
            }
        }
    }

    public void setColorValue(CellId id, Color color){
        for(int i=0; i<cells.size(); i++) {
            if (cells.get(i).id == id) {
                ((ColorViewTableCell) cells.get(i)).setValue(color);
            }
        }
    }

    public void setMaterialValue(CellId id, Material material){
        for(int i=0; i<cells.size(); i++) {
            if (cells.get(i).id == id) {
                ((MaterialViewTableCell) cells.get(i)).setValue(material);
            }
        }
    }

    public void setEnabled(CellId id, boolean enabled){
        for(int i=0; i<cells.size(); i++) {
            if (cells.get(i).id == id) {
                cells.get(i).enabled = enabled;
            }
        }
        // Recomputes the measured width from the enabled cells at once, since onMeasure ignores
        // the specs it is given.
        measure(0, 0);
    }

    /**
     * Each family is queried through one representative type, which works because PatternStats
     * maps every member of a family to the same counter; HalfBottom stands for both halves. Each
     * setEnabled call measures the row again.
     */
    public void hideUnusedElements(PatternStats patternStats) {
        setEnabled(CellId.FullStitch, patternStats.hasElements(StitchType.Full));
        setEnabled(CellId.HalfStitch, patternStats.hasElements(StitchType.HalfBottom));
        setEnabled(CellId.BackStitch, patternStats.hasElements(StitchType.BackStitch));
        setEnabled(CellId.FrenchKnot, patternStats.hasElements(StitchType.FrenchKnot));
        setEnabled(CellId.Petite, patternStats.hasElements(StitchType.PetiteBL));
        setEnabled(CellId.Quarter, patternStats.hasElements(StitchType.QuarterBL));
        setEnabled(CellId.Special, patternStats.hasElements(StitchType.SpecialtyStitch));
        setEnabled(CellId.Bead, patternStats.hasElements(StitchType.Bead));
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.onCellClickListener = listener;
    }

    public void setSortCell(CellId sortCellId, SortOrder sortOrder) {
        this.sortCellId = sortCellId;
        this.sortOrder = sortOrder;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        this.postInvalidate();
    }
}
