/*
 * Creates a scrim view for a ViewGroup and holds the state shared with it: current and target
 * values, the background color and the list of ControlGroups that register themselves here. The
 * view is passed to k0.c with a g listener and to t0.r with a ControllerCallback. It is then added
 * as the group's first child, or, when some child's attach state differs from the group's, a d0
 * listener is added to that child.
 */
package paradise.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

import paradise.m1.d0;
import paradise.p0.k0;
import paradise.p0.t0;
import paradise.transport.g;

public final class ScrimController {

    public final ScrimView scrimView;

    public paradise.h0.c currentColor = paradise.h0.c.e;

    public paradise.h0.c targetColor = paradise.h0.c.e;

    public final ArrayList controlGroups = new ArrayList();

    public int color;

    public ScrimController(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        // A null or non-ColorDrawable background yields 0.
        this.color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        ScrimView scrimView = new ScrimView(this, viewGroup.getContext(), viewGroup);
        this.scrimView = scrimView;
        scrimView.setVisibility(8);
        this.scrimView.setWillNotDraw(true);
        g listener = new g(this, 3);
        WeakHashMap weakHashMap = t0.a;
        k0.c(this.scrimView, listener);
        t0.r(this.scrimView, new ControllerCallback(this));
        // Look for a child whose attach state differs from the group's.
        int i = viewGroup.getChildCount() - 1;
        View child;
        // Scans from the last child down and stops at the first mismatch it finds.
        while (true) {
            if (i < 0) {
                child = null;
                break;
            }
            child = viewGroup.getChildAt(i);
            if (child.isAttachedToWindow() != viewGroup.isAttachedToWindow()) {
                break;
            }
            i--;
        }
        if (child != null) {
            child.addOnAttachStateChangeListener(new d0(viewGroup, this.scrimView));
        } else {
            viewGroup.addView(this.scrimView, 0);
        }
    }
}
