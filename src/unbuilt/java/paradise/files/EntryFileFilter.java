package paradise.files;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.util.AppUtils;

/**
 * File filter whose rule depends on mode: 0 for the main listing, 1 for zip files, 2 for the view
 * model's pattern filter, anything else for pattern files.
 */
public final class EntryFileFilter implements FileFilter {
   
   public final int mode;
   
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
            // Names starting with a dot and hidden files are never shown in mode 0.
            if (!paradise.mg.u.v0(name, ".", false) && !file.isHidden()) {
               byte[] cachedKeyHash = AppUtils.cachedKeyHash;
               if (!AppUtils.getExtension(name, true).equals("zip")) {
                  AppPreferences.INSTANCE.getClass();
                  boolean showPdf = AppPreferences.getBoolean("pref_show_pdf_files", true);
                  boolean showHvn = AppPreferences.getBoolean("pref_show_hvn_files", false);
                  boolean showBackup = AppPreferences.getBoolean("pref_show_backup_files", true);
                  boolean showSp = AppPreferences.getBoolean("pref_show_sp_files", true);
                  boolean showImages = AppPreferences.getBoolean("pref_show_image_files", false);
                  // 1 when the file type is enabled in the preferences
                  int visible = !AppPreferences.getBoolean("pref_show_other_files", false) && !file.isDirectory()
                        && !AppUtils.isPatternFile(file) && (!showPdf || !AppUtils.isPdfFile(name))
                        && (!showHvn || !AppUtils.isHvnFile(name)) && (!showBackup || !AppUtils.isBackupFile(name))
                        && (!showSp || !AppUtils.isSpFile(name)) && (!showImages || !AppUtils.isImageFile(name)) ? 0 : 1;
                  String filter = ((FileBrowserUiState) browser.stateFlow.b.d0()).searchFilter;
                  if (visible != 0) {
                     // With an empty filter every visible entry passes.
                     if (paradise.mg.m.I0(filter)) {
                        return accepted;
                     }
                     Locale locale = Locale.getDefault();
                     Intrinsics.f(locale, "getDefault(...)");
                     String lowerName = name.toLowerCase(locale);
                     Intrinsics.f(lowerName, "toLowerCase(...)");
                     // Folders pass even when their name misses the filter, so they stay open to
                     // browsing.
                     if (paradise.mg.m.w0(lowerName, filter, true) || file.isDirectory()) {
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
            // Mode 1 lists only plain zip files, never folders.
            if (!paradise.mg.u.v0(name, ".", false) && !file.isHidden() && !file.isDirectory()) {
               byte[] cachedKeyHash = AppUtils.cachedKeyHash;
               boolean isZip = AppUtils.getExtension(name, true).equals("zip");
               String filter = ((FileBrowserUiState) browser.stateFlow.b.d0()).searchFilter;
               if (isZip) {
                  if (paradise.mg.m.I0(filter)) {
                     return accepted;
                  }
                  Locale locale = Locale.getDefault();
                  Intrinsics.f(locale, "getDefault(...)");
                  String lowerName = name.toLowerCase(locale);
                  Intrinsics.f(lowerName, "toLowerCase(...)");
                  if (paradise.mg.m.w0(lowerName, filter, true) || file.isDirectory()) {
                     return accepted;
                  }
               }
            }
            return false;
         }
         case 2:
            // Mode 2 rejects folders before asking the pattern filter.
            return !file.isDirectory() ? browser.patternFilter.accept(file) : rejected;
         default: {
            paradise.sg.f0 stateFlow = browser.stateFlow;
            if (!file.isDirectory()) {
               byte[] cachedKeyHash = AppUtils.cachedKeyHash;
               if (AppUtils.isPatternFile(file)) {
                  String name = file.getName();
                  Intrinsics.f(name, "getName(...)");
                  if (!AppUtils.getExtension(name, true).equals("zip")) {
                     if (paradise.mg.m.I0(((FileBrowserUiState) stateFlow.b.d0()).searchFilter)) {
                        return accepted;
                     }
                     String fileName = file.getName();
                     Intrinsics.f(fileName, "getName(...)");
                     Locale locale = Locale.getDefault();
                     Intrinsics.f(locale, "getDefault(...)");
                     String lowerName = fileName.toLowerCase(locale);
                     Intrinsics.f(lowerName, "toLowerCase(...)");
                     // Unlike modes 0 and 1, this match is done with the third argument false.
                     if (paradise.mg.m.w0(lowerName, ((FileBrowserUiState) stateFlow.b.d0()).searchFilter, false)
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
