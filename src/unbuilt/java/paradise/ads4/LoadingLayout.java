/*
 * RelativeLayout that starts its AnimationDrawable each time it is attached to a window, before
 * the normal attach handling runs. It also exposes CORNER_RADII, eight floats that are all 5.0f.
 */
package paradise.ads4;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public final class LoadingLayout extends RelativeLayout {
    public static final float[] CORNER_RADII;
    public AnimationDrawable animation;

    @Override
    public final void onAttachedToWindow() {
        // Nothing in this class assigns animation, so attachment starts nothing until the field is
        // set.
        AnimationDrawable animation = this.animation;
        if (animation != null) {
            animation.start();
        }

        super.onAttachedToWindow();
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    static {
        CORNER_RADII = new float[8];
        LoadingLayout.CORNER_RADII[0] = 5.0f;
        LoadingLayout.CORNER_RADII[1] = 5.0f;
        LoadingLayout.CORNER_RADII[2] = 5.0f;
        LoadingLayout.CORNER_RADII[3] = 5.0f;
        LoadingLayout.CORNER_RADII[4] = 5.0f;
        LoadingLayout.CORNER_RADII[5] = 5.0f;
        LoadingLayout.CORNER_RADII[6] = 5.0f;
        LoadingLayout.CORNER_RADII[7] = 5.0f;
    }
}
