/*
 * Immutable snapshot of the backup history screen: the backup list, an optional progress value and
 * a loading flag. Equality and hashing cover all three fields, so two snapshots with equal
 * contents compare equal.
 */
package paradise.backuphistory;

import java.util.List;

import paradise.fragments.SpecialEffectsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BackupHistoryUiState {
   public final List backups;
   public final CurrentProgress progress;
   public final boolean loading;

   public BackupHistoryUiState(List backups, CurrentProgress progress, boolean loading) {
      // Only backups is checked, so progress may be null, and hashCode maps a null progress to 0.
      Intrinsics.checkNotNullParameter(backups, "backups");
      this.backups = backups;
      this.progress = progress;
      this.loading = loading;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof BackupHistoryUiState)) {
            return false;
         } else {
            BackupHistoryUiState state = (BackupHistoryUiState)other;
            if (!Intrinsics.areEqual(this.backups, state.backups) || !Intrinsics.areEqual(this.progress, state.progress) || this.loading != state.loading) {
               return false;
            }

            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded with multiplier 31. For backups hashing to 1, a null progress and
      // loading false, this gives (1*31 + 0)*31 + 1237 = 2198.
      int result = this.backups.hashCode() * 31;
      CurrentProgress progress = this.progress;
      int progressHash;
      if (progress == null) {
         progressHash = 0;
      } else {
         progressHash = progress.hashCode();
      }

      int combined = (result + progressHash) * 31;
      return Boolean.hashCode(this.loading) + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("BackupHistoryUiState(backups=")).append(this.backups);
      // The progress field is labelled currentProgress in the output.
      builder.append(", currentProgress=");
      builder.append(this.progress);
      builder.append(", loading=");
      return SpecialEffectsUtils.appendBool(builder, this.loading, ")");
   }
}
