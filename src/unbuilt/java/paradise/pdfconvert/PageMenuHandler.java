package paradise.pdfconvert;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.garrorel.crossstitch.R;

import java.lang.ref.Reference;

import paradise.a5.ActionHandler;
import paradise.g0.DelayedStateUpdate;
import paradise.n.b2;
import paradise.binding.InputFormBinding;
import paradise.binding.MainTabsBinding;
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
            return true;
        }
        throw new IllegalArgumentException(LayoutInflater2.concat(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }

    @Override
    public void invoke(Object obj) {
        rw1.a((e73) this.owner, this.pageIndex, (d24) obj);
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        InputFormBinding inputFormBinding = ((MainTabsBinding) ((ActionHandler) this.owner).binding).form;
        // Menu entries show pages from 1, so the 0-based index is raised by one.
        String valueOf = String.valueOf(this.pageIndex + 1);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_set_first_pattern_page) {
            inputFormBinding.firstInput.setText(valueOf);
        } else if (itemId == R.id.menu_set_last_pattern_page) {
            inputFormBinding.thirdInput.setText(valueOf);
        } else if (itemId == R.id.menu_set_first_palette_page) {
            inputFormBinding.secondInput.setText(valueOf);
        } else if (itemId == R.id.menu_set_last_palette_page) {
            ((EditText) inputFormBinding.label).setText(valueOf);
        }
    }
}
