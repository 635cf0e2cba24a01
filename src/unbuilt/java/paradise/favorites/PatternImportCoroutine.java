/*
 * Resumption frame for BlockCodec.importPattern. It holds the context, pattern record, an s0 value
 * and a file kept across suspension, plus the resumed value and label.
 */
package paradise.favorites;

import android.content.Context;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import paradise.trust.BlockCodec;
import paradise.continuations.ContinuationImpl;
import paradise.coroutines.Continuation;
import paradise.m1.s0;

public final class PatternImportCoroutine extends ContinuationImpl {
    public Context L$0;
    public PatternInfo L$1;
    public s0 L$2;
    public File L$3;
    public Object result;
    public int label;

    public PatternImportCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters importPattern with null arguments, passing
        // itself as the continuation.
        this.label |= Integer.MIN_VALUE;
        return BlockCodec.importPattern(null, null, null, this);
    }
}
