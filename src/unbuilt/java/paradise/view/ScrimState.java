/*
 * Abstract holder of scrim data: a visibility flag, a ColorDrawable background, a p7.b value, an
 * h0.c start value and start coordinates.
 */
package paradise.view;

import android.graphics.drawable.ColorDrawable;

public abstract
class ScrimState {

    public boolean visible;

    public ColorDrawable background;

    public paradise.p7.b shadow;

    public paradise.h0.c startColorState;

    public int startX;

    public int startY;
}
