/*
 * Packs eight collaborators into a one-argument function for one of two static routines, and the
 * constructor used fixes which routine runs. The constructor taking o61 first sets kind 1, and
 * invoke then passes the stored values and the raw argument to t61.a. The constructor taking yj1
 * first sets kind 0, and invoke then unboxes the argument as a Boolean for sj1.a. Most fields are
 * typed Object so both layouts can share them, and invoke casts each back to the type its
 * constructor accepted.
 */
package paradise.dispatch2;

import android.text.method.KeyListener;

import java.util.ArrayList;

import yads.a81;
import yads.dt;
import yads.li1;
import yads.o61;
import yads.oj1;
import yads.ou1;
import yads.qy1;
import yads.rw0;
import yads.sj1;
import yads.t61;
import yads.yj1;

public final class ProcessorAdapter implements paradise.cg.l {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The only typed slot, because both constructors take a qy1 here, so no cast is needed when it
     * is read.
     */
    public final qy1 fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public ProcessorAdapter(o61 first, paradise.dg.u second, a81 third, KeyListener fourth, qy1 fifth,
            paradise.cg.l sixth, paradise.mg.v seventh, ou1 eighth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * The parameters arrive in a different order from the fields, with fifth before third. Each is
     * still stored under the field name that branch 0 reads it back from.
     */
    public ProcessorAdapter(yj1 first, oj1 second, qy1 fifth, sj1 third, dt fourth, rw0 sixth, li1 seventh,
            ArrayList eighth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                yj1 first = (yj1) this.first;
                oj1 second = (oj1) this.second;
                sj1 third = (sj1) this.third;
                dt fourth = (dt) this.fourth;
                rw0 sixth = (rw0) this.sixth;
                li1 seventh = (li1) this.seventh;
                ArrayList eighth = (ArrayList) this.eighth;
                // A null or non-Boolean argument throws here, before sj1.a is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return sj1.a(first, second, this.fifth, third, fourth, sixth, seventh, eighth, booleanValue);
            }
            default: {
                o61 first = (o61) this.first;
                paradise.dg.u second = (paradise.dg.u) this.second;
                a81 third = (a81) this.third;
                KeyListener fourth = (KeyListener) this.fourth;
                paradise.cg.l sixth = (paradise.cg.l) this.sixth;
                paradise.mg.v seventh = (paradise.mg.v) this.seventh;
                ou1 eighth = (ou1) this.eighth;
                return t61.a(first, second, third, fourth, this.fifth, sixth, seventh, eighth, obj);
            }
        }
    }
}
