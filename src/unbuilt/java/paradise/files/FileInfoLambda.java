package paradise.files;

import android.content.Context;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.ProgressFile;

import java.io.File;
import java.text.Format;
import java.util.LinkedHashMap;

import paradise.app.App;
import paradise.cg.Function2;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.outline.Outlines;
import paradise.pg.CoroutineScope;
import paradise.progress.ProgressFileReader;
import paradise.sf.Continuation;
import paradise.uf.SuspendLambda;
import paradise.ui.Formats;
import paradise.util.AppUtils;

/**
 * Suspend task with two jobs: mode 0 counts a folder's entries, any other mode builds a file's
 * caption.
 */
public final class FileInfoLambda extends SuspendLambda implements Function2 {
   
   public final int mode;
   
   public final FileBrowserViewModel browser;
   
   public final File file;
   
   public FileInfoLambda(FileBrowserViewModel browser, File file, Continuation completion, int mode) {
      super(2, completion);
      this.mode = mode;
      this.browser = browser;
      this.file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (mode) {
         case 0: {
            File file = this.file;
            return new FileInfoLambda(browser, file, completion, 0);
         }
         default: {
            File file = this.file;
            return new FileInfoLambda(browser, file, completion, 1);
         }
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      int mode = this.mode;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (mode) {
         case 0:
            // Both modes make a fresh copy so each call has its own continuation.
            return ((FileInfoLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((FileInfoLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int mode = this.mode;
      File file = this.file;
      FileBrowserViewModel browser = this.browser;
      switch (mode) {
         case 0: {
            paradise.of.a.f(result);
            LinkedHashMap folderCounts = browser.folderCounts;
            paradise.sg.f0 stateFlow = browser.stateFlow;
            FileCount count = (FileCount) folderCounts.get(file);
            // cached counts are used only while no search filter is set
            if (count == null || !paradise.mg.m.I0(((FileBrowserUiState) stateFlow.b.d0()).searchFilter)) {
               File[] entries = file.listFiles(browser.entryFilter);
               // listFiles gives null for unreadable folders; those count as zero entries.
               File[] entryList = entries == null ? new File[0] : entries;
               File[] others = file.listFiles(browser.secondaryFilter);
               File[] otherList = others == null ? new File[0] : others;
               int entryCount = entryList.length;
               int otherCount = otherList.length;
               count = new FileCount(entryCount, otherCount);
               if (paradise.mg.m.I0(((FileBrowserUiState) stateFlow.b.d0()).searchFilter)) {
                  browser.folderCounts.put(file, count);
               }
            }
            return count;
         }
         default: {
            paradise.of.a.f(result);
            String label = (String) browser.fileLabels.get(file);
            // Captions are cached per file with no check of later changes to the file.
            if (label == null) {
               byte[] cachedKeyHash = AppUtils.cachedKeyHash;
               String name = file.getName();
               Intrinsics.f(name, "getName(...)");
               build: {
                  if (AppUtils.isHvnFile(name)) {
                     String path = file.getPath();
                     Intrinsics.f(path, "getPath(...)");
                     ProgressFile progress = ProgressFileReader.read(path);
                     // An unreadable progress file yields an empty caption that is not cached, so
                     // it is tried again next time.
                     if (progress == null) {
                        return "";
                     }
                     Format dateFormat = Formats.dateTimeFormat;
                     long lastModified = file.lastModified();
                     String date = dateFormat.format(new Long(lastModified));
                     StringBuilder builder = new StringBuilder(date);
                     if (!progress.sessions.isEmpty()) {
                        builder.append('\n');
                        MyApp app = MyApp.instance;
                        Context context = App.getContext();
                        Object[] args = new Object[1];
                        int size = progress.sessions.size();
                        args[0] = new Integer(size);
                        builder.append(context.getString(R.string.sessions, args));
                     }
                     if (!progress.goals.isEmpty()) {
                        builder.append('\n');
                        MyApp app = MyApp.instance;
                        builder.append(App.getContext().getString(R.string.goals));
                        builder.append(": ");
                        builder.append(progress.goals.size());
                     }
                     label = builder.toString();
                  } else {
                     String backupName = file.getName();
                     Intrinsics.f(backupName, "getName(...)");
                     if (!AppUtils.isBackupFile(backupName)) {
                        String spName = file.getName();
                        Intrinsics.f(spName, "getName(...)");
                        if (!AppUtils.isSpFile(spName)) {
                           // Other files show size in KB to one decimal, e.g. 1536 bytes gives
                           // 1.5.
                           label = Outlines.concat(Formats.decimalOneD.format(file.length() / 1024.0), " \u3385");
                           break build;
                        }
                     }
                     Format dateFormat = Formats.dateTimeFormat;
                     long lastModified = file.lastModified();
                     // Backup and sp files show modified date and size on two lines.
                     label = dateFormat.format(new Long(lastModified)) + "\n"
                           + Formats.decimalOneD.format(file.length() / 1024.0) + " \u3385";
                  }
               }
               browser.fileLabels.put(file, label);
            }
            return label;
         }
      }
   }

}
