/*
 * Reads text styling from a style resource into fields, settles on a Typeface, and applies size,
 * colour, shadow, spacing and style emulation to a TextPaint. The typeface comes from a cached
 * font resource, a font-family name found in the font XML, a named family or a generic face, in
 * that order. When the font is not ready, updateMeasureState applies a fallback at once and
 * fetchFont loads the font through callbacks that re-apply it. fontLoaded and fontLoadAttempted
 * are shared across these calls so that loading and the XML scan stop once they are settled.
 */
package paradise.h8;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import paradise.g0.l;
import paradise.support2.g0;
import paradise.work.c0;
import paradise.r9.a2;

public final class TextAppearance {
    /**
     * Becomes true once a final typeface is known or a fetch has finished or failed; while it is
     * true, tryLoadFontFromCache returns true at once and fetchFont reports the stored typeface
     * without loading.
     */
    public boolean fontLoaded;
    /**
     * Makes the font-family XML scan in tryLoadFontFromCache run at most once per instance.
     */
    public boolean fontLoadAttempted;
    public final String fontFamily;
    public final int fontResId;
    public String fontVariationSettings;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;
    public Typeface typeface;
    public final int typefaceIndex;

    public TextAppearance(Context context, int i) {
        this.fontLoaded = false;
        this.fontLoadAttempted = false;
        TypedArray array = context.obtainStyledAttributes(i, paradise.g.a.y);
        // A missing size reads as 0.
        this.textSize = array.getDimension(0, 0.0f);
        this.textColor = g0.w(context, array, 3);
        g0.w(context, array, 4);
        g0.w(context, array, 5);
        this.textStyle = array.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans-serif.
        this.typefaceIndex = array.getInt(1, 1);
        // Attribute 12 is preferred and 10 is used only when 12 is absent; the chosen index
        // supplies both the font resource id and the family string.
        int fontIndex = 12;
        if (!array.hasValue(12)) {
            fontIndex = 10;
        }
        this.fontResId = array.getResourceId(fontIndex, 0);
        this.fontFamily = array.getString(fontIndex);
        array.getBoolean(14, false);
        this.shadowColor = g0.w(context, array, 6);
        this.shadowDx = array.getFloat(7, 0.0f);
        this.shadowDy = array.getFloat(8, 0.0f);
        this.shadowRadius = array.getFloat(9, 0.0f);
        // Each TypedArray is recycled right after its last read, and a recycled array must not be
        // read again.
        array.recycle();
        TypedArray extraArray = context.obtainStyledAttributes(i, paradise.n7.a.y);
        this.hasLetterSpacing = extraArray.hasValue(0);
        this.letterSpacing = extraArray.getFloat(0, 0.0f);
        // Index 3 is read when it is present, otherwise index 1.
        this.fontVariationSettings = extraArray.getString(!extraArray.hasValue(3) ? 1 : 3);
        extraArray.recycle();
    }

