package paradise.files;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import paradise.config2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.util.AppUtils;

public final class EntryFileFilter implements FileFilter {
   
   /**
    * Selects the rule in accept: 0 for ordinary folder entries, 1 for zip archives, 2 for the
    * browser's pattern filter, and any other value for non-zip supported pattern files.
    */
   public final int mode;
   
   /**
    * Supplies the live search filter and, in mode 2, the delegate pattern filter.
    */
   public final FileBrowserViewModel browser;
   
   public EntryFileFilter(FileBrowserViewModel browser, int mode) {
      this.mode = mode;
      this.browser = browser;
   }
   
   @Override
   public final boolean accept(File file) {
      int mode = this.mode;
      boolean accepted = true;
      boolean rejected = false;
      FileBrowserViewModel browser = this.browser;
      switch (mode) {
         case 0: {
            String name = file.getName();
            Intrinsics.checkNotNull(name);
            // Names starting with a dot and hidden files are rejected outright, and zip archives
            // are left to mode 1.
            if (!StringsKt.startsWith(name, ".", false) && !file.isHidden()) {
               if (!AppUtils.INSTANCE.getLowerExtension(name, true).equals("zip")) {
                  // An entry is visible when any of these hold: the show-other-files preference is
                  // on, it is a folder or a supported pattern file, or it is a PDF, hvn, progress,
                  // sp or image file whose preference is on. For example, with image files off, a
                  // .png stays hidden unless show-other-files is on.
                  boolean showPdf = AppPreferences.getBoolean("pref_show_pdf_files", true);
                  boolean showHvn = AppPreferences.getBoolean("pref_show_hvn_files", false);
                  boolean showBackup = AppPreferences.getBoolean("pref_show_backup_files", true);
                  boolean showSp = AppPreferences.getBoolean("pref_show_sp_files", true);
                  boolean showImages = AppPreferences.getBoolean("pref_show_image_files", false);
                  // 1 when the file type is enabled in the preferences
                  int visible = !AppPreferences.getBoolean("pref_show_other_files", false) && !file.isDirectory()
                        && !AppUtils.isSupportedPatternFile(file) && (!showPdf || !AppUtils.INSTANCE.isPdfFile(name))
                        && (!showHvn || !AppUtils.INSTANCE.isHvnFile(name)) && (!showBackup || !AppUtils.INSTANCE.isProgressFile(name))
                        && (!showSp || !AppUtils.INSTANCE.isSpFile(name)) && (!showImages || !AppUtils.isImageFile(name)) ? 0 : 1;
                  String filter = browser.getUiState().getValue().searchFilter;
                  if (visible != 0) {
                     // A blank filter accepts every visible entry without checking its name.
                     if (StringsKt.isBlank(filter)) {
                        return accepted;
                     }
                     Locale locale = Locale.getDefault();
                     Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                     String lowerName = name.toLowerCase(locale);
                     Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                     // The name is lowercased and matched ignoring case, so the filter "rose"
                     // accepts "Rose_Garden.pdf". Folders pass whatever the filter is.
                     if (StringsKt.contains(lowerName, filter, true) || file.isDirectory()) {
                        return accepted;
                     }
                  }
               }
            }
            return false;
         }
         case 1: {
            String name = file.getName();
            Intrinsics.checkNotNull(name);
            // Only non-hidden plain files with a zip extension are considered, followed by the
            // same search match as mode 0.
            if (!StringsKt.startsWith(name, ".", false) && !file.isHidden() && !file.isDirectory()) {
               boolean isZip = AppUtils.INSTANCE.getLowerExtension(name, true).equals("zip");
               String filter = browser.getUiState().getValue().searchFilter;
               if (isZip) {
                  if (StringsKt.isBlank(filter)) {
                     return accepted;
                  }
                  Locale locale = Locale.getDefault();
                  Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                  String lowerName = name.toLowerCase(locale);
                  Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                  if (StringsKt.contains(lowerName, filter, true) || file.isDirectory()) {
                     return accepted;
                  }
               }
            }
            return false;
         }
         case 2:
            // Folders are always rejected, and every other file is decided by the browser's
            // pattern filter.
            return !file.isDirectory() ? browser.patternFilter.accept(file) : rejected;
         default: {
            kotlinx.coroutines.flow.StateFlow<FileBrowserUiState> stateFlow = browser.getUiState();
            // Unlike modes 0 and 1, this branch does not test for dot names or hidden files; it
            // keeps non-zip supported pattern files that match the search filter.
            if (!file.isDirectory()) {
               if (AppUtils.isSupportedPatternFile(file)) {
                  String name = file.getName();
                  Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                  if (!AppUtils.INSTANCE.getLowerExtension(name, true).equals("zip")) {
                     if (StringsKt.isBlank(stateFlow.getValue().searchFilter)) {
                        return accepted;
                     }
                     String fileName = file.getName();
                     Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                     Locale locale = Locale.getDefault();
                     Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                     String lowerName = fileName.toLowerCase(locale);
                     Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                     // As in modes 0 and 1, this match is done with the third argument true.
                     if (StringsKt.contains(lowerName, stateFlow.getValue().searchFilter, true)
                           || file.isDirectory()) {
                        return accepted;
                     }
                  }
               }
            }
            return false;
         }
      }
   }

}
