/*
 * Single-argument function that captures six values at construction. When invoked, it passes them
 * plus the input to one of nine static methods chosen by the selector. The six fields are untyped,
 * and invoke casts each back to the type its target expects, so the caller must supply the types
 * that the selector's case casts to. Selectors 0 to 7 are listed, and every other value reaches
 * sk1.a.
 */
package paradise.dispatch2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

import yads.b51;
import yads.dp0;
import yads.dt;
import yads.gg1;
import yads.h51;
import yads.hw0;
import yads.kb1;
import yads.kw0;
import yads.lc1;
import yads.m41;
import yads.mb1;
import yads.my1;
import yads.nk1;
import yads.np0;
import yads.op4;
import yads.ou1;
import yads.p41;
import yads.pg1;
import yads.ph1;
import yads.pz0;
import yads.qy1;
import yads.s41;
import yads.sb1;
import yads.sk1;
import yads.u51;
import yads.us4;
import yads.vh1;
import yads.xo0;
import yads.y91;
import yads.yg1;
import yads.yy0;

public final class ViewActionFunction implements paradise.cg.l {
    public final int selector;
    public final Object first, second, third, fourth, fifth, sixth;

    /**
     * Caller-chosen selector; each argument goes into the field of the same name, in parameter
     * order.
     */
    public ViewActionFunction(final Object first, final View second, final Object third,
                              final qy1 fourth, final Object fifth,
                              final Object sixth, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Takes the value for fifth before the one for fourth, and accepts an untyped second where the
     * constructor above requires a View.
     */
    public ViewActionFunction(final Object first, final Object second, final Object third,
                              final Object fifth, final Object fourth, final Object sixth, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /**
     * Fixes selector 3 and takes its arguments in the same order that op4.a later receives them.
     */
    public ViewActionFunction(final op4 first, final xo0 second, final qy1 fourth,
                              final View third, final dp0 fifth, final pg1 sixth) {
        selector = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (selector) {
            case 0:
                return h51.a((u51) first, (h51) second, (dt) third, (b51) fifth, (qy1) fourth, (ou1) sixth, value);
            case 1:
                return hw0.a((hw0) first, (View) second, (dt) third, (Drawable) fifth, (List) fourth, (List) sixth, value);
            case 2:
                return np0.a((np0) first, (View) second, (my1) third, (qy1) fourth, (my1) fifth, (kw0) sixth, value);
            case 3:
                // The input is unboxed to boolean, so it must be a non-null Boolean: null throws
                // NullPointerException, and any other type throws ClassCastException.
                return op4.a((op4) first, (xo0) second, (qy1) fourth, (View) third, (dp0) fifth, (pg1) sixth, (boolean) value);
            case 4:
                // Cases 4 and 5 cast the input as well, to Uri and yg1; the other cases pass it
                // through as Object.
                return p41.a((p41) first, (s41) second, (xo0) third, (qy1) fourth, (m41) fifth, (ou1) sixth, (Uri) value);
            case 5:
                return ph1.a((vh1) first, (my1) second, (my1) third, (us4) fifth, (qy1) fourth, (DisplayMetrics) sixth, (yg1) value);
            case 6:
                return pz0.a((pz0) first, (View) second, (yy0) third, (kw0) fifth, (qy1) fourth, (qy1) sixth, value);
            case 7:
                return sb1.a((sb1) first, (lc1) second, (kb1) third, (qy1) fourth, (SparseArray) fifth, (mb1) sixth, value);
            default:
                return sk1.a((sk1) first, (y91) second, (gg1) third, (qy1) fourth, (DisplayMetrics) fifth, (nk1) sixth, value);
        }
    }
}