    public final void ensureTypeface() {
        Typeface current = this.typeface;
        int style = this.textStyle;
        if (current == null) {
            String family = this.fontFamily;
            // A named family takes priority, and the generic mapping below runs only if typeface
            // is still null afterwards.
            if (family != null) {
                this.typeface = Typeface.create(family, style);
            }
        }
        if (this.typeface == null) {
            int index = this.typefaceIndex;
            // Maps typefaceIndex 1 to sans-serif, 2 to serif, 3 to monospace and any other value
            // to the default face, then applies textStyle; for example, index 2 with textStyle 1
            // yields Typeface.create(SERIF, 1).
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final void fetchFont(Context context, c0 callback) {
        // On a cache miss, ensureTypeface still leaves a fallback typeface in place.
        if (!tryLoadFontFromCache(context)) {
            ensureTypeface();
        }
        // With no font resource there is nothing to fetch, so the current typeface counts as final
        // and is reported synchronously with sync true.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.B(this.typeface, true);
            return;
        }
        try {
            paradise.g0.b fontCallback = new FontLoadCallback(this, callback);
            ThreadLocal typedValueCache = l.a;
            // A restricted context skips loading and hands -4 straight to the callback's a.
            if (context.isRestricted()) {
                fontCallback.a(-4);
                return;
            }
            l.b(context, this.fontResId, new TypedValue(), 0, fontCallback, false, false);
        } catch (Resources.NotFoundException unused) {
            this.fontLoaded = true;
            callback.A(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            callback.A(-3);
        }
    }

    public final boolean tryLoadFontFromCache(Context context) {
        if (this.fontLoaded) {
            return true;
        }
        if (this.fontResId != 0) {
            ThreadLocal typedValueCache = l.a;
            Typeface typeface2 = null;
            // A restricted context skips the lookup; otherwise l.b runs without a callback, and a
            // non-null result is taken as the final typeface.
            Typeface cached = context.isRestricted() ? null : l.b(context, this.fontResId, new TypedValue(), 0, null, false, true);
            if (cached != null) {
                this.typeface = cached;
                this.fontLoaded = true;
                return true;
            }
            if (!this.fontLoadAttempted) {
                this.fontLoadAttempted = true;
                Resources resources = context.getResources();
                String str = null;
                int i = this.fontResId;
                // The XML is parsed only when the id names a "font" resource. The walk stops at
                // the first font-family start tag (event 2) or at the end of the document (event
                // 1), and any error leaves no name.
                if (!(i == 0 || !resources.getResourceTypeName(i).equals("font"))) {
                    try {
                        XmlPullParser xml = resources.getXml(i);
                        while (xml.getEventType() != 1) {
                            if (xml.getEventType() == 2 && xml.getName().equals("font-family")) {
                                TypedArray attributes = resources.obtainAttributes(Xml.asAttributeSet(xml), paradise.c0.a.b);
                                str = attributes.getString(7);
                                attributes.recycle();
                                break;
                            }
                            xml.next();
                        }
                    } catch (Throwable unused) {
                        str = null;
                    }
                }
                if (str != null) {
                    Typeface create = Typeface.create(str, Typeface.NORMAL);
                    // A DEFAULT result counts as no match and leaves typeface2 null.
                    if (create != Typeface.DEFAULT) {
                        typeface2 = Typeface.create(create, this.textStyle);
                    }
                }
            }
            // The XML step runs only on the first call, so later calls that miss the cache return
            // false.
            if (typeface2 != null) {
                this.typeface = typeface2;
                this.fontLoaded = true;
                return true;
            }
        }
        return false;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, c0 callback) {
        updateMeasureState(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // Opaque black is used when no textColor is set.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
        ColorStateList shadowColors = this.shadowColor;
        int i = 0;
        if (shadowColors != null) {
            // Both colours take the state list's entry for the paint's drawableState, falling back
            // to its default colour; the shadow colour stays 0 when none is set.
            i = shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor());
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i);
    }

    public final void updateMeasureState(Context context, TextPaint textPaint, c0 callback) {
        // On any cache miss, the fallback typeface is applied now and a fetch starts whose
        // ContextFontCallback re-applies the result to this same paint.
        if (!tryLoadFontFromCache(context) || !this.fontLoaded || this.typeface == null) {
            ensureTypeface();
            Typeface current = this.typeface;
            applyToPaint(context, textPaint, current);
            fetchFont(context, new ContextFontCallback(this, context, textPaint, callback));
            return;
        }
        Typeface loaded = this.typeface;
        applyToPaint(context, textPaint, loaded);
    }

    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface2) {
        // The result of a2.N for the current configuration replaces the typeface only when it is
        // non-null.
        Typeface adjusted = a2.N(context.getResources().getConfiguration(), typeface2);
        if (adjusted != null) {
            typeface2 = adjusted;
        }
        textPaint.setTypeface(typeface2);
        // style bits requested but missing from the typeface are emulated
        int style = (~typeface2.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        float f = -0.25f;
        // For example, textStyle 3 on a typeface with style 1 leaves only bit 2 missing, so fake
        // bold stays off and the skew is -0.25.
        if ((style & 2) == 0) {
            f = 0.0f;
        }
        textPaint.setTextSkewX(f);
        textPaint.setTextSize(this.textSize);
        textPaint.setFontVariationSettings(null);
        textPaint.setFontVariationSettings(this.fontVariationSettings);
        // Without a letterSpacing attribute, the paint keeps the spacing it already had.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
