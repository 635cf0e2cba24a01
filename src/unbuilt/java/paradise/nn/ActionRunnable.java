/*
 * Defers one of three calls until run(). Kind 0 calls a on a di5 with a stored value and time.
 * Kind 1 hands the time and two paradise.cg.a actions to g02.a. Kind 2 forwards the time and a
 * reason string to the crash handler's reporter. Each constructor fixes the kind and fills
 * receiver and argument with the objects that branch casts them to.
 */
package paradise.nn;

import yads.di5;
import yads.g02;

public final class ActionRunnable implements Runnable {
    public final Object receiver;
    public final Object argument;
    public final int kind;
    public final long time;

    public ActionRunnable(long time, paradise.cg.a firstAction, paradise.cg.a secondAction) {
        this.kind = 1;
        this.time = time;
        this.receiver = firstAction;
        this.argument = secondAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind){
            case 0:
                ((di5)this.receiver).a(this.argument, this.time);
                return;
            case 1:
                paradise.cg.a firstAction = (paradise.cg.a)this.receiver;
                paradise.cg.a secondAction = (paradise.cg.a)this.argument;
                g02.a(this.time, firstAction, secondAction);
                return;
            default:
                paradise.o9.q owner = (paradise.o9.q)this.receiver;
                String reason = (String)this.argument;
                paradise.o9.m crashHandler = owner.g;
                paradise.o9.s session = crashHandler.n;
                // The j call is skipped only when a session exists and its e.get() returns true;
                // when session is null, the call always happens.
                if (!(session != null && session.e.get())) {
                    ((paradise.q9.d)crashHandler.i_2.c).j(this.time, reason);
                }
                return;
        }
    }

    public ActionRunnable(paradise.o9.q owner, long time, String reason) {
        this.kind = 2;
        this.receiver = owner;
        this.time = time;
        this.argument = reason;
    }

    public ActionRunnable(di5 target, Object value, long time) {
        this.kind = 0;
        this.receiver = target;
        this.argument = value;
        this.time = time;
    }
}
