/*
 * Deferred call that captures five arguments at construction and replays them to one static method
 * when invoked. Each of the five constructors fixes its own selector, 0 to 4, and stores its
 * arguments in five untyped fields. invoke then casts the fields back to the types that
 * constructor took, so the constructor chosen decides the call made.
 */
package paradise.dispatch2;

import android.view.View;

import java.util.List;

import paradise.dispatch2.z0;

import yads.ci1;
import yads.dt;
import yads.hq0;
import yads.ii1;
import yads.iv1;
import yads.ky1;
import yads.my1;
import yads.p30;
import yads.pg1;
import yads.qy1;
import yads.tp1;
import yads.xo0;

public final class MultiSourceSupplier implements paradise.cg.a {
    public final int selector;
    /**
     * Field numbering follows neither parameter order nor call order. For example, selector 0
     * takes the List as its fourth parameter but keeps it in fifth, and invoke passes fifth before
     * fourth to ci1.a.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiSourceSupplier(final ci1 first, final xo0 second,
                               final qy1 third, final List fifth,
                               final ii1 fourth) {
        selector = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Uses the same ci1 and qy1 types as selector 0, but takes a dt instead of an xo0 and moves
     * the ii1 to second place, so it reaches a different ci1.a overload.
     */
    public MultiSourceSupplier(final ci1 first, final ii1 fourth,
                               final dt second, final qy1 third,
                               final List fifth) {
        selector = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    public MultiSourceSupplier(final View first, final my1 second,
                               final dt third, final hq0 fourth,
                               final List fifth) {
        selector = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public MultiSourceSupplier(final p30 first, final ky1 second,
                               final iv1 fifth, final qy1 third, final z0 fourth) {
        selector = 3;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    public MultiSourceSupplier(final pg1[] first, final tp1 fifth, final xo0 second,
                               final qy1 third, final View fourth) {
        selector = 4;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ci1.a((ci1) first, (xo0) second, (qy1) third, (List) fifth, (ii1) fourth);
            case 1:
                return ci1.a((ci1) first, (ii1) fourth, (dt) second, (qy1) third, (List) fifth);
            case 2:
                return hq0.a((View) first, (my1) second, (dt) third, (hq0) fourth, (List) fifth);
            case 3:
                return ky1.a((p30) first, (ky1) second, (iv1) fifth, (qy1) third, (z0) fourth);
            // Selector 4 is the only remaining value a constructor can set, so the default serves
            // it.
            default:
                return tp1.a((pg1[]) first, (tp1) fifth, (xo0) second, (qy1) third, (View) fourth);
        }
    }
}
