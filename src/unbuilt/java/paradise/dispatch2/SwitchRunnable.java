/*
 * Runnable that holds one untyped target and, by its selector, casts it and performs one of
 * twenty-one actions on it. The actions include layout requests, static hooks, lifecycle event
 * dispatch, a map snapshot and view detachment. The cast in each case is the only type check, so a
 * target that does not match its selector throws ClassCastException. Selectors 0 to 19 are listed;
 * any other value treats the target as paradise.y3.d and calls its a.
 */
package paradise.dispatch2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import paradise.u9.b;

import yads.hk5;
import yads.pk;
import yads.q95;
import yads.qe;
import yads.wa5;
import yads.x75;
import yads.xg5;
import yads.xo0;
import yads.yp1;
import yads.zd4;

public final class SwitchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public SwitchRunnable(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ((pk) target).b();
                break;
            case 1:
                q95.a((q95) target);
                break;
            case 2:
                qe.a((paradise.pg.r) target);
                break;
            case 3:
                ((hk5) target).requestLayout();
                break;
            case 4:
                wa5.a((wa5) target);
                break;
            case 5:
                x75.b((paradise.cg.a) target);
                break;
            case 6:
                xg5.a((xg5) target);
                break;
            case 7:
                xo0.a((xo0) target);
                break;
            case 8:
                yp1.a((yp1) target);
                break;
            case 9:
                ((zd4) target).b();
                break;
            case 10:
                ((paradise.o8.d) target).s(true);
                break;
            case 11: {
                // Reads the popup state of h only once, so that s and field m receive the same
                // value.
                final paradise.o8.j target = (paradise.o8.j) this.target;
                final boolean isPopupShowing = target.h.isPopupShowing();
                target.s(isPopupShowing);
                target.m = isPopupShowing;
                break;
            }
            case 12:
                ((TextInputLayout) target).f_2.requestLayout();
                break;
            case 13: {
                // ON_PAUSE goes out only when c is 0, which also sets d. ON_STOP follows only when
                // b is 0 and d is true, whether d was set now or earlier. Example: c=0 and b=0
                // sends both events; c=1 and b=0 with d already true sends only ON_STOP; c=1 with
                // d false sends nothing.
                final paradise.q1.m0 owner = (paradise.q1.m0) target;
                final paradise.q1.a0 lifecycle = owner.g;
                if (owner.c == 0) {
                    owner.d = true;
                    lifecycle.e(paradise.q1.p.ON_PAUSE);
                }
                if (owner.b == 0 && owner.d) {
                    lifecycle.e(paradise.q1.p.ON_STOP);
                    owner.e = true;
                }
                break;
            }
            case 14:
                ((paradise.q8.d) target).m();
                break;
            case 15: {
                // Snapshots the marked map, clears the mark and passes the copy on
                final paradise.a4.h configHolder = (paradise.a4.h) target;
                final AtomicReference holder = (AtomicReference) configHolder.d;
                Map unmodifiableMap = null;
                holder.set(null);
                // The map is copied only while c is marked, with both the holder and the map's
                // owner locked. The mark is then cleared, so a later run with no new mark copies
                // nothing.
                synchronized (configHolder) {
                    if (((AtomicMarkableReference) configHolder.c).isMarked()) {
                        final paradise.q9.e current = (paradise.q9.e) ((AtomicMarkableReference) configHolder.c)
                                .getReference();
                        synchronized (current) {
                            unmodifiableMap = Collections.unmodifiableMap(new HashMap<>(current.a));
                        }
                        ((AtomicMarkableReference) configHolder.c)
                                .set((paradise.q9.e) ((AtomicMarkableReference) configHolder.c).getReference(), false);
                    }
                }
                // The copy is passed on outside the holder's lock, together with e's c_2 string
                // and b; an unmarked run sends nothing.
                if (unmodifiableMap != null) {
                    final b extra = (b) configHolder.e;
                    ((paradise.q9.h) extra.d)
                            .h((String) extra.c_2, unmodifiableMap, configHolder.b);
                    break;
                }
                break;
            }
            case 16: {
                final View view = ((paradise.s0.f) target).a;
                // A view whose parent is null, or is not a ViewGroup, is left as it is.
                final ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    break;
                }
                break;
            }
            case 17: {
                final paradise.sc.b view = (paradise.sc.b) target;
                // q's state is reset to an empty array first. postInvalidate then schedules the
                // redraw and, unlike invalidate, may be called from any thread.
                view.q.setState(new int[0]);
                view.postInvalidate();
                break;
            }
            case 18:
                MaterialButton.b((MaterialButton) target);
                break;
            case 19:
                ((CarouselLayoutManager) target).requestLayout();
                break;
            default:
                final paradise.y3.d outer = (paradise.y3.d) target;
                outer.a();
                break;
        }
    }
}
