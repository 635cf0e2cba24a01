/*
 * Backup interval options: by days, by weeks, by month, or none.
 */
package paradise.enums;

public enum BackupInterval {
    BY_DAYS, BY_WEEKS, BY_MONTH, NONE
}
