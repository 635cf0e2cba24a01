/*
 * Holds state for a suspending call into SessionEngine.collectSubscribers. The fields keep values
 * across suspension; on resume, invokeSuspend stores the result and re-enters collectSubscribers
 * with this object.
 */
package paradise.session;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends paradise.uf.c {
                    
    public Map extras;
    public Iterator iterator;
    public ReportType reportType;
    public Map values;
    public Object firstArg;
    public Object result;
    
    public int label;
    public final SessionEngine cmd;
               
    public SuspendContinuation(SessionEngine cmd, paradise.uf.c calleeContinuation) {
        super(calleeContinuation);
        this.cmd = cmd;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and leaves the low bits unchanged, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.cmd.collectSubscribers(this);
    }
}
