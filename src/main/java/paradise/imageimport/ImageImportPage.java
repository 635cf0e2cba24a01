/*
 * Names the three pages the image-import screen can show.
 */
package paradise.imageimport;

public enum ImageImportPage {
    PAGE_CROP,
    PAGE_SETTING,
    PAGE_RESULT
}
