/*
 * Holds an owner and an integer and reads them differently for each interface it implements. b
 * casts owner to SideSheetBehavior and treats the integer as the target sheet state. invoke passes
 * owner, the integer and its argument on to rw1.a. In b, the state is applied at once when no
 * sheet view is referenced. Otherwise a DelayedStateUpdate runs it, and that update is posted when
 * the view's parent has a layout pending.
 */
package paradise.pdfconvert;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import paradise.g0.DelayedStateUpdate;
import paradise.n.b2;
import paradise.ads4.LayoutInflater2;

import yads.d03;
import yads.d24;
import yads.e73;
import yads.rw1;

/**
 * Serves three roles, each reading owner and pageIndex in its own way: side sheet state setter,
 * callback relay, and page menu handler.
 */
public final class PageMenuHandler implements b2, paradise.q0.p, d03 {
    public final Object owner;
    public final int pageIndex;

    public PageMenuHandler(Object obj, int i) {
        this.owner = obj;
        this.pageIndex = i;
    }

    @Override
    public boolean b(View view) {
        // For b, owner must be a SideSheetBehavior, and any other type throws ClassCastException.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
        int i = this.pageIndex;
        boolean noView = true;
        // States 1 and 2, dragging and settling, are rejected here; any other value is applied.
        if (i != 1 && i != 2) {
            Reference weakReference = sideSheetBehavior.p;
            if (weakReference != null && weakReference.get() != null) {
                noView = false;
            }
            // With no sheet view yet, the state is set directly.
            if (noView) {
                sideSheetBehavior.s(i);
            } else {
                View view2 = (View) sideSheetBehavior.p.get();
                DelayedStateUpdate delayedStateUpdate = new DelayedStateUpdate(sideSheetBehavior, i, 2);
                ViewParent parent = view2.getParent();
                // Wait for a pending layout before settling the sheet.
                if (parent != null && parent.isLayoutRequested() && view2.isAttachedToWindow()) {
                    view2.post(delayedStateUpdate);
                } else {
                    delayedStateUpdate.run();
                }
            }
            // Returns true whenever the state is accepted, whether it was applied now or posted
            // for later.
            return true;
        }
        // Example: a pageIndex of 2 throws with the message STATE_SETTLING should not be set
        // externally.
        throw new IllegalArgumentException(LayoutInflater2.concat(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }

    @Override
    public void invoke(Object obj) {
        // Here owner must be an e73 and obj a d24, or the casts throw ClassCastException.
        rw1.a((e73) this.owner, this.pageIndex, (d24) obj);
    }
}
