/*
 * Immutable value of a folder row's two counts, its files and its patterns. Two states are equal
 * exactly when both counts match, and the hash combines both counts to agree with that.
 */
package paradise.files;

public final class DirUiState {

    public final int filesCount;

    public final int patternCount;

    public DirUiState(int filesCount, int patternCount) {
        this.filesCount = filesCount;
        this.patternCount = patternCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirUiState)) {
            return false;
        }
        DirUiState dirUiState = (DirUiState) obj;
        if (this.filesCount == dirUiState.filesCount && this.patternCount == dirUiState.patternCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For 2 files and 3 patterns the hash is 3 + 2 * 31 = 65.
        return Integer.hashCode(this.patternCount) + (Integer.hashCode(this.filesCount) * 31);
    }

    @Override
    public final String toString() {
        return "DirUiState(filesCount=" + this.filesCount + ", patternCount=" + this.patternCount + ")";
    }
}
