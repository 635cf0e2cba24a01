/*
 * Value holding two flags for a pattern row, favorite and personal, which are compared and hashed
 * together.
 */
package paradise.files;

public final class PatternUiState {
   
   public final boolean isFavorite;
   
   public final boolean isPersonal;
   
   public PatternUiState(boolean isFavorite, boolean isPersonal) {
      this.isFavorite = isFavorite;
      this.isPersonal = isPersonal;
   }
   
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof PatternUiState)) {
         return false;
      }
      PatternUiState other = (PatternUiState) o;
      if (isFavorite != other.isFavorite) {
         return false;
      }
      return isPersonal == other.isPersonal;
   }
   
   @Override
   public final int hashCode() {
      // For example, (true, false) gives 1231 * 31 + 1237 = 39398 and (false, true) gives 39578,
      // so swapped flags hash differently.
      int result = Boolean.hashCode(isFavorite) * 31;
      return Boolean.hashCode(isPersonal) + result;
   }
   
   @Override
   public final String toString() {
      return "PatternUiState(isFavorite=" + isFavorite + ", isPersonal=" + isPersonal + ")";
   }

}
