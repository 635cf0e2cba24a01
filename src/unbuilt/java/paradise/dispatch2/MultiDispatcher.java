/*
 * Packs up to five captured objects into one Function1 and, on invoke, casts them to the types
 * that the routine chosen by the kind code needs. Kinds 0 to 14 each call a static routine, and
 * the slots are reordered per case, so one field can hold different types for different kinds. Any
 * kind above 14 runs inline logic over a list of entries. Because every slot is Object, a mismatch
 * between the stored values and the kind only shows up as a ClassCastException at invoke time.
 */
package paradise.dispatch2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.pf.EmptyList;

import yads.a81;
import yads.b51;
import yads.ca1;
import yads.d75;
import yads.dt;
import yads.g05;
import yads.h51;
import yads.he1;
import yads.hw0;
import yads.ii2;
import yads.kj1;
import yads.kw0;
import yads.my1;
import yads.o61;
import yads.ou1;
import yads.p41;
import yads.qw0;
import yads.qy1;
import yads.rp1;
import yads.s41;
import yads.sj1;
import yads.sk1;
import yads.t61;
import yads.u51;
import yads.xo0;
import yads.y91;
import yads.yj1;

public final class MultiDispatcher implements Function1 {
    public final int kind;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object owner;

    public MultiDispatcher(Object owner, Object arg2, Object arg3, Object arg4, Object arg5, int i) {
        this.kind = i;
        this.owner = owner;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        Object owner = this.owner;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        switch (this.kind) {
            case 0:
                return d75.a((paradise.dg.u) owner, (xo0) arg2, (String) arg3, (d75) arg4, (dt) arg5, obj);
            case 1:
                return g05.a((TextView) owner, (my1) arg2, (my1) arg3, (my1) arg4, (qy1) arg5, (JSONObject) obj);
            case 2:
                // This branch and several others read a dt from arg5; the constructor that takes
                // dt as its third parameter stores it there.
                return h51.a((h51) owner, (u51) arg2, (dt) arg5, (b51) arg3, (ou1) arg4, (Uri) obj);
            case 3:
                return h51.a((u51) owner, (h51) arg2, (dt) arg5, (b51) arg3, (qy1) arg4, (ii2) obj);
            case 4:
                return hw0.a((hw0) owner, (View) arg2, (dt) arg5, (Drawable) arg3, (List) arg4, obj);
            case 5:
                return p41.a((p41) owner, (s41) arg2, (qy1) arg3, (my1) arg4, (my1) arg5, obj);
            case 6:
                return qw0.a((qw0) owner, (View) arg3, (xo0) arg2, (kw0) arg4, (qy1) arg5, (rp1) obj);
            case 7:
                return sj1.a((sj1) owner, (yj1) arg2, (qy1) arg3, (kj1) arg4, (dt) arg5, obj);
            case 8:
                return sk1.a((sk1) owner, (y91) arg3, (ca1) arg4, (qy1) arg5, (xo0) arg2, obj);
            case 9:
                return sk1.a((sk1) owner, (y91) arg2, (he1) arg3, (DisplayMetrics) arg4, (qy1) arg5, (List) obj);
            case 10:
                // Kinds 10 and 12 unbox the argument as an Integer, so a null or non-Integer
                // argument fails before t61.a is reached.
                return t61.a((t61) owner, (a81) arg2, (dt) arg5, (o61) arg3, (o61) arg4, ((Integer) obj).intValue());
            case 11:
                return t61.a((t61) owner, (a81) arg2, (my1) arg3, (qy1) arg4, (my1) arg5, obj);
            case 12:
                return t61.a((t61) owner, (ArrayList) arg3, (a81) arg4, (xo0) arg2, (qy1) arg5, ((Integer) obj).intValue());
            case 13:
                return t61.a((List) owner, (Function1) arg2, (qy1) arg3, (t61) arg4, (dt) arg5, obj);
            case 14:
                return t61.a((o61) owner, (qy1) arg2, (a81) arg3, (t61) arg4, (dt) arg5, obj);
            default:
                // The argument must be a non-null entry. This branch sets the owner's flag, then
                // hands the entry's c, the Bundle in arg5, the entry and a run of entries from the
                // list in arg2 to arg4's a.
                paradise.w1.i entry = (paradise.w1.i) obj;
                Intrinsics.g(entry, "entry");
                ((paradise.dg.r) owner).b = true;
                ArrayList arrayList = (ArrayList) arg2;
                int indexOf = arrayList.indexOf(entry);
                // When the entry is absent, the shared empty list is passed and the position held
                // in arg3 is left unchanged.
                List list = EmptyList.b;
                if (indexOf != -1) {
                    int start = ((paradise.dg.s) arg3).b;
                    // The slice runs from the stored position up to and including the found entry,
                    // and the position then moves past it. For example, with position 1 and the
                    // entry at index 3, elements 1 to 3 are passed and the position becomes 4. The
                    // stored position must not exceed the entry's index, or subList throws.
                    int end = indexOf + 1;
                    list = arrayList.subList(start, end);
                    ((paradise.dg.s) arg3).b = end;
                }
                ((paradise.z1.d) arg4).a(entry.c, (Bundle) arg5, entry, list);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the dt as its third parameter but stores it in arg5, where the dt-reading branches
     * expect it.
     */
    public MultiDispatcher(Object owner, Object arg2, dt arg5, Object arg3, Object arg4, int i) {
        this.kind = i;
        this.owner = owner;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 12 and puts the list, a81, xo0 and qy1 in the slots that branch casts.
     */
    public MultiDispatcher(ArrayList arg3, t61 owner, a81 arg4, xo0 arg2, qy1 arg5) {
        this.kind = 12;
        this.owner = owner;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg5 = arg5;
    }

    /**
     * Fixes kind 6, with the View in arg3 and the xo0 in arg2, as that branch reads them.
     */
    public MultiDispatcher(qw0 owner, View arg3, xo0 arg2, kw0 arg4, qy1 arg5) {
        this.kind = 6;
        this.owner = owner;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Fixes kind 8, with the y91 in arg3, ca1 in arg4, qy1 in arg5 and xo0 in arg2.
     */
    public MultiDispatcher(sk1 owner, y91 arg3, ca1 arg4, qy1 arg5, xo0 arg2) {
        this.kind = 8;
        this.owner = owner;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg2 = arg2;
    }
}
