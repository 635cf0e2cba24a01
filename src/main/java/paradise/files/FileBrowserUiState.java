/*
 * Immutable snapshot of everything the file browser screen shows, from the current and previous
 * folder through the entry list to the search filter and scroll target. Updates create a new
 * instance through copy$default instead of changing fields. equals and hashCode cover all eight
 * fields in the same order.
 */
package paradise.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileBrowserUiState {
   
   public final File currentDir;
   
   public final File prevDir;
   
   public final List files;
   
   public final int gridSpanCount;
   
   public final String searchFilter;
   
   public final boolean loading;
   
   public final String dirTitle;
   
   public final int scrollToPosition;
   
   /**
    * Stores the arguments as given with no null checks; only copy$default checks currentDir and
    * dirTitle.
    */
   public FileBrowserUiState(File currentDir, File prevDir, List files, int gridSpanCount, String searchFilter,
         boolean loading, String dirTitle, int scrollToPosition) {
      this.currentDir = currentDir;
      this.prevDir = prevDir;
      this.files = files;
      this.gridSpanCount = gridSpanCount;
      this.searchFilter = searchFilter;
      this.loading = loading;
      this.dirTitle = dirTitle;
      this.scrollToPosition = scrollToPosition;
   }
   
   /**
    * Builds a changed copy in which each set bit in mask keeps the old field and each clear bit
    * takes the argument. Bits run 1, 2, 4 up to 0x80 in field order, from currentDir to
    * scrollToPosition. For example, mask 239 (0xEF) has only 0x10 clear, so only searchFilter is
    * replaced.
    */
   public static FileBrowserUiState copy$default(FileBrowserUiState state, File currentDir, File prevDir,
         ArrayList files, int gridSpanCount, String searchFilter, boolean loading, String dirTitle,
         int scrollToPosition, int mask) {
      File newCurrentDir = (mask & 1) != 0 ? state.currentDir : currentDir;
      File newPrevDir = (mask & 2) != 0 ? state.prevDir : prevDir;
      List newFiles = (mask & 4) != 0 ? state.files : files;
      int newGridSpanCount = (mask & 8) != 0 ? state.gridSpanCount : gridSpanCount;
      String newSearchFilter = (mask & 0x10) != 0 ? state.searchFilter : searchFilter;
      boolean newLoading = (mask & 0x20) != 0 ? state.loading : loading;
      String newDirTitle;
      if ((mask & 0x40) != 0) {
         newDirTitle = state.dirTitle;
      } else {
         newDirTitle = dirTitle;
      }
      int newScrollToPosition = (mask & 0x80) != 0 ? state.scrollToPosition : scrollToPosition;
      // Throws NullPointerException on a null state before the currentDir and dirTitle checks run;
      // the other fields may come out null.
      state.getClass();
      Intrinsics.checkNotNullParameter(newCurrentDir, "currentDir");
      Intrinsics.checkNotNullParameter(newDirTitle, "dirTitle");
      return new FileBrowserUiState(newCurrentDir, newPrevDir, newFiles, newGridSpanCount, newSearchFilter,
            newLoading, newDirTitle, newScrollToPosition);
   }
   
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof FileBrowserUiState)) {
         return false;
      }
      FileBrowserUiState other = (FileBrowserUiState) o;
      // Intrinsics.areEqual treats two nulls as equal, so null fields compare without throwing.
      if (!Intrinsics.areEqual(currentDir, other.currentDir)) {
         return false;
      }
      if (!Intrinsics.areEqual(prevDir, other.prevDir)) {
         return false;
      }
      if (!Intrinsics.areEqual(files, other.files)) {
         return false;
      }
      if (gridSpanCount != other.gridSpanCount) {
         return false;
      }
      if (!Intrinsics.areEqual(searchFilter, other.searchFilter)) {
         return false;
      }
      if (loading != other.loading) {
         return false;
      }
      if (!Intrinsics.areEqual(dirTitle, other.dirTitle)) {
         return false;
      }
      return scrollToPosition == other.scrollToPosition;
   }
   
   @Override
   public final int hashCode() {
      // Combines the field hashes in the same order as equals, multiplying by 31 before adding
      // each next field, so equal states give equal hashes.
      int result = currentDir.hashCode() * 31;
      int withPrevDir = (prevDir.hashCode() + result) * 31;
      int withFiles = (files.hashCode() + withPrevDir) * 31;
      int combined = ((((Integer.hashCode(gridSpanCount) + withFiles) * 31 + searchFilter.hashCode()) * 31
            + Boolean.hashCode(loading)) * 31 + dirTitle.hashCode()) * 31;
      return Integer.hashCode(scrollToPosition) + combined;
   }
   
   @Override
   public final String toString() {
      return "FileBrowserUiState(currentDir=" + currentDir + ", prevDir=" + prevDir + ", files=" + files
            + ", gridSpanCount=" + gridSpanCount + ", searchFilter=" + searchFilter + ", loading=" + loading
            + ", dirTitle=" + dirTitle + ", scrollToPosition=" + scrollToPosition + ")";
   }

}
