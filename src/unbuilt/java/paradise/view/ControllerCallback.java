/*
 * Animation callback that tracks which animations are running and which of four value fields each
 * one changes. s records a 4-bit mask for an animation and q raises count in every control group.
 * r reads the stored masks to build per-side fractions, and p drops the mask and lowers count,
 * reapplying a group's states when its count reaches zero. An animation is tracked only when its
 * a.d() value shares a bit with 0x207.
 */
package paradise.view;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import paradise.d0.o;
import paradise.p0.c2;
import paradise.p0.h1;
import paradise.ads4.o80;

public final
class ControllerCallback extends o {

    /**
     * Keyed by animation; holds the mask that s stored until p removes it.
     */
    public final HashMap counts;

    public final ScrimController owner;

    public ControllerCallback(ScrimController owner) {
        super(4, false);
        this.owner = owner;
        this.counts = new HashMap();
    }

    @Override
    public final void p(h1 animation) {
        ArrayList controllers = owner.controlGroups;
        if ((animation.a.d() & 0x207) != 0) {
            counts.remove(animation);
            for (int i = controllers.size() - 1; i >= 0; i--) {
                ControlGroup controller = (ControlGroup)controllers.get(i);
                // States are applied only when the count drops from positive to zero. With count 1
                // it falls to 0 and applyStates runs; with count 0 it becomes -1 and nothing is
                // applied.
                boolean wasAnimating = controller.count > 0;
                controller.count--;
                if (wasAnimating && controller.count == 0) {
                    controller.applyStates();
                }
            }
        }
    }

    @Override
    public final void q(h1 animation) {
        ArrayList controllers = owner.controlGroups;
        if ((animation.a.d() & 0x207) != 0) {
            for (int i = controllers.size() - 1; i >= 0; i--) {
                ControlGroup struct = (ControlGroup) controllers.get(i);
                struct.count += 1;
            }
        }
    }

    @Override
    public final c2 r(c2 insets, List animations) {
        ArrayList controllers = owner.controlGroups;
        // Each side defaults to 1.0, and bits 1, 2, 4 and 8 select left, top, right and bottom, so
        // a mask of 5 writes the fraction a.a() into left and right. Because the list is walked
        // from the end, the earliest animation wins when two share a bit.
        RectF value = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        int animating = 0;
        for (int i = animations.size() - 1; i >= 0; i--) {
            h1 animation = (h1) animations.get(i);
            Integer mask = (Integer) this.counts.get(animation);
            if (mask != null) {
                int bits = mask;
                float s = animation.a.a();
                if ((bits & 1) != 0) {
                    value.left = s;
                }
                if ((bits & 2) != 0) {
                    value.top = s;
                }
                if ((bits & 4) != 0) {
                    value.right = s;
                }
                if ((bits & 8) != 0) {
                    value.bottom = s;
                }
                animating |= bits;
            }
        }
        paradise.h0.c.b(insets.a.h(519), insets.a.h(64));
        for (int i3 = controllers.size() - 1; i3 >= 0; i3--) {
            ControlGroup struct = (ControlGroup)controllers.get(i3);
            paradise.h0.c stateColor2 = struct.targetState;
            ArrayList animations2 = struct.states;
            for (int i4 = animations2.size() - 1; i4 >= 0; i4--) {
                AnimationState state = (AnimationState) animations2.get(i4);
                if ((0 & animating) != 0) {
                    throw null;
                }
            }
        }
        return insets;
    }

    @Override
    public final o80 s(h1 animation, o80 result) {
        if ((animation.a.d() & 0x207) != 0) {
            paradise.h0.c startColor = (paradise.h0.c)result.d_2;
            paradise.h0.c endColor = (paradise.h0.c)result.c_2;
            // Each bit marks one differing field: start (0,10,0,0) and end (0,20,0,5) give 2 | 8 =
            // 10.
            int diff = startColor.a_2 != endColor.a_2 ? 1 : 0;
            if (startColor.b != endColor.b) {
                diff |= 2;
            }
            if (startColor.c != endColor.c) {
                diff |= 4;
            }
            if (startColor.d != endColor.d) {
                diff |= 8;
            }
            counts.put(animation, diff);
        }
        return result;
    }
}
