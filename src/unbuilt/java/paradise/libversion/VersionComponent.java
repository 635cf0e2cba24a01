/*
 * Single callback and factory class whose behaviour is picked by the type tag given to its
 * constructor; most methods just forward to static helpers chosen by that tag. create builds a
 * VersionInfoHolder from the container's set of LibraryVersion entries, paired with the shared
 * Multiplexer, which it creates on first use.
 */
package paradise.libversion;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import paradise.ads2.DialogArgsHolder;
import paradise.component.CrossStitchFragment;
import paradise.component.ResultCallback;

import yads.a01;
import yads.a21;
import yads.a45;
import yads.a73;
import yads.ad1;
import yads.av0;
import yads.az3;
import yads.b45;
import yads.b52;
import yads.bh1;
import yads.bl1;
import yads.bu0;
import yads.bz4;
import yads.c03;
import yads.c31;
import yads.cb1;
import yads.ce1;
import yads.ck1;
import yads.nu;
import yads.ou;
import yads.z95;
import yads.zy4;

public final class VersionComponent implements ResultCallback, z95, nu, c03, az3, ce1, zy4 {
    /**
     * Tag that selects which helper each dispatching method calls.
     */
    public final int type;

    @Override
    public final int a() {
        return bz4.h();
    }

    @Override
    public final ou a(Bundle bundle) {
        // Types 11, 12 and 16 each have their own factory, and every other type uses the default
        // one.
        switch (this.type) {
            case 11:
                return a45.a(bundle);
            case 12:
                return a73.a(bundle);
            case 16:
                return b45.a(bundle);
            default:
                return b52.a(bundle);
        }
    }

    @Override
    public final boolean a(Object obj) {
        // The argument is cast to Long, Double or String depending on the type, so a value of the
        // wrong class throws ClassCastException. Types not listed here, such as 0 or 11, fall to
        // the default Long branch.
        switch (this.type) {
            case 1:
                return a01.a((Long) obj);
            case 2:
                return a01.b((Long) obj);
            case 3:
                return a01.c((Long) obj);
            case 4:
                return a01.d((Long) obj);
            case 5:
                return a21.a(((Long) obj).longValue());
            case 6:
                return a21.b((Long) obj);
            case 7:
                return a21.c((Long) obj);
            case 8:
                return a21.d((Long) obj);
            case 9:
                return a21.e((Long) obj);
            case 10:
                return a21.f((Long) obj);
            case 19:
                return bh1.a(((Long) obj).longValue());
            case 20:
                return bl1.a(((Long) obj).longValue());
            case 21:
                return bu0.a((String) obj);
            case 23:
                return c31.a(((Long) obj).longValue());
            case 24:
                return cb1.a(((Double) obj).doubleValue());
            case 25:
                return cb1.b((Double) obj);
            case 26:
                return cb1.c((Double) obj);
            case 27:
                return cb1.d((Double) obj);
            case 28:
                return ck1.a(((Long) obj).longValue());
            default:
                return ck1.b(((Long) obj).longValue());
        }
    }

    @Override
    public final boolean a(List list) {
        // Type 13 uses its own check, and every other type uses the default one.
        switch (this.type) {
            case 13:
                return ad1.a(list);
            default:
                return av0.a(list);
        }
    }

    @Override
    public final Object create(DialogArgsHolder dialogArgsHolder) {
        Set libraryVersions = dialogArgsHolder.setOf(CrossStitchFragment.forClass(LibraryVersion.class));
        Multiplexer multiplexer = Multiplexer.instance;
        // Double-checked locking: the second read under the class lock ensures that only one
        // shared instance is ever created when several threads race.
        if (multiplexer == null) {
            synchronized (Multiplexer.class) {
                multiplexer = Multiplexer.instance;
                if (multiplexer == null) {
                    // Kind 0 takes the default branch of the int constructor, so the shared
                    // instance holds a HashSet.
                    multiplexer = new Multiplexer(0);
                    Multiplexer.instance = multiplexer;
                }
            }
        }
        return new VersionInfoHolder(libraryVersions, multiplexer);
    }

    public VersionComponent(int i) {
        this.type = i;
    }

    @Override
    public final void b(Exception exc) {
        // Forwards the exception unchanged to the static handler.
        az3.a(exc);
    }
}
