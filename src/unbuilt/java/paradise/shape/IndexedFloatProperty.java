/*
 * Reads and writes one slot, fixed at construction, of a LimiterConfig's indexValues array; a null
 * array reads as 0 and ignores writes, and a write that changes the value resizes the listener's
 * button and invalidates the drawable.
 */
package paradise.shape;

import com.google.android.material.button.MaterialButton;

import paradise.animation.Tasks;
import paradise.transport.ListenerAdapter;

public final class IndexedFloatProperty
        extends Tasks {

    public final int index;

    public IndexedFloatProperty(int index) {
        this.index = index;
    }

    @Override
    public final void setIndexValue(Object object, float value) {
        LimiterConfig limiterConfig = (LimiterConfig) object;
        float[] values = limiterConfig.indexValues;
        if (values != null) {
            int index = this.index;
            // Equal writes stop here, so no resize or redraw runs.
            if (values[index] != value) {
                values[index] = value;
                ListenerAdapter adapter = limiterConfig.listener;
                if (adapter != null) {
                    float currentValue = limiterConfig.currentValue();
                    MaterialButton button = (MaterialButton) adapter.target;
                    // The int cast truncates: a currentValue of 100 gives 11, and the button is
                    // reflowed and redrawn only when that differs from G.
                    int newSize = (int) (currentValue * 0.11F);
                    if (button.G != newSize) {
                        button.G = newSize;
                        button.x();
                        button.invalidate();
                    }
                }
                limiterConfig.invalidateSelf();
            }
        }
    }

    @Override
    public final float getIndexValue(Object object) {
        float[] values = ((LimiterConfig) object).indexValues;
        if (values != null) {
            return values[index];
        }
        return 0.0f;
    }
}
