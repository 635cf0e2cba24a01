/*
 * Immutable state of one row in the file browser: the texts and icon shown, the file and its type,
 * and the row's layout kind. It also has four optional pieces that arrive later: pattern state,
 * folder counts, preview and file details. A row is built with those pieces missing and filled in
 * through copy as each answer comes in. equals and hashCode cover every field, so the list differ
 * rebinds a row whenever any of them changes.
 */
package paradise.files;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileUiState {

    public final String title;

    public final String info;

    public final String typeTitle;

    public final int iconRes;

    public final File file;

    public final FileType fileType;

    public final ItemKind viewType;

    public final PatternUiState patternUiState;

    public final DirUiState dirUiState;

    public final PreviewUiState previewUiState;

    public final String fileInfo;

    public FileUiState(String title, String info, String typeTitle, int iconRes, File file, FileType fileType, ItemKind viewType, DirUiState dirUiState, PreviewUiState previewUiState, String fileInfo, int mask) {
        // This form always leaves patternUiState null. Bit 256 drops dirUiState, bit 512 drops
        // previewUiState and bit 1024 drops fileInfo, so mask 1792 clears all three whatever was
        // passed.
        this(title, info, typeTitle, iconRes, file, fileType, viewType, null, (mask & 256) != 0 ? null : dirUiState, (mask & 512) != 0 ? null : previewUiState, (mask & 1024) != 0 ? null : fileInfo);
    }

    public FileUiState(String title, String info, String typeTitle, int iconRes, File file, FileType fileType, ItemKind viewType, PatternUiState patternUiState, DirUiState dirUiState, PreviewUiState previewUiState, String fileInfo) {
        // Only title and file must be non-null here; every other reference may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(file, "file");
        this.title = title;
        this.info = info;
        this.typeTitle = typeTitle;
        this.iconRes = iconRes;
        this.file = file;
        this.fileType = fileType;
        this.viewType = viewType;
        this.patternUiState = patternUiState;
        this.dirUiState = dirUiState;
        this.previewUiState = previewUiState;
        this.fileInfo = fileInfo;
    }

    // The bits of mask select which of the given values replace the source's values.
    public static FileUiState copy(FileUiState fileUiState, String info, PatternUiState patternUiState, PreviewUiState previewUiState, String fileInfo, int mask) {
        String newTitle = fileUiState.title;
        // A set bit keeps the source's value and a clear bit takes the argument. Mask 1538 (1024 +
        // 512 + 2) keeps info, preview and fileInfo and replaces only patternUiState, since bit
        // 128 is clear.
        String newInfo = (mask & 2) != 0 ? fileUiState.info : info;
        // Title, type title, icon, file, file type, row kind and folder counts always come from
        // the source.
        String newTypeTitle = fileUiState.typeTitle;
        int newIconRes = fileUiState.iconRes;
        File file = fileUiState.file;
        FileType fileType = fileUiState.fileType;
        ItemKind itemKind = fileUiState.viewType;
        PatternUiState newPatternUiState = (mask & 128) != 0 ? fileUiState.patternUiState : patternUiState;
        DirUiState dirUiState = fileUiState.dirUiState;
        PreviewUiState newPreviewUiState = (mask & 512) != 0 ? fileUiState.previewUiState : previewUiState;
        String newFileInfo = (mask & 1024) != 0 ? fileUiState.fileInfo : fileInfo;
        fileUiState.getClass();
        // The copy is stricter than the constructor: a null info, typeTitle, fileType or viewType
        // throws here, even when kept from the source.
        Intrinsics.checkNotNullParameter(newTitle, "title");
        Intrinsics.checkNotNullParameter(newInfo, "info");
        Intrinsics.checkNotNullParameter(newTypeTitle, "typeTitle");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(itemKind, "viewType");
        return new FileUiState(newTitle, newInfo, newTypeTitle, newIconRes, file, fileType, itemKind, newPatternUiState, dirUiState, newPreviewUiState, newFileInfo);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileUiState)) {
            return false;
        }
        FileUiState fileUiState = (FileUiState) other;
        // All eleven fields take part. fileType and viewType are compared by reference and the
        // rest by null-aware equality.
        if (!Intrinsics.areEqual(this.title, fileUiState.title) || !Intrinsics.areEqual(this.info, fileUiState.info) || !Intrinsics.areEqual(this.typeTitle, fileUiState.typeTitle) || this.iconRes != fileUiState.iconRes || !Intrinsics.areEqual(this.file, fileUiState.file) || this.fileType != fileUiState.fileType || this.viewType != fileUiState.viewType || !Intrinsics.areEqual(this.patternUiState, fileUiState.patternUiState) || !Intrinsics.areEqual(this.dirUiState, fileUiState.dirUiState) || !Intrinsics.areEqual(this.previewUiState, fileUiState.previewUiState) || !Intrinsics.areEqual(this.fileInfo, fileUiState.fileInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains every field with the factor 31, and a null optional field adds 0. Title and file
        // are hashed directly, since the constructor rejects null for them.
        int hash = ((this.title.hashCode() * 31 + (this.info == null ? 0 : this.info.hashCode())) * 31 + (this.typeTitle == null ? 0 : this.typeTitle.hashCode())) * 31;
        int iconHash = (Integer.hashCode(this.iconRes) + hash) * 31;
        int fileHash = (this.file.hashCode() + iconHash) * 31;
        int fileTypeHash = (this.fileType.hashCode() + fileHash) * 31;
        int viewTypeHash = (this.viewType.hashCode() + fileTypeHash) * 31;
        PatternUiState patternUiState = this.patternUiState;
        int patternHash = (viewTypeHash + (patternUiState == null ? 0 : patternUiState.hashCode())) * 31;
        DirUiState dirUiState = this.dirUiState;
        int dirHash = (patternHash + (dirUiState == null ? 0 : dirUiState.hashCode())) * 31;
        PreviewUiState previewUiState = this.previewUiState;
        // The preview state adds only its preview bitmap's hash.
        int previewHash = (dirHash + (previewUiState == null ? 0 : previewUiState.preview.hashCode())) * 31;
        String fileInfo = this.fileInfo;
        return previewHash + (fileInfo != null ? fileInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("FileUiState(title=").append(this.title).append(", info=").append(this.info).append(", typeTitle=");
        o.append(this.typeTitle);
        o.append(", iconRes=");
        o.append(this.iconRes);
        o.append(", file=");
        o.append(this.file);
        o.append(", fileType=");
        o.append(this.fileType);
        o.append(", viewType=");
        o.append(this.viewType);
        o.append(", patternUiState=");
        o.append(this.patternUiState);
        o.append(", dirUiState=");
        o.append(this.dirUiState);
        o.append(", previewUiState=");
        o.append(this.previewUiState);
        o.append(", fileInfo=");
        return o.append(this.fileInfo).append(")").toString();
    }
}
