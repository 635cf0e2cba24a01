/*
 * Stores the resumed result, sets the top bit of label, and re-enters ColorMapper.replaceColors
 * with itself, so the call carries the result and label forward.
 */
package paradise.color;

public final class ReaderContinuation extends paradise.uf.c {
   public int[] pixels;
   public Object result;
   public int label;
   public final ColorMapper reader;

   public ReaderContinuation(ColorMapper reader, paradise.uf.c completion) {
      super(completion);
      this.reader = reader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.reader.replaceColors(null, this);
   }
}
