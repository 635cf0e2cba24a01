/*
 * Computes the short texts shown for browser rows and caches them in maps owned by the view model.
 * A folder gets two entry counts from two filters, kept in folderCounts. A file gets a caption of
 * date, size or progress summary, kept in fileLabels. Both paths consult their cache first and
 * fill it after computing.
 */
package paradise.files;

import android.content.Context;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.HeavenFile;

import java.io.File;
import java.text.Format;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.ui.Formats;
import paradise.util.AppUtils;

/**
 * Row info task with two jobs, run off the main thread: mode 0 counts a folder's entries, any other
 * mode builds a file's caption.
 */
public final class FileInfoLambda {
   
   public final int mode;
   
   public final FileBrowserViewModel browser;
   
   /**
    * The folder to count or the file to describe, which is also the key into the cache maps.
    */
   public final File file;
   
   public FileInfoLambda(FileBrowserViewModel browser, File file, int mode) {
      this.mode = mode;
      this.browser = browser;
      this.file = file;
   }

   public final Object invokeSuspend() {
      int mode = this.mode;
      File file = this.file;
      FileBrowserViewModel browser = this.browser;
      switch (mode) {
         case 0: {
            LinkedHashMap<File, DirUiState> folderCounts = browser.folderCounts;
            kotlinx.coroutines.flow.StateFlow<FileBrowserUiState> stateFlow = browser.getUiState();
            // A search filter changes what the filters accept, so a count cached without a filter
            // would be wrong while one is set.
            DirUiState count = folderCounts.get(file);
            // cached counts are used only while no search filter is set
            if (count == null || !StringsKt.isBlank(stateFlow.getValue().searchFilter)) {
               // listFiles returns null when the path is not a folder or cannot be read, and that
               // case counts as zero entries.
               File[] entries = file.listFiles(browser.entryFilter);
               File[] entryList = entries == null ? new File[0] : entries;
               File[] others = file.listFiles(browser.secondaryFilter);
               File[] otherList = others == null ? new File[0] : others;
               int entryCount = entryList.length;
               int otherCount = otherList.length;
               count = new DirUiState(entryCount, otherCount);
               // Filtered counts are never cached, so clearing the filter brings back full counts.
               // The filter is read again here instead of reusing the earlier read.
               if (StringsKt.isBlank(stateFlow.getValue().searchFilter)) {
                  browser.folderCounts.put(file, count);
               }
            }
            return count;
         }
         default: {
            String label = browser.fileLabels.get(file);
            if (label == null) {
               String name = file.getName();
               Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
               build: {
                  // Hvn files get their modified date, then a sessions line and a goals count
                  // line, each added only when that list is non-empty. A file that fails to load
                  // returns an empty caption that is not cached, so it is tried again next time.
                  if (AppUtils.INSTANCE.isHvnFile(name)) {
                     String path = file.getPath();
                     Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                     HeavenFile progress = HeavenFile.load(path);
                     if (progress == null) {
                        return "";
                     }
                     Format dateFormat = Formats.dateTimeFormat;
                     long lastModified = file.lastModified();
                     String date = dateFormat.format(new Long(lastModified));
                     StringBuilder builder = new StringBuilder(date);
                     if (!progress.sessions.isEmpty()) {
                        builder.append('\n');
                           Context context = MyApp.context;
                        Object[] args = new Object[1];
                        int size = progress.sessions.size();
                        args[0] = new Integer(size);
                        builder.append(context.getString(R.string.sessions, args));
                     }
                     if (!progress.goals.isEmpty()) {
                        builder.append('\n');
                        builder.append(MyApp.context.getString(R.string.goals));
                        builder.append(": ");
                        builder.append(progress.goals.size());
                     }
                     label = builder.toString();
                  } else {
                     String backupName = file.getName();
                     Intrinsics.checkNotNullExpressionValue(backupName, "getName(...)");
                     // Files that are neither progress nor sp files get only their size and break
                     // out of the labeled block, which skips the date.
                     if (!AppUtils.INSTANCE.isProgressFile(backupName)) {
                        String spName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(spName, "getName(...)");
                        if (!AppUtils.INSTANCE.isSpFile(spName)) {
                           // Shows the size in kilobytes with the kilobyte sign; for example, 2560
                           // bytes gives 2560 / 1024.0 = 2.5 before formatting.
                           label = Formats.decimalOneD.format(file.length() / 1024.0) + " \u3385";
                           break build;
                        }
                     }
                     // Progress and sp files get the modified date, a newline and then the same
                     // size text.
                     Format dateFormat = Formats.dateTimeFormat;
                     long lastModified = file.lastModified();
                     label = dateFormat.format(new Long(lastModified)) + "\n"
                           + Formats.decimalOneD.format(file.length() / 1024.0) + " \u3385";
                  }
               }
               // Every computed caption is cached, so the same text is shown until the entry is
               // removed from fileLabels.
               browser.fileLabels.put(file, label);
            }
            return label;
         }
      }
   }

}
