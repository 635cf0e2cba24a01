/*
 * Turns a u51 target into a function that passes either a Bitmap or a Drawable to the overloaded
 * h51.a. mode decides which cast, and therefore which overload, applies.
 */
package paradise.dispatch2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import yads.h51;
import yads.u51;

public final class ImageFunction implements paradise.cg.l {
    public final int mode;
    public final u51 target;

    public ImageFunction(u51 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Mode 0 treats the argument as a Bitmap and any other mode treats it as a
                // Drawable, so passing the other kind throws ClassCastException.
                return h51.a(target, (Bitmap) obj);
            default:
                return h51.a(target, (Drawable) obj);
        }
    }
}
