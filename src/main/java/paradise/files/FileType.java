/*
 * Declares eight constants that name kinds of file, ending with UNKNOWN.
 */
package paradise.files;

public enum FileType {
    PATTERN, DIRECTORY, PDF, HVN, BACKUP, SP_PROGRESS, IMAGE, UNKNOWN;
}
