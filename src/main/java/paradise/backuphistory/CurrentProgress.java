/*
 * Value pair of a session count and a fractional progress, with field-wise equality and hashing.
 */
package paradise.backuphistory;

public final class CurrentProgress {
   public final double progress;
   public final int sessions;

   /**
    * Arguments come in the order sessions, then progress, which is the reverse of the order
    * toString prints.
    */
   public CurrentProgress(int sessions, double progress) {
      this.progress = progress;
      this.sessions = sessions;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CurrentProgress)) {
         return false;
      } else {
         CurrentProgress that = (CurrentProgress)other;
         // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
         // -0.0.
         if (Double.compare(this.progress, that.progress) != 0) {
            return false;
         } else {
            return this.sessions == that.sessions;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Only the progress hash is multiplied by 31, and sessions is added unscaled.
      return Integer.hashCode(this.sessions) + Double.hashCode(this.progress) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("CurrentProgress(progress=")).append(this.progress);
      builder.append(", sessions=");
      builder.append(this.sessions);
      builder.append(")");
      return builder.toString();
   }
}
