/*
 * Holds the drawing parameters shared by LimiterConfig drawables: shape model, shadow helper,
 * colours, tint mode, stroke, scale, alpha, elevation, corner radius and paint style. The copy
 * constructor clones a state so that a drawable can diverge from its source, and newDrawable
 * builds a LimiterConfig from this state with its mutated and mutatedShape flags already set.
 */
package paradise.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import paradise.elevation.ShadowHelper;

public class ShapeState extends Drawable.ConstantState {
    
    public ShapeModel shapeModel;
    
    public ShadowHelper shadowHelper;
    
    /**
     * Scales start at 1 and alpha at 255, so a fresh state draws at full size and full opacity
     * with FILL_AND_STROKE paint.
     */
    public float scaleX = 1.0f;
    
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList textColor = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect bounds = null;
    public float strokeWidth = 1f;

    public int shadowRadius = 0;
    public float scaleY = 1.0f;
    public int alpha = 255;
    public float elevation = 0f;
    public float cornerRadius = 0f;
    public int shadowColor = 0;

    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
        this.shadowHelper = null;
    }

    /**
     * Copies every field by reference except bounds, which gets its own Rect so that resizing one
     * copy leaves the source alone; the model, the shadow helper and the colour lists stay shared.
     */
    public ShapeState(ShapeState source) {
        shapeModel = source.shapeModel;
        shadowHelper = source.shadowHelper;

        scaleX = source.scaleX;
        fillColor = source.fillColor;
        strokeColor = source.strokeColor;
        tintMode = source.tintMode;
        textColor = source.textColor;
        alpha = source.alpha;
        strokeWidth = source.strokeWidth;
        shadowRadius = source.shadowRadius;
        scaleY = source.scaleY;
        elevation = source.elevation;
        cornerRadius = source.cornerRadius;
        shadowColor = source.shadowColor;
        paintStyle = source.paintStyle;

        if (source.bounds != null) {
            bounds = new Rect(source.bounds);
        }
    }

    @Override
    public Drawable newDrawable() {
        LimiterConfig drawable = new LimiterConfig(this);
        drawable.mutated = true;
        drawable.mutatedShape = true;
        return drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
