package paradise.startup;

import com.garrorel.crossstitch.db.PatternFileInfo;

import kotlin.jvm.internal.Intrinsics;
import paradise.util.StorageHelper;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

/**
 * Logs the crash and saves the open document before handing the crash on to the handler that was
 * installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public final Thread.UncaughtExceptionHandler defaultHandler;

   public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
      this.defaultHandler = defaultHandler;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable ex) {
      Thread.UncaughtExceptionHandler handler = this.defaultHandler;
      Intrinsics.checkNotNullParameter(thread, "thread");
      Intrinsics.checkNotNullParameter(ex, "ex");

      // Any failure while logging or saving is swallowed here, so the previous handler still
      // receives the original exception.
      try {
         StorageHelper.logError("UncaughtExceptionHandlerContentProvider", "uncaughtException ", ex);
         PatternDocument document = PatternHolder.pattern;
         if (document != null) {
            // Saving is only attempted when a document is open; a null document skips it.
            // the progress file beside the pattern, as the viewer saves it
            document.progress.saveProgress(document, document.progress.selection, new PatternFileInfo(document.filePath), document.filePath + ".hvn");
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // the previous handler is always called, whatever happened above
         if (handler != null) {
            handler.uncaughtException(thread, ex);
         }
      }
   }
}
