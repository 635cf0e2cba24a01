/*
 * Value object that pairs a pattern's stored info with its pattern file and progress file, with
 * equals, hashCode and toString covering all three fields.
 */
package paradise.files;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PatternTransferInfo {
   
   public final PatternInfo info;
   
   public final File patternFile;
   
   public final File progressFile;
   
   /**
    * info must be non-null, while either file may be null.
    */
   public PatternTransferInfo(PatternInfo info, File patternFile, File progressFile) {
      Intrinsics.checkNotNullParameter(info, "info");
      this.info = info;
      this.patternFile = patternFile;
      this.progressFile = progressFile;
   }
   
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof PatternTransferInfo)) {
         return false;
      }
      PatternTransferInfo other = (PatternTransferInfo) o;
      // areEqual tolerates nulls, so two transfers that both lack a progress file can still be
      // equal.
      if (!Intrinsics.areEqual(info, other.info)) {
         return false;
      }
      if (!Intrinsics.areEqual(patternFile, other.patternFile)) {
         return false;
      }
      if (!Intrinsics.areEqual(progressFile, other.progressFile)) {
         return false;
      }
      return true;
   }
   
   @Override
   public final int hashCode() {
      // Fields are combined in the same order as equals with the factor 31, so equal objects hash
      // equally.
      int result = info.hashCode() * 31;
      // patternFile and progressFile may both be null here.
      int withPatternFile = ((patternFile == null ? 0 : patternFile.hashCode()) + result) * 31;
      File progressFile = this.progressFile;
      return withPatternFile + (progressFile == null ? 0 : progressFile.hashCode());
   }
   
   @Override
   public final String toString() {
      return "PatternTransferInfo(info=" + info + ", patternFile=" + patternFile + ", progressFile=" + progressFile + ")";
   }

}
