/*
 * Suspend lambda holding one image and its hue, saturation, lightness and chroma settings. invoke
 * makes a copy through create, which records the scope, then runs it; the run passes a
 * FanOutCoroutine built from the same settings to BuildersKt.s together with that scope.
 */
package paradise.color;

import paradise.cg.Function2;
import paradise.pg.BuildersKt;
import paradise.pg.CoroutineScope;
import paradise.pg.Dispatchers;
import paradise.of.ResultKt;
import paradise.of.Unit;
import paradise.sf.Continuation;
import paradise.uf.SuspendLambda;

public final class AdjustCoroutine extends SuspendLambda implements Function2 {

    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so instances are meant to run
     * through invoke or create.
     */
    public Object scope;

    public final PixelDrawable image;

    public final double hue;

    public final double saturation;

    public final double lightness;

    public final double chroma;

    public AdjustCoroutine(PixelDrawable image, double h, double s, double l, double c,
                           Continuation continuation) {
        super(2, continuation);
        this.image = image;
        this.hue =h;
        this.saturation =s;
        this.lightness =l;
        this.chroma =c;
    }

    @Override
    public final Continuation create(Object create, Continuation continuation) {
        AdjustCoroutine coroutine = new AdjustCoroutine(image, hue, saturation,
                lightness, chroma, continuation);

        coroutine.scope = create;

        return coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope,
                               Object continuation) {

        AdjustCoroutine coroutine = (AdjustCoroutine) create((CoroutineScope) coroutineScope,
                (Continuation) continuation);
        // The result of invokeSuspend is returned unchanged.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineScope coroutine = (CoroutineScope) this.scope;

        ResultKt.throwOnFailure(result);

        paradise.wg.e defaultDispatcher = Dispatchers.a;

        // Passes the scope, paradise.wg.d.e, null, a FanOutCoroutine with a null continuation, and
        // 2 to BuildersKt.s, returning its result.
        return BuildersKt.s(
                coroutine,
                paradise.wg.d.e,
                null,
                new FanOutCoroutine(
                        image,
                        hue,
                        saturation,
                        lightness,
                        chroma,
                        null),
                2);
    }
}
