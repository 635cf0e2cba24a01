/*
 * Lists four constants whose ordinals follow their order here, so PREVIEW is 0 and DIVIDER is 3.
 */
package paradise.files;

/**
 * The row layout of a file-browser entry; FileListAdapter takes the ordinal as the view type: a
 * preview card (patterns, PDFs, images), a folder, an icon row (.hvn, .progress, .sp) and the
 * empty divider before the files.
 */
public enum ItemKind {
    PREVIEW, DIRECTORY, ICON, DIVIDER
}
