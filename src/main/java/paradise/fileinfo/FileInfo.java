/*
 * Plain holder of a chart's descriptive texts; every field starts as an empty string, so an
 * unfilled field reads as empty rather than null.
 */
package paradise.fileinfo;

/** Descriptive fields of a chart (the INFO section of a .dize file). */
public final class FileInfo {
    public String title = "";
    public String designer = "";
    public String company = "";
    public String copyright = "";
    public String createdAt = "";
    public String comments = "";
    /** The program that made the pattern (not stored in the file). */
    public String creator = "";
}
