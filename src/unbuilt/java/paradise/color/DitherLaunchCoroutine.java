/*
 * Suspend lambda carrying a source and a target PixelDrawable, a CoroutineContext, a CacheLock and
 * a block. invoke builds a copy through create, which records the scope, then runs it. The run
 * passes a TileLoopCoroutine made from the same five values, in the same order, to BuildersKt.s
 * together with that scope.
 */
package paradise.color;

import paradise.a7.CacheLock;
import paradise.cg.Function2;
import paradise.pg.BuildersKt;
import paradise.pg.CoroutineScope;
import paradise.pg.Dispatchers;
import paradise.sf.Continuation;
import paradise.sf.CoroutineContext;
import paradise.uf.SuspendLambda;
import paradise.of.ResultKt;
import paradise.of.Unit;

public final class DitherLaunchCoroutine extends SuspendLambda implements Function2 {
    /**
     * Filled by create from its first argument; invokeSuspend casts it to CoroutineScope, so
     * instances are meant to run through invoke or create.
     */
    public Object scope;

    public final PixelDrawable source;

    public final CoroutineContext context;

    public final CacheLock function;

    public final PixelDrawable target;

    public final paradise.cg.q block;

    public DitherLaunchCoroutine(PixelDrawable image, CoroutineContext context, CacheLock imageOps,
                                 PixelDrawable drawable, paradise.cg.q function3, Continuation continuation) {
        super(2, continuation);
        this.source = image;
        this.context = context;
        this.function = imageOps;
        this.target = drawable;
        this.block = function3;
    }

    @Override
    public final Continuation create(Object create, Continuation continuation) {
        // The copy gets identical fields and the given continuation, and the scope is stored on it
        // afterwards.
        DitherLaunchCoroutine coroutine = new DitherLaunchCoroutine(source, context, function, target,
                block,
                continuation);

        coroutine.scope = create;

        return coroutine;
    }

    @Override
    public final Object invoke(Object invoke, Object invoke1) {

        DitherLaunchCoroutine coroutine = (DitherLaunchCoroutine) create((CoroutineScope) invoke,
                (Continuation) invoke1);

        Unit unit = Unit.INSTANCE;

        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineScope coroutine = (CoroutineScope) this.scope;

        ResultKt.throwOnFailure(result);

        paradise.wg.e defaultDispatcher = Dispatchers.a;

        // Arguments go to BuildersKt.s as the scope, paradise.wg.d.e, null, the TileLoopCoroutine
        // with a null continuation, and 2; its return value becomes this lambda's result.
        return BuildersKt.s(
                coroutine,
                paradise.wg.d.e,

                null,

                new TileLoopCoroutine(
                        source,
                        context,
                        function,
                        target,
                        block,
                        null),

                2);
    }
}
