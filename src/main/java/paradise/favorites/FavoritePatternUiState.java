/*
 * Immutable UI state for one pattern row in the favorites list, tagged as FavoriteItemType.PATTERN
 * through the base class. It carries the pattern record and its file. It also holds display data
 * such as size, title, stitch count and progress, the owning group id, two warning flags and an
 * optional preview bitmap. equals, hashCode and toString each cover every field.
 */
package paradise.favorites;

import android.graphics.Bitmap;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import java.util.Objects;

public final class FavoritePatternUiState extends FavoriteUiState {
    public final PatternInfo patternInfo;
    public final boolean showDestinationWarning;
    public final boolean showFileError;
    public final File file;
    public final double progress;
    public final int width;
    public final int height;
    public final String title;
    public final int totalStitches;
    public final int groupId;
    /**
     * The only field that may be null; equals uses Objects.equals on it, and hashCode maps null to
     * 0.
     */
    public final Bitmap preview;

    /**
     * patternInfo, file and title must be non-null, and each fails at once with a
     * NullPointerException naming the argument; preview may be null.
     */
    public FavoritePatternUiState(PatternInfo patternInfo, boolean showDestinationWarning, boolean showFileError, File file, double progress, int width, int height, String title, int totalStitches, int groupId, Bitmap preview) {
        super(FavoriteItemType.PATTERN);
        Objects.requireNonNull(patternInfo, "patternInfo");
        Objects.requireNonNull(file, "file");
        Objects.requireNonNull(title, "title");
        this.patternInfo = patternInfo;
        this.showDestinationWarning = showDestinationWarning;
        this.showFileError = showFileError;
        this.file = file;
        this.progress = progress;
        this.width = width;
        this.height = height;
        this.title = title;
        this.totalStitches = totalStitches;
        this.groupId = groupId;
        this.preview = preview;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoritePatternUiState)) {
            return false;
        }
        FavoritePatternUiState that = (FavoritePatternUiState) other;
        // Fields are compared in declaration order, so a mismatch in patternInfo returns false
        // before any later field is read.
        if (!Objects.equals(this.patternInfo, that.patternInfo)) {
            return false;
        }
        if (this.showDestinationWarning != that.showDestinationWarning) {
            return false;
        }
        if (this.showFileError != that.showFileError) {
            return false;
        }
        if (!Objects.equals(this.file, that.file)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN, and 0.0 and -0.0 count as
        // different progress values.
        if (Double.compare(this.progress, that.progress) != 0) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        if (!Objects.equals(this.title, that.title)) {
            return false;
        }
        if (this.totalStitches != that.totalStitches) {
            return false;
        }
        if (this.groupId != that.groupId) {
            return false;
        }
        return Objects.equals(this.preview, that.preview);
    }

    @Override
    public final int hashCode() {
        // Uses the usual fold with multiplier 31 in declaration order; patternInfo, file and title
        // are dereferenced without null checks because the constructor rejects null for them.
        int hashCode = ((this.patternInfo.hashCode() * 31 + Boolean.hashCode(this.showDestinationWarning)) * 31 + Boolean.hashCode(this.showFileError)) * 31;
        int hashCode2 = (this.file.hashCode() + hashCode) * 31;
        int hashCode3 = (Double.hashCode(this.progress) + hashCode2) * 31;
        int iE = (Integer.hashCode(this.width) + hashCode3) * 31;
        // Folds in height, then title, then totalStitches, which keeps the declaration order.
        int iE2 = (Integer.hashCode(this.totalStitches) + ((Integer.hashCode(this.height) + iE) * 31 + this.title.hashCode()) * 31) * 31;
        int iE3 = (Integer.hashCode(this.groupId) + iE2) * 31;
        Bitmap bitmap = this.preview;
        // preview is added last without a further multiply, and a null preview contributes 0.
        return iE3 + (bitmap == null ? 0 : bitmap.hashCode());
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order, giving e.g.
        // FavoritePatternUiState(patternInfo=..., ..., preview=null) when no preview is set.
        StringBuilder builder = new StringBuilder("FavoritePatternUiState(patternInfo=");
        builder.append(this.patternInfo);
        builder.append(", showDestinationWarning=");
        builder.append(this.showDestinationWarning);
        builder.append(", showFileError=");
        builder.append(this.showFileError);
        builder.append(", file=");
        builder.append(this.file);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", totalStitches=");
        builder.append(this.totalStitches);
        builder.append(", groupId=");
        builder.append(this.groupId);
        builder.append(", preview=");
        builder.append(this.preview);
        builder.append(")");
        return builder.toString();
    }
}
