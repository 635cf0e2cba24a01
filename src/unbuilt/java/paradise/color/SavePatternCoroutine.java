/*
 * One coroutine block class with two behaviours chosen by kind. Kind 0 carries a source drawable,
 * an ActionHandler, a target drawable and a context. When run, it hands a new ColorReplaceLoop
 * built from them to paradise.pg.c0.s in the captured scope. Kind 1 carries a PreviewCallback, a
 * file and three holder objects, and when run it builds a PatternPreview and passes it to
 * onPreviewReady. The shared fields file, bitmap, info and settings hold different things per
 * kind, so their names do not match their contents.
 */
package paradise.color;

import android.graphics.Bitmap;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import paradise.a5.ActionHandler;
import paradise.na.PreviewCallback;
import paradise.pattern2.PatternPreview;

public final class SavePatternCoroutine extends paradise.uf.i implements paradise.cg.p {
   public final int kind;
   public final Object file;
   public final Object bitmap;
   public final Object info;
   public final Object settings;
   public Object scope;

   public SavePatternCoroutine(PixelDrawable source, ActionHandler handler, PixelDrawable target, paradise.sf.h context, paradise.sf.c completion) {
      super(2, completion);
      // Here file holds the source drawable, bitmap the handler and info the target; scope is set
      // later by create.
      this.kind = 0;
      this.file = source;
      this.bitmap = handler;
      this.info = target;
      this.settings = context;
   }

   public SavePatternCoroutine(PreviewCallback callback, File file, paradise.dg.u patternInfo, paradise.dg.u preview, paradise.dg.r flag, paradise.sf.c completion) {
      super(2, completion);
      this.kind = 1;
      // In kind 1, scope holds the callback rather than a coroutine scope, and create never
      // overwrites it.
      this.scope = callback;
      this.file = file;
      this.info = patternInfo;
      this.bitmap = preview;
      this.settings = flag;
   }

   @Override
   public final paradise.sf.c create(Object value, paradise.sf.c completion) {
      switch (this.kind) {
         case 0: {
            SavePatternCoroutine coroutine = new SavePatternCoroutine(
               (PixelDrawable)this.file, (ActionHandler)this.bitmap, (PixelDrawable)this.info, (paradise.sf.h)this.settings, completion
            );
            // Only kind 0 records the scope value, which invokeSuspend later reads.
            coroutine.scope = value;
            return coroutine;
         }
         default:
            return new SavePatternCoroutine(
               (PreviewCallback)this.scope, (File)this.file, (paradise.dg.u)this.info, (paradise.dg.u)this.bitmap, (paradise.dg.r)this.settings, completion
            );
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      paradise.pg.a0 coroutineScope = (paradise.pg.a0)scope;
      paradise.sf.c continuation = (paradise.sf.c)completion;
      switch (this.kind) {
         case 0:
            return ((SavePatternCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(paradise.of.w.a);
         default: {
            SavePatternCoroutine coroutine = (SavePatternCoroutine)this.create(coroutineScope, continuation);
            paradise.of.w unit = paradise.of.w.a;
            // Kind 1 always returns the unit value, whatever invokeSuspend returned.
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
         case 0: {
            paradise.pg.a0 coroutineScope = (paradise.pg.a0)this.scope;
            paradise.of.a.f(result);
            return paradise.pg.c0.s(
               coroutineScope,
               paradise.wg.d.e,
               null,
               new ColorReplaceLoop(
                  (PixelDrawable)this.file, (ActionHandler)this.bitmap, (PixelDrawable)this.info, (paradise.sf.h)this.settings, null
               ),
               2
            );
         }
         default:
            paradise.of.a.f(result);
            ((PreviewCallback)this.scope)
               .onPreviewReady(
                  new PatternPreview(
                     (File)this.file,
                     (PatternInfo)((paradise.dg.u)this.info).b,
                     (Bitmap)((paradise.dg.u)this.bitmap).b,
                     ((paradise.dg.r)this.settings).b
                  )
               );
            return paradise.of.w.a;
      }
   }
}
