/*
 * Stores the resumed result, sets the top bit of label, and re-enters ActionHandler.process with
 * itself, so the call receives that result and label through this object.
 */
package paradise.color;

import paradise.a5.ActionHandler;

public final class DrawableContinuation extends paradise.uf.c {
   public PixelDrawable drawable;
   public Object result;
   public int label;
   public final ActionHandler owner;

   public DrawableContinuation(ActionHandler owner, paradise.uf.c completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
